package com.prirofen.tuzi3.barrage;

import com.prirofen.lib.log.Logger;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Holds one socket client, created on demand from serverUrl and dropped by reset().
 */
public class BarrageConnection {
	private BarrageSocketClient socket;
 
	/**
	 * Second listener, notified after listener for every socket event.
	 */
	ChatListener extraListener;
	private String serverUrl;
	BarrageListener listener;

	public BarrageConnection(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	private void connect() {
		try {
			URI uri = new URI(serverUrl);
			socket = new BarrageSocketClient(this, uri);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	public void setListener(BarrageListener listener) {
		this.listener = listener;
	}

	public void reset() {
		socket = null;
	}

	/**
	 * Creates the socket if none exists. If isOpen() is false, the text is only logged and connectOnce() is
	 * called; the text is not kept for later.
	 */
	public void send(String text) {
		if (socket == null)
			connect();
		if (socket != null) {
			if (socket.isOpen()) {
				Logger.d(BarrageChatClient.TAG, "chat request send message： " + text);
				socket.send(text);
			} else {
				Logger.d(BarrageChatClient.TAG, "chat request 重连： " + text);
				socket.connectOnce();
			}
		}
	}

	public void ensureConnected() {
		if (socket == null) {
			connect();
		}
		if (!socket.isOpen()) {
			socket.connectOnce();
		}
	}
	public void close() {
		if (this.socket != null)
			this.socket.close(400);
	}
}
