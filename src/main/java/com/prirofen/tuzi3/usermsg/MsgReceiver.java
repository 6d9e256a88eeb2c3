/*
 * Created and registered by MsgManager, it turns each matching broadcast into a call on the
 * manager's current listener.
 */
package com.prirofen.tuzi3.usermsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards only the "com.prirofen.tuzi3.msg" broadcast. Other actions are ignored.
 */
class MsgReceiver extends BroadcastReceiver {
	final MsgManager manager;
	MsgReceiver(MsgManager manager) {
		this.manager = manager;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if ("com.prirofen.tuzi3.msg".equals(action)) {
			// getStringExtra gives null when the extra is absent, and that null is passed on to
			// the listener as is.
			String collectUpdateCount = intent.getStringExtra("collectUpdateCount");
			// The listener is read on each broadcast, so a later setListener takes effect at once;
			// with none set, the value is dropped.
			if(manager.listener != null){
				manager.listener.onCountUpdated(collectUpdateCount);
			}
		}
	}
}
