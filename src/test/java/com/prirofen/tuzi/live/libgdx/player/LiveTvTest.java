package com.prirofen.tuzi.live.libgdx.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.google.gson.Gson;
import com.prirofen.backend.BackendServer;
import com.prirofen.host.ShadowGLSurfaceFrame;
import com.prirofen.host.ShadowSurfaceFrame;
import com.prirofen.test.Screen;
import com.prirofen.tuzi.live.data.remote.RemoteJsonParser;
import com.prirofen.tuzi.live.model.ProgramCategoryModel;
import com.prirofen.tuzi3.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live TV from its activity against the backend stand-in, watched through what the player is
 * handed: the number keys and the arrows change channel, the menu's source item switches the
 * station's source, a source of each kind plays: as given, through the downloaded cntv script,
 * and through the local service running the taobao script, a category picked in the channel
 * list reaches its own stations, and a station page keeps its stations when one has no programmes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowSurfaceFrame.class, ShadowGLSurfaceFrame.class })
public class LiveTvTest {
	private final List<String> played = new CopyOnWriteArrayList<>();
	private Screen screen;

	@Before
	public void startLive() throws Exception {
		screen = Screen.start("live", null);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(ReflectionHelpers.getField(source, "dataSource"));
			return new ShadowMediaPlayer.MediaInfo(3600000, 0);
		});
		screen.settle();
		screen.key("DPAD_CENTER"); // closes the first-run help
	}

	@After
	public void close() throws Exception {
		screen.close();
	}

	@Test
	public void changesChannelWithNumbersAndArrows() throws Exception {
		press("KEYCODE_2"); // a typed number is taken after two seconds
		assertPlaying("2/1");
		press("DPAD_RIGHT");
		assertPlaying("3/1");
		assertTrue(screen.labels().contains("纪录频道"));
		press("DPAD_LEFT");
		assertPlaying("2/1");
	}

	@Test
	public void switchesSourceFromTheMenu() throws Exception {
		press("KEYCODE_1");
		assertPlaying("1/1");
		screen.key("MENU+DPAD_DOWN+DPAD_RIGHT"); // the menu hides on its own unless keys follow quickly
		assertPlaying("1/2");
	}

	@Test
	public void playsAStationOfEachSourceKind() throws Exception {
		screen.key("KEYCODE_1+KEYCODE_2"); // station 7 has number 12: two keys in the number window
		assertPlaying("7/1"); // normal: played as given
		screen.key("MENU+DPAD_DOWN+DPAD_RIGHT");
		assertPlaying("7/2"); // cntv: the downloaded script's GetPlayUrl resolves it
		pass(5100); // the menu hides on its own 5 s after the last key
		screen.key("MENU+DPAD_RIGHT"); // the menu comes back with its focus kept; taobao: the player is handed the local service's /getRealUrl
		String local = "http://127.0.0.1:" + new PrefsStore(RuntimeEnvironment.getApplication()).getString("tuzilive_port", "0")
				+ "/getRealUrl?url=" + BackendServer.baseUrl() + "/live/taobao/7/3&time=";
		for (int i = 0; i < 300 && !played.get(played.size() - 1).startsWith(local); i++) {
			pass(33);
		}
		String handed = played.get(played.size() - 1);
		assertTrue(handed, handed.startsWith(local));
		String resolved = new String(new URL(handed).openStream().readAllBytes(), "UTF-8").trim();
		assertEquals(BackendServer.baseUrl() + "/stream/7/3.m3u8?t=" + handed.substring(local.length()), resolved);
	}

	@Test
	public void picksEachCategorysOwnStations() throws Exception {
		screen.key("DPAD_CENTER"); // the channel list, on 综合频道 of 央视
		assertFocus("DPAD_LEFT+DPAD_DOWN+DPAD_RIGHT", "东方卫视台"); // 卫视 picked: its first station
		assertFocus("DPAD_LEFT+DPAD_DOWN+DPAD_RIGHT", "城市生活台"); // then 地方
		assertFocus("DPAD_UP+DPAD_LEFT", "CategoryView [卫视]"); // from 南方卫视台: its own category
	}

	@Test
	public void keepsTheStationsOfAPageWhereOneHasNoProgrammes() throws Exception {
		String page = "{\"status\":200,\"data\":{\"total\":\"2\",\"list\":[{\"id\":\"8\",\"name\":\"夜间台\"},"
				+ "{\"id\":\"9\",\"name\":\"晨间台\",\"currentProgram\":{\"program\":\"早新闻\"}}]}}";
		assertEquals("夜间台", RemoteJsonParser.parseStationPage(page).getData().getList().get(0).getName());
		assertEquals("晨间台", RemoteJsonParser.parseLidStationPage(page).getData().getList().get(1).getName());
	}

	@Test
	public void keepsADaysProgrammesThroughSerialization() throws Exception {
		ProgramCategoryModel day = new Gson().fromJson("{\"date\":\"2015-01-01\",\"list\":[{\"program\":\"早新闻\","
				+ "\"backurl\":[{\"url\":\"http://127.0.0.1/back/1.m3u8\"}]}]}", ProgramCategoryModel.class);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(day);
		ProgramCategoryModel copy = (ProgramCategoryModel) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("早新闻", copy.getList().get(0).getProgram());
		assertEquals("http://127.0.0.1/back/1.m3u8", copy.getList().get(0).getBackurl().get(0).getUrl());
	}

	private void assertFocus(String keys, String text) {
		String focus = Screen.describe(screen.key(keys).focus());
		assertTrue(focus, focus.contains(text));
	}

	private void press(String key) throws Exception {
		int code = Screen.keyCode(key);
		screen.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		screen.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		pass(300);
	}

	/** App time passes in steps of 33 ms; the app's network threads get real time alongside. */
	private void pass(int millis) throws Exception {
		for (int i = 0; i < millis / 33; i++) {
			screen.step();
			Thread.sleep(5);
		}
	}

	/** Waits up to 10 s of app time for the player to be handed the backend's stream. */
	private void assertPlaying(String stream) throws Exception {
		String url = BackendServer.baseUrl() + "/stream/" + stream + ".m3u8";
		for (int i = 0; i < 300 && !url.equals(played.isEmpty() ? null : played.get(played.size() - 1)); i++) {
			pass(33);
		}
		assertEquals(url, played.get(played.size() - 1));
	}
}
