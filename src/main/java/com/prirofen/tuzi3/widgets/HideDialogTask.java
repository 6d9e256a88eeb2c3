/*
 * Runnable that calls hide on an UnbindMobileDialog, queued at the end of its exit animation.
 */
package com.prirofen.tuzi3.widgets;

class HideDialogTask implements Runnable {
	final UnbindMobileDialog dialog;

	HideDialogTask(UnbindMobileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.hide();
	}
}
