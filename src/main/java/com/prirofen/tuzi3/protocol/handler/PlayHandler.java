/*
 * Starts or resumes playback on the bound player for a PlayRequest. It first polls for the player
 * every 100 ms, up to 15 times, and otherwise rebinds the service and drops the request.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.PlayRequest;

import org.java_websocket.WebSocket;

public class PlayHandler extends MessageHandler {

	public void handle(WebSocket s, BaseMessage mes) {
		if (mes instanceof PlayRequest) {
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
				// With no URL only "play" is sent, which acts on whatever the player already
				// holds. With a URL, "play" is sent first and then playVideo(url). Both calls are
				// in one try block, so if "play" throws RemoteException, playVideo is skipped.
				if (TextUtils.isEmpty(((PlayRequest) mes).getUrl())) {

					PlayerServiceManager
							.getInstance()
							.getPlayer()
							.executeCommand("play", "");
				} else {
					PlayerServiceManager
							.getInstance()
							.getPlayer()
							.executeCommand("play", "");
					PlayerServiceManager.getInstance().getPlayer()
							.playVideo(((PlayRequest) mes).getUrl());
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

}
