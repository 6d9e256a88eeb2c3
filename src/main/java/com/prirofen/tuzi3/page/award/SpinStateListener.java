/*
 * Ties the wheel animation to the spin request. Past the halfway point with no result yet, it
 * queues one more turn; when the wheel stops, it calls onSpinEnd.
 */
package com.prirofen.tuzi3.page.award;

class SpinStateListener implements AwardWheelListener {

	final AwardPage2 page;

	SpinStateListener(final AwardPage2 page) {
		super();
		this.page = page;
	}

	@Override
	public void onStart() {
		page.spinning = true;
	}

	@Override
	public void onProgress(final float percent) {
		if (percent > 0.5f) {
			if (!page.gotResult) {
				if(page.spinning){
					page.spinning = false;
					page.prizeWheel.spinBy(4, 2);
				}
			}
		}

	}

	@Override
	public void onEnd() {
		page.spinning = false;
		page.onSpinEnd();
	}
}
