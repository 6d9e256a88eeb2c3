/*
 * Holds a snapshot of video size, position and duration that the command handler in SplayerHandle
 * refills from the native player just before it calls a listener, so listeners read stored values
 * instead of querying the player. Position and duration stay -1 until first filled, and the two
 * constants are passed as the info code of onInfo for buffering events.
 */
package com.teltevo.mediaplayer;

public class MediaPlayer {

	public final static int MEDIA_INFO_BUFFERING_START = 701;
	public final static int MEDIA_INFO_BUFFERING_END = 702;
	
	private int mVideoWidth;
	private int mVideoHeight;
	private int currentPosition = -1;

	private int duration = -1;
	public MediaPlayer(){

		
	}
	
	public int getCurrentPosition() {
		return currentPosition;
	}

	
	public int getDuration() {
		return duration;
	}

	
	public int getVideoHeight() {
		return mVideoHeight;
	}

	
	public int getVideoWidth() {
		return mVideoWidth;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setVideoHeight(int mVideoHeight) {
		this.mVideoHeight = mVideoHeight;
	}

	public void setVideoWidth(int mVideoWidth) {
		this.mVideoWidth = mVideoWidth;
	}

	

}
