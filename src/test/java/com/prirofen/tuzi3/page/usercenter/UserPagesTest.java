package com.prirofen.tuzi3.page.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.backend.BackendServer;
import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.gdx.App;
import com.prirofen.test.Screen;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.friend.FriendMainPage;
import com.prirofen.tuzi3.page.friend.FriendRelationView;
import com.prirofen.tuzi3.page.mytudan.MediaMyTudanPage;
import com.prirofen.tuzi3.page.settings.LoginRegisterPage;
import com.prirofen.tuzi3.page.settings.LogonSettingsPage;
import com.prirofen.tuzi3.page.settings.TuziSettingPage;
import com.prirofen.tuzi3.page.settings.WeatherScreenPage;
import com.prirofen.tuzi3.page.settings.WeatherSettingPage;
import com.prirofen.tuzi3.util.AccountManager;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user centre, login and register, friends, settings and weather pages, opened through Main
 * with the "page" extra against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
	private static final String CENTER = UserCenterPage.class.getName();
	private static final String LOGON = LogonSettingsPage.class.getName();
	private Screen screen;

	@Before
	public void pagesInBuild() {
		// the app keeps the session and the typed text in statics, which outlive one test here
		AccountManager.instance = null;
		try {
			AccountManager.getInstance().initDataStore().resetSession();
		} catch (RuntimeException noUserYet) {
		}
		AppConstants.apiKey = "";
		AppConstants.deviceId = "";
		AppConstants.channelId = "";
	}

	@After
	public void close() throws InterruptedException {
		if (screen != null) screen.close();
		screen = null;
	}

	private static void signIn(String account, String password) {
		BackendServer.writeHostConfig(RuntimeEnvironment.getApplication().getFilesDir());
		AccountManager.getInstance().initDataStore().loginByType(account, password, "EMAIL", "");
		assertTrue(AccountManager.getInstance().isLoggedIn());
	}

	private void open(String page, Bundle extras, String shown) throws Exception {
		if (extras == null) extras = new Bundle();
		extras.putString("page", page);
		screen = Screen.start("main", extras);
		waitFor(shown);
	}

	private void waitFor(String shown) {
		for (int i = 0; i < 600 && !screen.labels().contains(shown); i++) screen.step();
		screen.settle();
		assertTrue(screen.describe(), screen.labels().contains(shown));
	}

	/** Presses the key until the actor named so has the focus. */
	private void focus(String key, String name) {
		for (int i = 0; i < 10 && !isFocused(name); i++) screen.key(key);
		assertTrue(screen.describe(), isFocused(name));
	}

	private boolean isFocused(String name) {
		return screen.focus() != null && name.equals(screen.focus().getName());
	}

	/** The first actor of the type on the page's stage. */
	private <T> T find(Class<T> type) {
		return find(screen.page().getStage().getRoot(), type);
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(Actor actor, Class<T> type) {
		if (type.isInstance(actor)) return (T) actor;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				T t = find(child, type);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Types the text as the on-screen keyboard hands it on: one key at a time ("" deletes), then "next". */
	private void type(int field, String text) throws Exception {
		keys(field, text, "next");
	}

	private void keys(int field, String... text) throws Exception {
		LoginRegisterPage login = find(LoginRegisterPage.class);
		for (String t : text) {
			if (t.length() <= 1 || t.equals("next")) login.onKeySelected(field, t);
			else for (char c : t.toCharArray()) login.onKeySelected(field, String.valueOf(c));
		}
		screen.settle();
	}

	/** Opens the login page with the route given and types the account and password in. */
	private void logIn(String route, String account, String password) throws Exception {
		Bundle b = new Bundle();
		if (route != null) b.putString("logon_next_page", route);
		open(LOGON, b, "注册");
		screen.key("DPAD_CENTER").key("DPAD_CENTER"); // the login panel, then the keyboard on its account field
		type(1, account);
		type(2, password);
	}

	@Test
	public void wrongPasswordIsRefusedAndTheRightOneOpensTheUserCentre() throws Exception {
		logIn(null, "yingmi@mail.example", "wrong");
		waitFor("账号或密码错误");
		assertEquals(LOGON, screen.pageName());
		assertFalse(AccountManager.getInstance().isLoggedIn());

		focus("DPAD_UP", "mPasswd_inputlabel");
		screen.key("DPAD_CENTER");
		keys(2, "", "", "", "", "", "demo501", "next");
		waitFor("影迷小王");
		assertEquals(CENTER, screen.pageName());
		assertTrue(screen.labels().contains("积分： 320"));
		assertEquals("true", ACache.getInstance(App.instance).getAsString("isLogin"));
		assertEquals(AccountManager.getInstance().getToken(), ACache.getInstance(App.instance).getAsString("LoginToken"));
	}

	@Test
	public void routeOneOpensMyTudanAfterLogin() throws Exception {
		logIn("1", "xueba@mail.example", "demo503");
		for (int i = 0; i < 300 && LOGON.equals(screen.pageName()); i++) screen.step();
		assertEquals(MediaMyTudanPage.class.getName(), screen.pageName());
	}

	@Test
	public void registerWithANewEmailSignsTheUserIn() throws Exception {
		open(LOGON, null, "注册");
		focus("DPAD_RIGHT", "mUser_reg_button");
		screen.key("DPAD_CENTER").key("DPAD_CENTER");
		type(3, "xinren@mail.example");
		type(4, "pass123");
		waitFor("xinren");
		assertEquals(CENTER, screen.pageName());
		assertTrue(AccountManager.getInstance().isLoggedIn());
	}

	@Test
	public void registerRefusesAMalformedEmail() throws Exception {
		open(LOGON, null, "注册");
		focus("DPAD_RIGHT", "mUser_reg_button");
		screen.key("DPAD_CENTER").key("DPAD_CENTER");
		type(3, "xinren.mail");
		type(4, "pass123");
		waitFor(string(R.string.settings_register_mail_error));
		assertEquals(LOGON, screen.pageName());
		assertFalse(AccountManager.getInstance().isLoggedIn());
	}

	@Test
	public void historyAndFavouritesOfTheSignedInUser() throws Exception {
		signIn("xueba@mail.example", "demo503");
		MediaDetailModel watched = new MediaDetailModel();
		watched.setVid("1002");
		watched.setVtype("1");
		new TuziApiClient().saveHistory(watched, null, "");
		Bundle b = new Bundle();
		b.putInt("user_select_tag", 1);
		open(CENTER, b, "共1部影片");
		assertTrue(screen.labels().contains("学霸君"));
		focus("DPAD_DOWN", "fav");
		waitFor("江南烟雨");
	}

	@Test
	public void myTudansListsTheSignedInUsersTudansAndDeleteRemovesOne() throws Exception {
		signIn("yingmi@mail.example", "demo501");
		Bundle b = new Bundle();
		b.putInt("user_select_tag", 3);
		open(CENTER, b, "经典华语电影");
		assertTrue(screen.labels().contains("周末必看科幻片"));
		assertFalse(screen.labels().contains("治愈系动画合集")); // another user's
		// the edit switch is the header's listener (its button stays hidden on this tab)
		find(UserCenterPage2.class).collectPanel.onEditRequested();
		screen.key("DPAD_RIGHT").key("DPAD_CENTER");
		for (int i = 0; i < 300 && screen.labels().contains("周末必看科幻片"); i++) screen.step();
		assertTrue(screen.describe(), screen.labels().contains("共1部影片"));
		assertFalse(screen.labels().contains("周末必看科幻片"));
		assertEquals(1, new TuziApiClient().getTudanList("", 1, 20).getTotal());
	}

	@Test
	public void messagesOpenTheRecommendedFilm() throws Exception {
		signIn("yingmi@mail.example", "demo501");
		Bundle b = new Bundle();
		b.putInt("user_select_tag", 4);
		open(CENTER, b, "小兔历险记");
		assertTrue(screen.labels().contains("动画控收藏一部视频")); // a followed friend's favourite
		screen.key("DPAD_RIGHT").key("DPAD_RIGHT").key("DPAD_DOWN"); // the 好友推荐 tab
		waitFor("动画控推荐一部视频");
		screen.key("DPAD_LEFT").key("DPAD_DOWN");
		assertEquals("ActionItem [动画控推荐一部视频, 小兔历险记]", Screen.describe(screen.focus()));
		screen.key("DPAD_CENTER");
		assertEquals(MediaDetailPage.class.getName(), screen.pageName());
		assertTrue(screen.labels().contains("小兔历险记"));
	}

	@Test
	public void friendsTabOpensTheFriendsPage() throws Exception {
		signIn("yingmi@mail.example", "demo501");
		Bundle b = new Bundle();
		b.putInt("user_select_tag", 5);
		open(CENTER, b, "动画控");
		screen.key("DPAD_RIGHT").key("DPAD_CENTER");
		assertEquals(FriendMainPage.class.getName(), screen.pageName());
		assertTrue(screen.labels().contains("积分： 150"));
	}

	@Test
	public void followAndUnfollowFromTheFriendPage() throws Exception {
		signIn("yingmi@mail.example", "demo501");
		Bundle b = new Bundle();
		b.putString("frienduuid", "503");
		open(FriendMainPage.class.getName(), b, "关注TA"); // the backend's status: 503 follows 501
		screen.key("DPAD_UP");
		assertTrue(screen.describe(), screen.focus() instanceof FriendRelationView);
		screen.key("DPAD_CENTER");
		waitFor("互相关注");
		screen.key("DPAD_CENTER");
		waitFor("关注TA");
	}

	@Test
	public void logoutFromTheAccountSettings() throws Exception {
		signIn("yingmi@mail.example", "demo501");
		Bundle b = new Bundle();
		b.putInt("user_select_tag", 6);
		open(CENTER, b, "退出登录");
		screen.key("DPAD_RIGHT");
		focus("DPAD_DOWN", "logout");
		screen.key("DPAD_CENTER");
		assertTrue(screen.labels().contains("确定退出登录？"));
		screen.key("DPAD_LEFT").key("DPAD_CENTER"); // from 取消 to 确认, on its left
		waitFor("点击进行登录");
		assertFalse(AccountManager.getInstance().isLoggedIn());
		assertEquals("false", ACache.getInstance(App.instance).getAsString("isLogin"));
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void playerScaleSettingIsReadBackAndChanged() throws Exception {
		String name = RuntimeEnvironment.getApplication().getPackageName() + "_player";
		prefs(name).edit().putInt("scaleType", 0).commit(); // kept from an earlier run
		open(TuziSettingPage.class.getName(), null, string(R.string.settings_player_sceen_value_1));
		screen.key("DPAD_RIGHT");
		assertTrue(screen.labels().contains(string(R.string.settings_player_sceen_value_2)));
		assertEquals(1, prefs(name).getInt("scaleType", -1));
	}

	@Test
	public void weatherCityPickedIsShownAndKept() throws Exception {
		open(WeatherSettingPage.class.getName(), null, "北京");
		screen.key("DPAD_CENTER").key("DPAD_DOWN").key("DPAD_RIGHT"); // province 上海, then its city
		screen.key("DPAD_CENTER");
		waitFor("29℃");
		assertTrue(screen.labels().contains("上海"));
		assertEquals("上海", prefs("weather").getString("CITY_1_NAME_LOCAL_KEY", ""));
	}

	/** The frames are drawn on the test's thread: the province list is fetched on another one. */
	@Test
	public void weatherCardFetchesTheProvincesOffTheRenderThread() throws Exception {
		open(WeatherSettingPage.class.getName(), null, "北京");
		final List<Thread> fetchers = Collections.synchronizedList(new ArrayList<Thread>());
		ProxySelector direct = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() { // asked by each request, on its own thread
			@Override
			public List<Proxy> select(URI uri) {
				if (uri.getPath().endsWith("/weather/provinces")) fetchers.add(Thread.currentThread());
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
		try {
			screen.key("DPAD_CENTER");
		} finally {
			ProxySelector.setDefault(direct);
		}
		assertEquals(1, screen.dialogs().size()); // the city picker
		assertEquals(1, fetchers.size());
		assertFalse(fetchers.contains(Thread.currentThread()));
	}

	@Test
	public void weatherScreenShowsTheKeptCitysWeather() throws Exception {
		prefs("weather").edit().putString("CITY_1_NAME_LOCAL_KEY", "广州").commit();
		open(WeatherScreenPage.class.getName(), null, "广州");
		assertTrue(screen.labels().contains("雷阵雨 31℃"));
		assertTrue(screen.labels().contains("PM 2.5: 36"));
	}
}
