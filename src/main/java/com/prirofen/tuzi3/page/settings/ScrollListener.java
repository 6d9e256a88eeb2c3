/*
 * Touch-down listener for LoginRegisterPage that calls page.popup.hide() when the touch y is above
 * 286.
 */
package com.prirofen.tuzi3.page.settings;

import com.prirofen.lib.gdx.TouchDownListener;

class ScrollListener implements TouchDownListener {

	final LoginRegisterPage page;
	
	ScrollListener(LoginRegisterPage loginregisterpage) {
        super();
        this.page = loginregisterpage;
    }
	
	// 触摸位置在键盘区域以上时隐藏键盘
	@Override
	public boolean onTouchDown(com.badlogic.gdx.a.a.Actor actor, int x, int y) {
		// The test is strict: a touch at exactly 286 leaves the popup as it is. The method returns
		// false for every touch.
		if(y>286) {
			page.popup.hide();
		}
		return false;
	}

}
