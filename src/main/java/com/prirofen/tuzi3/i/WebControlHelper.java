/*
 * Static helpers that bind and unbind a caller-supplied ServiceConnection for the webcontrol
 * service action. Player holds the interface that WebControlConnection sets. No bound flag is
 * kept, so the caller must pair each bind with exactly one unbind.
 */
package com.prirofen.tuzi3.i;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.TuziPlayer;

public class WebControlHelper {
	static TuziPlayer player = null;

	public static ServiceConnection connection = new WebControlConnection();
	
	public static void bind(Context appContext, ServiceConnection connection){
		try {
			Intent intent = new Intent("com.prirofen.tuzi3.webcontrol");
			// the player service is in this package; service intents have to name it
			intent.setPackage(appContext.getPackageName());
			Logger.log("bind", "initWebServer.......");
			appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
			Logger.log("bind", "initWebServer.......bind");
		} catch (Exception e) {
			Logger.log("bind", "initWebServer.......e" + e.toString());
		}
	}
	
	/**
	 * Unlike bind, this catches nothing, and Android throws IllegalArgumentException if the
	 * connection is not currently bound.
	 */
	public static void unbind(Context context, ServiceConnection connection){
		context.unbindService(connection);
	}
}
