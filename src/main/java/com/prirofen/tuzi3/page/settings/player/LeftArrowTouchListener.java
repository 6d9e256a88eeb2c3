/*
 * Turns a tap on the selector's left arrow into a left-key press on the selector, so taps and
 * D-pad presses share one path for wrapping the index and notifying the listener.
 */
package com.prirofen.tuzi3.page.settings.player;

import android.view.KeyEvent;
import com.prirofen.lib.gdx.TouchDownListener;

class LeftArrowTouchListener implements TouchDownListener {
	final ValueSelectorActor selector;
	
	LeftArrowTouchListener(final ValueSelectorActor selector) {
		super();
		this.selector = selector;
	}

	// 点击左箭头等同于按下左方向键
	public boolean onTouchDown(final com.badlogic.gdx.a.a.Actor actor, final int x, final int y) {
		// Acts only when leftArrow.isVisible() is true. It always returns false.
		if (this.selector.leftArrow != null && this.selector.leftArrow.isVisible()) {
			this.selector.keyDown(KeyEvent.KEYCODE_DPAD_LEFT);
		}
		return false;
	}
}
