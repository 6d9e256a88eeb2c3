/*
 * Scrolls the wheel to the prize slot SpinResultCallback found for the spin result, running on the
 * render thread through postRunnable.
 */
package com.prirofen.tuzi3.page.award;

class SpinResultRunnable implements Runnable {

	final SpinResultCallback callback;

	SpinResultRunnable(final SpinResultCallback callback, final int selectedIndex) {
		super();
		this.callback = callback;
		this.prizeIndex = selectedIndex;
	}

	private final int prizeIndex;

	@Override
	public void run() {
		callback.page.prizeWheel.scrollToItem(prizeIndex, 4);
	}
}
