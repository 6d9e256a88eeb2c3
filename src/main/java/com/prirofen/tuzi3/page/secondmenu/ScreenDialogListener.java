/*
 * Forwards the screen dialog's show and hide events to the root view's optional dialog listener,
 * and on hide tells the menu listener the screen was dismissed, unless a type selection caused the
 * hide.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;

class ScreenDialogListener implements PopupListener {
	final SecondMenuRootView2 outer;

	ScreenDialogListener(SecondMenuRootView2 rootView) {
		outer = rootView;
	}

	@Override
	public void onShown(PopupView popupview) {
		if (outer.dialogListener != null) {
			outer.dialogListener.onShown(popupview);
		}

	}

	@Override
	public void onHidden(PopupView popupview, Object obj) {
		// selectionPending is set by onTypesSelected just before the hide is posted, so one
		// onScreenDismissed call is skipped and the flag is cleared here for the next hide.
		if (outer.menuListener != null && !outer.selectionPending) {
			outer.menuListener.onScreenDismissed();
		} else {
			outer.selectionPending = false;
		}
		if (outer.dialogListener != null) {
			outer.dialogListener.onHidden(popupview, obj);
		}
	}
}
