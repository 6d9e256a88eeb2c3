/*
 * A Runnable from the enter action that calls freeTextures on its page.
 */
package com.prirofen.tuzi3.page.detail;

class MediaDetailRefresher implements Runnable {
	final MediaDetailPage page;

	MediaDetailRefresher(MediaDetailPage filmMediaDetailPage) {
		page = filmMediaDetailPage;
	}

	@Override
	public void run() {
		page.freeTextures();
	}
}
