/*
 * Track message with code 210 that carries one track string, null until set.
 */
package com.prirofen.tuzi3.protocol.message;

public class TrackRequest extends BaseMessage {
	private String track;

	public TrackRequest() {
		super();
		setCode(210);
	}

	public String getTrack() {
		return track;
	}

	public void setTrack(String track) {
		this.track = track;
	}
}
