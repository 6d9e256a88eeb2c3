/*
 * Turns a tap on the selector's right arrow into a right-key press on the selector, so taps and
 * D-pad presses share one path for wrapping the index and notifying the listener.
 */
package com.prirofen.tuzi3.page.settings.player;

import android.view.KeyEvent;
import com.prirofen.lib.gdx.TouchDownListener;

class RightArrowTouchListener implements TouchDownListener {
	final ValueSelectorActor selector;
	
	RightArrowTouchListener(final ValueSelectorActor selector) {
		super();
		this.selector = selector;
	}

	// 点击右箭头等同于按下右方向键
	public boolean onTouchDown(final com.badlogic.gdx.a.a.Actor actor, final int x, final int y) {
		// Acts only when rightArrow.isVisible() is true. It always returns false.
		if (this.selector.rightArrow != null && this.selector.rightArrow.isVisible()) {
			this.selector.keyDown(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		return false;
	}
}
