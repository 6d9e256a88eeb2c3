/*
 * Runnable that clears the owner's animating flag; animateMove queues it after the last child's
 * move.
 */
package com.prirofen.lib.scroll;

class UnlockRunnable implements Runnable {
	final SectionScrollView owner;
	UnlockRunnable(SectionScrollView care) {
		owner = care;
	}
	@Override
	public void run() {
		owner.animating = false;
	}
}
