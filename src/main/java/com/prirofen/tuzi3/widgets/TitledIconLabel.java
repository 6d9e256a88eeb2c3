/*
 * A text label followed by an icon whose position depends on the text's preferred width. The
 * constructor builds both through setup, and the icon starts with its flag false. setText replaces
 * the text only when it is non-empty, then layoutIcon moves the icon, which happens only while
 * region is non-null.
 */
package com.prirofen.tuzi3.widgets;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;

public class TitledIconLabel extends com.badlogic.gdx.a.a.b.WidgetGroup {
	private com.badlogic.gdx.a.a.b.Label label;
	private com.badlogic.gdx.a.a.b.Image icon;
	private TextureRegion region;

	public TitledIconLabel(BasePage2 basePage) {
		super(basePage);
		c_(200, 53);
		
		setup(null, null, null);
	}

	private void setup(String label1, String label2, TextureRegion iconRegion) {
		label = ViewFactory.createColoredTextActor(getResources(), "", 0xffffffff);
		label.a_(20, 0);
		label.d(53.0f);
		label.setAlignFlags(40);
		label.setFontScale(1.2f);
		c(label);

		icon = new com.badlogic.gdx.a.a.b.Image(getResources());
		icon.c_(68, 47);
		icon.a_(false);
		c(icon);
	}
	
	private void applyText(String text) {
		label.setText((CharSequence) text);
		
	}

	/**
	 * This only runs once region is non-null. The icon's x is 20 + label.getPrefWidth() + 5, so getPrefWidth() = 100
	 * gives x 125.
	 */
	public void layoutIcon(){
		if (region != null ) {
			icon.a_(20 + label.getPrefWidth() + 5, 6);
		}
	}

	public void setText(String text) {
		// Null or empty text keeps the previous label text, but layoutIcon still runs.
		if (!TextUtils.isEmpty(text)) {
			applyText(text);
		}
		layoutIcon();
	}
}
