/*
 * Builds one focusable settings row with a title cell, a value cell, a top line, a vertical
 * divider and an arrow image, and forwards D-pad right presses to a RightKeyListener. Text comes
 * only from setTexts. The focus override raises both labels from 0.4 to full alpha and passes the
 * flag on to the arrow. Key presses are not consumed here: after the listener runs, the result
 * still comes from the parent class.
 */
package com.prirofen.tuzi3.page.settings.player;

import android.graphics.Color;
import android.view.KeyEvent;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

/**
 * 带右箭头的设置项,按右方向键时回调监听
 * 
 *
 */
public class ArrowRowActor extends com.badlogic.gdx.a.a.Group {
	private com.badlogic.gdx.a.a.b.Image topLine;
	private com.badlogic.gdx.a.a.b.Image arrowIcon;
	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private com.badlogic.gdx.a.a.b.Label valueLabel;
	private com.badlogic.gdx.a.a.b.Image divider;
	private RightKeyListener listener;
	
	private String title;
	private String subtitle;
	private boolean active = false;
	public ArrowRowActor(BasePage2 page) {
		super(page);
		setFocusable(true);
		setFocusScale(-1F);
		c_(720F, 72F);
		topLine = ViewFactory.createResourceActor(getResources(), R.drawable.settings_player_line);
		topLine.a_(0F, -0.5F);
		topLine.c_(720F, 1F);
		c(topLine);
		
		divider = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.settings_player_line_vertal));
		divider.c_(1F, 72F);
		// The divider's x of 145 matches the title's width and the value's x, and 145 plus the
		// value's 575 gives the row's 720.
		divider.a_(145F, 0F);
		c(divider);
		
		titleLabel= ViewFactory.createColoredTextActor(getResources(),"", Color.WHITE);
		titleLabel.c_(145F, 72F);
		titleLabel.setAlignFlags(1);
		titleLabel.setAlpha(0.4F);
		titleLabel.a_(0F, 0F);
		c(titleLabel);
		valueLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		valueLabel.c_(575F, 72F);
		valueLabel.setAlignFlags(1);
		valueLabel.setAlpha(0.4F);
		valueLabel.a_(145F, 0F);
		c(valueLabel);
		
		arrowIcon = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.settings_player_wifiarrow));
		arrowIcon.a_(643F, 0F);
		c(arrowIcon);
	}
	
	public void setRightKeyListener(RightKeyListener listener) {
		this.listener = listener;
	}

	public void setTexts(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
		titleLabel.setText((CharSequence) title);
		valueLabel.setText((CharSequence) subtitle);
	}
	
	// 焦点状态变化,获得焦点时显示箭头
	@Override
	public void c(boolean focused) {
		if (focused) {
			valueLabel.setAlpha(1F);
			titleLabel.setAlpha(1F);
		} else {
			valueLabel.setAlpha(0.4F);
			titleLabel.setAlpha(0.4F);
		}
		arrowIcon.a_(focused);
		super.c(focused);
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Only the right key reaches the listener, and it fires before super.keyDown, so it runs
		// whether or not the parent later handles the key.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if(listener != null){
				listener.onRightKey();
			}
		}
		return super.keyDown(keyCode);
	}

}
