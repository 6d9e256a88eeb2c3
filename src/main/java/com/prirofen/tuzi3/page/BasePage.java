/*
 * Provides the shared behaviour of the app's libGDX pages: a screen-timeout timer, freeing and
 * reloading of textures across pause and resume, a background texture shared by all pages, a popup
 * main menu, HUD labels, and scale-and-fade transition actions. The timeout goes through
 * messageHandler: resetScreenTimeout posts message 0 with a delay read from preferences,
 * PageHandler delivers it on the main looper to onScreenTimeout, and markActive and onStart cancel
 * it. The texturesLoaded flag links resume to pause, so each pause frees textures only after a
 * resume has reloaded them. Stage work that comes from other callbacks is posted to the render
 * thread with Gdx.app.postRunnable.
 */
package com.prirofen.tuzi3.page;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.gdx.Releasable;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.ScreenUtil;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.resource.Sound;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.usermsg.MsgCallback;
import com.prirofen.tuzi3.usermsg.MsgManager;
import com.prirofen.tuzi3.usermsg.UserMsgModel;
import com.prirofen.tuzi3.widgets.RecommendListener;
import com.prirofen.tuzi3.widgets.RecommendMsgView;
import com.prirofen.tuzi3.widgets.TitledIconLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base page to other pages; supports FPS display, screen timeout and page
 * transition effects.
 * 
 */
public abstract class BasePage extends BasePage2 implements MsgCallback {
	protected com.badlogic.gdx.a.a.b.Label fpsLabel;

	private com.badlogic.gdx.a.a.b.Label infoLabel;

	private TitledIconLabel tipsWidget;

	/**
	 * Read only by refreshTips; setTipsEnabled changes it and rebuilds the tips widget at once.
	 */
	private boolean tipsEnabled = false;

	private boolean fpsEnabled = false;
	/**
	 * Starts true, and releaseStageActors clears it on resume; pause frees textures only while it
	 * is false and then sets it back, so each resume leads to at most one free.
	 */
	private boolean texturesLoaded = true;

	/**
	 * Target scale for getExitAction; resume sets it back to 2.5, so a value from
	 * setTransitionScale lasts only until the next resume.
	 */
	private float transitionScale = 2.5f;

	MainMenuView menuPanel;

	RecommendMsgView toolbar;

	/**
	 * Static, so every BasePage shares one background texture; initStage reloads it from bg1 when
	 * it is null or disposed.
	 */
	public static Texture backgroundTexture;
	private ACache backgroundSetting = ACache.getInstance(App.instance,
			"backgroud");


	/**
	 * Releases every Releasable actor on the stage, passes each Image to Utils.notifyState with
	 * state 2, then disposes the cached textures and empties the cache.
	 */
	private void freeTextures() {

		List<com.badlogic.gdx.a.a.Actor> allViews = FocusFinder.getAllFocusableActors(this
				.getStage().getRoot());
		if (allViews != null) {
			for (com.badlogic.gdx.a.a.Actor actor : allViews) {
				if (actor instanceof Releasable) {
					((Releasable) actor).release();
				}
				if (actor instanceof com.badlogic.gdx.a.a.b.Image) {
					Utils.notifyState((com.badlogic.gdx.a.a.b.Image) actor, 2);
				}
			}
		}
		Logger.debug("TuziPlage",
				"freeMemory count is " + this.getTextureCache().size);
		if (this.getTextureCache() != null) {
			for (ObjectMap.Entry<Integer, Texture> entry : this.getTextureCache()
					.entries()) {

				// The bg1 entry is skipped because the shared static backgroundTexture is loaded
				// from it, and other pages may still be drawing it.
				if (entry.value != null && entry.key != R.drawable.bg1) {
					freeTexture(entry.value);
				}
			}
			// Clearing after the loop leaves no cache entry that points to a texture just freed.
			this.getTextureCache().clear();
		}
	}

	/**
	 * Maps the stored screentimekey choice to milliseconds: 1 gives 1,200,000 (20 min), 2 gives
	 * 1,800,000, 3 gives 3,600,000, 4 gives 0, and 0 or any other value keeps 600,000 (10 min).
	 */
	private int getScreenTimeoutMillis() {
		// 判断是否设置了屏保时间
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(App.instance);
		int time = prefs.getInt("screentimekey", 0);
		int screenTimeoutInMillis = 600000;
		switch (time) {
		case 1:
			screenTimeoutInMillis = 20 * 60 * 1000;
			break;
		case 2:
			screenTimeoutInMillis = 30 * 60 * 1000;
			break;
		case 3:
			screenTimeoutInMillis = 60 * 60 * 1000;
			break;
		case 4:
			// A result of 0 makes resetScreenTimeout post nothing, which turns the timer off.
			screenTimeoutInMillis = 0;
			break;
		}
		return screenTimeoutInMillis;
	}

	/**
	 * Only onScreenTimeout calls this; the WeatherPageOpener runs later on the render thread, not
	 * inside the handler callback.
	 */
	private void scheduleRedraw() {
		Gdx.app
				.postRunnable(new WeatherPageOpener(this));
	}

	/**
	 * Does nothing while tips are off; otherwise it replaces any existing tips widget with a new
	 * TitledIconLabel whose click listener is bound to this page.
	 */
	private void refreshTips() {
		if (tipsEnabled) {
			if (tipsWidget != null) {
				// Releasing the old widget first keeps repeated calls from stacking several tips
				// widgets on the stage.
				Utils.releaseActor(tipsWidget);
			}

			tipsWidget = new TitledIconLabel(this);
			tipsWidget.setClickListener(new BasePageTapListener(this));
			tipsWidget.a_(60.0f, 620.0f);
			this.addActorToStage(tipsWidget);

		}
	}

	@Override
	protected void onPrepare() {
		super.onPrepare();
		com.badlogic.b.a.f.b(getClass().getSimpleName());
	}

	/**
	 * Reloads the shared background texture if it is missing or disposed.
	 */
	public Texture initStage() {
		// Shares one texture across pages: a new load happens only when none exists yet or an
		// earlier one was disposed.
		if (backgroundTexture == null || backgroundTexture.isDispose()) {
			Logger.debug("test", "重新加载背景 page is " + this);
			backgroundTexture = getTexture(R.drawable.bg1);
		}

		return backgroundTexture;
	}

	// Shows the main menu as a popup
	public void dumpTextures() {

		PopupView popupView = new MenuKeyScreen(this, this);
		popupView.a_(0.0f, 0.0f);
		popupView.setShowAction(PopupView.createScaleAnimation());
		popupView.setHideAction(PopupView.createShowAnimation());

		this.menuPanel = new MainMenuView(this);
		
		// Runs after menuPanel is assigned, so the focus move in showStartupTips has a panel to
		// act on.
		showStartupTips(true);
		popupView.setContent(menuPanel);
		popupView.setListener(new PageEventListener(this));
		menuPanel.setItemClickListener(new ShortcutMenuListener(
				this, popupView));
		menuPanel.setItemSelectListener(new MediaItemClickListener(
				this, popupView));
		
		popupView.show();
		com.prirofen.lib.resource.Sound.menuPlay();
	}

	/**
	 * Called from resume: it calls P() on every focusable actor, then, once per pause/resume
	 * cycle, runs checkTexture on each Label.
	 */
	protected void releaseStageActors() {
		Logger.error("memory", "onResumeTextures重新加载所有纹理 page is "
				+ this);
		List<com.badlogic.gdx.a.a.Actor> allViews = FocusFinder.getAllFocusableActors(this
				.getStage().getRoot());
		if (allViews != null) {
			for (com.badlogic.gdx.a.a.Actor actor : allViews) {
				actor.P();
			}
		}
		// Returns early when there are no actors or the label pass has already run since the last
		// pause; clearing the flag lets the next pause free textures.
		if (allViews == null || !texturesLoaded) {
			return;
		}
		texturesLoaded = false;
		for (com.badlogic.gdx.a.a.Actor actor : allViews) {
			if (actor instanceof com.badlogic.gdx.a.a.b.Label) {
				((com.badlogic.gdx.a.a.b.Label) actor).checkTexture();
			}
		}
	}

	public void runPendingTasks() {
		Gdx.app
				.postRunnable(new ContentSwitchTask(this));
	}

	public boolean isTexturesLoaded() {
		return texturesLoaded;
	}

	protected void onScreenTimeout() {
		cancelScreenTimeout();
		if (getNavigator().getCurrentPage() == this) {
			scheduleRedraw();
		}
	}

	protected void cancelScreenTimeout() {
		messageHandler.removeMessages(0);
	}

	/**
	 * Restarts the timer from zero: a pending message 0 is removed first, so two calls never leave
	 * two timeouts queued.
	 */
	public void resetScreenTimeout() {
		cancelScreenTimeout();
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(App.instance);
		int timeout = getScreenTimeoutMillis();
		if (timeout != 0) {
			messageHandler.sendMessageDelayed(
					Message.obtain(messageHandler, 0), timeout);
		}
	}

	public MainMenuView getMenuPanel() {
		return menuPanel;
	}

	@Override
	public void render(float delta) {
		// Builds an overlay such as "FPS:60  java:45  native:12 count:30". Heap sizes come in
		// bytes and are divided by 1,048,576 into whole megabytes, so 47,185,920 bytes shows as
		// 45. The count is the number of focusable actors under the input router.
		if (fpsEnabled && fpsLabel != null) {

			List<com.badlogic.gdx.a.a.Actor> allViews = FocusFinder
					.getAllFocusableActors(getInputRouter());

			int actorCount = 0;
			if (allViews != null) {
				actorCount = allViews.size();
			}
			fpsLabel.setText((CharSequence) ("FPS:" + Gdx.graphics.getFramesPerSecond()
					+ "  java:" + Gdx.app.getJavaHeap() / (1024 * 1024)
					+ "  native:" + Gdx.app.getNativeHeap() / (1024 * 1024)
					+ " count:" + actorCount));
			fpsLabel.toFront();
		}
		// The label is updated before super.render, so this frame already draws the new text.
		super.render(delta);
	}

	@Override
	public synchronized void drawRegion(TextureRegion region) {
		com.badlogic.gdx.a.a.c.TextureRegionDrawable drawable = new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region);
		this.rootActor.a(drawable);

	}

	public void addToolbarItem(RecommendListener item) {
		toolbar.setListener(item);
	}

	public void setTipsText(String tips) {
		if (!TextUtils.isEmpty(tips) && tipsWidget != null) {
			tipsWidget.setText(tips);
		}
	}

	@Override
	public void onMessages(ArrayList<UserMsgModel> msgList) {
		if (this.isActive() || this.isReleased()) {
			return;
		}
		Gdx.app.postRunnable(new ListRefreshTask(this,
				msgList));
	}

	@Override
	public boolean onBackKey(int keyCode) {
		// Every key press restarts the screen timeout, whether or not the key does anything else.
		resetScreenTimeout();
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			dumpTextures();
		}
		return super.onBackKey(keyCode);
	}

	@Override
	public void onCreatePage(Bundle data) {
		com.badlogic.b.a.f.a(getClass().getSimpleName());
		// Continuous rendering is switched on before any content is built; the ContentSwitchTask
		// posted next runs on the render thread after this method returns.
		Gdx.graphics.setContinuousRendering(true);
		this.runPendingTasks();
		refreshTips();
		if (fpsEnabled) {
			fpsLabel = ViewFactory.createColoredTextActor(this,
					"FPS", -1);
			fpsLabel.a_(true);
			fpsLabel.c_(200.0f, 50.0f);
			fpsLabel.setAlignFlags(Gravity.CENTER_VERTICAL);
			fpsLabel.a_(ScreenUtil.getWidth() - 200.0f,
					ScreenUtil.getHeight() - 50.0f);
			fpsLabel.toFront();
			this.addActorToStage(fpsLabel);
		}

		// A new info label is created on each onCreatePage; setInfoText and setHudVisible work on
		// this instance.
		infoLabel = new com.badlogic.gdx.a.a.b.Label(this, false);
		infoLabel.setTextColor(-1);
		infoLabel.setText((CharSequence) "");
		infoLabel.c_(300.0f, 60.0f);
		infoLabel.setFontSize(26);
		infoLabel.setAlignFlags(Gravity.TOP);
		infoLabel.a_(905.0f, 18.0f);
		addActorToStage(infoLabel);

		// addToolbarItem relies on this toolbar, so it must not be called before onCreatePage.
		toolbar = new RecommendMsgView(this);
		toolbar.a_(79.0f, 25.0f);
		toolbar.a_(false);
		addActorToStage(toolbar);
	}

	@Override
	public synchronized void drawTexture(Texture texture) {
		TextureRegion keyframeRegion = new TextureRegion(texture);
		this.rootActor.setRegion(keyframeRegion);
	}

	/**
	 * Needs onCreatePage to have run first, since infoLabel is null before that.
	 */
	public void setInfoText(String tips) {
		infoLabel.setText((CharSequence) tips);
		infoLabel.toFront();
	}

	/**
	 * Indicates whether rendering should occur continuously
	 * 
	 * @param continuousRendering
	 */
	public void setContinuousRendering(boolean continuousRendering) {
		Gdx.graphics.setContinuousRendering(continuousRendering);
	}

	/**
	 * Defines the scale used by the transition returned from
	 * {@link #getExitAction()}. It is reset to 2.5 on {@link #resume()}.
	 * 
	 * @param targetScale
	 */
	public void setTransitionScale(float targetScale) {
		this.transitionScale = targetScale;
	}

	public void setReserved(boolean reserved) {

	}

	public void setTipsEnabled(boolean enabled) {
		tipsEnabled = enabled;
		refreshTips();
	}

	public void showStartupTips(boolean reset) {
		// Moves menu focus one step only when Tuzi3App.statusCode is non-empty and not "0", and
		// only after a menu panel exists.
		if (!TextUtils.isEmpty(Tuzi3App.statusCode) && !"0".equals(Tuzi3App.statusCode)) {
			if(menuPanel != null){
				menuPanel.moveFocus(1);	
			}
		}
	}

	public void setHudVisible(boolean visible) {
		if (tipsWidget != null) {
			tipsWidget.a_(visible);
		}
		if (infoLabel != null) {
			infoLabel.a_(visible);
		}
	}

	@Override
	public void releaseResources() {

		super.releaseResources();
	}

	@Override
	public void pause() {
		super.pause();
		// Frees textures only if resume has cleared the flag since the last free; setting it first
		// makes a second pause do nothing.
		if (!texturesLoaded) {
			Logger.warn("memory", "recycleTextures开始回收纹理 page is "
					+ this);
			texturesLoaded = true;
			freeTextures();
		}
	}

	@Override
	public void resume() {
		// The steps run in order: reset the transition scale, let the base class resume, reload
		// the stage textures, post the background load to the render thread, restart the timeout,
		// and register for messages.
		transitionScale = 2.5f;
		super.resume();
		releaseStageActors();
		Gdx.app
				.postRunnable(new BackgroundLoader(this));
		resetScreenTimeout();
		// The most recently resumed page becomes the message callback, so onMessages reaches that
		// page.
		MsgManager.getInstance().setCallback(this);
	}

	@Override
	public com.badlogic.gdx.a.a.Action getExitAction() {
		// Scales to transitionScale and fades to alpha 0.3 together over 0.2 s; with the default
		// this means growing to 2.5 times size while fading.
		com.badlogic.gdx.a.a.Action downAction = com.badlogic.gdx.a.a.a.Actions.scaleTo(transitionScale, transitionScale,
				0.2f);
		com.badlogic.gdx.a.a.Action secondAction = com.badlogic.gdx.a.a.a.Actions.alpha(0.3f, 0.2f);
		com.badlogic.gdx.a.a.Action downSeq = com.badlogic.gdx.a.a.a.Actions.parallel(downAction, secondAction);
		return downSeq;
	}

	@Override
	public com.badlogic.gdx.a.a.Action getReturnAction() {
		// Undoes the exit transition: it scales back to 1 and fades to full opacity together over
		// 0.3 s.
		com.badlogic.gdx.a.a.a.ScaleToAction scale = com.badlogic.gdx.a.a.a.Actions.scaleTo(1.0f, 1.0f, 0.3f);
		com.badlogic.gdx.a.a.Action otherAction = com.badlogic.gdx.a.a.a.Actions.alpha(1.0f, 0.3f);
		com.badlogic.gdx.a.a.Action seq = com.badlogic.gdx.a.a.a.Actions.parallel(otherAction, scale);
		return seq;
	}

	@Override
	public void onStop() {
		super.onStop();
		// The BackgroundRefresher runs on the render thread after the base stop work is done.
		Gdx.app
				.postRunnable(new BackgroundRefresher(this));
	}

	@Override
	public void markActive() {
		// The timeout is cancelled before the base class marks the page active, so no timer
		// message is left pending from an earlier state.
		cancelScreenTimeout();
		super.markActive();
	}

	@Override
	public void onStart() {
		super.onStart();
		cancelScreenTimeout();
	}

	@Override
	public void onBeforeRelease() {
		super.onBeforeRelease();
	}

	// 屏保时间事件处理
	private Handler messageHandler = new PageHandler(this,
			Looper.getMainLooper());
}
