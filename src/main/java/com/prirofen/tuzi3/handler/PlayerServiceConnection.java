/*
 * Binder callback that publishes the player interface to its PlayerStateHandler: set on connect
 * from the IBinder via TuziPlayer.Stub.asInterface, cleared on disconnect.
 */
package com.prirofen.tuzi3.handler;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.TuziPlayer;

class PlayerServiceConnection implements ServiceConnection{
	final PlayerStateHandler owner;

	PlayerServiceConnection(PlayerStateHandler owner){
		this.owner=owner;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Logger.i("", "onServiceConnected() called");
		owner.player = TuziPlayer.Stub.asInterface(service);
	}
	@Override
	public void onServiceDisconnected(ComponentName name) {
		Logger.i("", "onServiceDisconnected()");
		owner.player = null;
	}
}
