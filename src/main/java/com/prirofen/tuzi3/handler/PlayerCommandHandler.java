/*
 * Forwards a command from the web UI to the bound player service and replies with the player's
 * current state as raw text. It polls PlayerServiceManager up to 15 times at 100 ms, about 1.5
 * seconds, for a player. If none appears, it rebinds the service and replies {"state":"0"}, the
 * same reply used when the remote call fails.
 */
package com.prirofen.tuzi3.handler;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.i.PlayerServiceManager;

public class PlayerCommandHandler extends BaseRequestHandler {
	private Context context;

	public PlayerCommandHandler(Context context) {
		this.context = context;
		this.context.getFilesDir();
	}

	@Override
	public void onRequest(RequestParams params, ResponseBuilder response) {
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		final String command = params.getParam("command");
		final String param = params.getParam("param");
		String media = "";
		Logger.d("wechat", command);
		int count = 0;
		while (true) {
			if (PlayerServiceManager.getInstance().getPlayer() != null) {
				try {
					// An empty or missing command only queries the state; param is passed through
					// as given, possibly null.
					if (!TextUtils.isEmpty(command)) {
						PlayerServiceManager.getInstance().getPlayer()
								.executeCommand(command, param);
					}
					// State is read after the command, so the reply reflects its effect as far as
					// the player has applied it.
					media = PlayerServiceManager.getInstance().getPlayer()
							.getCurrentState();
				} catch (RemoteException e) {
					e.printStackTrace();
					media = "{\"state\":\"0\"}";
				}
				break;
			} else {
				SystemClock.sleep(100);
				count++;
				if (count == 15) {
					PlayerServiceManager.getInstance().unbind();
					PlayerServiceManager.getInstance().bind();
					media = "{\"state\":\"0\"}";
					break;
				}
			}
		}
		response.sendText(media);
	}
}
