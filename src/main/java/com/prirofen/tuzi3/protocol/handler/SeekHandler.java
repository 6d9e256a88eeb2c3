/*
 * Turns a SeekRequest into a "seek" command on the player service, passing the position as its
 * decimal string, so 120 becomes "120". It waits up to 15 polls of 100 ms for the player. If none
 * appears, it rebinds and drops the seek.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.os.RemoteException;
import android.os.SystemClock;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.SeekRequest;
import org.java_websocket.WebSocket;

public class SeekHandler extends MessageHandler {

	@Override
	public void handle(WebSocket responder, BaseMessage message) {
		if(message instanceof SeekRequest) {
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
				PlayerServiceManager.getInstance().getPlayer().executeCommand("seek", ((SeekRequest)message).getPosition() + "");
			} catch (RemoteException e) { 
				e.printStackTrace();
			}
		}
	}
	
}
