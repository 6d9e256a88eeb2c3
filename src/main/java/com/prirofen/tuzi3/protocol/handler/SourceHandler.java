/*
 * Handles TrackRequest messages by sending the track string to the player service as the argument
 * of a "source" command. It waits up to 15 polls of 100 ms for the player. If none appears, it
 * rebinds the service and gives up.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.TrackRequest;
import org.java_websocket.WebSocket;

public class SourceHandler extends MessageHandler {

	@Override
	public void handle(WebSocket responder, BaseMessage message) {
		if(message instanceof TrackRequest) {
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
			// Null or empty tracks send nothing to the player.
			if(!TextUtils.isEmpty(((TrackRequest)message).getTrack())){
				try {
					PlayerServiceManager.getInstance().getPlayer().executeCommand("source", ((TrackRequest)message).getTrack() + "");
				} catch (RemoteException e) { 
					e.printStackTrace();
				}
			}
			
		}
	}

}
