/*
 * Builds a full-screen report dialog: a background, a side panel with a title, and a 220x620 grid
 * of reasons supplied by ReportReasonAdapter, with a focus cursor. A click on a reason goes
 * through ReportClickListener to the listener given to setReportListener, which receives the
 * reason text and its position. While no listener is set, clicks are ignored.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.detail.panel.DetailPageBase;
import com.prirofen.tuzi3.page.detail.panel.adapter.ReportReasonAdapter;

public class ReportDialogPage extends DetailPageBase {

	private com.badlogic.gdx.a.a.b.Image bgImage;
	private com.badlogic.gdx.a.a.b.Image focusImage;
	private com.badlogic.gdx.a.a.b.Image backImage;
	private com.badlogic.gdx.a.a.b.Label titleLabel;

	private boolean reportPending = false;

	private GridView reasonGrid;
	private ReportReasonAdapter reportCallbackView;

	/**
	 * Package-private so ReportClickListener can read it when a reason is clicked; null until
	 * setReportListener runs.
	 */
	ReportListener reportListener;

	private BasePage2 page;

	public ReportDialogPage(BasePage2 page) {
		super(page);
		this.page = page;
		setSize(1280f, 720f);
		initViews();
	}

	private void initViews() {

		bgImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		bgImage.setResourceId(R.drawable.usercenter_unbind_back);
		bgImage.c_(1280f, 720f);
		addChild(bgImage);

		// focusImage is not added as a child; the reason grid uses it as its cursor.
		focusImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_detail_tudan_report_dialog_focus);
		focusImage.withName("3");
		focusImage.c_(220.0F, 112.0F);

		backImage = ViewFactory.createRegionActor(page, getRegion(R.drawable.media_detail_tudan_report_dialog_back));
		backImage.c_(360f, 720f);
		backImage.a_(0f, 0f);
		addChild(backImage);

		titleLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		titleLabel.a_(0.0F, 650.0F);
		titleLabel.setText((CharSequence) "举报");
		titleLabel.setFocusable(false);
		titleLabel.c_(220.0F, 47.0F);
		titleLabel.setAlignFlags(1);
		addChild(titleLabel);

		reasonGrid = new GridView(getResources());
		// The cursor size comes from focusImage's own width and height, not from fixed numbers.
		reasonGrid.setCursor(focusImage, focusImage.getWidth(),
				focusImage.getHeight());
		reasonGrid.setSize(220, 620);
		reasonGrid.setTargetScroll(0);
		reasonGrid.setPosition(0f, 0f);
		reasonGrid.setOrientation(0);
		reasonGrid.setSpacingX(1);
		reasonGrid.setItemClickListener(new ReportClickListener(this));
		reportCallbackView = new ReportReasonAdapter(page);
		reasonGrid.setAdapter(reportCallbackView);
		addChild(reasonGrid);

	}

	/**
	 * Reapplies the cursor and back panel drawables from their regions, then delegates to the
	 * parent's P().
	 */
	@Override
	public void P() {
		if (focusImage != null) {
			focusImage
					.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(
							getRegion(R.drawable.media_detail_tudan_report_dialog_focus)));
		}
		if (backImage != null) {
			backImage
					.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(
							getRegion(R.drawable.media_detail_tudan_report_dialog_back)));
		}
		super.P();
	}

	public void setReportListener(ReportListener listener) {
		reportListener = listener;
	}


}
