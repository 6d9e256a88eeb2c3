/*
 * Passes the detail model found by LoadDetailTask, null included, unchanged to the callback's
 * onSuccess with a null tag, if a callback is set.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.model.vo.MediaDetailModel;

class LoadDetailResultNotifier implements Runnable {
	private final MediaDetailModel result;

	final LoadDetailTask owner;

	LoadDetailResultNotifier(LoadDetailTask owner,
			MediaDetailModel result) {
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
