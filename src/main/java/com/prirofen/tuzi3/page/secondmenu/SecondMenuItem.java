/*
 * Menu entry with an icon, a resource-string title and a focus-background image. setFocused passes
 * its flag to the background. setItemScale sets the alpha of the icon and title together.
 * resetState puts back the icon drawable and the focus drawable from construction.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

public class SecondMenuItem extends com.badlogic.gdx.a.a.b.WidgetGroup {

	private com.badlogic.gdx.a.a.b.Image iconImage;
	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private com.badlogic.gdx.a.a.b.Image focusBg;
	private int index;

	public SecondMenuItem(BasePage2 context,int res, int iconRes,
			int titleRes) {
		super(context);
		// index keeps the icon's drawable id (res), so that resetState can put the icon back to
		// that drawable.
		this.index = res;
		initView(res, iconRes, titleRes);
	}

	private void initView(int res, int iconRes, int titleRes) {
		focusBg = ViewFactory.createRegionActor(getResources(),getRegion(R.drawable.second_menu_item_focus_bg));
		focusBg.c_(274.0f, 100.0f);
		focusBg.a_(false);

		iconImage = ViewFactory.createRegionActor(getResources(),getRegion(res));
		iconImage.c_(36.0f, 36.0f);
		iconImage.a_(77.0f, 30.0f);
		iconImage.setAlpha(0.5f);

		// The title text is looked up from a string resource id through Tuzi3App.getResString.
		titleLabel = new com.badlogic.gdx.a.a.b.Label(getResources(),Tuzi3App.getResString(titleRes));
		titleLabel.c_(70.0f, 36.0f);
		titleLabel.a_(127.0f, 30.0f);
		titleLabel.setAlignFlags(4);
		titleLabel.setAlpha(0.5f);

		c(iconImage);
		c(titleLabel);
		c(focusBg);
	}

	/**
	 * Reassigns both drawables: the icon gets the id stored in index, and the focus background
	 * gets its fixed drawable.
	 */
	public void resetState() {
		iconImage.setResourceId(index);
		focusBg.setResourceId(R.drawable.second_menu_item_focus_bg);
	}

	public void setFocused(boolean focused) {
		focusBg.a_(focused);
	}
	
	/**
	 * Icon and title both start at alpha 0.5, and this value replaces that for both.
	 */
	public void setItemScale(float scale){
		iconImage.setAlpha(scale);
		titleLabel.setAlpha(scale);
	}
}
