/*
 * Focusable TagFocusGroup button built with c_(174, 90) from a normal image named "2", a press
 * image named "3" and a text label. The tag lists set in initViews tie each named image to focus
 * and idle states. c(boolean) also passes the inverse of focus to the normal image. P() re-binds
 * both images to their drawables before delegating. setText and disposeLabel act only on the
 * label.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class LargeButton extends TagFocusGroup {

	private Image normalImage;
	private Image pressImage;
	private Label textLabel;
	
	private boolean active = true;

	public LargeButton(BasePage2 screen) {
		super(screen);
		setFocusScale(0);
		setFocusable(true);
		c_(174, 90);
		initViews();
	}

	private void initViews() {
		normalImage = new Image(getResources(),getRegion(R.drawable.media_big_button_normal));
		normalImage.c_(174, 90);
		normalImage.setName("2");
		c(normalImage);

		pressImage = new Image(getResources(),getRegion(R.drawable.media_big_button_press));
		pressImage.withName("3");
		pressImage.c_(174, 90);
		c(pressImage);

		textLabel = new Label(getResources());
		textLabel.c_(174, 50);
		textLabel.setAlignFlags(1);
		c(textLabel);

		// Image "2" is in the focus-off and idle-on lists and image "3" in the focus-on and
		// idle-off lists, so the two images take opposite sides in every state.
		setFocusOffTags(new String[] { "2" });
		setIdleOnTags(new String[] { "2" });
		setFocusOnTags(new String[] { "3" });
		setIdleOffTags(new String[] { "3" });
	}
	
	@Override
	public void H() {
		if(active){
			super.H();
		}
	}
	
	@Override
	public void P() {
		if(normalImage != null){
			normalImage.setResourceId(R.drawable.media_big_button_normal);
		}
		if(pressImage != null){
			pressImage.setResourceId(R.drawable.media_big_button_press);
		}
		super.P();
	}
	
	public void disposeLabel() {
		if(textLabel != null){
			textLabel.dispose();
		}
	}

	/**
	 * The normal image gets the opposite of focus before the superclass c(focus) runs. Gaining
	 * focus also calls the parent's a(this, null, true); losing focus makes no parent call.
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
