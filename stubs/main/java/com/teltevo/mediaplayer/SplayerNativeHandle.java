package com.teltevo.mediaplayer;

import android.content.Context;
import android.view.Surface;

/**
 * Stand-in for the Splayer native bridge (the JNI side of the vendor's software/hardware decoder).
 * No native decoder can be had here: players are handed out as plain ids, nothing ever plays, and
 * prepare answers with the native "open failed" event (200), so SPlayerPlusVideoView moves on to its
 * next play level. Only the members SplayerHandle calls.
 */
public class SplayerNativeHandle {

	/** native event: the player could not open the stream */
	private static final int EVENT_OPEN_FAILED = 200;
	/** native status: idle */
	private static final int STATUS_IDLE = 0;

	private final SplayerHandle handle;
	private int nextPlayer = 1;

	public SplayerNativeHandle(Context context, SplayerHandle handle) {
		this.handle = handle;
	}

	public void init(Context context) {
	}

	public int createMediaPlayer() {
		return nextPlayer++;
	}

	public void mediaPlayerSetDataSourceUrl(int player, String url) {
	}

	public void mediaPlayerSetSurface(int player, Surface surface) {
	}

	public void mediaPlayerSeek(int player, long msec) {
	}

	public void mediaPlayerPrepare(int player) {
		handle.playerEventCallBack(player, EVENT_OPEN_FAILED, 0);
	}

	public void mediaPlayerStart(int player) {
	}

	public void mediaPlayerPause(int player) {
	}

	public void stopMediaPlayer(int player) {
	}

	public void releaseMediaPlayer(int player) {
	}

	public int mediaPlayerGetStatus(int player) {
		return STATUS_IDLE;
	}

	public long mediaPlayerGetPosition(int player) {
		return 0;
	}

	public long mediaPlayerGetDuration(int player) {
		return 0;
	}
}
