/*
 * Run by the page's enter action; it posts LoadContentRunnable so that the content is built on a
 * later libGDX loop pass.
 */
package com.prirofen.tuzi3.page.billboard;

class DeferredLoadRunnable implements Runnable {
	final BillboardPage page;

	DeferredLoadRunnable(BillboardPage host) {
		page = host;
	}

	@Override
	public void run() {
		com.badlogic.gdx.Gdx.app.postRunnable(new LoadContentRunnable(this));
	}
}
