/*
 * Holds the numeric message code that each subclass sets in its constructor.
 */
package com.prirofen.tuzi3.protocol.message;

public abstract class BaseMessage {
	private int code;

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
