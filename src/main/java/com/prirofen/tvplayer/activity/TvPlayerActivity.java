/*
 * Full-screen landscape playback activity that also acts as the AppContext through which
 * collaborators reach its media, proxy, manager, config and state. onCreate prepares the window
 * and shared helpers, resolves the launch intent into a Media, builds a PlayerProxy plus
 * PlayManager whose container becomes the content view, forces playback, and registers the barrage
 * receiver. Lifecycle, key and focus events are forwarded to the manager. The proxy can be swapped
 * at runtime; each swap is pushed into the manager through resetPlayerProxy.
 */
package com.prirofen.tvplayer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.util.AppInitializer;
import com.prirofen.tvplayer.TvPlayerAPI;
import com.prirofen.tvplayer.base.common.APPState;
import com.prirofen.tvplayer.base.common.AppContext;
import com.prirofen.tvplayer.base.common.IPlayManager;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.playcontrol.UrlResolver;
import com.prirofen.tvplayer.base.playcontrol.UserInfoState;
import com.prirofen.tvplayer.common.IPlayerProxy;
import com.prirofen.tvplayer.common.PlayManager;
import com.prirofen.tvplayer.common.PlayerProxy;
import com.prirofen.tvplayer.common.SohuPlayerProxy;
import com.prirofen.tvplayer.common.UserConfig;

public class TvPlayerActivity extends FragmentActivity implements AppContext {
	private static final String TAG = "PlayerActivity";
	/**
	 * Static and null until the first prepareWork loads it from assets, so other code can read it
	 * without an activity reference.
	 */
	public static Typeface mTypeface = null;
	Media mMedia;

	UserConfig mUserConfig;
	IPlayerProxy mSohuPlayerProxy;
	IPlayerProxy mPlayerProxy;
	IPlayManager mPlayManager;
	APPState mAppState;

	/**
	 * Ensures the surface re-layout happens only on the first window focus gain.
	 */
	boolean isFristLaunch = true;
	BroadcastReceiver mBarrageReceiver;

	public TvPlayerActivity() {
		super();
		// Created once in the constructor, so the same instance registered in onCreate is the one
		// unregistered in onDestroy.
		mBarrageReceiver = new BarrageReceiver(this);
	}

	private void confingWindow() {
		// 设置全屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must come before setContentView; onCreate keeps this by calling
		// prepareWork before initPlayerManager.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setBackgroundDrawable(null);
		// 设置屏幕一直亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DITHER);
	}

	private void focrcePlayMedia() {
		mPlayManager.forcePlayIfNeed();
	}

	/**
	 * Fallback chain: web media when the request-from value matches, otherwise media from the
	 * bundle, otherwise media from the intent URI. The result may be null, and a null bundle skips
	 * the web check.
	 */
	private Media initMedia(Bundle bundle) {
		// requests marked with rqfrom 64253 carry web media
		if(null != bundle && bundle.getInt(TvPlayerAPI.IMedia.REQUEST_FROM) == TvPlayerAPI.IMedia.REQUEST_FROM_WEB){
			return Media.getWebMedia(bundle);
		}else{
			 Media media = Media.initWithBundleFromTuzi(bundle);
		        if (media != null) {
		            Logger.info(TAG, "从兔子视频客户端中得到请求，url是:" + media.getPlayUrl());
		        } else {
		            media = Media.initWithIntentURI(this.getIntent());
		            if (media != null) {
		                Logger.warn(TAG, "从其他视频客户端中得到请求，url是:" + media.getPlayUrl());

		            } else {
		                Logger.error(TAG, "没有得到视频信息");
		            }
		        }

		        return media;
		}
	}

	private void initPlayerManager() {
		mPlayerProxy = new PlayerProxy(this);
		mPlayManager = new PlayManager(this, mPlayerProxy);
		// The manager's container fills the whole window and replaces any earlier content view.
		setContentView(mPlayManager.getContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	private void prepareWork() {
		mTypeface = Typeface.createFromAsset(getAssets(), "font/FZLTCHJW.ttf");
		confingWindow();
		Size.$().activate(this);
		UserInfoState.getInstance().active(this);
		mUserConfig = UserConfig.initConfig();
		mAppState = new APPState();
		setupUmengAgent();
	}

	private void reLayoutSurfaceView() {
		Size.$().activate(this);
		mPlayManager.reLayoutSurfaceView();
	}

	private void registerCheckUrlReceiver(CheckUrlReceiver checkUrlReceiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sohu.player.url.ok");
		// Registration makes CheckUrlReceiver start the current proxy whenever that action
		// arrives.
		this.registerReceiver(checkUrlReceiver, filter);
	}

	private void resolveIntent(Intent intent) {
		mMedia = initMedia(intent.getExtras());
	}

	private void setupUmengAgent() {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The manager gets first refusal; only keys it leaves unhandled reach the default activity
		// handling.
		boolean handler = mPlayManager.dispatchKeyEvent(event);
		if (!handler) {
			handler = super.dispatchKeyEvent(event);
		}
		return handler;
	}

	@Override
	public Context getAndroidContext() {
		return this;
	}

	@Override
	public APPState getAppState() {
		return mAppState;
	}

	@Override
	public IPlayManager getPlayManager() {
		return mPlayManager;
	}

	@Override
	public Media getPlayMedia() {
		return mMedia;
	}

	@Override
	public IPlayerProxy getPlayerProxy() {
		return mPlayerProxy;
	}

	@Override
	public UrlResolver getResolver() {
		// Delegates to the manager, so it is only usable after initPlayerManager.
		return mPlayManager.getResolver();
	}

	@Override
	public UserConfig getUserConfig() {
		return mUserConfig;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppInitializer.init(this);
		prepareWork();
		// resolveIntent runs before initPlayerManager, so getPlayMedia already returns the media
		// when the manager is built and force-play runs.
		resolveIntent(this.getIntent());
		initPlayerManager();
		// 强制播放
		focrcePlayMedia();
		 ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
		 ImageLoader.getInstance().init(config);
		 IntentFilter filter = new IntentFilter();
		 filter.addAction("com.prirofen.addBarrage");
		 // This is the only registration of the barrage receiver; onDestroy removes it.
		 registerReceiver(mBarrageReceiver,filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mPlayManager != null) {
        mPlayManager.destory();
        }
		unregisterReceiver(mBarrageReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent replaces the media, releases the old manager, and rebuilds the proxy,
		// manager and content view. The barrage receiver and the cached alternative proxy stay as
		// they are.
		resolveIntent(intent);
		if (mPlayManager != null) {
			((PlayManager) mPlayManager).release();
		}
		initPlayerManager();
		// 强制播放
		focrcePlayMedia();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The pause flag is set before the manager decides whether to pause, so it can read the
		// new state.
		getAppState().setActivityPasue(true);
		mPlayManager.pausePlayIfNeed();
	}
	@Override
	protected void onResume() {
		super.onResume();
		getAppState().setActivityPasue(false);
		mPlayManager.resumePlayIfNeed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.verbose("jack.log", "按home键走这里");
		// Saving instance state is treated as a home-key press and marked on the manager.
		mPlayManager.setHomeClick();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Later focus changes skip this, so Size is re-activated and the surface re-laid out
			// only once per activity.
			if (isFristLaunch) {
				reLayoutSurfaceView();
				isFristLaunch = false;
			}
		}
	}

	public void resetPlayerProxy() {
		// A fresh PlayerProxy replaces the current one and is handed to the manager.
		mPlayerProxy = new PlayerProxy(this);
		mPlayManager.resetPlayerProxy(mPlayerProxy);
	}

	/**
	 * 启动搜狐播放器的方法
	 */
	public void swithToSohuPlayerProxy() {
		// The current proxy is released first. The alternative proxy is created once and reused,
		// so repeated switches share one instance.
		if (mPlayerProxy != null)
			mPlayerProxy.release();
		if (mSohuPlayerProxy == null) {
			mSohuPlayerProxy = new SohuPlayerProxy(this);
		}
		mPlayerProxy = mSohuPlayerProxy;
		mPlayManager.resetPlayerProxy(mPlayerProxy);
	}

	public void swithToTuziPlayerProxy() {
		if (mPlayerProxy != null)
			mPlayerProxy.release();
		// Unlike the alternative proxy, a new PlayerProxy is built on every switch.
		mPlayerProxy = new PlayerProxy(this);
		mPlayManager.resetPlayerProxy(mPlayerProxy);
	}
}
