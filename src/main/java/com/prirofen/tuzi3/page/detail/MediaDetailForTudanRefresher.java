/*
 * The page's enter action queues this Runnable, which calls freeTextures on the page it was built
 * with.
 */
package com.prirofen.tuzi3.page.detail;

class MediaDetailForTudanRefresher implements Runnable {
	final MediaDetailForTudanPage page;

	MediaDetailForTudanRefresher(MediaDetailForTudanPage filmMediaDetailForTudanPage) {
		page = filmMediaDetailForTudanPage;
	}

	@Override
	public void run() {
		page.freeTextures();
	}
}
