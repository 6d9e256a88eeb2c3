/*
 * Hides the owning menu's screen dialog when run, so the hide can be posted to the render thread.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.log.Logger;

class DismissScreenDialogTask implements Runnable {
	final SecondMenuRootView outer;

	DismissScreenDialogTask(SecondMenuRootView outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		Logger.info("jack.log", "SecondMenuRootView screenDialog.dismiss().....");
		outer.screenDialog.hide();
	}
}
