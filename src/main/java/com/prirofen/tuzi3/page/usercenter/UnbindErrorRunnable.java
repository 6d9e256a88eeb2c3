/*
 * Handles a DataException thrown while the unbind request was being issued. It reports "fail" to
 * the listener if one is set, then hides the dialog.
 */
package com.prirofen.tuzi3.page.usercenter;

class UnbindErrorRunnable implements Runnable {
	final UnbindPhoneDialog dialog;

	UnbindErrorRunnable(UnbindPhoneDialog unbindphonedialog) {
		dialog = unbindphonedialog;
	}

	@Override
	public void run() {
		if (dialog.listener != null)
			dialog.listener.onResult("fail");
		dialog.hide();
	}

}
