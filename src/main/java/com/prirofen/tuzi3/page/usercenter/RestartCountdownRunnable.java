/*
 * Runs at the end of the slide animation started by VerifyResultRunnable. It moves the page to
 * step 2, clears any pending handler messages and sets sending. It then sends message 1 at once,
 * which starts a fresh countdown.
 */
package com.prirofen.tuzi3.page.usercenter;

class RestartCountdownRunnable implements Runnable {
	final VerifyResultRunnable parent;

	RestartCountdownRunnable(VerifyResultRunnable verifyresultrunnable) {
		parent = verifyresultrunnable;
	}

	@Override
	public void run() {
		parent.callback.page.step = 2;
		parent.callback.page.handler.removeCallbacksAndMessages(null);
		parent.callback.page.sending = true;
		parent.callback.page.handler.sendEmptyMessage(1);
	}
}
