package com.prirofen.tvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;

import com.prirofen.backend.BackendServer;
import com.prirofen.tvplayer.activity.TvPlayerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The VOD player started as the detail page starts it (TvPlayerAPI.startPlayerSimpleWithMap):
 * it reads the media and ends at the URL parser's licence check, which the key server refuses.
 * What the player does past that check (playing, keys, history) is not tried: the check stays in force.
 */
@RunWith(RobolectricTestRunner.class)
public class TvPlayerActivityTest {
	private Application app;
	private ActivityController<TvPlayerActivity> controller;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		BackendServer.writeHostConfig(app.getFilesDir());
		ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** The player keeps its remote-command receiver in a static field: end it as leaving does. */
	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	private TvPlayerActivity start(Intent intent) {
		controller = Robolectric.buildActivity(TvPlayerActivity.class, intent).setup();
		return controller.get();
	}

	/** The intent the detail page's play action sends for an episode (its id and num) of a series. */
	private Intent detailPlayIntent(String vid, String id, String num) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("name", "江南烟雨");
		info.put("cate", "3");
		info.put("playType", "0");
		TvPlayerAPI.startPlayerSimpleWithMap(app, vid, num, id, info);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(TvPlayerActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Runs the main looper in 33 ms steps (the backend answers in real time) until done or 40 s. */
	private static boolean waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1200; i++) {
			if (done.call()) {
				return true;
			}
			ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		return done.call();
	}

	@Test
	public void remoteCommandsReachTheHandlerThroughTheBinder() throws Exception {
		final TvPlayerActivity a = start(detailPlayIntent("2001", "200101", "1"));
		IBinder binder = Robolectric.buildService(TvPlayerService.class).create().get().onBind(new Intent("com.prirofen.tuzi3.webcontrol"));
		TuziPlayer player = TuziPlayer.Stub.asInterface(binder);
		assertTrue(waitFor(() -> a.getPlayMedia().getFenjiCount() > 1 && a.getPlayMedia().getCurrentFenji() != null));
		player.executeCommand("next_video", "");
		assertTrue(waitFor(() -> "200102".equals(a.getPlayMedia().getCurrentFenji().getId())));
		assertEquals("2001", new JSONObject(player.getCurrentState()).getJSONObject("param").getString("vid"));
	}

	@Test
	public void theRefusedLicenceEndsThePlayer() throws Exception {
		final TvPlayerActivity a = start(detailPlayIntent("2001", "200101", "1"));
		assertTrue(waitFor(() -> a.isFinishing()));
		assertEquals("对不起，解析库加载失败，请在确保网络通畅后重试！", ShadowToast.getTextOfLatestToast());
		assertFalse(a.getAppState().isResolverReady());
	}
}
