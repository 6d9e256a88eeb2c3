package com.prirofen.tuzi3.protocol.handler;

public abstract class MessageHandler {
}
