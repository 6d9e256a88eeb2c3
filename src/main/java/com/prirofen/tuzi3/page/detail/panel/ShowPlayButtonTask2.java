/*
 * Runnable, queued last by setPlaying(true), that calls a_(true) on the page's playButton.
 */
package com.prirofen.tuzi3.page.detail.panel;

final class ShowPlayButtonTask2 implements Runnable {
    final MediaDetailPage2 page;

    ShowPlayButtonTask2(MediaDetailPage2 page) {
		this.page=page;
	}

	public void run ()
    {
        page.playButton.a_(true);
    }
}
