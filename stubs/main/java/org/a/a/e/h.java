package org.a.a.e;

import org.java_websocket.handshake.ServerHandshake;

/**
 * Stand-in for the obfuscated server-handshake type the app was linked against: wraps
 * Java-WebSocket's ServerHandshake.
 */
public class h {
	private final ServerHandshake handshake;

	public h(ServerHandshake handshake) {
		this.handshake = handshake;
	}

	@Override
	public String toString() {
		return handshake.getHttpStatus() + " " + handshake.getHttpStatusMessage();
	}
}
