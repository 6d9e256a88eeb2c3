/*
 * Confirmation dialog with a message fixed in the constructor; show and hide only delegate to
 * ConfirmDialog.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.widgets.ConfirmDialog;

public class LogoutDialog extends ConfirmDialog {

	public LogoutDialog(BasePage2 page) {
		super(page);
		this.setMessage("确定退出登录？");
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void hide() {
		super.hide();
	}

}
