/*
 * Reports a failed verification request on the render thread. It shows a toast asking for a new
 * code, sets the page's submit key selected again, and hides the popup it was given, which is the
 * loading dialog passed to VerifyCallback.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Utils;

class VerifyErrorRunnable implements Runnable {
	final VerifyCallback callback;
	private final PopupView dialog;

	VerifyErrorRunnable(VerifyCallback verifyCallback, PopupView dialog) {
		this.callback = verifyCallback;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Utils.showToast("出现错误，请重新获取验证码");
		callback.page.keyboard.getSubmitKey().setSelected(true);
		dialog.hide();
	}
}
