/*
 * The same four WebSocket events, delivered as BarrageConnection's extraListener after its main
 * BarrageListener.
 */
package com.prirofen.tuzi3.barrage;

import org.java_websocket.handshake.ServerHandshake;

public interface ChatListener {
	public abstract void onOpen(ServerHandshake handshakedata);

	public abstract void onMessage(String message);

	public abstract void onClose(int code, String reason, boolean remote);

	public abstract void onError(Exception ex);
}
