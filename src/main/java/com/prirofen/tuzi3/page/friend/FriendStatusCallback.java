/*
 * Handles the relation-status reply requested by FriendContent.loadFriendStatus. A non-empty
 * result is parsed as an integer, with unparsable text giving 0; if the user is still logged in
 * the menu gets that relation and the button is marked checked, otherwise relation 0 is set
 * without marking. An empty result or an error only shows a failure toast.
 */
package com.prirofen.tuzi3.page.friend;

import android.text.TextUtils;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.util.AccountManager;

class FriendStatusCallback implements TypedCallback<String> {

	final FriendContent content;

	FriendStatusCallback(FriendContent content) {
		this.content = content;
	}

	@Override
	public void onError(DataException e) {
		Utils.showToast("获取好友关系状态失败");
	}

	@Override
	public void onSuccess(Object tag, String result) {
		if (!TextUtils.isEmpty(result)) {
			int status = 0;
			if (!TextUtils.isEmpty(result)) {
				try {
					status = Integer.parseInt(result);
				} catch (Exception e) {
					status = 0;
					e.printStackTrace();
				}
			}
			if (AccountManager.getInstance().initDataStore().isLogon()) {
				content.menu.setStatus(status);
				content.menu.setStatusEnabled(true);
			} else {
				content.menu.setStatus(0);
			}
		} else {
			Utils.showToast("获取好友关系状态失败");
		}
	}
}
