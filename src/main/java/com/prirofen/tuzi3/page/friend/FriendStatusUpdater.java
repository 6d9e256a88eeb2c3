/*
 * Posted by FriendContent.applyStatus to set the menu's relation on the Gdx thread; "2" sets
 * relation 2, while null, empty or non-numeric text sets 0.
 */
package com.prirofen.tuzi3.page.friend;

import android.text.TextUtils;

class FriendStatusUpdater implements Runnable {

	final FriendContent content;
	private final String statusValue;

	FriendStatusUpdater(FriendContent content, String statusValue) {
		this.content = content;
		this.statusValue = statusValue;
	}

	@Override
	public void run() {
		int status = 0;
		if (!TextUtils.isEmpty(statusValue)) {
			try {
				status = Integer.parseInt(statusValue);
			} catch (Exception e) {
				status = 0;
				e.printStackTrace();
			}
		}
		content.menu.setStatus(status);
	}
}
