package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Utils;

/**
 * Same handling as VerifyErrorRunnable but holds the page directly: a toast, the submit key
 * enabled again, then the given popup is hidden.
 */
class PageVerifyErrorRunnable implements Runnable {
	final PhonePage page;
	private final PopupView dialog;

	PageVerifyErrorRunnable(PhonePage phonepage, PopupView popupview) {
		page = phonepage;
		dialog = popupview;
	}

	@Override
	public void run() {
		Utils.showToast("出现错误，请重新获取验证码");
		page.keyboard.getSubmitKey().setSelected(true);
		dialog.hide();
	}
}
