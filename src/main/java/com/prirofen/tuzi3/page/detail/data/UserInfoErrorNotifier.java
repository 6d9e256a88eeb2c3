/*
 * Forwards LoadUserInfoTask's DataException to the callback's onError with a null tag; the
 * callback is read at run time, and null skips the call.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class UserInfoErrorNotifier implements Runnable {

	final LoadUserInfoTask owner;
	private final DataException exception;

	UserInfoErrorNotifier(LoadUserInfoTask owner,
			DataException exception) {
		this.owner = owner;
		this.exception = exception;
	}

	@Override
	public void run() {
		if (this.owner.callback != null) {
			this.owner.callback.onError(null, this.exception);
		}
	}
}
