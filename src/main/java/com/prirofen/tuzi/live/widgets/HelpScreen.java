/*
 * Popup page holding one resource image that is shown at once from the constructor through
 * reloadView. HelpScreenListener keeps the visible flag in step with show and hide.
 */
package com.prirofen.tuzi.live.widgets;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class HelpScreen  extends PopupView {
	
	
	private Image helpImage;
	boolean visible;
	public HelpScreen(BasePage2 host) {
		super(host);
		
		initLayout();
		reloadView();
	}

	
	private void initLayout() {
		helpImage = ViewFactory.createResourceActor(getPage(), R.drawable.live_helpe_view_img); 
		helpImage.c_(1280.0F, 720.0F);
		addActor(helpImage);

		setListener(new HelpScreenListener(this));
	}

	
	public void reloadView() {
		show();
	}
	
	/**
	 * Codes 23, 66 and 4 hide the popup and report the key as handled. Any other code goes to the
	 * superclass.
	 */
	@Override
	public boolean b(int keyCode, Actor data) {
		boolean handled = false;
		switch (keyCode) {
		case 23:
		case 66:
			hide();
			handled=true;
			break;
		case 4:
			hide();
			handled=true;
			break;
		}
		if (!handled) {
			return super.b(keyCode, data);
		}
	
		return true;
	}
	
}
