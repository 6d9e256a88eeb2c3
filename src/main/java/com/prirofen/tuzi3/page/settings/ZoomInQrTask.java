/*
 * Runs when LoginPage's 0.2s QR zoom-in finishes and sets qrMode, so the next key press zooms back
 * out.
 */
package com.prirofen.tuzi3.page.settings;

class ZoomInQrTask implements Runnable {

	final LoginPage page;

	ZoomInQrTask(LoginPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.qrMode = true;
		page.qrCover.a_(false);
		page.zoomHintLabel.a_(false);
		page.qrDisplay.a_(true);
		page.scanHintLabel.a_(false);
		page.phoneLabel.a_(false);
	}

}
