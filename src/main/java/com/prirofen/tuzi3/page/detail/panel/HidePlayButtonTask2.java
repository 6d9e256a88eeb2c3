/*
 * Runnable, queued first by setPlaying(false), that calls a_(false) on the page's playButton.
 */
package com.prirofen.tuzi3.page.detail.panel;

final class HidePlayButtonTask2 implements Runnable {
    final MediaDetailPage2 page;

    HidePlayButtonTask2(MediaDetailPage2 page) {
		this.page=page;
	}

	public void run ()
    {
        page.playButton.a_(false);
    }
}
