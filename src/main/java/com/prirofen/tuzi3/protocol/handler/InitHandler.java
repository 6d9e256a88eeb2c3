package com.prirofen.tuzi3.protocol.handler;

import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.InitRequest;

import org.a.a.b_2;

public class InitHandler extends MessageHandler {

	public void handle(b_2 s, BaseMessage mes) {
		InitRequest initRequest = new InitRequest();
		s.b(initRequest.toJson());
	}
}
