package com.prirofen.tuzi3.barrage;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Each callback (onOpen, onMessage, onClose, onError) forwards its arguments to the owner's
 * listener first and then to extraListener, skipping whichever is null. Both are read at call
 * time, so setting them later affects later events.
 */
class BarrageSocketClient extends WebSocketClient {
	final BarrageConnection owner;
	private boolean connecting = false;

	BarrageSocketClient(BarrageConnection owner, URI uri) {
		super(uri);
		this.owner = owner;
	}

	/** Connects on its own thread; a client connects once (it can't be reused), later calls wait for that. */
	synchronized void connectOnce() {
		if (!connecting) {
			connecting = true;
			connect();
		}
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		if (owner.listener != null) {
			owner.listener.onClose(code, reason, remote);
		}
		if (owner.extraListener != null) {
			owner.extraListener.onClose(code, reason, remote);
		}
	}

	@Override
	public void onError(Exception ex) {
		if (owner.listener != null) {
			owner.listener.onError(ex);
		}
		if (owner.extraListener != null) {
			owner.extraListener.onError(ex);
		}
	}

	@Override
	public void onMessage(String message) {
		if (owner.listener != null) {
			owner.listener.onMessage(message);
		}
		if (owner.extraListener != null) {
			owner.extraListener.onMessage(message);
		}
	}

	@Override
	public void onOpen(ServerHandshake handshakedata) {
		if (owner.listener != null) {
			owner.listener.onOpen(handshakedata);
		}
		if (owner.extraListener != null) {
			owner.extraListener.onOpen(handshakedata);
		}
	}
}
