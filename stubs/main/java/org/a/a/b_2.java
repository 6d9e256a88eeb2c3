package org.a.a;

import org.java_websocket.WebSocket;

/**
 * Stand-in for the obfuscated WebSocket connection type the app was linked against: a thin
 * wrapper over one Java-WebSocket connection, with the members the app calls.
 */
public class b_2 {
	private final WebSocket socket;

	public b_2(WebSocket socket) {
		this.socket = socket;
	}

	/** Sends a text frame. */
	public void b(String text) {
		socket.send(text);
	}

	/** Whether the connection is open. */
	public boolean c() {
		return socket.isOpen();
	}

	/** Sends a ping frame (called after an application-level ping is answered). */
	public void a() {
		socket.sendPing();
	}

	@Override
	public String toString() {
		return String.valueOf(socket.getRemoteSocketAddress());
	}
}
