/*
 * Progress bar made of a background, a head piece, a fill image inside a ClipGroup and a tail
 * piece. setProgress stores a fraction, and updateLayout widens the clip to that fraction times
 * the 152-unit track and then moves the tail to the clip's right end.
 */
package com.prirofen.tuzi3.page.apps;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class ProgressBar2 extends com.badlogic.gdx.a.a.Group {

	private float progress = 0.0f;
	private float trackWidth = 152.0f;
	private com.badlogic.gdx.a.a.b.Image background;
	private com.badlogic.gdx.a.a.b.Image head;
	private com.badlogic.gdx.a.a.b.Image tail;
	private ClipGroup clipFrame;
	private com.badlogic.gdx.a.a.b.Image fillImage;

	public ProgressBar2(BasePage2 page) {
		super(page);
		this.c_(196.0f, 56.0f);
		this.background = ViewFactory.createResourceActor(this.getResources(),
				R.drawable.all_app_progress_total);
		this.background.c_(196.0f, 56.0f);
		this.c(this.background);
		this.head = ViewFactory.createResourceActor(this.getResources(),
				R.drawable.all_app_progress_head);
		head.c_(10.0f, 20.0f);
		this.c(this.head);
		this.tail = ViewFactory.createResourceActor(this.getResources(),
				R.drawable.all_app_progress_bottom);
		tail.c_(10.0f, 20.0f);

		this.c(this.tail);

		this.clipFrame = new ClipGroup(this.getResources());

		this.clipFrame.c_(152.0f, 20.0f);
		this.clipFrame.setClipBounds(new Rectangle(0.0f, 0.0f, 0.0f, 20.0f));
		this.c(this.clipFrame);

		this.fillImage = ViewFactory.createResourceActor(this.getResources(),
				R.drawable.all_app_progress_load);
		fillImage.c_(20.0f, 20.0f);
		fillImage.c_(152.0f, 20.0f);
		this.clipFrame.c(fillImage);

		// Runs with progress 0, so the fill starts with a clip width of 0.
		updateLayout();
	}

	/**
	 * 根据进度计算和设置界面
	 */
	private void updateLayout() {

		// 显示长度
		this.clipFrame.setClipBounds(new Rectangle(0.0f, 0.0f, this.progress
				* trackWidth, 20.0f));

		fillImage.setResourceId(R.drawable.all_app_progress_load);
		head.a_(12.0f, 18.0f);
		clipFrame.a_(head.getWidth() + 12.0f, 18.0f);
		// The tail follows the fill edge: progress 0.5 gives a clip width of 76 and a tail x of
		// head.getWidth() + 12 + 76.
		tail.a_(head.getWidth() + 12.0f + this.progress * trackWidth, 18.0f);
	}

	/**
	 * 设置进度，传入值在0到1之间
	 */
	public void setProgress(float progress) {
		// The value is not clamped, so anything above 1 widens the clip past the 152-unit track.
		this.progress = progress;
		updateLayout();
	}
}
