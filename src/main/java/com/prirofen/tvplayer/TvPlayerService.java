package com.prirofen.tvplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The player's remote-control service (action com.prirofen.tuzi3.webcontrol): binds callers to a
 * TvPlayerServiceBinder in the player's process.
 */
public class TvPlayerService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new TvPlayerServiceBinder(this);
	}
}
