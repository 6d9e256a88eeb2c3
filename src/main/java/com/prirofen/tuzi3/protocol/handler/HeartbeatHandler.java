/*
 * Answers every message, whatever its type, by sending a PingRequest serialized as [6] back on the
 * same socket.
 */
package com.prirofen.tuzi3.protocol.handler;

import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.PingRequest;

import org.java_websocket.WebSocket;

public class HeartbeatHandler extends MessageHandler {

	public void handle(WebSocket s, BaseMessage mes) {
		PingRequest ping = new PingRequest();
		s.send(ping.toJson());
	}
}
