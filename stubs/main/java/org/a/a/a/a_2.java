package org.a.a.a;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Stand-in for the obfuscated WebSocket client the app was linked against: a thin layer over
 * Java-WebSocket's WebSocketClient with the members the app calls and overrides.
 */
public abstract class a_2 extends WebSocketClient {
	private boolean connecting = false;

	public a_2(URI uri) {
		super(uri);
	}

	/** Whether the connection is open. */
	public boolean c() {
		return isOpen();
	}

	/** Sends a text frame. */
	public void b(String text) {
		send(text);
	}

	/** Connects on its own thread; a client connects once, later calls wait for that. */
	public synchronized void d() {
		if (!connecting) {
			connecting = true;
			connect();
		}
	}

	/** Closes the connection with the given code. */
	public void a(int code) {
		close(code);
	}

	/** The connection was opened. */
	public abstract void a(org.a.a.e.h handshake);

	/** A text message arrived. */
	public abstract void a(String message);

	/** The connection was closed. */
	public abstract void a(int code, String reason, boolean remote);

	/** An error happened. */
	public abstract void a(Exception ex);

	@Override
	public void onOpen(ServerHandshake handshake) {
		a(new org.a.a.e.h(handshake));
	}

	@Override
	public void onMessage(String message) {
		a(message);
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		a(code, reason, remote);
	}

	@Override
	public void onError(Exception ex) {
		a(ex);
	}
}
