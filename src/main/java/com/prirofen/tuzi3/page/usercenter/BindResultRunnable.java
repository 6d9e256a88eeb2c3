/*
 * Acts on a binding status on the render thread. Status 200 counts as success and any other value
 * as failure. Both paths show a toast and set the page's submit key selected again.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.model.ResultStatus;

class BindResultRunnable implements Runnable {
	final BindResultCallback bindCallback;
	private final ResultStatus status;

	BindResultRunnable(final BindResultCallback bindCallback,
			final ResultStatus status) {
		this.bindCallback = bindCallback;
		this.status = status;
	}

	public void run() {
		if (status.getStatus() == 200) {
			Utils.showToast("绑定成功");
			bindCallback.page.keyboard.getSubmitKey().setSelected(true);

			// The phone number typed on the page is saved as the account's mobile only for a
			// logged-in account. After a successful bind the page is finished whether or not that
			// save happened.
			if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
				AccountManager.getInstance().saveMobile(
						bindCallback.page.inputPhone);
			}
			bindCallback.page.finishPage();

		} else {
			Utils.showToast("绑定失败");
			bindCallback.page.keyboard.getSubmitKey().setSelected(true);
		}
	}
}
