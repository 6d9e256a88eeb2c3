/*
 * Runnable that MediaDetailHeader's focus sequence runs last; it calls a_(true) on the header's
 * playButton.
 */
package com.prirofen.tuzi3.page.detail.panel;

class ShowPlayButtonTask implements Runnable {
	final MediaDetailHeader header;

	ShowPlayButtonTask(MediaDetailHeader mediadetailheader) {
		this.header = mediadetailheader;
	}

	@Override
	public void run() {
		header.playButton.a_(true);
	}


}
