/*
 * Background thread that unfollows one user and then updates the relation button, the local cache
 * and any broadcast receivers, mirroring FollowThread. The constructor sets unfollowBusy so
 * FriendFollowClicker starts no second unfollow while one runs, and run clears it at the end
 * whatever happened. The new relation is posted to the Gdx thread through applyStatus.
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
 * unfollow the friend
 */
class UnfollowThread extends Thread{

	final FriendContent content;

	private String uuid;
    public UnfollowThread(FriendContent friendContent, String data) {
    	this.content = friendContent;
    	this.uuid = data;
        // Set before start() is called, so the busy check sees it at once.
        friendContent.unfollowBusy = true;//设置正在取消关注好友的标志位
    }

    @Override
    public void run(){
        try {
            // Blocking network call made off the UI thread; the result is only tested for being
            // non-empty.
            String result = content.repository.cancelFocus(uuid);
            if (!TextUtils.isEmpty(result)) {
                // Derived from the button's current relation: 1 (followed) becomes 0, and 2
                // (mutual) becomes 3 (followed by them).
                String status = content.menu.getStatusButton().getRelation() + "";
                if (!TextUtils.isEmpty(status)) {
                    // 关注状态 0：未关注 1：已关注 2：互相关注 3：被关注
	    			if ("1".equals(status)) {
	    				content.applyStatus("0");
	    				//从数据库中删除
	    				UserDataCache.getInstance().removeFollowing(AccountManager.getInstance().initDataStore().getToken(), content.toListItemModel(content.userInfo));
	    			} else if ("2".equals(status)) {
	    				content.applyStatus("3");
	    				//从数据库中删除
	    				UserDataCache.getInstance().removeFollowing(AccountManager.getInstance().initDataStore().getToken(), content.toListItemModel(content.userInfo));
	    				// Leaving a mutual follow also removes the user from the cached friend
	    				// list.
	    				UserDataCache.getInstance().removeFriend(AccountManager.getInstance().initDataStore().getToken(), content.toListItemModel(content.userInfo));
	    			}
	    			// Broadcast on this action so receivers of follow data can reload.
	    			Intent intent = new Intent("com.prirofen.tuzi3.refresh.focus.data");
					Tuzi3App.instance.sendBroadcast(intent);
	    			Utils.showToast(Tuzi3App.getResString(R.string.msg_cancel_follow_success));
                }
            } else {
            	Utils.showToast(Tuzi3App.getResString(R.string.msg_cancel_follow_fail));
            }
        } catch (Exception e) {
        	Utils.showToast(Tuzi3App.getResString(R.string.msg_cancel_follow_fail));
            e.printStackTrace();
        }
        // Reached on success, on an empty result and after a caught exception, so a failed request
        // does not leave the button blocked.
        content.unfollowBusy = false;
    }
}
