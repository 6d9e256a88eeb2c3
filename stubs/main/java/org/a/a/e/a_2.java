package org.a.a.e;

import org.java_websocket.handshake.ClientHandshake;

/**
 * Stand-in for the obfuscated client-handshake type the app was linked against: wraps
 * Java-WebSocket's ClientHandshake.
 */
public class a_2 {
	private final ClientHandshake handshake;

	public a_2(ClientHandshake handshake) {
		this.handshake = handshake;
	}

	@Override
	public String toString() {
		return handshake.getResourceDescriptor();
	}
}
