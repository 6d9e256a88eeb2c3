package com.prirofen.tuzi3.page.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.prirofen.test.Screen;
import com.prirofen.tuzi3.receiver.AppInfoBroadcastReceiver;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tuzi3.usermsg.MsgManager;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start through Main, as Android starts it, with the backend stand-in: the splash, the home
 * page and its tab bar, a recommend tile, the main menu and the exit dialog, the new-message badge
 * and the status bar's weather.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexPageTest {
	private static final String LOADING = "com.prirofen.tuzi3.page.LoadingPage";
	private static final String INDEX = "com.prirofen.tuzi3.page.index.IndexPage";

	private Screen screen;

	@Before
	public void start() throws Exception {
		// the app keeps its message manager, whose receiver an earlier test's app held, in a static
		MsgManager.instance = null;
		screen = Screen.start("main", null);
		assertEquals(LOADING, screen.pageName());
		screen.leave(LOADING, 30).settle();
		assertEquals(INDEX, screen.pageName());
		// the first start shows the help over the home page; OK closes it
		assertEquals("com.prirofen.tuzi3.page.help.HelpPage", screen.dialogs().get(0).getClass().getName());
		screen.key("DPAD_CENTER");
		assertTrue(screen.dialogs().isEmpty());
	}

	@After
	public void close() throws Exception {
		if (screen != null) screen.close();
	}

	@Test
	public void splashGivesWayToHomeWithTabsAndTilesAndRightMovesToNextTab() throws Exception {
		assertTrue(screen.labels().containsAll(Arrays.asList("首页", "分类", "兔单", "排行", "设置", "应用")));
		assertEquals("recommand", screen.focus().getName());
		assertTrue(screen.labels().contains("进入个人中心"));

		// the first recommend tile shows the title the backend sent for it
		screen.key("DPAD_RIGHT");
		assertTrue(Screen.describe(screen.focus()), Screen.describe(screen.focus()).startsWith("RecommendVideoItem [星河远航：飞向新家园]"));

		screen.key("DPAD_UP");
		assertEquals("mActionBar", screen.focus().getName());
		screen.key("DPAD_RIGHT");
		assertTrue(Screen.describe(screen.focus()), Screen.describe(screen.focus()).endsWith("selected Label [分类]"));
		// the pager moved on: the first tab's user panel is off the screen
		assertFalse(screen.labels().contains("进入个人中心"));
	}

	@Test
	public void theMenuIconGivenNoFramesDrawsNothingAndHomeRunsOn() throws Exception {
		((IndexPage) screen.page()).userAvatar.setFrames(null);
		screen.settle();
		assertEquals(INDEX, screen.pageName());
	}

	@Test
	public void downOnTheAppsTabFocusesTheAppShopAndLeftMovesToTheSettingsTab() throws Exception {
		screen.key("DPAD_UP");
		for (int i = 0; i < 5; i++) screen.key("DPAD_RIGHT"); // 应用
		screen.key("DPAD_DOWN");
		assertEquals("AllAppButton \"allApp\" [应用推荐]", Screen.describe(screen.focus()));
		screen.key("DPAD_LEFT"); // the settings tab's cards (pictures only)
		assertEquals(SettingsGridPage.class, screen.focus().getParent().getClass());
		assertEquals(4, ((IndexPage) screen.page()).menuPage.getActionBar().getSelectedIndex());
		screen.key("DPAD_RIGHT");
		assertEquals("ShortcutAppItem [儿童乐园]", Screen.describe(screen.focus()));
	}

	@Test
	public void uninstallingEveryOtherAppLeavesTheAppsTabWithTheAppShop() throws Exception {
		// the other apps go while a detail page is on top; back home the apps tab has none left
		Application app = RuntimeEnvironment.getApplication();
		screen.key("DPAD_RIGHT").key("DPAD_CENTER");
		for (String p : new String[] { "com.example.weather", "com.example.kids" }) {
			Shadows.shadowOf(app.getPackageManager()).removePackage(p);
			// the manifest receiver, as Android delivers the removal to it
			new AppInfoBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + p)));
			screen.settle();
		}
		screen.key("BACK");
		screen.key("DPAD_UP");
		for (int i = 0; i < 5; i++) screen.key("DPAD_RIGHT"); // 应用
		screen.key("DPAD_DOWN");
		assertEquals(INDEX, screen.pageName());
		assertEquals("AllAppButton \"allApp\" [应用推荐]", Screen.describe(screen.focus()));
	}

	@Test
	public void phoneRemoteKeyMovesTheHomeFocus() throws Exception {
		// the web remote of the service the app started at its start injects the key
		String port = new PrefsStore(RuntimeEnvironment.getApplication(), true).getString("tuzi_port", "0");
		String answer = new String(new URL("http://127.0.0.1:" + port + "/remoter?key=DPAD_RIGHT").openStream().readAllBytes(), "UTF-8");
		assertEquals("{\"status\":\"200\"}", answer);
		screen.settle();
		assertTrue(Screen.describe(screen.focus()), Screen.describe(screen.focus()).startsWith("RecommendVideoItem [星河远航：飞向新家园]"));
	}

	@Test
	public void okOnARecommendTileOpensItsPageAndBackReturnsHome() throws Exception {
		screen.key("DPAD_RIGHT").key("DPAD_CENTER");
		assertEquals("com.prirofen.tuzi3.page.detail.MediaDetailPage", screen.pageName());
		assertTrue(screen.labels().toString(), screen.labels().contains("星河远航")); // the tile's video
		screen.key("BACK");
		assertEquals(INDEX, screen.pageName());
		assertTrue(Screen.describe(screen.focus()).startsWith("RecommendVideoItem [星河远航：飞向新家园]"));
	}

	@Test
	public void menuShowsMainMenuAndBackOnFirstTabShowsExitDialog() throws Exception {
		screen.key("MENU");
		assertEquals("com.prirofen.tuzi3.page.MenuKeyScreen", screen.dialogs().get(0).getClass().getName());
		assertEquals("MediaItemWidget [搜索]", Screen.describe(screen.focus()));
		screen.key("DPAD_RIGHT");
		assertEquals("MediaItemWidget [个人]", Screen.describe(screen.focus()));
		screen.key("MENU");
		assertTrue(screen.dialogs().isEmpty());

		screen.key("BACK");
		assertEquals(INDEX, screen.pageName());
		assertEquals(1, screen.dialogs().size());
		assertEquals("com.prirofen.tuzi3.widgets.DialogFrame", screen.focus().getParent().getClass().getName());
		screen.key("BACK");
		assertTrue(screen.dialogs().isEmpty());
	}

	@Test
	public void menuCategoryItemBringsHomeToTheCategoryTab() throws Exception {
		screen.key("MENU").key("DPAD_RIGHT").key("DPAD_RIGHT");
		assertEquals("MediaItemWidget [分类]", Screen.describe(screen.focus()));
		screen.key("DPAD_CENTER");
		assertEquals(INDEX, screen.pageName());
		assertTrue(screen.dialogs().isEmpty());
		assertEquals("movie", screen.focus().getName());
	}

	@Test
	public void newMessageCountsOfTheSignedInUserReachTheHomeBadge() throws Exception {
		UserAvatar avatar = ((IndexPage) screen.page()).menuPage.getUserArea();
		assertEquals(0, avatar.getBaseCount() + avatar.getMessageCount());
		AccountManager.getInstance().initDataStore().loginByType("yingmi@mail.example", "demo501", "EMAIL", "");
		try {
			// as after a sign-in: the service's periodic job asks the backend for the counts and broadcasts them
			Tuzi3Service.sendCollectUpdateStart(RuntimeEnvironment.getApplication());
			for (int i = 0; i < 300 && avatar.getBaseCount() + avatar.getMessageCount() == 0; i++) screen.step();
			assertEquals(3, avatar.getBaseCount()); // its unread messages
			assertEquals(3, avatar.getMessageCount()); // its new friends and fans
		} finally {
			AccountManager.getInstance().initDataStore().resetSession();
		}
	}

	@Test
	public void menuListsTheSignedInUsersFavouriteUpdates() throws Exception {
		AccountManager.getInstance().initDataStore().loginByType("xueba@mail.example", "demo503", "EMAIL", "");
		try {
			Tuzi3Service.sendCollectUpdateStart(RuntimeEnvironment.getApplication()); // as after a sign-in
			for (int i = 0; i < 300 && (MsgManager.getInstance().getMessages().size() < 2 || !screen.labels().contains("您有1条新消息，按菜单键查看")); i++) screen.step();
			screen.key("MENU"); // one card at a time, in the order the two answers came
			List<String> shown = new ArrayList<String>(screen.labels());
			shown.addAll(screen.key("DPAD_RIGHT").labels());
			assertTrue(screen.describe(), shown.containsAll(Arrays.asList("您有1条新消息，按菜单键查看", "您的收藏有更新", "江南烟雨",
					"影迷小王推荐一个视频", "数学之美公开课"))); // a favourite's new episodes, a friend's recommendation
		} finally {
			AccountManager.getInstance().initDataStore().resetSession();
			MsgManager.getInstance().clearMessages();
		}
	}

	/** The texts of the home page's status bar (city, weather, time), shown or not. */
	private List<String> statusBar() {
		List<String> out = new ArrayList<String>();
		for (com.badlogic.gdx.a.a.Actor a : ((IndexPage) screen.page()).menuPage.getNetworkView().getChildren())
			if (a instanceof com.badlogic.gdx.a.a.b.Label) out.add(((com.badlogic.gdx.a.a.b.Label) a).getText().toString());
		return out;
	}

	@Test
	public void cityPickedInWeatherSettingsReachesTheHomeStatusBar() throws Exception {
		assertTrue(statusBar().toString(), statusBar().containsAll(Arrays.asList("北京", "晴 26℃")));
		screen.key("DPAD_UP").key("DPAD_RIGHT").key("DPAD_RIGHT").key("DPAD_RIGHT").key("DPAD_RIGHT"); // 设置
		screen.key("DPAD_DOWN").key("DPAD_RIGHT").key("DPAD_RIGHT").key("DPAD_CENTER"); // the weather card
		assertEquals("com.prirofen.tuzi3.page.settings.WeatherSettingPage", screen.pageName());
		screen.key("DPAD_CENTER").key("DPAD_DOWN").key("DPAD_RIGHT").key("DPAD_CENTER"); // province 上海, its city
		screen.key("BACK");
		assertEquals(INDEX, screen.pageName());
		assertTrue(statusBar().toString(), statusBar().containsAll(Arrays.asList("上海", "多云 29℃")));
	}
}
