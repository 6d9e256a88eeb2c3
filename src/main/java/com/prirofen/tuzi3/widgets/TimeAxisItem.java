/*
 * Marker for one day type on the time axis: an icon chosen by type and a label from
 * TimeAxisView.dayLabels[type - 1] at alpha 0.5. TimeAxisView.highlightInfo raises that alpha to 1
 * for the selected type.
 */
package com.prirofen.tuzi3.widgets;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

/**
 * 时间刻度线
 */
class TimeAxisItem extends Group {
	private Image icon;
	private Label label;
	private int type;

	public TimeAxisItem(TimeAxisView timeAxisView, BasePage2 basePage, int type) {
		super(basePage);
		c_(70, 40);
		this.type = type;

		icon = new Image(getResources());
		icon.c_(10, 10);
		// Types other than 1 and 2 fall back to the early icon, but the label lookup needs a type
		// from 1 to 3 or the array index throws.
		if (1 == type) {
			icon.setResourceId(R.drawable.time_progressbar_today);
		} else if (2 == type) {
			icon.setResourceId(R.drawable.time_progressbar_yeday);
		} else {
			icon.setResourceId(R.drawable.time_progressbar_early);
		}
		icon.a_(60, 15);
		c(icon);
		label = ViewFactory.createColoredTextActor(getResources(), "", -1);
		label.c_(50, 40);
		label.setAlignFlags(40);
		label.setAlpha(0.5f);
		label.setFontSize(20);
		label.setText((CharSequence) timeAxisView.dayLabels[type - 1]);

		c(label);
	}

	public void setLabelAlpha(float alpha){
		label.setAlpha(alpha);
	}
	
	/**
	 * Reapplies the same type-based icon resource as the constructor before super.P().
	 */
	@Override
	public void P() {
		if (1 == type) {
			icon.setResourceId(R.drawable.time_progressbar_today);
		} else if (2 == type) {
			icon.setResourceId(R.drawable.time_progressbar_yeday);
		} else {
			icon.setResourceId(R.drawable.time_progressbar_early);
		}
		super.P();
	}

}
