/*
 * Main-looper Handler that, for every message whatever its what value, posts a RotationTickTask to
 * the Gdx render thread, so the cross-fade runs there and not on the Android main thread.
 */
package com.prirofen.tuzi3.page.settings;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.Gdx;

class RotationHandler extends Handler {

	final WeatherBackgroundView page;
	public RotationHandler(WeatherBackgroundView weatherbackgroundview,Looper looper) {
		super(looper);
		page=weatherbackgroundview;
	}

	@Override
	public void dispatchMessage(Message message) {
		Gdx.app.postRunnable(new RotationTickTask(this));
		super.dispatchMessage(message);
	}
}
