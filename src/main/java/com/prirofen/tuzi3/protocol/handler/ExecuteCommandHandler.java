/*
 * Forwards a SourceRequest's source string to the bound player service as the command name, with
 * an empty argument. Before acting it polls for the player every 100 ms. After 15 misses (about
 * 1.5 s) it rebinds the service and drops the request.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.SourceRequest;
import org.java_websocket.WebSocket;

public class ExecuteCommandHandler extends MessageHandler {

	@Override
	public void handle(WebSocket responder, BaseMessage message) {
		if(message instanceof SourceRequest) {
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
			// Null or empty sources are skipped, so no command is sent.
			if(!TextUtils.isEmpty(((SourceRequest)message).getSource())){
				try {
					PlayerServiceManager.getInstance().getPlayer().executeCommand(((SourceRequest)message).getSource(), "");
				} catch (RemoteException e) { 
					e.printStackTrace();
				}
			}
			
		}
	}

}
