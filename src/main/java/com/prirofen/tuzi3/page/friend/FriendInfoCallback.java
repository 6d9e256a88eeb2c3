/*
 * Receives the reply to FriendContent.loadFriend. On a non-null result with status 200 it stores
 * the user, asks for the relation status and posts FriendInfoUpdater to refresh the UI on the Gdx
 * thread; an error or any other reply changes nothing.
 */
package com.prirofen.tuzi3.page.friend;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoUserInfoModels;

class FriendInfoCallback implements TypedCallback<VoUserInfoModels> {

	final FriendContent content;

	FriendInfoCallback(FriendContent content) {
		this.content = content;
	}

	@Override
	public void onError(DataException e) {
	}

	@Override
	public void onSuccess(Object tag, VoUserInfoModels result) {
		if (result != null && result.getStatus() == 200) {
			content.userInfo = result.getVoUserInfo();
			content.loadFriendStatus();

			Gdx.app.postRunnable(new FriendInfoUpdater(this));
		}
	}
}
