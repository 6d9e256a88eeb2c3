package com.prirofen.tuzi3.protocol.handler;

import com.prirofen.tuzi3.protocol.message.BaseMessage;

import org.a.a.b_2;

public abstract class MessageHandler {
	public abstract void handle(b_2 s, BaseMessage mes);
}
