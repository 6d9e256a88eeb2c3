/*
 * Mirrors the popup's state into PlaybackControl.visible: true when it reports shown, false when
 * hidden, so isVisible follows the popup's own callbacks.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;

class VisibilityListener implements PopupListener {
	final PlaybackControl owner;

	VisibilityListener(PlaybackControl owner) {
		this.owner = owner;
	}

	@Override
	public void onHidden(PopupView p, Object result) {
		this.owner.visible = false;
	}

	@Override
	public void onShown(PopupView p) {
		this.owner.visible = true;
	}
}
