/*
 * Binding callback that publishes the connected player service into the static
 * WebControlHelper.player field and clears it on disconnect. Unlike PlayerServiceConnection, it
 * does not rebind after the service is lost.
 */
package com.prirofen.tuzi3.i;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.TuziPlayer;

class WebControlConnection implements ServiceConnection {
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Logger.log("", "onServiceConnected() called");
		WebControlHelper.player = TuziPlayer.Stub.asInterface(service);
		if (WebControlHelper.player == null)
			Logger.log("", "tuziHelper =  null");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Logger.log("", "onServiceDisconnected()");
		WebControlHelper.player = null;
	}
}
