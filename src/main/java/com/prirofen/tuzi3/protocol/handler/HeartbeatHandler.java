package com.prirofen.tuzi3.protocol.handler;

import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.PingRequest;

import org.a.a.b_2;

public class HeartbeatHandler extends MessageHandler {

	public void handle(b_2 s, BaseMessage mes) {
		PingRequest ping = new PingRequest();
		s.b(ping.toJson());
	}
}
