/*
 * Group that holds a scrolling background page sized 1280 by 720 and advances its scroll on every
 * act call.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;

public class UserCenterScreen extends Group {
	com.prirofen.tuzi3.page.settings.ScrollingBackgroundPage settingsView = new com.prirofen.tuzi3.page.settings.ScrollingBackgroundPage(
			getResources());

	public UserCenterScreen(BasePage2 page) {
		super(page);
		settingsView.setSize(1280.0f, 720.0f);
		addActor(settingsView);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The scroll step is a fixed 5.0 per act call and ignores delta, so the scroll speed
		// follows the frame rate.
		settingsView.scroll(5.0f);
	}

}
