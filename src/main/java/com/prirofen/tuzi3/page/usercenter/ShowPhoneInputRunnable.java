/*
 * Switches the page to step 1, after which PhoneKeyListener sends key presses to the phone number.
 */
package com.prirofen.tuzi3.page.usercenter;

class ShowPhoneInputRunnable implements Runnable {
	final PhonePage page;

	ShowPhoneInputRunnable(PhonePage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.step = 1;
	}
}
