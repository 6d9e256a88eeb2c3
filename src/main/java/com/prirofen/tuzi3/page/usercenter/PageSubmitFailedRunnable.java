/*
 * Same failure handling as BindSubmitFailedRunnable, a toast and the submit key set selected
 * again, but it holds the page itself rather than a callback.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.log.Utils;

class PageSubmitFailedRunnable implements Runnable {
	final PhonePage page;

	PageSubmitFailedRunnable(PhonePage phonepage) {
		this.page = phonepage;
	}

	@Override
	public void run() {
		Utils.showToast("提交验证码失败");
		page.keyboard.getSubmitKey().setSelected(true);
	}
}
