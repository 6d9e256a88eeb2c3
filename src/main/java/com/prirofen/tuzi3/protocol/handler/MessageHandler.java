/*
 * Common contract for protocol handlers: each one receives the source socket and the decoded
 * message.
 */
package com.prirofen.tuzi3.protocol.handler;

import com.prirofen.tuzi3.protocol.message.BaseMessage;

import org.java_websocket.WebSocket;

public abstract class MessageHandler {
	public abstract void handle(WebSocket s, BaseMessage mes);
}
