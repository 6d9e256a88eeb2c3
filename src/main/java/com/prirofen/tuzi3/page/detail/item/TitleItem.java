/*
 * A focusable title cell with one label, given 220 by 112 and single-line wrap; setText stores the
 * string for getText and passes it to the label.
 */
package com.prirofen.tuzi3.page.detail.item;

import com.prirofen.lib.gdx.BasePage2;

public class TitleItem extends com.badlogic.gdx.a.a.Group {
	private com.badlogic.gdx.a.a.b.Label textLabel;
	private String text;

	public TitleItem(BasePage2 stage) {
		super(stage);
		setFocusScale(0);
		initView();
	}

	private void initView() {
		setFocusable(true);
		c_(220, 112);

		textLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		textLabel.c_(220, 112);
		textLabel.setAlignFlags(1);
		textLabel.setWrapLines(1);
		c(textLabel);
	}

	@Override
	public void P() {
		super.P();
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		textLabel.setText((CharSequence) text);
	}

}
