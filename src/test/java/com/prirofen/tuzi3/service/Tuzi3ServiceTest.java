package com.prirofen.tuzi3.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.net.Uri;
import android.os.Looper;

import com.prirofen.backend.BackendServer;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.activity.UpdateTaskActivity;
import com.prirofen.tuzi3.ad.SplashAd;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.receiver.AppInfoBroadcastReceiver;
import com.prirofen.tuzi3.usermsg.MsgManager;
import com.prirofen.tuzi3.usermsg.UserMsgModel;
import com.prirofen.tuzi3.update.UpdateDownloader;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.FileDigest;
import com.prirofen.tuzi3.util.HistoryCache;
import com.prirofen.tuzi3.util.PrefsStore;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background service's jobs, against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class Tuzi3ServiceTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		BackendServer.writeHostConfig(app.getFilesDir());
		if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
			AccountManager.getInstance().initDataStore().resetSession();
		}
	}

	private static Intent command(int number) {
		return new Intent().putExtra("_command", number);
	}

	/** GET, or POST of a form when one is given; the body as text. */
	static String fetch(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void webRemoteAnswersIndexLogsInAndStartsThePlayer() throws Exception {
		new PrefsStore(app, true).putString("tuzi_port", "0");
		Robolectric.buildService(Tuzi3Service.class, command(18)).create().startCommand(0, 1);
		String base = "http://127.0.0.1:" + new PrefsStore(app, true).getString("tuzi_port", "0");

		assertTrue(fetch(base + "/", null).contains("href=\"login.html\""));

		fetch(base + "/doLogin", "username=yingmi%40mail.example&password=demo501");
		assertTrue(AccountManager.getInstance().initDataStore().isLoggedIn());
		assertTrue(fetch(base + "/", null).contains("onclick=\"showAlert()\">影迷小王</a>"));

		fetch(base + "/doPlay?url=" + URLEncoder.encode("http://127.0.0.1/video.mp4", "UTF-8"), null);
		Intent player = shadowOf(app).getNextStartedActivity();
		assertEquals("com.prirofen.tvplayer.activity.TvPlayerActivity", player.getComponent().getClassName());
		assertEquals("http://127.0.0.1/video.mp4", player.getStringExtra("hturl"));
	}

	@Test
	public void historyOfAPlayedVideoIsSubmittedToTheBackend() throws Exception {
		AccountManager.getInstance().initDataStore().loginByType("yingmi@mail.example", "demo501", "EMAIL", "");
		Bundle data = new Bundle();
		data.putString("vid", "1001");
		data.putString("vType", "1");
		data.putString("name", "星河远航");
		data.putString("tv_id", "1");
		data.putString("play_status", "120");
		data.putString("category", "2");
		Robolectric.buildService(Tuzi3Service.class, command(2).putExtra("data", data).putExtra("immediately", "1"))
				.create().startCommand(0, 1);
		String history = BackendServer.baseUrl() + "/history/list?token=" + AccountManager.getInstance().getToken();
		String list = "";
		for (int i = 0; i < 50 && !list.contains("\"vid\":\"1001\""); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
			list = fetch(history, null);
		}
		assertTrue(list, list.contains("\"vid\":\"1001\""));
	}

	/** The timer started with the home page sends the kept history, then again every 30 minutes. */
	@Test
	public void timedHistorySubmissionRunsAgainAfterASuccess() throws Exception {
		AccountManager.getInstance().initDataStore().loginByType("yingmi@mail.example", "demo501", "EMAIL", "");
		String history = BackendServer.baseUrl() + "/history/list?token=" + AccountManager.getInstance().getToken();
		HistoryCache.saveHistory("1001", watched("1001", "星河远航"));
		Robolectric.buildService(Tuzi3Service.class, command(29)).create().startCommand(0, 1);
		String list = "";
		for (int i = 0; i < 50 && !list.contains("\"vid\":\"1001\""); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
			list = fetch(history, null);
		}
		for (int i = 0; i < 50 && !HistoryCache.loadHistory().isEmpty(); i++) {
			Thread.sleep(100);
		}
		HistoryCache.saveHistory("2001", watched("2001", "江南烟雨"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		for (int i = 0; i < 50 && !list.contains("\"vid\":\"2001\""); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			list = fetch(history, null);
		}
		assertTrue(list, list.contains("\"vid\":\"2001\""));
	}

	private static MediaDetailModel watched(String vid, String name) {
		MediaDetailModel m = new MediaDetailModel();
		m.setVid(vid);
		m.setVtype("1");
		m.setName(name);
		m.setPlayNum("1");
		m.setPlayPoint("120");
		m.setCategory(2);
		return m;
	}

	@Test
	public void mustUpdateReplyOpensUpdateTaskActivity() throws Exception {
		File apk = new File(app.getFilesDir(), "tuzi3-2.0.apk");
		Files.write(apk.toPath(), "apk".getBytes(StandardCharsets.UTF_8));
		byte[] reply = ("{\"f\":\"1\",\"desc\":\"新版本：修复了若干问题。\",\"url\":\"\",\"vname\":\"tuzi3-2.0\",\"vcode\":\"2\",\"md5\":\""
				+ FileDigest.getFileMd5(apk) + "\",\"e_update\":\"1\"}").getBytes(StandardCharsets.UTF_8);
		HttpServer update = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		update.createContext("/", ex -> {
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		update.start();
		try {
			new UpdateDownloader(app).execute("http://127.0.0.1:" + update.getAddress().getPort() + "/apituzi/index/p/tuzi3/v/1.0");
			Intent started = nextStartedActivity();
			assertEquals(UpdateTaskActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(apk.getPath(), started.getStringExtra("filepath"));
			// the description is read as UTF-8
			assertEquals("新版本：修复了若干问题。", started.getStringExtra("desc"));
			// the screen closes the launcher and asks to install
			Robolectric.buildActivity(UpdateTaskActivity.class, started).setup();
			assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.prirofen.tuzi3.mustUpdate".equals(i.getAction())));
			assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		} finally {
			update.stop(0);
		}
	}

	@Test
	public void uploadedApkIsStoredAndInstalled() throws Exception {
		new PrefsStore(app, true).putString("tuzi_port", "0");
		Robolectric.buildService(Tuzi3Service.class, command(18)).create().startCommand(0, 1);
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:"
				+ new PrefsStore(app, true).getString("tuzi_port", "0") + "/install").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
		byte[] apk = new byte[10000];
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) (i * 7);
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(("--b0undary\r\nContent-Disposition: form-data; name=\"filename\"\r\n\r\nx.apk\r\n"
					+ "--b0undary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"x.apk\"\r\n\r\n")
					.getBytes(StandardCharsets.UTF_8));
			out.write(apk);
			out.write("\r\n--b0undary--\r\n".getBytes(StandardCharsets.UTF_8));
		}
		String page;
		try (InputStream in = c.getInputStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		File stored = new File(app.getFilesDir(), "webInstall.apk");
		assertTrue(page, page.contains("x.apk"));
		assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(stored.toPath())));
		assertEquals(Uri.fromFile(stored), shadowOf(app).getNextStartedActivity().getData());
	}

	/** Waits (playing the main looper) for the next activity the app starts. */
	private Intent nextStartedActivity() throws InterruptedException {
		Intent started = null;
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(app).getNextStartedActivity();
		}
		return started;
	}

	/** Behind the update check LoadingPage sends at start, on the same task queue. */
	@Test
	public void recommendedAppIsDownloadedCheckedAndInstalled() throws Exception {
		new File(app.getFilesDir(), "com.example.livehelper-1.2.apk").delete();
		Tuzi3Service.sendRomCheck(app);
		Tuzi3Service.sendLoadAppInfo(app, "612");
		Tuzi3Service service = Robolectric.buildService(Tuzi3Service.class, shadowOf(app).getNextStartedService()).create()
				.startCommand(0, 1).get();
		service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
		Intent install = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(new File(app.getFilesDir(), "com.example.livehelper-1.2.apk")), install.getData());
	}

	@Test
	public void collectUpdatesOfTheSignedInUserBecomeMessages() throws Exception {
		AccountManager.getInstance().initDataStore().loginByType("xueba@mail.example", "demo503", "EMAIL", "");
		Robolectric.buildService(Tuzi3Service.class, command(23)).create().startCommand(0, 1);
		Intent count = null;
		for (int i = 0; i < 100 && count == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent sent : shadowOf(app).getBroadcastIntents()) {
				if ("com.prirofen.tuzi3.msg".equals(sent.getAction())) {
					count = sent;
				}
			}
		}
		assertEquals("1", count.getStringExtra("collectUpdateCount"));
		boolean kept = false;
		for (int i = 0; i < 50 && !kept; i++) {
			for (UserMsgModel m : new ArrayList<>(MsgManager.getInstance().getMessages())) {
				kept |= "江南烟雨".equals(m.getName());
			}
			Thread.sleep(100);
		}
		assertTrue(kept);
	}

	@Test
	public void removingTheChosenPlayerFallsBackToTheOwnPlayer() {
		Tuzi3App.playerPackage = "cn.riverrun.me2player";
		Tuzi3App.playerActivity = "cn.riverrun.player.activity.TvPlayerActivity";
		new AppInfoBroadcastReceiver().onReceive(app,
				new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:cn.riverrun.me2player")));
		Intent removed = shadowOf(app).getNextStartedService();
		assertEquals(7, removed.getIntExtra("_command", 0));
		Robolectric.buildService(Tuzi3Service.class, removed).create().startCommand(0, 1);
		assertEquals("com.prirofen.tvplayer", Tuzi3App.playerPackage);
	}

	@Test
	public void playCountIsReported() throws Exception {
		Tuzi3Service.sendReportPlayTimes(app, "play", "youku", "2001", "3", "江南烟雨");
		Robolectric.buildService(Tuzi3Service.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		String report = "";
		for (int i = 0; i < 50 && !report.contains("2001"); i++) {
			Thread.sleep(100);
			report = String.valueOf(BackendServer.reports());
		}
		assertTrue(report, report.contains("/report/play") && report.contains("=2001"));
	}

	@Test
	public void barrageOfThePlayedVideoReachesThePlayer() throws Exception {
		Robolectric.buildService(Tuzi3Service.class, command(33)).create().startCommand(0, 1);
		Tuzi3Service.sendBarrageCommand(app, "1001", "2001", "1");
		Robolectric.buildService(Tuzi3Service.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		String barrage = null;
		for (int i = 0; i < 100 && barrage == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent sent : shadowOf(app).getBroadcastIntents()) {
				if ("com.prirofen.addBarrage".equals(sent.getAction())) {
					barrage = sent.getStringExtra("Barrage");
				}
			}
		}
		assertTrue(barrage, barrage.startsWith("[1004,{\"vid\":\"2001\"") && barrage.contains("开头的江南景色太美了"));
	}

	@Test
	public void splashAdIsFetchedAndKeptForTheNextStart() throws Exception {
		new File(app.getFilesDir(), "config").delete();
		new File(app.getFilesDir(), "1.png").delete();
		Robolectric.buildService(Tuzi3Service.class, command(22)).create().startCommand(0, 1);
		SplashAd splash = new SplashAd(null);
		for (int i = 0; i < 50 && !new File(app.getFilesDir(), "1.png").exists(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(!splash.isAdExpired());
		assertEquals(3, splash.readSplashDuring());
		assertTrue(new File(app.getFilesDir(), "1.png").length() > 0);
	}

	@Test
	public void barragePostedFromThePhoneIsListedForItsPage() throws Exception {
		new PrefsStore(app, true).putString("tuzi_port", "0");
		Robolectric.buildService(Tuzi3Service.class, command(18)).create().startCommand(0, 1);
		String base = "http://127.0.0.1:" + new PrefsStore(app, true).getString("tuzi_port", "0");
		assertEquals("{\"status\":\"200\"}", fetch(base + "/sendMessage", "message=" + URLEncoder.encode("好看", "UTF-8")));
		shadowOf(Looper.getMainLooper()).idle();
		String list = fetch(base + "/scanbarrage?index=0", null);
		assertTrue(list, list.contains("好看"));
	}

	/** The remote page, and its keys looked up by name (injecting them is the device's part). */
	@Test
	public void webRemoteServesItsPageAndKnowsKeyNames() throws Exception {
		new PrefsStore(app, true).putString("tuzi_port", "0");
		Robolectric.buildService(Tuzi3Service.class, command(18)).create().startCommand(0, 1);
		String remoter = "http://127.0.0.1:" + new PrefsStore(app, true).getString("tuzi_port", "0") + "/remoter";
		assertTrue(fetch(remoter, null).contains("/remoter?key="));
		assertEquals("{\"status\":\"200\"}", fetch(remoter + "?key=DPAD_UP", null));
		assertEquals("{\"status\":\"404\"}", fetch(remoter + "?key=NO_SUCH_KEY", null));
	}
}
