/*
 * Stop message with code 204 and no payload.
 */
package com.prirofen.tuzi3.protocol.message;

public class StopRequest extends BaseMessage {

	public StopRequest() {
		super();
		setCode(204);
	}
}
