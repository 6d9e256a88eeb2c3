/*
 * Receives bind callbacks for the player service and keeps the owner's player field up to date. On
 * connect it stores the TuziPlayer proxy built from the binder. On disconnect it clears the field,
 * then unbinds and binds again.
 */
package com.prirofen.tuzi3.i;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.TuziPlayer;

class PlayerServiceConnection implements ServiceConnection {
	final PlayerServiceManager owner;

	PlayerServiceConnection(PlayerServiceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Logger.log("bind", "onServiceConnected() called");
		// asInterface wraps the raw binder in the TuziPlayer proxy that getPlayer hands out.
		owner.player = TuziPlayer.Stub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Logger.log("bind", "onServiceDisconnected()");
		owner.player = null;
		// rebind so the player service comes back after it was lost
		owner.unbind();
		owner.bind();
	}
}
