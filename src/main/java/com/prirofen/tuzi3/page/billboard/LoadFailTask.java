/*
 * Posted to the render thread after a failed or non-200 load; reports failure to the page.
 */
package com.prirofen.tuzi3.page.billboard;

class LoadFailTask implements Runnable {

	final BillboardPageLoadCallback callback;
	
	LoadFailTask(final BillboardPageLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.page.applyLoadResult(false);
	}
	
}
