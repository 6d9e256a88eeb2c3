/*
 * Volume message with code 208. Its int volume defaults to 0, and its sign selects up or down in
 * VolumeHandler.
 */
package com.prirofen.tuzi3.protocol.message;

public class VolumeRequest extends BaseMessage {
	private int volume = 0;

	public VolumeRequest() {
		super();
		setCode(208);
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}
}
