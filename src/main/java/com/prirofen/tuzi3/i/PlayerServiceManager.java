/*
 * Lazily created singleton that binds the app context to the service handling the webcontrol
 * action, and exposes the resulting TuziPlayer. The bound flag is only read and changed inside
 * synchronized bind and unbind, so repeated calls never bind or unbind twice.
 * PlayerServiceConnection callbacks write player and getPlayer reads it, which is why the field is
 * volatile.
 */
package com.prirofen.tuzi3.i;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tvplayer.TuziPlayer;

public class PlayerServiceManager {
	private static PlayerServiceManager instance = null;

	/**
	 * Null until onServiceConnected runs, and null again after a disconnect, so callers of
	 * getPlayer must handle null.
	 */
	volatile TuziPlayer player = null;

	private boolean bound = false;

	public ServiceConnection connection = new PlayerServiceConnection(this);

	public static synchronized PlayerServiceManager getInstance() {
		if (instance == null) {
			instance = new PlayerServiceManager();
		}
		return instance;
	}

	public synchronized void bind() {
		if (!bound) {
			// The flag is set before bindService, so if binding throws, bound stays true and later
			// bind calls do nothing until unbind clears it.
			bound = true;
			try {
				Intent intent = new Intent("com.prirofen.tuzi3.webcontrol");
				// the player service is in this package; service intents have to name it
				intent.setPackage(Tuzi3App.instance.getPackageName());
				Logger.log("bind", "initWebServer.......");
				Tuzi3App.instance.bindService(intent, connection,
						Context.BIND_AUTO_CREATE);
				Logger.log("bind", "initWebServer.......bind");
			} catch (Exception e) {
				Logger.log("bind", "initWebServer.......e" + e.toString());
			}
		}
	}

	public TuziPlayer getPlayer() {
		return player;
	}

	public synchronized void unbind() {
		if (bound) {
			bound = false;
			Tuzi3App.instance.unbindService(connection);
		}
	}
}
