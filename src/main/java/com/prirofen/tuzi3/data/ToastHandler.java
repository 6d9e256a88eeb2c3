/*
 * A Handler bound to the looper it is given. Whenever any message arrives, it shows its fixed
 * message as a long toast, using App.instance as the context.
 */
package com.prirofen.tuzi3.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.prirofen.lib.gdx.App;

class ToastHandler extends Handler {

	private final String message;
	final DataException parent;

	 ToastHandler(DataException parent, Looper looper, String message) {
		super(looper);
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(App.instance, this.message, Toast.LENGTH_LONG).show();
	}
}
