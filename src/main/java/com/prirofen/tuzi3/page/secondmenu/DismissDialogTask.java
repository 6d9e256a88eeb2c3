package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.log.Logger;

/**
 * Runnable that logs a message and then hides the given SecondMenuRootView3's popup, read from its
 * field when it runs.
 */
class DismissDialogTask implements Runnable {
	final SecondMenuRootView3 view;

	DismissDialogTask(SecondMenuRootView3 view) {
		this.view = view;
	}

	@Override
	public void run() {
		Logger.info("dev.log", "SecondMenuRootView screenDialog.dismiss().....");
		view.popup.hide();
	}
}
