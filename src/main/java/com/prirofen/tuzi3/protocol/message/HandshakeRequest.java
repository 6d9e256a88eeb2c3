/*
 * Handshake message with code 1 and no payload.
 */
package com.prirofen.tuzi3.protocol.message;

public class HandshakeRequest extends BaseMessage {
	
	public HandshakeRequest() {
		super();
		setCode(1);
	}
}
