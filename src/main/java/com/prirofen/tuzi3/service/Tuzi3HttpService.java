package com.prirofen.tuzi3.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.listener.HttpServer;
import com.prirofen.http.server2.AssetFileHandler;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.handler.ApkInstallResultHandler;
import com.prirofen.tuzi3.handler.ApkUploadHandler;
import com.prirofen.tuzi3.handler.IndexPageHandler;
import com.prirofen.tuzi3.handler.LoginHandler;
import com.prirofen.tuzi3.handler.LogoutHandler;
import com.prirofen.tuzi3.handler.PlayVideoHandler;
import com.prirofen.tuzi3.handler.PlayerCommandHandler;
import com.prirofen.tuzi3.handler.PlayerStateHandler;
import com.prirofen.tuzi3.handler.WebLoginHandler;
import com.prirofen.tuzi3.handler.WebPlayHandler;
import com.prirofen.tuzi3.handler.WebPlayerHandler;
import com.prirofen.tuzi3.util.PrefsStore;
import com.prirofen.tuzi3.util.WifiStatusHelper;

public class Tuzi3HttpService extends Service {


	public static final String TAG = Tuzi3HttpService.class.getSimpleName();

	WifiStatusHelper serviceConfig;
	HttpServer httpServer;

	
 

	private void startHttpServer() {
		Logger.d(TAG, "mHttpServer ready to start");
		if (httpServer != null && httpServer.isRunning()) {
			Tuzi3App.localPort = httpServer.getPort();
			Logger.d(TAG, Tuzi3App.localPort);
		} else {
			String usePort = new PrefsStore(App.instance).getString("tuzi_port", "0");

			int portnumber;
			try {
				portnumber = Integer.parseInt(usePort);
			} catch (Exception e) {
				// stored port is invalid: reset it
				portnumber = 0;
				new PrefsStore(App.instance).putString("tuzi_port", "0");
			}
			
			httpServer = new HttpServer(portnumber);

			AssetFileHandler assetHandler = new AssetFileHandler();
			assetHandler.setUseAssets(true);
			assetHandler.setContext(this);
			assetHandler.setRootPath("html");

			httpServer.register("*", assetHandler);
			httpServer.register("/", new IndexPageHandler(this));
			httpServer.register("/index.htm", new IndexPageHandler(this));
			httpServer.register("/index.html", new IndexPageHandler(this));
			httpServer.register("/login", new WebLoginHandler(this));
			httpServer.register("/login.htm", new WebLoginHandler(this));
			httpServer.register("/login.html", new WebLoginHandler(this));
			httpServer.register("/doLogin", new LoginHandler(this));
			httpServer.register("/doLogout", new LogoutHandler(this));
			httpServer.register("/play", new WebPlayHandler(this));
			httpServer.register("/play.htm", new WebPlayHandler(this));
			httpServer.register("/play.html", new WebPlayHandler(this));
			httpServer.register("/doPlay", new PlayVideoHandler(this));
			httpServer.register("/apk", new ApkUploadHandler(this));
			httpServer.register("/apk.htm", new ApkUploadHandler(this));
			httpServer.register("/apk.html", new ApkUploadHandler(this));
			httpServer.register("/apkInstall", new ApkInstallResultHandler(this));

			httpServer.register("/startplayer", new WebPlayerHandler(this));
			httpServer.register("/controlplayer", new PlayerCommandHandler(this));

			httpServer.register("/getInfo", new PlayerStateHandler(this));

			httpServer.start();
			httpServer.setResultListener(new ServerPortListener(this));
		}
	}

	private void stopHttpServer() {
		if (httpServer != null) {
			httpServer.stopServer();
		}
	}


	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		serviceConfig = new WifiStatusHelper();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			int command = intent.getIntExtra("_command", 0);
			switch (command) {
			case 1:
				startHttpServer();
				break;
			case 2:
				stopHttpServer();
				break;
			default:
				break;
			}

		}
		return super.onStartCommand(intent, flags, startId);
	}
}
