/*
 * Passes LoadUserInfoTask's status model, which is null when the server returned none, to the
 * callback's onSuccess with a null tag.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.model.MediaUserInfoModel;

class UserInfoResultNotifier implements Runnable {
	private final MediaUserInfoModel result;

	final LoadUserInfoTask owner;

	UserInfoResultNotifier(LoadUserInfoTask owner,
			MediaUserInfoModel result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		if (this.owner.callback != null) {
			this.owner.callback.onSuccess(null, this.result);
		}
	}
}
