/*
 * Posted to the render thread once pageModel is set; tells the page the load succeeded.
 */
package com.prirofen.tuzi3.page.billboard;

class LoadSuccessTask implements Runnable {

	final BillboardPageLoadCallback callback;
	
	LoadSuccessTask(final BillboardPageLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.page.applyLoadResult(true);
	}
}
