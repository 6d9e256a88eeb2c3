/*
 * Main-looper handler that turns FriendContent's delayed messages into actions: what 0 carries a
 * tab index and switches tab, what 1 runs the follow toggle.
 */
package com.prirofen.tuzi3.page.friend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FriendHandler extends Handler {

	final FriendContent content;

	public FriendHandler(FriendContent content, Looper looper) {
		super(looper);
		this.content = content;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
			case 0:
				int tabIndex = Integer.parseInt(msg.obj.toString()); 
				content.switchTab(tabIndex);
				break;
			case 1:
				// 关注/取消关注
				content.onFollowClicked();
				break;
		}
		// Every message, handled or not, is still passed on to the base class.
		super.dispatchMessage(msg);
	}
}
