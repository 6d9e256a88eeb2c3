package com.prirofen.tuzi3.widgets;

import com.prirofen.lib.gdx.BasePage2;

public class ProgressHeader extends com.badlogic.gdx.a.a.Group {
	private SpinnerView spinner;
	public com.badlogic.gdx.a.a.b.Label nameLabel;
	public com.badlogic.gdx.a.a.b.Label countLabel;
	private com.badlogic.gdx.a.a.Group spinnerGroup;
	private boolean expanded = false;
	final float offset;

	/**
	 * y is kept as the resting position that slideOut returns to.
	 */
	public ProgressHeader(BasePage2 basePage,float y) {
		super(basePage);
		// offset is final and must be assigned before setStartY reads it.
		offset = y;
		initSize();
		setStartY(offset);
		initChildren();
	}

	private void initSize() {
		c_(1280, 70);
	}

	private void initChildren() {
		nameLabel = new com.badlogic.gdx.a.a.b.Label(h_());
		nameLabel.a_(90, 7);
		nameLabel.c_(500, 70);
		nameLabel.e(26);
		nameLabel.f(-1);
		nameLabel.g(40);
		nameLabel.a((CharSequence) "");
		c(nameLabel);

		countLabel = new com.badlogic.gdx.a.a.b.Label(h_(), false);
		countLabel.a((CharSequence) "0/0");
		countLabel.c_(400, 70);
		countLabel.a_(790, 7);
		countLabel.e(25);
		countLabel.f(-1);
		countLabel.g(48);
		c(countLabel);
		
		spinnerGroup = new com.badlogic.gdx.a.a.Group(h_());
		spinnerGroup.c_(24, 24);
		spinner  = new SpinnerView(h_());
		spinnerGroup.c(spinner);
		spinner.a_(false);
		// The spinner's x depends on the count label. Every count change recomputes it as 1280 -
		// 120 - countLabel.U().
		spinnerGroup.a_(1280-120, 32);
		c(spinnerGroup);
	}

	private void setStartY(float startY) {
		a_(0, startY);
	}

	public void setValues(String name, String label) {
		nameLabel.a((CharSequence) name);
		countLabel.a((CharSequence) label);
		
		// For example, U() = 60 puts the spinner group at x 1100.
		spinnerGroup.a_(1280-120-countLabel.U(),32);
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * expanded is set as soon as this is called and does not wait for the 0.3 action. endY is
	 * offset - o().
	 */
	public void slideIn() {
		final float endY = offset - o();

		expanded = true;

		a(com.badlogic.gdx.a.a.a.Actions.a(0, endY, 0.3f));
	}

	public void slideOut() {
		final float endY = offset;
		// Leaving also clears the count back to "0/0" and moves the spinner to match.
		resetCount();
		expanded = false;

		a(com.badlogic.gdx.a.a.a.Actions.a(0, endY, 0.3f));
	}

	public void resetCount() {
		countLabel.a((CharSequence) "0/0");
		spinnerGroup.a_(1280-120-countLabel.U(),32);
	}

	public void setSpinnerVisible(boolean show) {
		spinner.a_(show);
	}
	public void setCount(String text){
		countLabel.a((CharSequence) text);
		spinnerGroup.a_(1280-120-countLabel.U(),32);
	}
}
