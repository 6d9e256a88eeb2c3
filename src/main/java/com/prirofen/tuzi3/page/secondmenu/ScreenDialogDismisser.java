/*
 * Hides the root view's screen dialog when run; onTypesSelected posts it to the render thread
 * after setting selectionPending.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.log.Logger;

class ScreenDialogDismisser implements Runnable {
	final SecondMenuRootView2 outer;

	ScreenDialogDismisser(SecondMenuRootView2 rootView) {
		outer = rootView;
	}

	@Override
	public void run() {
		Logger.info("jack.log", "SecondMenuRootView screenDialog.dismiss().....");
		outer.screenDialog.hide();
	}
}
