package org.a.a.f;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the obfuscated WebSocket server the app was linked against: a thin layer over
 * Java-WebSocket's WebSocketServer that hands each connection to the subclass as one
 * org.a.a.b_2 for its whole life.
 */
public abstract class b_2 extends WebSocketServer {
	private final Map<WebSocket, org.a.a.b_2> wrappers = new ConcurrentHashMap<WebSocket, org.a.a.b_2>();

	public b_2() {
		super();
	}

	public b_2(InetSocketAddress address) {
		super(address);
	}

	/** Starts the server on its own thread. */
	public void a() {
		start();
	}

	private org.a.a.b_2 wrap(WebSocket conn) {
		if (conn == null) {
			return null;
		}
		org.a.a.b_2 wrapper = wrappers.get(conn);
		if (wrapper == null) {
			wrapper = new org.a.a.b_2(conn);
			wrappers.put(conn, wrapper);
		}
		return wrapper;
	}

	/** A connection was opened. */
	public abstract void a(org.a.a.b_2 conn, org.a.a.e.a_2 handshake);

	/** A text message arrived. */
	public abstract void a(org.a.a.b_2 conn, String message);

	/** A connection was closed. */
	public abstract void a(org.a.a.b_2 conn, int code, String reason, boolean remote);

	/** An error happened; conn is null when it is not tied to a connection. */
	public abstract void a(org.a.a.b_2 conn, Exception ex);

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		a(wrap(conn), new org.a.a.e.a_2(handshake));
	}

	@Override
	public void onMessage(WebSocket conn, String message) {
		a(wrap(conn), message);
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		a(wrap(conn), code, reason, remote);
		wrappers.remove(conn);
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		a(wrap(conn), ex);
	}

	@Override
	public void onStart() {
	}
}
