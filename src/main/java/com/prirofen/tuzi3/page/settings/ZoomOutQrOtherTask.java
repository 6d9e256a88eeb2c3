/*
 * Completes the zoom-out that LoginPage.keyDown starts for keys other than left and right by
 * clearing qrMode.
 */
package com.prirofen.tuzi3.page.settings;

class ZoomOutQrOtherTask implements Runnable {

	final LoginPage page;

	ZoomOutQrOtherTask(LoginPage page) {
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
