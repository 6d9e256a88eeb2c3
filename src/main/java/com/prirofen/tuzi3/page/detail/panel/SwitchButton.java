/*
 * Focusable TagFocusGroup switch built with c_(172, 62). A switchBase group holds an order label
 * and a knob image. The normal image "2" and the focus image "3" are tied to focus and idle states
 * by the four tag lists in initViews. setOrder moves the label and knob between two fixed layouts
 * and sets the label text. The constructor leaves the switch in the same layout as setOrder(true).
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class SwitchButton extends TagFocusGroup {

	private Image normalImage;
	private Image focusImage;
	private Group switchBase;
	private Image switchButton;
	private Label orderLabel;
	
	private boolean active = true;

	public SwitchButton(BasePage2 screen) {
		super(screen);
		setFocusScale(0);
		setFocusable(true);
		c_(172, 62);
		initViews();
	}

	private void initViews() {
		normalImage = new Image(getResources(),getRegion(R.drawable.detail_switch_normal));
		normalImage.c_(172, 62);
		normalImage.setName("2");
		c(normalImage);

		focusImage = new Image(getResources(), getRegion(R.drawable.detail_switch_focus));
		focusImage.withName("3");
		focusImage.c_(172, 62);
		c(focusImage);
		
		// switchBase holds just the label and knob, the only two children that setOrder moves.
		switchBase = new Group(getResources());
		switchBase.c_(172, 62);
		c(switchBase);
		
		// The starting text "正序" and the values a_(0, 0) for the label and a_(101, -18) for the
		// knob match setOrder(true). So a new switch shows forward order until setOrder(false) is
		// called.
		orderLabel = new Label(getResources());
		orderLabel.c_(110, 62);
		orderLabel.setAlignFlags(1);
		orderLabel.a_(0, 0);
		orderLabel.setText((CharSequence) "正序");
		orderLabel.setWrapLines(1);
		switchBase.c(orderLabel);
		
		switchButton = new Image(getResources(), getRegion(R.drawable.detail_switch_button));
		switchButton.c_(80, 98);
		switchButton.a_(101, -18);
		switchBase.c(switchButton);

		// Image "2" is in focus-off and idle-on and image "3" in focus-on and idle-off, so the two
		// images take opposite sides in every state.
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
			normalImage.setResourceId(R.drawable.detail_switch_normal);
		}
		if(focusImage != null){
			focusImage.setResourceId(R.drawable.detail_switch_focus);
		}
		super.P();
	}

	/**
	 * The two layouts mirror each other along x. The label goes from 0 to 71 and the knob from 101
	 * to -9, and each keeps its y. 71 is -9 plus 80, the knob's first c_ argument. The true branch
	 * resets the label to 0 because the false branch moved it.
	 */
	public void setOrder(boolean isOrder) {
		if(isOrder){
			orderLabel.a_(0, 0);
			orderLabel.setText((CharSequence) "正序");
			switchButton.a_(101, -18);
		}else{
			orderLabel.setText((CharSequence) "倒序");
			orderLabel.a_(71, 0);
			switchButton.a_(-9, -18);
		}
	}

}
