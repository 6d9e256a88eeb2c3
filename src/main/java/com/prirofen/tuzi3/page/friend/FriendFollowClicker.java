/*
 * Runnable posted by FriendContent.onFollowClicked that decides on the Gdx thread whether a
 * status-button click follows or unfollows. It does nothing while userInfo is null, sends
 * logged-out users to the logon page, and refuses until the menu reports the status as checked,
 * which FriendStatusCallback sets after a successful status fetch.
 */
package com.prirofen.tuzi3.page.friend;

import android.os.Bundle;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.settings.LogonSettingsPage;
import com.prirofen.tuzi3.util.AccountManager;

class FriendFollowClicker implements Runnable {

	final FriendContent content;

	FriendFollowClicker(FriendContent content) {
		this.content = content;
	}

	@Override
	public void run() {
		if (content.userInfo != null) {
			if (AccountManager.getInstance().initDataStore().isLogon()) {
				if (!content.menu.isStatusChecked()) {
					Utils.showToast("尚未拉取到好友信息，请稍后");
				} else {
					// Relations 0 and 3 start a FollowThread, 1 and 2 an UnfollowThread, and any
					// other value does nothing; a busy flag still set skips the start.
					String status = content.menu.getStatusButton().getRelation()
							+ "";
					// 关注状态 0：未关注 1：已关注 2：互相关注 3：被关注
					if ("0".equals(status)
							|| "3".equals(status)) {
						if (!content.followBusy) {
							if (content.userInfo != null) {
								new FollowThread(content, content.userInfo.getUid()).start(); //关注好友
							}
							
						}

					} else if ("1".equals(status)
							|| "2".equals(status)) {
						if (!content.unfollowBusy) {
							if (content.userInfo != null) {
								new UnfollowThread(content, content.userInfo.getUid()).start();// 取消关注
							}
							
						}

					}
				}
			} else {
				Utils.showToastResource(R.string.login_tip);
				Bundle args = new Bundle();
				args.putString("logon_next_page", "4"); 
				content.getResources().startPageWithArgs(LogonSettingsPage.class, args);
			}
		}
	}
}
