/*
 * Answers every message, whatever its type, by sending an InitRequest serialized as [2] back on
 * the same socket.
 */
package com.prirofen.tuzi3.protocol.handler;

import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.InitRequest;

import org.java_websocket.WebSocket;

public class InitHandler extends MessageHandler {

	public void handle(WebSocket s, BaseMessage mes) {
		InitRequest initRequest = new InitRequest();
		s.send(initRequest.toJson());
	}
}
