/*
 * Callback through which BroadcastHub's receiver passes each broadcast's action and intent.
 */
package com.prirofen.tuzi3.receiver;

import android.content.Intent;

public interface BroadcastListener {
	
	public void onBroadcast(String action, Intent intent);
	
	
}
