/*
 * Hosts live playback: a libgdx page activity whose default page is LivePage, with the player
 * controller's view laid over it. The controller is driven through the activity lifecycle.
 * onCreate sets up the launcher, service, update receiver, shared components, media and controller
 * in that order. onPause and onResume release and acquire a screen wake lock and flip the
 * settings' enabled flag. onStop stops the controller and finishes the activity, and onDestroy
 * tears down the receiver, handler, controller and service. Package name and package manager
 * queries are answered by the launcher rather than by this activity.
 */
package com.prirofen.tuzi.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PageActivity;
import com.prirofen.tuzi.live.LiveSessionManager;
import com.prirofen.tuzi.live.core.ControlState;
import com.prirofen.tuzi.live.core.LiveContext;
import com.prirofen.tuzi.live.core.PlayerControl;
import com.prirofen.tuzi.live.ext.init.AppInitializer;
import com.prirofen.tuzi.live.ext.tracker.Tracker;
import com.prirofen.tuzi.live.libgdx.LivePage;
import com.prirofen.tuzi.live.manager.LiveManager;
import com.prirofen.tuzi.live.model.Media;
import com.prirofen.tuzi.live.service.TuziLiveService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qsp.launcher.T2LauncherActivity;

public class TuziLiveActivity extends PageActivity implements LiveContext {
	/**
	 * Package-private so that LiveHandler can reach the controller's view.
	 */
	PlayerControl controller;
	private ControlState settings;
	private LiveManager manager;

	private Media media;
	private Tracker tracker;
	private BroadcastReceiver updateReceiver = new UpdateReceiver(this);
	private WakeLock wakeLock;
	private PowerManager powerManager;
	private LiveHandler handler;
	private boolean active = true;
	private Context activityContext;

	/**
	 * Static, so all instances share one launcher. The package overrides create it if it is still
	 * null when they are called.
	 */
	public static T2LauncherActivity launcher;

	private Media createMedia(Bundle extras) {
		return Media.initMediaWidthBundle(extras);
	}

	private void loadMedia(Intent intent) {
		this.media = createMedia(intent.getExtras());
	}

	private void initComponents() {
		AppInitializer.getInstance().init(this);
		this.manager = LiveManager.getInstance();
		this.settings = new ControlState();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).build();
		ImageLoader.getInstance().init(config);
	}

	private void initController() {
		// setHost must run before getController, because the shared controller is built from the
		// host on the first call and reused afterward.
		controller = LiveSessionManager.getInstance().setHost(this).getController();
	}

	@Override
	public Class<? extends BasePage2> getDefaultPage() {
		return LivePage.class;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public PlayerControl getController() {
		return controller;
	}

	/**
	 * Each key event first moves focus to the libgdx surface view.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		((SurfaceView) ((AndroidGraphics) Gdx.graphics).getView()).requestFocus();
		// Restarts a 20-second idle timer: pending messages are removed and message 1 is posted
		// after 20 * 1000 ms. It therefore fires only after 20 seconds with no keys, and
		// LiveHandler then moves focus back to the controller view.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler.sendEmptyMessageDelayed(1, 20 * 1000);
		}
		return super.dispatchKeyEvent(event);
	}

	public ControlState getSettings() {
		return settings;
	}

	@Override
	public LiveManager getManager() {
		return manager;
	}

	@Override
	public PackageManager getPackageManager() {
		if (launcher == null) {
			launcher = T2LauncherActivity.getInstance(this, App.instance);
		}
		return launcher.getPackageManager();
	}

	@Override
	public String getPackageName() {
		if (launcher == null) {
			launcher = T2LauncherActivity.getInstance(this, App.instance);
		}
		return launcher.getPackageName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activityContext = this;
		// Set before super.onCreate, so the package overrides already have a launcher during the
		// base class setup.
		launcher = T2LauncherActivity.getInstance(this, App.instance);
		super.onCreate(savedInstanceState);
		TuziLiveService.start(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.prirofen.tuzi3.mustUpdate");
		registerReceiver(updateReceiver, filter);
		initComponents();
		loadMedia(this.getIntent());
		initController();
		// The controller must exist before this line adds its view; -1 by -1 is MATCH_PARENT in
		// both directions.
		addContentView(controller.getView(), new ViewGroup.LayoutParams(-1, -1));
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock is created here but only acquired in onResume; it keeps the screen bright
		// while playback is in front.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "live");
		// Focus goes to the controller view, and the following two lines then put the libgdx
		// surface above the window and raise it over that view.
		controller.getView().requestFocus();
		((SurfaceView) ((AndroidGraphics) Gdx.graphics).getView()).setZOrderOnTop(true);
		((SurfaceView) ((AndroidGraphics) Gdx.graphics).getView()).bringToFront();
		// The handler is created last, which is why dispatchKeyEvent and onDestroy check it for
		// null.
		handler = new LiveHandler(this, getMainLooper());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.updateReceiver);
		if (this.handler != null) {
			// Clears any pending idle message so that none reaches the focus call after teardown.
			this.handler.removeCallbacksAndMessages(null);
		}
		if (this.controller != null) {
			this.controller.destroy();
			// resetController clears the shared controller, so the next activity gets a fresh
			// PlayerView with itself as host.
			LiveSessionManager.getInstance().setHost(this).resetController();
			this.controller = null;
		}
		
		if (tracker != null) {
			tracker.destroy();
		}
		
		TuziLiveService.stop(this);
		TuziLiveService.shutdown(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock != null) {
			wakeLock.release();
		}
		// Settings are enabled while paused and disabled again in onResume.
		getSettings().setEnabled(true);
		if (this.controller != null) {
			this.controller.pause();
		}
		
		if (tracker != null) {
			tracker.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (wakeLock != null) {
			wakeLock.acquire();
		}

		getSettings().setEnabled(false);

		// Unlike onPause, there is no null check here; the controller is expected to be set by
		// onCreate.
		this.controller.resume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.controller.saveState();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (this.controller != null) {
			this.controller.stop();
		}
		
		if (tracker != null) {
			tracker.stop();
		}
		
		try {
			// Any failure while removing the controller view is swallowed so that finish still
			// runs.
			if (this.controller.getView() != null)
				getWindow().getWindowManager().removeViewImmediate(this.controller.getView());
		} catch (Exception localException) {
		}
		// Finishing on every stop means the activity does not survive going to the background;
		// coming back needs a new launch.
		finish();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
