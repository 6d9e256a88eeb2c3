/*
 * Reports a failed binding request on the render thread with a toast and sets the submit key
 * selected again. It reaches the page through the callback that posted it.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.log.Utils;

class BindSubmitFailedRunnable implements Runnable {
	final BindResultCallback bindCallback;

	BindSubmitFailedRunnable(final BindResultCallback bindCallback) {
		this.bindCallback = bindCallback;
	}

	public void run() {
		Utils.showToast("提交验证码失败");
		bindCallback.page.keyboard.getSubmitKey().setSelected(true);
	}
}
