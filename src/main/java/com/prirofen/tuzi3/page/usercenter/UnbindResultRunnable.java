/*
 * Applies an unbind result on the render thread. A true result clears the stored mobile number,
 * any listener hears "success" or "fail", and the dialog is hidden in every case.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.tuzi3.util.AccountManager;

class UnbindResultRunnable implements Runnable {
	final UnbindCallback callback;
	private final Boolean success;

	UnbindResultRunnable(UnbindCallback unbindcallback,
			Boolean boolean1) {
		callback = unbindcallback;
		success = boolean1;
	}

	@Override
	public void run() {
		if (success) {
			// The stored number is cleared before the listener is told, so a listener that reads
			// the account already sees the change.
			AccountManager.getInstance().initDataStore().saveMobile("");
		}
		if (callback.dialog.listener != null) {
			if (success)
				callback.dialog.listener.onResult("success");
			else
				callback.dialog.listener.onResult("fail");
		}
		callback.dialog.hide();
	}
}
