/*
 * Same reporting as UnbindErrorRunnable, "fail" to any listener followed by hiding the dialog, but
 * reached through UnbindCallback for an error delivered later.
 */
package com.prirofen.tuzi3.page.usercenter;

class UnbindFailedRunnable implements Runnable {
	final UnbindCallback callback;

	UnbindFailedRunnable(UnbindCallback unbindcallback) {
		callback = unbindcallback;
	}

	@Override
	public void run() {
		if (callback.dialog.listener != null)
			callback.dialog.listener.onResult("fail");
		callback.dialog.hide();
	}
}
