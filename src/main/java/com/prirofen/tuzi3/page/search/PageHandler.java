/*
 * Android Handler on the given Looper that, on every dispatched message, posts a StateUpdateTask
 * to the libGDX application thread before normal handling.
 */
package com.prirofen.tuzi3.page.search;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PageHandler extends Handler{
	final SearchPage2 page;
	public PageHandler(SearchPage2 page,Looper looper) {
		super(looper);
		this.page = page;
	}
    @Override
    public void dispatchMessage(Message msg) {
    	com.badlogic.gdx.Gdx.app.postRunnable(new StateUpdateTask(this));
    	super.dispatchMessage(msg);
    }
}
