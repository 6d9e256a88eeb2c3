/*
 * Settings row with a title and an on/off switch icon, holding its state as the string "1" or "0".
 * toggle flips the state and setValue sets it, each swapping the icon resource to match. The
 * overridden c sets the title to full opacity when passed true and to 0.4 when passed false.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class ToggleSettingItem extends Group{
	/**
	 * Starts as "1" while the constructor loads the off icon; P calls updateIcon before the base P
	 * so the icon matches the state.
	 */
	private String value = "1";
	private Label titleLabel;
	private Image switchIcon;
	
	public ToggleSettingItem(String title, BasePage2 basePage){
		super(basePage);
		setFocusable(true);
		setFocusScale(-1f);
		c_(904, 88);
		titleLabel = ViewFactory.createColoredTextActor(getResources(), title, 0xffffffff);
		titleLabel.setFontSize(24);
		titleLabel.c_(600,88);
		titleLabel.setAlignFlags(40);
		titleLabel.a_(40f, 0f);
		titleLabel.setAlpha(0.4f);
		c(titleLabel);
		
		switchIcon = ViewFactory.createResourceActor(getResources(), R.drawable.usercenter_setting_off);
		switchIcon.c_(76, 88);
		// x is 864 minus the icon width and y is half the row height minus half the icon height,
		// so the icon's right edge ends at 864 and it is vertically centered.
		switchIcon.a_(864.0f-switchIcon.getWidth(), getHeight()/2+0.0f-switchIcon.getHeight()/2);
		c(switchIcon);
	}
	
	@Override
	public void P() {
		updateIcon();
		super.P();
	}

	public String getValue(){
		return value;
	}
	
	public void toggle(){
		// The state only ever holds "1" or "0", so one of these branches always runs.
		if(value.equals("1")){
			value = "0";
			updateIcon();
		}else if(value.equals("0")){
			value = "1";
			updateIcon();
		}
	}
	
	public void updateIcon(){
		if(value.equals("1")){
			switchIcon.setResourceId(R.drawable.usercenter_setting_on);
		}
		if(value.equals("0")){
			switchIcon.setResourceId(R.drawable.usercenter_setting_off);
		}
	}
	
	@Override
	public void c(boolean focused) {
		if(focused){
			titleLabel.setAlpha(1.0f);
		}else{
			titleLabel.setAlpha(0.4f);
		}
		super.c(focused);
	}

	public void setValue(String value){
		// Any string other than "1" or "0" is ignored, keeping the previous state and icon.
		if(value.equals("1")){
			this.value = value;
			switchIcon.setResourceId(R.drawable.usercenter_setting_on);
		}
		if(value.equals("0")){
			this.value = value;
			switchIcon.setResourceId(R.drawable.usercenter_setting_off);
		}
	}
}
