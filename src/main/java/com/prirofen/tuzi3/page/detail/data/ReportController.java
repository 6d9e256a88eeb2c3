/*
 * Connects a report dialog to the API. The constructor creates the client and a ReportDialogPage
 * that reports back to this object, only when vid is non-empty. onReport sends the title with vid,
 * vtype and mediaId, with the outcome shown by a ReportCallback, then calls the optional
 * VoidCallback at once without waiting for the reply.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.page.detail.list.ReportDialogPage;
import com.prirofen.tuzi3.page.detail.list.ReportListener;

/**
 * 举报对话框及提交
 */
public class ReportController implements ReportListener {
	private VoidCallback callback;
	private BasePage2 page;
	private String vid;
	private String vtype;
	private TuziApiClient apiClient;
	private String mediaId;

	public ReportController(BasePage2 page, String vid, String vtype, String mediaId) {
		this.page = page;
		this.vid = vid;
		this.vtype = vtype;
		this.mediaId = mediaId;
		// With a null or empty vid, apiClient and reportDialog both stay null, so getReportDialog
		// returns null.
		if (!TextUtils.isEmpty(vid)) {
			apiClient = new TuziApiClient();
			initDialog();
		}
	}

	private ReportDialogPage reportDialog;

	private void initDialog() {
		reportDialog = new ReportDialogPage(page);
		reportDialog.setReportListener(this);
	}

	public ReportDialogPage getReportDialog() {
		return this.reportDialog;
	}

	public void setCallback(VoidCallback callabck) {
		this.callback = callabck;
	}
	
	@Override
	public void onReport(String title, int score) {
		apiClient.report(this.vid, this.vtype, title, this.mediaId, new ReportCallback(this), "");
		if (callback != null) callback.call();
	}
}
