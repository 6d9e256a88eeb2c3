package com.prirofen.tuzi3.protocol;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prirofen.lib.log.Logger;

import tv.matchstick.Flint;

@SuppressLint("NewApi")
public class TuziProtocolService extends Service implements Runnable{
	private static final String TAG = TuziProtocolService.class.getSimpleName();
	private static ProtocolListener listener;
	protected static Thread serverThread = null;
	protected static boolean serverRunning = false;
	protected static String deviceName = "兔子视频";
	boolean started = false;
	/**
	 * Reports whether the daemon runs, so the boot receiver starts the service when it does not.
	 */
	public static boolean isRunning() {
		if ((isDaemonRunning())) {
			return true;
		}
		return false;
	}
	public static boolean isDaemonRunning()
	{
		Flint.daemonInitilize();
		return 1 == Flint.getDaemonStatus();
	}
	private boolean isDaemonStopped()
	{
		return !isDaemonRunning();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Logger.debug(TAG, "Fling server created");
		Flint.daemonInitilize();
	}

	@Override
	public void onDestroy() {
		Logger.error(TAG, "onDestroy() Stopping server");
		if (serverThread == null) {
			Logger.error(TAG, "Stopping with null serverThread");
			return;
		}
		Flint.stopDaemon();
		serverThread.interrupt();
		try {
			// Block on the server thread to make stop a synchronous operation
			serverThread.join(10 * 1000); // 10 second timeout
		} catch (InterruptedException e) {
			// Ignore
		}
		if (serverThread.isAlive()) {
			Logger.error(TAG, "Server thread failed to exit! force to NULL");
			serverThread = null;
		} else {
			Logger.error(TAG, "serverThread join()ed ok");
			serverThread = null;
		}
		Logger.error(TAG, "FlingServerService.onDestroy() finished");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (serverThread == null || !serverThread.isAlive()) {
			serverThread = new Thread(this);
			serverThread.start();
		}
		try {
			listener = new ProtocolListener();
			listener.start();
		} catch (Exception e) {
			// Ignore
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	@Override
	public void run() {
		Logger.error(TAG, "Server thread running");

		if(isDaemonStopped()){
			Flint.setDeviceName(deviceName);
			Flint.startDaemon();
		}
		Logger.error(TAG, "Exiting cleanly, returning from run()");
	}
}
