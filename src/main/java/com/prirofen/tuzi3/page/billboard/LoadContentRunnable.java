/*
 * Second step of the deferred load: calls a_(false) on the page's loadingView, then adds the
 * billboard content.
 */
package com.prirofen.tuzi3.page.billboard;

class LoadContentRunnable implements Runnable {
	final DeferredLoadRunnable outer;

	LoadContentRunnable(DeferredLoadRunnable deferred) {
		outer = deferred;
	}

	@Override
	public void run() {
		outer.page.loadingView.a_(false);
		outer.page.addContent();
	}
}
