/*
 * A header row holding a name label, a count label and a SpinnerView in its own group, which
 * slides between a start y and that y minus its height. Each method that changes the count text
 * (setValues, setCount, resetCount) recomputes the spinner group's first a_ argument as 1160 minus
 * countLabel.U(), so the spinner follows the count text. expanded records which slide was last
 * requested.
 */
package com.prirofen.tuzi3.widgets;

import com.prirofen.lib.gdx.BasePage2;

public class ProgressHeader extends com.badlogic.gdx.a.a.Group {
	private SpinnerView spinner;
	public com.badlogic.gdx.a.a.b.Label nameLabel;
	public com.badlogic.gdx.a.a.b.Label countLabel;
	private com.badlogic.gdx.a.a.Group spinnerGroup;
	private boolean expanded = false;
	/**
	 * Start y from the constructor; slideIn targets offset - getHeight() and slideOut returns
	 * here.
	 */
	final float offset;

	public ProgressHeader(BasePage2 basePage,float y) {
		super(basePage);
		offset = y;
		initSize();
		setStartY(offset);
		initChildren();
	}

	private void initSize() {
		c_(1280, 70);
	}

	private void initChildren() {
		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		nameLabel.a_(90, 7);
		nameLabel.c_(500, 70);
		nameLabel.setFontSize(26);
		nameLabel.setTextColor(-1);
		nameLabel.setAlignFlags(40);
		nameLabel.setText((CharSequence) "");
		c(nameLabel);

		countLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		countLabel.setText((CharSequence) "0/0");
		countLabel.c_(400, 70);
		countLabel.a_(790, 7);
		countLabel.setFontSize(25);
		countLabel.setTextColor(-1);
		countLabel.setAlignFlags(48);
		c(countLabel);
		
		spinnerGroup = new com.badlogic.gdx.a.a.Group(getResources());
		spinnerGroup.c_(24, 24);
		spinner  = new SpinnerView(getResources());
		spinnerGroup.c(spinner);
		// The spinner starts with its flag false until setSpinnerVisible changes it.
		spinner.a_(false);
		spinnerGroup.a_(1280-120, 32);
		c(spinnerGroup);
	}

	private void setStartY(float startY) {
		a_(0, startY);
	}

	public void setValues(String name, String label) {
		nameLabel.setText((CharSequence) name);
		countLabel.setText((CharSequence) label);
		
		// If countLabel.U() returns 60, the first argument is 1280 - 120 - 60 = 1040.
		spinnerGroup.a_(1280-120-countLabel.U(),32);
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * expanded is set as soon as this is called and does not wait for the 0.3 action. endY is
	 * offset - getHeight().
	 */
	public void slideIn() {
		final float endY = offset - getHeight();

		expanded = true;

		addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0, endY, 0.3f));
	}

	public void slideOut() {
		final float endY = offset;
		// Clears the count to 0/0 before sliding back, so the next slideIn starts from a cleared
		// count.
		resetCount();
		expanded = false;

		addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(0, endY, 0.3f));
	}

	public void resetCount() {
		countLabel.setText((CharSequence) "0/0");
		spinnerGroup.a_(1280-120-countLabel.U(),32);
	}

	public void setSpinnerVisible(boolean show) {
		spinner.a_(show);
	}
	public void setCount(String text){
		countLabel.setText((CharSequence) text);
		spinnerGroup.a_(1280-120-countLabel.U(),32);
	}
}
