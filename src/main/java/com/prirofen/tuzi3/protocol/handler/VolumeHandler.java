/*
 * Changes the player volume for a VolumeRequest, once the player is available. The player is
 * polled every 100 ms. After 15 failed polls the service is rebound and the request is dropped.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.os.RemoteException;
import android.os.SystemClock;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.VolumeRequest;

import org.java_websocket.WebSocket;

public class VolumeHandler extends MessageHandler {

	public void handle(WebSocket s, BaseMessage mes) {
		if (mes instanceof VolumeRequest) {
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
				// The sign picks the command, and the value is passed unchanged. 3 sends volume_up
				// "3", -3 sends volume_down "-3", and 0 sends volume_down "0".
				if (((VolumeRequest) mes).getVolume() > 0) {

					PlayerServiceManager.getInstance()
							.getPlayer()
							.executeCommand(
									"volume_up",
									((VolumeRequest) mes).getVolume() + "");
				} else {
					PlayerServiceManager
							.getInstance()
							.getPlayer()
							.executeCommand(
									"volume_down",
									((VolumeRequest) mes).getVolume() + "");
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
	}
}
