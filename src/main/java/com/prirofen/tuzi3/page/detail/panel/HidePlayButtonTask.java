/*
 * Runnable that MediaDetailHeader's unfocus sequence runs first; it calls a_(false) on the
 * header's playButton.
 */
package com.prirofen.tuzi3.page.detail.panel;

class HidePlayButtonTask implements Runnable {
	final MediaDetailHeader header;

	HidePlayButtonTask(MediaDetailHeader mediadetailheader) {
		this.header = mediadetailheader;
	}

	@Override
	public void run() {
		header.playButton.a_(false);

	}

}
