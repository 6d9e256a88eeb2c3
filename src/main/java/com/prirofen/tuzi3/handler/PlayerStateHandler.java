/*
 * Replies with the player state wrapped as content(state), where content comes from the request.
 * serve binds through WebControlHelper and waits up to 10 seconds for PlayerServiceConnection to
 * set player. It then reads the state, unbinds and sends the reply. The method is synchronized, so
 * requests take turns with the shared connection.
 */
package com.prirofen.tuzi3.handler;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.TuziPlayer;
import com.prirofen.tuzi3.i.WebControlHelper;

public class PlayerStateHandler extends BaseRequestHandler {
	private Context context;
	/**
	 * Volatile because it is written on the binder callback thread and read by the polling loop in
	 * serve.
	 */
	volatile TuziPlayer player = null;
	public ServiceConnection serviceConnection =  new PlayerServiceConnection(this);

	public PlayerStateHandler(Context context) {
		this.context = context;
		this.context.getFilesDir();
	}

	@Override
	public void onRequest(RequestParams params, ResponseBuilder response) {
	}

	@Override
	public synchronized void serve(RequestParams params, ResponseBuilder response) {
		final String  content= params.getParam("content");
		String media = "";
		Logger.d("wechat", content);
		WebControlHelper.bind(context, serviceConnection);
		
		// wait until the player service is connected, or give up after a while
		final long deadline = SystemClock.uptimeMillis() + 10000;
		while (true) {
			if(player != null){
				try {
					media = player.getCurrentState();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
			}else if (SystemClock.uptimeMillis() > deadline) {
				break;
			}else{
				SystemClock.sleep(100);
			}
		}
		WebControlHelper.unbind(context, serviceConnection);
		// The callback name is HTML-encoded. A missing content parameter becomes the text "null",
		// giving a reply like null({...}).
		response.sendText(TextUtils.htmlEncode(String.valueOf(content))+"("+media+")");
	}

	
}
