/*
 * Applies key presses to the field chosen by the page's step: step 1 edits the phone number and
 * step 2 edits the verification code. "delete" removes the last character and any other key is
 * appended. Each field is capped at 11 characters and shows a toast when full. The matching text
 * field is refreshed after every press.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.log.Utils;

class PhoneKeyListener implements KeyListener {
	final PhonePage page;

	PhoneKeyListener(PhonePage page) {
		this.page = page;
	}

	@Override
	public void onKeyPress(String key) {
		if (1 == page.step) {
			if ("delete".equals(key)) {
				if (page.inputPhone.length() > 0) {
					page.inputPhone = page.inputPhone.substring(0,
							page.inputPhone.length() - 1);
				}
			} else {
				// The cap is checked before appending. At length 10 a key is still accepted and
				// the field reaches 11, and at length 11 every further key only shows the toast.
				if (page.inputPhone.length() >= 11) {
					Utils.showToast("请输入长度不要超过11位");
				} else {
					page.inputPhone = page.inputPhone + key;
				}
			}
			if (page.inputPhone.length() > 0) {
				page.phoneField.setText(page.inputPhone);
			} else {
				page.phoneField.setText("");
			}
			//如果倒计时正在运行需要重置一下
			if (page.sending) {
				page.sending = false;
				page.countdownLabel.setText("120秒后重新获取验证码");
				page.handler.removeCallbacksAndMessages(null);
				page.countdownSeconds = 120;
			}
		}
		if (2 == page.step) {
			if ("delete".equals(key)) {
				if (page.verifyCode.length() > 0) {
					page.verifyCode = page.verifyCode.substring(0,
							page.verifyCode.length() - 1);
				}
			}
			else
			{
				// The verification code uses the same 11-character cap and append rule as the
				// phone number.
				if (page.verifyCode.length() >= 11) {
					Utils.showToast("验证码长度不要超过11位");
				} else {
					page.verifyCode = page.verifyCode + key;
				}
			}
			if (page.verifyCode.length() > 0) {
				page.codeField.setText(page.verifyCode);
			} else {
				page.codeField.setText("");
			}
		}
	}
}
