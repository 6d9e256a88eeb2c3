/*
 * Pause message with code 202 and no payload; PauseHandler acts on its type alone.
 */
package com.prirofen.tuzi3.protocol.message;

public class PauseRequest extends BaseMessage {

	public PauseRequest() {
		super();
		setCode(202);
	}
}
