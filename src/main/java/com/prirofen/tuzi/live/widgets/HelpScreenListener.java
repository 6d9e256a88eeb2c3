/*
 * Mirrors the popup's shown and hidden callbacks into HelpScreen.visible, so that flag tells
 * whether the help screen is currently displayed.
 */
package com.prirofen.tuzi.live.widgets;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;

class HelpScreenListener implements PopupListener {

	HelpScreenListener(HelpScreen helpScreen) {
        this.owner = helpScreen;
	}
    final HelpScreen owner;
	@Override
	public void onShown(PopupView paramPopupView) {
		owner.visible = true;
	}

	@Override
	public void onHidden(PopupView paramPopupView, Object paramObject) {
	
		owner.visible = false;
	
	}

}
