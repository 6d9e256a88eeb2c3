/*
 * When triggered, starts the activity's current player proxy and pauses the barrage.
 */
package com.prirofen.tvplayer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prirofen.lib.log.Logger;

class CheckUrlReceiver extends BroadcastReceiver {
	private final TvPlayerActivity activity;

	private CheckUrlReceiver(TvPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.info(
				" CheckUrlReceiver", "received");
		Logger.debug("SohuPlayerView", "received");
		// The action is not checked, and the proxy is looked up on each receive, so whichever
		// proxy is current at that moment is the one started.
		activity.getPlayerProxy().start();
		activity.getPlayManager().getBarrageProxy().pause();
	}
}
