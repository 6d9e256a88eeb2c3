/*
 * Background thread that follows one user for a FriendContent and then updates the relation
 * button, the local cache and any broadcast receivers. The constructor sets the shared followBusy
 * flag, which FriendFollowClicker checks so a second click starts no new follow while one runs,
 * and run clears it at the end. The new relation goes through applyStatus, which posts it to the
 * Gdx thread rather than touching the menu from this thread.
 */
package com.prirofen.tuzi3.page.friend;

import android.content.Intent;
import android.text.TextUtils;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.db.UserDataCache;
import com.prirofen.tuzi3.util.AccountManager;

/**
 * follow the friend
 */
 class FollowThread extends Thread{

	final FriendContent content;

	private String uuid;
    public FollowThread(FriendContent friendContent, String data) {
    	this.content = friendContent;
		this.uuid = data;
        // Set here, before start() is called, so the busy check in FriendFollowClicker sees it at
        // once.
        friendContent.followBusy = true;//设置正在关注好友的标志位
    }

    @Override
    public void run(){
        try {
            // Blocking network call made off the UI thread; the result is only tested for being
            // non-empty.
            String result = content.repository.focusUser(uuid);
            if (!TextUtils.isEmpty(result)) {
                // The new state comes from the button's current relation, not from the server
                // reply: 0 (not followed) becomes 1, and 3 (followed by them) becomes 2 (mutual).
                String status = content.menu.getStatusButton().getRelation() + "";
                if (!TextUtils.isEmpty(status)) {
                    // 关注状态 0：未关注 1：已关注 2：互相关注 3：被关注
                	if ("0".equals(status)) {
                		content.applyStatus("1");
                		//添加到当前登陆的用户列表中
                		UserDataCache.getInstance().addFollowing(AccountManager.getInstance().initDataStore().getToken(), content.toListItemModel(content.userInfo));
                	} else if ("3".equals(status)) {
                		content.applyStatus("2");
                		//添加到当前登陆的用户列表中
                		UserDataCache.getInstance().addFollowing(AccountManager.getInstance().initDataStore().getToken(), content.toListItemModel(content.userInfo));
                		// A mutual follow also adds the user to the cached friend list, besides
                		// the following list.
                		UserDataCache.getInstance().addFriend(AccountManager.getInstance().initDataStore().getToken(), content.toListItemModel(content.userInfo));
                	}
                	// Broadcast on this action so receivers of follow data can reload.
                	Intent intent = new Intent("com.prirofen.tuzi3.refresh.focus.data");
    				Tuzi3App.instance.sendBroadcast(intent);
                    Utils.showToast(Tuzi3App.getResString(R.string.msg_add_follow_success));
                }
            } else {
            	Utils.showToast(Tuzi3App.getResString(R.string.msg_add_follow_fail));
            }
        } catch (Exception e) {
        	Utils.showToast(Tuzi3App.getResString(R.string.msg_add_follow_fail));
            e.printStackTrace();
        }
        // Reached on success, on an empty result and after a caught exception, so a failed request
        // does not leave the follow button blocked.
        content.followBusy = false;
    }
}
