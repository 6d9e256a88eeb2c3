/*
 * Android service that runs a local HttpServer driven by intents. The static start and stop
 * methods send an intent carrying "_command" 1 or 2, and onStartCommand dispatches it to
 * startServer or stopServer. shutdown stops the whole service, and onDestroy also shuts the server
 * down. startServer reuses a running server's port, or builds a new server on the port saved under
 * "tuzilive_port". That server gets an asset handler rooted at "html" for "*" and a Lua handler
 * for "/getRealUrl". PortCallback then records the port the server reports. onBind returns null,
 * so the service is started, never bound.
 */
package com.prirofen.tuzi.live.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.listener.HttpServer;
import com.prirofen.http.server2.AssetFileHandler;
import com.prirofen.tuzi.live.lua.LuaHttpHandler;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.util.PrefsStore;
import com.prirofen.tuzi3.util.WifiStatusHelper;

public class TuziLiveService extends Service {
	public final static  String TAG = TuziLiveService.class.getSimpleName();

	private WifiStatusHelper liveState;

	private void startServer() {
		Logger.d(TAG, "mHttpServer ready to start");
		if (server != null && server.isRunning()) {
			Tuzi3App.localPort = server.getPort();
			Logger.d(TAG, Tuzi3App.localPort);
		} else {
			// A saved value that fails to parse falls back to 0 and is overwritten with "0", so
			// the bad string is not read again.
			String Lport = new PrefsStore(App.instance).getString("tuzilive_port", "0");
		
			int port=0;
			try {
				port = Integer.parseInt(Lport);
			} catch (Exception e) {
				port = 0;
				new PrefsStore(App.instance).putString("tuzilive_port", "0");
			}
		
			server = new HttpServer(port);
		
			AssetFileHandler assetFileHandler = new AssetFileHandler();
			assetFileHandler.setUseAssets(true);
			assetFileHandler.setContext(this);
			assetFileHandler.setRootPath("html");
			server.registerHandler("*", assetFileHandler);
			server.registerHandler("/getRealUrl", new LuaHttpHandler(this));
			server.start();
			// PortCallback writes the reported port to Tuzi3App.localPort and to prefs, which is
			// where the next cold start reads it back.
			server.setListener(new PortCallback(this));
		}
	}

	public static void start(Context context) {
		sendCommand(new Intent(), context, COMMAND_START);
	}

	/**
	 * Copies the given intent so the caller's object is not modified by setClass or the extra.
	 */
	private static void sendCommand(Intent intent, Context context, int command) {
		Intent i = new Intent(intent);
		i.setClass(context, TuziLiveService.class);
		i.putExtra("_command", command);
		context.startService(i);
	}

	private static final int COMMAND_START = 1;
	private static final int COMMAND_STOP = 2;

	/**
	 * The null check covers a stop command arriving before any start.
	 */
	private void stopServer() {
		if (server != null) {
			server.shutdown();
		}
	}

	HttpServer server;

	public static void stop(Context context) {
		sendCommand(new Intent(), context, COMMAND_STOP);
	}

	/**
	 * Stops the service itself; onDestroy then shuts the server down, unlike stop(), which leaves
	 * the service running.
	 */
	public static void shutdown(Context context) {
		Intent i = new Intent();
		i.setClass(context, TuziLiveService.class);
		context.stopService(i);
	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		liveState = new WifiStatusHelper();
	}

	@Override
	public void onDestroy() {
		stopServer();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
		if (paramIntent != null) {
			// A missing extra reads as 0 and matches neither case, so unknown commands and null
			// intents do nothing.
			switch (paramIntent.getIntExtra("_command", 0)) {
			case COMMAND_START:
				startServer();
				break;
			case COMMAND_STOP:
				stopServer();
				break;
			}
		
		}
		return super.onStartCommand(paramIntent, paramInt1, paramInt2);
	}

}
