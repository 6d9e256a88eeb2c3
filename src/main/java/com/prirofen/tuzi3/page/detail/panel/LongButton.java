/*
 * Focusable TagFocusGroup button built with c_(210, 90), laid out like LargeButton but with
 * long-button drawables. It has a normal image "2", a press image "3" and a text label, and P()
 * re-binds both images before delegating. It has no disposeLabel.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class LongButton extends TagFocusGroup {

	private Image normalImage;
	private Image pressImage;
	private Label textLabel;
	private boolean active = true;

	public LongButton(BasePage2 screen) {
		super(screen);
		setFocusScale(0);
		setFocusable(true);
		c_(210, 90);
		initViews();
	}

	private void initViews() {
		normalImage = new Image(getResources(),getRegion(R.drawable.media_long_button_normal));
		normalImage.c_(210, 90);
		normalImage.setName("2");
		c(normalImage);

		pressImage = new Image(getResources(),getRegion(R.drawable.media_long_button_press));
		pressImage.withName("3");
		pressImage.c_(210, 90);
		c(pressImage);

		textLabel = new Label(getResources());
		textLabel.c_(210 ,50);
		textLabel.setAlignFlags(1);
		c(textLabel);

		// Only image "3" is tagged. Image "2" is in no tag list, so it changes only through the
		// a_(!focus) call in c(boolean).
		setFocusOnTags(new String[] { "3" });
		setIdleOffTags(new String[] { "3" });
	}
	
	@Override
	public void P() {
		if(normalImage != null){
			normalImage.setResourceId(R.drawable.media_long_button_normal);
		}
		if(pressImage != null){
			pressImage.setResourceId(R.drawable.media_long_button_press);
		}
		super.P();
	}
	
	@Override
	public void H() {
		if(active){
			super.H();
		}
	}
	
	/**
	 * Same focus handling as LargeButton: the normal image gets the inverse of focus, and on focus
	 * the parent's a(this, null, true) is called.
	 */
	@Override
	public void c(boolean focus) {
		normalImage.a_(!focus);
		super.c(focus);
		if(focus){
			this.getParent().a(this, null, true);
		}
	}

	public void setText(String text) {
		if(textLabel != null){
			textLabel.setText((CharSequence) text);
		}
	}
}
