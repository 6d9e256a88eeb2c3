/*
 * Events that PlayerView relays from playback, with state changes arriving through
 * onBufferingUpdate.
 */
package com.prirofen.tuzi.live.ui;

import android.media.MediaPlayer;

public interface PlayerListener  {
	void onPrepared(MediaPlayer mp);
	boolean onError(MediaPlayer mp, int what, int extra);
	void onCompletion(MediaPlayer mp);
	void onBufferingUpdate(int status);
}
