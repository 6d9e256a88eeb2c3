package com.prirofen.tuzi3.page.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.prirofen.backend.BackendServer;
import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.gdx.App;
import com.prirofen.test.Screen;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.page.detail.list.SharePage;
import com.prirofen.tuzi3.page.settings.LogonSettingsPage;
import com.prirofen.tuzi3.util.AccountManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The film and tudan detail pages, opened through Main with the "page" extra against the backend
 * stand-in: what they show, stills, favourite on and off, the daily like limit, share and report,
 * and the hand-over of a picked episode to the player (the player help first on the first play).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {
	private static final String FILM = "com.prirofen.tuzi3.page.detail.MediaDetailPage";
	private static final String TUDAN = "com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage";
	private Screen screen;

	@Before
	public void host() {
		// as on a device: unbinding does not call onServiceDisconnected (the app rebinds there)
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
	}

	@After
	public void close() throws InterruptedException {
		if (screen != null) screen.close();
		screen = null;
	}

	private void open(String page, String mediaId, String shown) throws Exception {
		Bundle extras = new Bundle();
		extras.putString("page", page);
		extras.putString("mediaId", mediaId);
		screen = Screen.start("main", extras);
		for (int i = 0; i < 600 && !screen.labels().contains(shown); i++) screen.step();
		screen.settle();
		assertTrue(screen.describe(), screen.labels().contains(shown));
	}

	/** Presses the key until the actor named so has the focus. */
	private void focus(String key, String name) {
		for (int i = 0; i < 8 && !isFocused(name); i++) screen.key(key);
		assertTrue(screen.describe(), isFocused(name));
	}

	private boolean isFocused(String name) {
		return screen.focus() != null && name.equals(screen.focus().getName());
	}

	private void pressUntil(String key, String shown) {
		for (int i = 0; i < 100 && !screen.labels().contains(shown); i++) {
			if (i % 20 == 0) screen.key(key); else screen.step();
		}
		assertTrue(screen.describe(), screen.labels().contains(shown));
	}

	private static boolean holds(com.badlogic.gdx.a.a.Actor actor, Class<?> type) {
		if (type.isInstance(actor)) return true;
		if (actor instanceof com.badlogic.gdx.a.a.Group) {
			for (com.badlogic.gdx.a.a.Actor child : ((com.badlogic.gdx.a.a.Group) actor).getChildren()) if (holds(child, type)) return true;
		}
		return false;
	}

	@Test
	public void filmShowsTitleActorsAndEpisodes() throws Exception {
		open(FILM, "2001", "江南烟雨");
		assertTrue(screen.labels().contains("苏雨晴 赵子轩"));
		assertTrue(screen.labels().contains("更新至6集(共20集)")); // still running
		focus("DPAD_RIGHT", "选集");
		screen.key("DPAD_CENTER");
		assertEquals(1, screen.dialogs().size());
		assertTrue(screen.labels().contains("江南烟雨 第6集"));
	}

	@Test
	public void tudanShowsItsListAndProducer() throws Exception {
		open(TUDAN, "7001", "周末必看科幻片");
		assertTrue(screen.labels().contains("制作者：影迷小王"));
		assertTrue(screen.labels().contains("播放1560次 赞42次"));
	}

	@Test
	public void favouriteOnAndOff() throws Exception {
		BackendServer.writeHostConfig(RuntimeEnvironment.getApplication().getFilesDir());
		AccountManager.getInstance().initDataStore().loginByType("yingmi@mail.example", "demo501", "EMAIL", "");
		assertTrue(AccountManager.getInstance().isLoggedIn());
		TuziApiClient client = new TuziApiClient();
		open(FILM, "2002", "都市心跳");
		assertTrue(screen.labels().contains("共4集已完结"));
		focus("DPAD_RIGHT", "收藏");
		pressUntil("DPAD_CENTER", "已收藏");
		close(); // leaving the page sends the change
		for (int i = 0; i < 100 && !client.hasLocalMedia("2002", "1"); i++) Thread.sleep(20);
		assertTrue(client.hasLocalMedia("2002", "1"));

		open(FILM, "2002", "已收藏");
		focus("DPAD_RIGHT", "收藏");
		pressUntil("DPAD_CENTER", "收藏");
		close();
		for (int i = 0; i < 100 && client.hasLocalMedia("2002", "1"); i++) Thread.sleep(20);
		assertTrue(!client.hasLocalMedia("2002", "1"));
	}

	@Test
	public void likesStopAtFiveADay() throws Exception {
		open(TUDAN, "7002", "治愈系动画合集");
		focus("DPAD_DOWN", "选集");
		focus("DPAD_RIGHT", "赞");
		for (int i = 0; i < 5; i++) screen.key("DPAD_CENTER");
		assertEquals("赞成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.describe(), screen.labels().contains("播放980次 赞36次"));
		screen.key("DPAD_CENTER");
		assertEquals("今天已经赞过5次了！", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.labels().contains("播放980次 赞36次"));
		assertEquals("5", ACache.getInstance(App.instance).getAsString("zan_key7002"));
	}

	@Test
	public void pickedEpisodeGoesToThePlayer() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("showPlayerHelp", false).commit();
		open(FILM, "2001", "江南烟雨");
		focus("DPAD_RIGHT", "选集");
		screen.key("DPAD_CENTER");
		screen.key("DPAD_RIGHT");
		screen.key("DPAD_RIGHT");
		screen.key("DPAD_RIGHT");
		screen.key("DPAD_CENTER");
		Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.prirofen.tvplayer.activity.TvPlayerActivity", started.getComponent().getClassName());
		assertEquals("2001", started.getStringExtra("vid"));
		assertEquals("3", started.getStringExtra("tvid"));
		assertEquals("200103", started.getStringExtra("sonid"));
	}

	@Test
	public void stillsOpenInTheViewer() throws Exception {
		open(FILM, "2002", "都市心跳");
		assertTrue(screen.describe(), screen.labels().contains("剧照"));
		screen.key("DPAD_UP");
		screen.key("DPAD_LEFT");
		screen.key("DPAD_DOWN");
		screen.key("DPAD_CENTER");
		assertEquals(screen.describe(), MediaStagePhotoDetailPage.class.getName(), screen.pageName());
	}

	@Test
	public void shareLoggedOutAsksForTheLogon() throws Exception {
		AccountManager.getInstance().initDataStore().resetSession();
		assertTrue(!AccountManager.getInstance().isLoggedIn());
		open(FILM, "2001", "江南烟雨");
		focus("DPAD_RIGHT", "分享");
		screen.key("DPAD_CENTER");
		assertEquals(screen.describe(), LogonSettingsPage.class.getName(), screen.pageName());
		Field next = LogonSettingsPage.class.getDeclaredField("nextPageId");
		next.setAccessible(true);
		assertEquals("4", next.get(screen.page()));
	}

	@Test
	public void shareLoggedInShowsTheQrCodeAndFriends() throws Exception {
		AccountManager.getInstance().initDataStore().loginByType("yingmi@mail.example", "demo501", "EMAIL", "");
		open(FILM, "2001", "江南烟雨");
		focus("DPAD_RIGHT", "分享");
		screen.key("DPAD_CENTER");
		assertEquals(screen.describe(), 1, screen.dialogs().size());
		assertTrue(screen.describe(), holds(screen.dialogs().get(0), SharePage.class));
	}

	@Test
	public void reportShowsTheReasons() throws Exception {
		open(TUDAN, "7001", "周末必看科幻片");
		focus("DPAD_DOWN", "选集");
		focus("DPAD_RIGHT", "举报");
		screen.key("DPAD_CENTER");
		assertEquals(screen.describe(), 1, screen.dialogs().size());
		assertTrue(screen.describe(), screen.labels().contains("垃圾广告"));
	}

	@Test
	public void firstPlayShowsThePlayerHelpFirst() throws Exception {
		open(FILM, "2001", "江南烟雨");
		focus("DPAD_RIGHT", "选集");
		screen.key("DPAD_CENTER");
		screen.key("DPAD_RIGHT");
		screen.key("DPAD_CENTER");
		assertEquals(screen.describe(), "com.prirofen.tuzi3.page.help.PlayHelpPage", screen.pageName());
		assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		screen.key("DPAD_CENTER");
		Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.prirofen.tvplayer.activity.TvPlayerActivity", started.getComponent().getClassName());
		assertEquals("2001", started.getStringExtra("vid"));
		assertTrue(!PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("showPlayerHelp", true));
	}

	@Test
	public void tudanItemGoesToThePlayerWithItsPageAddress() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("showPlayerHelp", false).commit();
		open(TUDAN, "7001", "周末必看科幻片");
		focus("DPAD_DOWN", "选集");
		screen.key("DPAD_CENTER");
		screen.key("DPAD_RIGHT");
		screen.key("DPAD_CENTER");
		Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(screen.describe(), started != null);
		assertEquals(String.valueOf(started.getExtras()), "com.prirofen.tvplayer.activity.TvPlayerActivity", started.getComponent().getClassName());
		assertEquals("7001", started.getStringExtra("vid"));
		assertEquals("100101", started.getStringExtra("sonid"));
		assertTrue(started.getStringExtra("hturl"), started.getStringExtra("hturl").endsWith("/page/1001/1.html"));
		assertTrue(started.getStringExtra("jextra"), started.getStringExtra("jextra").contains("\"vType\":\"3\""));
	}
}
