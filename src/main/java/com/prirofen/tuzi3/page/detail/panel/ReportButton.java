/*
 * Shows a focusable 53x111 group with one image that displays either the focus drawable or the
 * normal one. The image starts with the normal drawable; c(boolean) switches it when the focus
 * flag changes, and P() applies it again from isFocusedState().
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class ReportButton extends com.badlogic.gdx.a.a.Group {

	private com.badlogic.gdx.a.a.b.Image reportIcon;

	public ReportButton(BasePage2 context) {
		super(context);
		c_(53, 111);
		setFocusable(true);

		initView();
	}

	private void initView() {
		reportIcon = new com.badlogic.gdx.a.a.b.Image(getResources());
		reportIcon.a_(0, 0);
		reportIcon.c_(53, 111);
		this.c(reportIcon);
		reportIcon.setResourceId(R.drawable.media_detail_tudan_report_normal);
	}

	@Override
	public void P() {
		// The drawable is chosen again from isFocusedState() on every P(). It must use the same two resources
		// as c(boolean).
		if (isFocusedState()) {
			reportIcon.setResourceId(R.drawable.media_detail_tudan_report_focus);
		}else{
			reportIcon.setResourceId(R.drawable.media_detail_tudan_report_normal);
		}
		super.P();
	}

	/**
	 * Forwards to the parent's a with null as the second argument rather than this button.
	 */
	@Override
	public void a(com.badlogic.gdx.a.a.Actor parent, com.badlogic.gdx.a.a.Group oldParent, boolean mustFocusable) {
		this.getParent().a(parent, null, mustFocusable);
	}

	@Override
	public void c(boolean isFocused) {
		if (isFocused) {
			reportIcon.setResourceId(R.drawable.media_detail_tudan_report_focus);
		} else {
			reportIcon.setResourceId(R.drawable.media_detail_tudan_report_normal);
		}
		super.c(isFocused);
	}

}
