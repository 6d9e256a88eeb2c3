/*
 * Runnable that calls finishTempPage on the PageManager it was given.
 */
package com.prirofen.lib.gdx;

class PageRefreshTask implements Runnable {

	final PageManager host;

	PageRefreshTask(PageManager host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.finishTempPage();
	}
}
