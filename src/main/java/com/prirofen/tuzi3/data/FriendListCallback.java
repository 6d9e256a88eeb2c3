/*
 * Parses a friend-list reply with the owner's Gson into VoFriendListModels and hands it to the
 * TypedCallback with the caller's tag. For list types "2" and "3" it then stores the list in
 * owner.mediaStatusDb as followings or followers, under the account token. The list is stored only
 * for a logged-in account with an empty uid and a reply status of 200.
 */
package com.prirofen.tuzi3.data;

import android.text.TextUtils;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;
import com.prirofen.tuzi3.util.AccountManager;

class FriendListCallback extends HttpCallback {
	private final TypedCallback callback;
	private final Object tag;
	private final String listType;
	private final String uid;
	final TuziApiClient owner;
	FriendListCallback(TuziApiClient owner, TypedCallback callback, Object tag, String listType, String uid) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
		this.listType = listType;
		this.uid = uid;
	}

	@Override
	public void onSuccess(String result) {
		try {
			VoFriendListModels response = this.owner.gson.fromJson(result,
					VoFriendListModels.class);
			// The callback is called first; an exception while saving is only logged.
			if (this.callback != null) {
				this.callback.onSuccess(tag, response);
			}
			// The save sits in its own try so that a storage failure cannot fall through to the
			// outer catch, which would call onError after onSuccess has already run.
			try {
			if("2".equals(listType)){
				// TextUtils.isEmpty treats null and "" alike, so either uid value selects this
				// branch.
				if(AccountManager.getInstance().initDataStore().isLoggedIn()&& TextUtils.isEmpty(uid)){
					if (response != null && response.getStatus() == 200) {
						this.owner.mediaStatusDb.saveFollowings(AccountManager.getInstance().initDataStore().getToken(), response);
					}
				}
			}else if("3".equals(listType)){
				if(AccountManager.getInstance().initDataStore().isLoggedIn()&& TextUtils.isEmpty(uid)){
					if (response != null && response.getStatus() == 200) {
						this.owner.mediaStatusDb.saveFollowers(AccountManager.getInstance().initDataStore().getToken(), response);
					}
				}
			}
			} catch (Exception saveError) {
				saveError.printStackTrace();
			}
		}catch(Exception e) {
			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}
	}

	@Override
	public void onError(Exception e) {
		if (this.callback != null) {
			this.callback.onError(new DataException(e));
		}
	}

}
