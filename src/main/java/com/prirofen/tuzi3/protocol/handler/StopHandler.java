/*
 * Sends the player service a "stop" command, then replies on the websocket with an ActionRequest
 * whose action is CODE_PLAY_CLOSE. If the player is still unavailable after 15 polls of 100 ms, it
 * rebinds and returns without stopping or replying.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.os.RemoteException;
import android.os.SystemClock;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.ActionRequest;
import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.StopRequest;
import org.java_websocket.WebSocket;

public class StopHandler extends MessageHandler {

	@Override
	public void handle(WebSocket responder, BaseMessage message) {
		if(message instanceof StopRequest) {
			int j = 0;
			while (PlayerServiceManager.getInstance().getPlayer() == null) {
				SystemClock.sleep(100);
				j++;
				if (j == 15) {
					PlayerServiceManager.getInstance().unbind();
					PlayerServiceManager.getInstance().bind();
					return;
				}
			}
			try {
				PlayerServiceManager.getInstance().getPlayer().executeCommand("stop", "");
			} catch (RemoteException e) {	
				e.printStackTrace();
			}
			// This reply goes out even when the stop command threw RemoteException.
			ActionRequest ar = new ActionRequest();
			ar.setAction("CODE_PLAY_CLOSE");
			responder.send(ar.toJson());
		}
	}

}
