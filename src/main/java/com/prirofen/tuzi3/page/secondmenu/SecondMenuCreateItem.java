/*
 * List entry with a text label and a focus-background image. setFocused passes its flag straight
 * to the background, resetFocus reassigns the background's drawable, and setItemScale sets the
 * label's alpha rather than any size.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class SecondMenuCreateItem extends com.badlogic.gdx.a.a.b.WidgetGroup {

	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private com.badlogic.gdx.a.a.b.Image focusBg;

	public SecondMenuCreateItem(BasePage2 context) {
		super(context);

		initView();
	}

	private void initView() {
		focusBg = ViewFactory.createRegionActor(getResources(),getRegion(R.drawable.second_menu_item_focus_bg));
		focusBg.c_(274.0f, 100.0f);
		focusBg.a_(false);
		
		titleLabel = new com.badlogic.gdx.a.a.b.Label(getResources(),"制作片单");
		titleLabel.c_(274.0f, 36.0f);
		titleLabel.a_(0.0f, 30.0f);
		titleLabel.setAlignFlags(68);
		// The label starts at half alpha; setItemScale replaces this value later.
		titleLabel.setAlpha(0.5f);

		c(titleLabel);
		c(focusBg);
	}

	public void resetFocus() {
		focusBg.setResourceId(R.drawable.second_menu_item_focus_bg);
	}

	public void setFocused(boolean focused) {
		focusBg.a_(focused);
	}

	/**
	 * The value is used as alpha, so it belongs in the 0 to 1 range; 0.5 matches the starting
	 * look.
	 */
	public void setItemScale(float scale) {
		titleLabel.setAlpha(scale);
	}
}
