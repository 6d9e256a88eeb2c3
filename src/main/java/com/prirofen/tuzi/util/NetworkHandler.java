/*
 * Handler that calls the receiver's onNetworkChanged for every message, ignoring what and payload.
 * Any post to it therefore triggers a network-change callback on the Looper it was created on.
 */
package com.prirofen.tuzi.util;

import android.os.Handler;
import android.os.Message;

class NetworkHandler extends Handler {

	NetworkHandler(NetworkChangeReceiver r) {
		this.receiver = r;
	}

	final NetworkChangeReceiver receiver;

	@Override
	public void handleMessage(Message msg) {
		receiver.onNetworkChanged();
	}
}
