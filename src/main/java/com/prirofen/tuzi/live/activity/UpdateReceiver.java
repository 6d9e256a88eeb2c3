/*
 * A broadcast receiver registered by TuziLiveActivity. It finishes that activity when the
 * "com.prirofen.tuzi3.mustUpdate" action arrives and ignores any other action.
 */
package com.prirofen.tuzi.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {

	final TuziLiveActivity activity;

	UpdateReceiver(TuziLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Putting the constant first means a null action simply does not match.
		if ("com.prirofen.tuzi3.mustUpdate".equals(action)) {
			activity.finish();
		}
	}
}
