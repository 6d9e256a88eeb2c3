/*
 * Completes the zoom-out that LoginPage.keyDown starts for the right key by clearing qrMode.
 */
package com.prirofen.tuzi3.page.settings;

class ZoomOutQrRightTask implements Runnable {

	final LoginPage page;

	ZoomOutQrRightTask(LoginPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.qrMode = false;
		page.qrCover.a_(true);
		page.zoomHintLabel.a_(true);
		page.scanHintLabel.a_(true);
		page.phoneLabel.a_(true);
	}

}
