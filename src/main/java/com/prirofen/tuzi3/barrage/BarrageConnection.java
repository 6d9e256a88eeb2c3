package com.prirofen.tuzi3.barrage;

import com.prirofen.lib.log.Logger;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Holds one socket client, created on demand from serverUrl and dropped by reset().
 */
public class BarrageConnection {
	private org.a.a.a.a_2 socket;
 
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
	 * Creates the socket if none exists. If c() is false, the text is only logged and d() is
	 * called; the text is not kept for later.
	 */
	public void send(String text) {
		if (socket == null)
			connect();
		if (socket != null) {
			if (socket.c()) {
				Logger.d(BarrageChatClient.TAG, "chat request send message： " + text);
				socket.b(text);
			} else {
				Logger.d(BarrageChatClient.TAG, "chat request 重连： " + text);
				socket.d();
			}
		}
	}

	public void ensureConnected() {
		if (socket == null) {
			connect();
		}
		if (!socket.c()) {
			socket.d();
		}
	}
	public void close() {
		if (this.socket != null)
			this.socket.a(400);
	}
}
