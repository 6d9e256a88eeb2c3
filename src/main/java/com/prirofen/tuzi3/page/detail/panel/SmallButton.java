/*
 * Focusable TagFocusGroup button built with c_(120, 90) from a normal image "2", a press image "3"
 * and a text label, plus a checked flag. Only image "3" is in the tag lists, and c(boolean) passes
 * the inverse of focus to image "2". The checked flag is read, set and flipped through isChecked,
 * setChecked and toggleChecked. It is kept apart from the images and label.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class SmallButton extends TagFocusGroup {

	private Image normalImage;
	private Image pressImage;
	private Label textLabel;
	private boolean active = true;
	private boolean checked = false;

	public SmallButton(BasePage2 screen) {
		super(screen);
		setFocusScale(0);
		setFocusable(true);
		c_(120, 90);
		initViews();
	}

	private void initViews() {
		normalImage = new Image(getResources(),getRegion(R.drawable.media_small_button_normal));
		normalImage.c_(120, 90);
		normalImage.setName("2");
		c(normalImage);

		pressImage = new Image(getResources(),getRegion(R.drawable.media_small_button_press));
		pressImage.withName("3");
		pressImage.c_(120, 90);
		c(pressImage);

		textLabel = new Label(getResources());
		textLabel.c_(120 ,50);
		textLabel.setAlignFlags(1);
		c(textLabel);

		// Image "2" is in no tag list, so it changes only through c(boolean).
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
			normalImage.setResourceId(R.drawable.media_small_button_normal);
		}
		if(pressImage != null){
			pressImage.setResourceId(R.drawable.media_small_button_press);
		}
		super.P();
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	/**
	 * Flips checked and returns the new value. From false it becomes true and returns true; from
	 * true it becomes false and returns false.
	 */
	public boolean toggleChecked(){
		if(checked){
			checked = !checked;
			return checked;
		} else {
			checked = !checked;
			return checked;
		}
	}
	
	/**
	 * Disposes only the label. The two images are not touched.
	 */
	public void disposeLabel() {
		if(textLabel != null){
			textLabel.dispose();
		}
	}
	
	@Override
	public void c(boolean focus) {
		normalImage.a_(!focus);
		super.c(focus);
		if(focus){
			this.getParent().a(this, null, true);
		}
	}

	/**
	 * Sets the flag only. No image or label in this class changes with checked.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setText(String text) {
		if(textLabel != null){
			textLabel.setText((CharSequence) text);
		}
	}

}
