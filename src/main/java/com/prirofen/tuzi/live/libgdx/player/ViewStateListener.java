package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;

/**
 * Ties the showing flag, refresh and auto-hide to the popup: all start on show and stop on hide.
 */
class ViewStateListener implements PopupListener {
	final LiveControlPresenter owner;

	ViewStateListener(LiveControlPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onHidden(PopupView p, Object result) {
		owner.showing = false;
		owner.cancelRefresh();
		owner.cancelAutoHide();
	}

	@Override
	public void onShown(PopupView p) {
		owner.showing = true;
		owner.triggerRefresh();
		owner.scheduleAutoHide();
	}
}
