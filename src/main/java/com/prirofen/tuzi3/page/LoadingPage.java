/*
 * Runs the startup splash. onCreatePage sends background service requests and config refreshes,
 * then shows either an image supplied by SplashAd or a built-in animated splash, and each path
 * schedules a task. dumpTextures sends more checks, starts IndexPage, keeps the splash up for
 * whatever remains of the duration read from SplashAd, then releases the ad texture and finishes
 * this page.
 */
package com.prirofen.tuzi3.page;

import android.content.Context;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.config.HostConfigFetcher;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Stopwatch;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.ad.SplashAd;
import com.prirofen.tuzi3.config.IndexConfigManager;
import com.prirofen.tuzi3.config.RankConfigCache;
import com.prirofen.tuzi3.page.index.IndexPage;
import com.prirofen.tuzi3.page.settings.ScrollingBackgroundPage;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tuzi3.util.LaunchCounter;

/**
 * Application entry page; shows a splash screen
 * 
 */
public class LoadingPage extends BasePage2 {

	SplashAd adManager;

	Context context;

	private com.badlogic.gdx.a.a.b.Image splashBackground;
	com.badlogic.gdx.a.a.b.Image splashTextImage;
	com.badlogic.gdx.a.a.b.Image splashTuziImage;
	com.badlogic.gdx.a.a.b.Image splashItemImage;
	com.badlogic.gdx.a.a.b.Image splashCoverImage;
	public ScrollingBackgroundPage progressWidget;
	private TextureRegion backgroundRegion;
	/**
	 * In seconds, read from SplashAd; dumpTextures multiplies it by 1000 to compare with the
	 * elapsed milliseconds.
	 */
	long delaySeconds = 0;

	@Override
	public void onCreatePage(Bundle args) {
		Gdx.graphics
				.setContinuousRendering(true);
		
		// These requests are sent and not waited on; none of their results is used in this method.
		Tuzi3Service.sendLoadSplashAd(App.instance);
		IndexConfigManager.getInstance().refresh();
		new HostConfigFetcher().fetch();
		RankConfigCache.getInstance().refresh();
		adManager = new SplashAd(this);
		backgroundRegion = adManager.getSplashRegion();
		delaySeconds = adManager.readSplashDuring();
		
		// The preference defaults to true when absent, and when it is true the stale-library
		// cleanup request is sent.
		boolean checked = App.instance.getSharedPreferences(
				"firststart", Context.MODE_PRIVATE).getBoolean(
				"firststart", true);
		if(checked){
			Tuzi3Service.sendDeleteStaleLibs(App.instance);
		}
		// A non-null region from SplashAd takes the ad path; otherwise the fixed splash images and
		// their animations are built.
		if(backgroundRegion != null){
			initStage();
		}else{
		progressWidget = new ScrollingBackgroundPage(LoadingPage.this,
				30.0f);
		addActorToStage(progressWidget);
		Logger.log("dispose texutre id");
		splashTextImage = ViewFactory.createRegionActor(this,
				getFormatRegion(R.drawable.splash_txt,
						Pixmap.Format.RGBA8888));
		// Each splash image gets arguments of 640 minus half its width and 360 minus half its
		// height plus 20; for example, a 200 by 100 image gives 540 and 330.
		splashTextImage
				.a_(640.0f - splashTextImage.getWidth() / 2.0f, 360.0f
						- splashTextImage.getHeight() / 2.0f + 20.0f);
		addActorToStage(splashTextImage);
		splashItemImage = ViewFactory.createRegionActor(this,
				getFormatRegion(R.drawable.splash_item,
						Pixmap.Format.RGBA8888));
		splashItemImage
				.a_(640.0f - splashItemImage.getWidth() / 2.0f, 360.0f
						- splashItemImage.getHeight() / 2.0f + 20.0f);
		splashItemImage.e(splashItemImage.getWidth() / 2.0f,
				splashItemImage.getHeight() / 2.0f);
		// Turns the image a full -360 degrees every 0.8 s, repeating forever.
		splashItemImage.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.rotateBy(-360.0f, 0.8f)));
		addActorToStage(splashItemImage);
		splashCoverImage = ViewFactory.createRegionActor(this,
				getFormatRegion(R.drawable.splash_cover,
						Pixmap.Format.RGBA8888));
		splashCoverImage.a_(
				640.0f - splashCoverImage.getWidth() / 2.0f, 360.0f
						- splashCoverImage.getHeight() / 2.0f + 20.0f);
		splashCoverImage.e(splashCoverImage.getWidth() / 2.0f,
				splashCoverImage.getHeight() / 2.0f);
		addActorToStage(splashCoverImage);
		splashTuziImage = ViewFactory.createRegionActor(this,
				getFormatRegion(R.drawable.splash_tuzi,
						Pixmap.Format.RGBA8888));
		splashTuziImage.a_(
				640.0f - splashTuziImage.getWidth() / 2.0f, 360.0f
						- splashTuziImage.getHeight() / 2.0f + 20.0f);
		splashTuziImage.e(splashTuziImage.getWidth() / 2.0f,
				splashTuziImage.getHeight() / 2.0f);
		addActorToStage(splashTuziImage);

		// Runs LoadingAnimationTask once, through a root action, after the splash actors are
		// added.
		com.badlogic.gdx.a.a.Action seq = com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.run(new LoadingAnimationTask(this)));
		addRootAction(seq);
		}
		try {
			// The return value is ignored; any exception is printed so that page creation still
			// finishes.
			LaunchCounter.isFirstLaunch(App.instance);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * Starts IndexPage and times the call. If the page start took less than the configured
	 * duration, the thread sleeps for the rest; for example, delaySeconds 3 and gotTime 400 give a
	 * sleep of 2600 ms.
	 */
	final void dumpTextures() {
		Logger.debug("LoadingPage", "--->> 001 ");
		releaseStageActors();
		Logger.debug("LoadingPage", "--->> 007 ");
		context = App.instance;
		Stopwatch watch = new Stopwatch();
		watch.setTag("loading");
		watch.setLabel("启动loading");
		watch.start();
		this.startPage(IndexPage.class);
        long gotTime = watch.stop().elapsedMillis();
		// Keep the splash visible for the configured duration
		if(delaySeconds * 1000 - gotTime > 0){
			Logger.debug("LoadingPage", "--->> 008 ");
			adManager.releaseTexture();
			try {
				// Thread.sleep blocks whichever thread called dumpTextures for the whole remaining
				// delay.
				Thread.sleep(delaySeconds * 1000 - gotTime);	
			}catch (InterruptedException e) {
				e.printStackTrace();
			}finally{
				// Placed in finally, so this page is finished even if the sleep is interrupted.
				finishPage();
				Logger.debug("LoadingPage", "--->> 009 ");
			}
		}else{
			Logger.debug("LoadingPage", "--->> 008 ");
			adManager.releaseTexture();
			finishPage();
			Logger.debug("LoadingPage", "--->> 009 ");
		}
		
	}

	private void releaseStageActors() {
		Logger.debug("LoadingPage", "--->> 003 ");
		Tuzi3Service.sendRomCheck(App.instance);
		Logger.debug("LoadingPage", "--->> 004 ");
		// The library version check is sent only when ApkInstallUtil.isInstalled returns false;
		// the ROM check above is always sent.
		if (!ApkInstallUtil.isInstalled(App.instance)) {
			Tuzi3Service.sendLibVersionCheck(App.instance);
		}
		Logger.debug("LoadingPage", "--->> 005 ");
		Logger.debug("LoadingPage", "--->> 006 ");
	}

	@Override
	public com.badlogic.gdx.a.a.Action getExitAction() {
		return null;
	}

	@Override
	public com.badlogic.gdx.a.a.Action getReturnAction() {
		return null;
	}
	
	/**
	 * Builds the ad image from backgroundRegion and adds it to the stage. Its action sequence does
	 * moveTo(0,0), then a 0.1 s moveBy of zero distance that only adds a pause, then runs
	 * LoadingCompleteTask.
	 */
	public void initStage() {
		this.splashBackground = ViewFactory.createRegionActor(this, backgroundRegion);
		this.splashBackground.c_(1280.0f, 720.0f);
		this.splashBackground.a_(0.0f, 0.0f);
		this.addActorToStage(splashBackground);
		com.badlogic.gdx.a.a.Action timedAction = com.badlogic.gdx.a.a.a.Actions.moveBy(0.0f, 0.0f, 0.1f);
		com.badlogic.gdx.a.a.Action run = com.badlogic.gdx.a.a.a.Actions.run(new LoadingCompleteTask(this));
		com.badlogic.gdx.a.a.Action seq = com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.moveTo(0.0f, 0.0f), timedAction, run);
		splashBackground.addAction(seq);
	}

}
