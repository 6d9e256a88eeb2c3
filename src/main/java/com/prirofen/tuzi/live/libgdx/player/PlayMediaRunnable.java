/*
 * Captures a media item at construction and, when run, sets it on the owner's player with a second
 * argument of zero.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.model.Media;

class PlayMediaRunnable implements Runnable {
	final LivePlayerController owner;
	private final Media media;

	PlayMediaRunnable(LivePlayerController owner, Media media) {
		this.owner = owner;
		this.media = media;
	}

	@Override
	public void run() {
		this.owner.player.setMedia(media, 0);
	}
}
