/*
 * Android Handler on the given looper that serves a LiveControlPresenter: message 0 hides it.
 * Message 1 posts ProgressRunnable to the libGDX render thread, then sends itself again after 1000
 * ms, so the refresh repeats each second.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.Gdx;

class TimerHandler extends Handler {
	final LiveControlPresenter owner;

	public TimerHandler(LiveControlPresenter owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			this.owner.setVisible(false);
			break;
		case 1:
			// refresh the time label on the render thread and repeat every second
			Gdx.app.postRunnable(new ProgressRunnable(this));
			Message next = this.owner.handler.obtainMessage();
			next.what = 1;
			sendMessageDelayed(next, 1000L);
			break;
		default:
			break;
		}
	}
}
