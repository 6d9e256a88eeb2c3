/*
 * Receiver with an empty onReceive, so every broadcast delivered to it is ignored.
 */
package com.prirofen.tuzi3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SohuBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
