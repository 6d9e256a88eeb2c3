/*
 * Callbacks that BarrageSocketClient forwards from its WebSocket: open, each text message, close
 * and error.
 */
package com.prirofen.tuzi3.barrage;

import org.java_websocket.handshake.ServerHandshake;

public interface BarrageListener {
	public abstract void onOpen(ServerHandshake handshakedata);

	public abstract void onMessage(String message);

	public abstract void onClose(int code, String reason, boolean remote);

	public abstract void onError(Exception ex);

}
