/*
 * Acts on a verification status on the render thread. Status 200 slides the input group 1280 units
 * left over 0.3 seconds. RestartCountdownRunnable then switches to the code step and starts the
 * countdown. Any other status shows an error toast instead. Both paths set the submit key selected
 * again and hide the popup.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.text.TextUtils;

import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.model.ResultStatus;

class VerifyResultRunnable implements Runnable {
	final VerifyCallback callback;
	private final ResultStatus status;
	private final PopupView dialog;

	VerifyResultRunnable(VerifyCallback verifyCallback,
			ResultStatus resultstatus, PopupView popupview) {
		callback = verifyCallback;
		status = resultstatus;
		dialog = popupview;
	}

	@Override
	public void run() {
		if (status.getStatus() == 200) {
			callback.page.keyboard.getSubmitKey().setSelected(true);
			dialog.hide();
			// The countdown is started from the end of the action sequence, so it begins only
			// after the slide has finished.
			callback.page.inputGroup.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
					com.badlogic.gdx.a.a.a.Actions.moveBy(-1280f, 0f, 0.3f),
					com.badlogic.gdx.a.a.a.Actions.run(new RestartCountdownRunnable(this))));
		} else {
			// The status's error message is shown only when it is non-null and non-empty. A null
			// or empty message falls back to the generic binding-failure toast.
			if (status.getErrorMessage() != null) {
				if (TextUtils.isEmpty(status.getErrorMessage())) {
					Utils.showToast("绑定手机失败");
				} else {
					Utils.showToast(status.getErrorMessage());
				}
			} else {
				Utils.showToast("绑定手机失败");
			}
			callback.page.keyboard.getSubmitKey().setSelected(true);
			dialog.hide();
		}
	}
}
