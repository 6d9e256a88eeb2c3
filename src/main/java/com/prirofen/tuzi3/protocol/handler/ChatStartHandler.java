/*
 * Answers a ChatRequest with a ChatResponse on the same socket, once the player is available. The
 * player is polled every 100 ms. After 15 failed polls the handler rebinds the player service and
 * returns without sending any reply.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.os.SystemClock;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.ChatRequest;
import com.prirofen.tuzi3.protocol.message.ChatResponse;

import org.java_websocket.WebSocket;

public class ChatStartHandler extends MessageHandler {

	public void handle(WebSocket s, BaseMessage mes) {
		if (mes instanceof ChatRequest) {
			int count = 0;
			while (PlayerServiceManager.getInstance().getPlayer() == null) {
				SystemClock.sleep(100);
				count++;
				if (count == 15) {
					// give up and rebind the player service
					PlayerServiceManager.getInstance().unbind();
					PlayerServiceManager.getInstance().bind();
					return;
				}
			}
			ChatResponse data = new ChatResponse();
			// Code 401 produces [402,"CODE_CHAT_SUCCESS"]. Any other code produces
			// [402,"CODE_CHAT_FAIL","timeout"].
			boolean isChat = (((ChatRequest) mes).toJson() != null)
					& (((ChatRequest) mes).getCode() == 401);
			if (isChat) {
				data.setStatus("CODE_CHAT_SUCCESS");
				s.send(data.toJson());
			} else {
				data.setStatus("CODE_CHAT_FAIL");
				data.setMessage("timeout");
				s.send(data.toJson());
			}
		}
	}
}
