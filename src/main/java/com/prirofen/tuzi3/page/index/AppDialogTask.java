/*
 * Runs on the render thread to replace any open app dialog with a new AppDetailPanel for this app.
 * It sets the action text by whether the app id equals downloadingPackage, shows the dialog,
 * attaches AppDialogListener and fades it in.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.page.apps.AppDetailPanel;

class AppDialogTask implements Runnable {
	final AppClickTask clickTask;
	private final AppDownloadJsonModel appInfo;
	private final String appId;

	AppDialogTask(AppClickTask clickTask, AppDownloadJsonModel info, String str) {
		this.clickTask = clickTask;
		appInfo = info;
		appId = str;
	}

	@Override
	public void run() {
		// The old dialog is hidden before the field is overwritten, because afterwards the page
		// keeps no reference to it.
		if (clickTask.page.appDialog != null) {
			clickTask.page.appDialog.hide();
		}
		clickTask.page.appDialog = new AppDetailPanel(
				clickTask.page.getPage());
		clickTask.page.appDialog.populate(appInfo, null, "");
		clickTask.page.appDialog.setBackgroundResource(R.drawable.recommand_bg_2);
		if (appId.equals(clickTask.page.downloadingPackage)) {
			clickTask.page.appDialog.setActionText("下载中");
		} else {
			clickTask.page.appDialog.setActionText("下载");
		}
		clickTask.page.appDialog.show();
		clickTask.page.appDialog.addFocusListener(new AppDialogListener(this,
				appId, appInfo));

		clickTask.page.appDialog.fadeIn();
	}
}
