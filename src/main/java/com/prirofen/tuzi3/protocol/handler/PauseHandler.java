/*
 * Sends executeCommand("pause", "") to the bound player for a PauseRequest; other message types
 * are ignored. The player is polled every 100 ms. After 15 failed polls the service is rebound and
 * the request is dropped.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.os.RemoteException;
import android.os.SystemClock;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.PauseRequest;

import org.java_websocket.WebSocket;

public class PauseHandler extends MessageHandler {

	public void handle(WebSocket s, BaseMessage mes) {
		if (mes instanceof PauseRequest) {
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
			try {

				// The empty second argument means pause carries no value. A RemoteException is
				// only printed.
				PlayerServiceManager.getInstance().getPlayer()
						.executeCommand("pause", "");

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
