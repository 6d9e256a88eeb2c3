/*
 * One channel list entry made of a background image, a new-badge image and a text label.
 * ChannelListGroup drives it through setText, setNewBadgeVisible and setAlpha, and P reapplies
 * both drawables before calling super.
 */
package com.prirofen.tuzi3.page.usercenter.info;

import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;

public class ChannelItem extends com.badlogic.gdx.a.a.Group{

	private com.badlogic.gdx.a.a.b.Label label;
	private com.badlogic.gdx.a.a.b.Image newBadge;
	private com.badlogic.gdx.a.a.b.Image backImage;
	private float alpha;
	public ChannelItem(BasePage2 basePage2) {
		super(basePage2);
		c_(128.0F, 66.0F);
		initView();
	}
	
	private void initView(){
		backImage = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_channel_back);
		backImage.c_(128.0F,60.0F);
		c(backImage);
		newBadge = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_icon_new);
		newBadge.c_(23.0F,23.0F);
		newBadge.a_(-10.0F,getHeight()/2-newBadge.getHeight()/2);
		
		newBadge.a_(false);
		c(newBadge);
		
		label = ViewFactory.createColoredTextActor(getResources(), "",0xFFFFFFFF);
		label.c_(128.0F, 66.0F);
		label.setAlignFlags(1);
		label.setFontSize(24);
		c(label);
		
		// ChannelListGroup replaces this 0.6 right away, with 1.0 for the cursor row and 0.4 for
		// the rest.
		label.setAlpha(0.6f);
	}
	
	@Override
	public void P() {
		newBadge.setResourceId(R.drawable.usercenter_icon_new);
		backImage.setResourceId(R.drawable.usercenter_channel_back);
		super.P();
	}

	public void setNewBadgeVisible(boolean visible){
		newBadge.a_(visible);
	}
	
	public void setText(String text){
		label.setText((CharSequence) text);
		// Font size 24 is reapplied after each text change, matching initView.
		label.setFontSize(24);
	}

	public void setAlpha(float i) {
		this.alpha = i;
		label.setAlpha(i);
	}
	
}
