/*
 * Replies to a ChatCloseRequest whose code is 403 with a ChatResponse of status CHAT_CLOSE. It
 * first waits for the player with the same 100 ms polling loop. If the player is still missing
 * after 15 tries, it rebinds the service and returns without sending a reply.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.os.SystemClock;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.ChatCloseRequest;
import com.prirofen.tuzi3.protocol.message.ChatResponse;

import org.java_websocket.WebSocket;

public class ChatCloseHandler extends MessageHandler {

	public void handle(WebSocket s, BaseMessage mes) {
		if (mes instanceof ChatCloseRequest) {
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
			// A request whose code differs from 403 gets no reply at all. A matching request
			// produces [402,"CHAT_CLOSE"].
			boolean isClose = (((ChatCloseRequest) mes).toJson() != null)
					& (((ChatCloseRequest) mes).getCode() == 403);
			if (isClose) {
				data.setStatus("CHAT_CLOSE");
				s.send(data.toJson());
			}

		}
	}
}
