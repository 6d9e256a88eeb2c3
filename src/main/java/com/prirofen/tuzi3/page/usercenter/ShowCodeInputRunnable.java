/*
 * Switches the page to step 2, after which PhoneKeyListener sends key presses to the verification
 * code.
 */
package com.prirofen.tuzi3.page.usercenter;

class ShowCodeInputRunnable implements Runnable {
	final PhonePage page;

	ShowCodeInputRunnable(PhonePage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.step = 2;
	}
}
