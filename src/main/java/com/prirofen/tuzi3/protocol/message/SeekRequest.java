/*
 * Seek message with code 203 that holds one int position, defaulting to 0.
 */
package com.prirofen.tuzi3.protocol.message;

public class SeekRequest extends BaseMessage {
	private int position = 0;

	public SeekRequest() {
		super();
		setCode(203);
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int action) {
		this.position = action;
	}
}
