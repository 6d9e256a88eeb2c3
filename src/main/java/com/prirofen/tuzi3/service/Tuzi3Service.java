/*
 * Runs as an Android background service that executes numbered commands. Public static helpers
 * copy a caller's extras into an intent, tag it with an integer under "_command" and start the
 * service, and onStartCommand switches on that number to a private worker method. The workers
 * upload reports and history, check for updates to the app, the native library and helper apps,
 * run a local HTTP server whose route handlers all receive this service, and attach or detach a
 * full-screen overlay for barrage comments. State shared across commands lives in fields: the
 * server, the overlay view with its window manager and layout params, the current update task and
 * the history and timer handlers.
 */
package com.prirofen.tuzi3.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.EventAgent;
import com.baidu.mobstat.StatService;
import com.prirofen.config.HostConfigManager;
import com.prirofen.listener.HttpServer;
import com.prirofen.http.server2.AssetFileHandler;
import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.resource.Sound;
import com.prirofen.tuzi.util.UrlParserNative;
import com.prirofen.tuzi3.ConfigHelper;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.ad.SplashAd;
import com.prirofen.tuzi3.apps.AllAppInfo;
import com.prirofen.tuzi3.apps.MyAppInfo;
import com.prirofen.tuzi3.apps.WebAppLoader;
import com.prirofen.tuzi3.barrage.BarrageChatClient;
import com.prirofen.tuzi3.barrage.BarrageController;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.PreferenceDataManager;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.db.BaseInfoDatabase;
import com.prirofen.tuzi3.data.db.UserDataCache;
import com.prirofen.tuzi3.data.user.AppListCache;
import com.prirofen.tuzi3.expression.EmoticonCache;
import com.prirofen.tuzi3.handler.ApkInstallResultHandler;
import com.prirofen.tuzi3.handler.ApkUploadHandler;
import com.prirofen.tuzi3.handler.BarrageOrLoginHandler;
import com.prirofen.tuzi3.handler.IndexPageHandler;
import com.prirofen.tuzi3.handler.LoginHandler;
import com.prirofen.tuzi3.handler.LogoutHandler;
import com.prirofen.tuzi3.handler.PlayVideoHandler;
import com.prirofen.tuzi3.handler.PlayerCommandHandler;
import com.prirofen.tuzi3.handler.PlayerStateHandler;
import com.prirofen.tuzi3.handler.WebBarrageHandler;
import com.prirofen.tuzi3.handler.WebBarrageSender;
import com.prirofen.tuzi3.handler.WebKeyHandler;
import com.prirofen.tuzi3.handler.WebLoginHandler;
import com.prirofen.tuzi3.handler.WebPlayHandler;
import com.prirofen.tuzi3.handler.WebPlayerHandler;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.model.MediaModel;
import com.prirofen.tuzi3.model.PlayerInfoEntry;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.update.UpdateDownloader;
import com.prirofen.tuzi3.usermsg.UserMsgModel;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tuzi3.util.MediaTypeNames;
import com.prirofen.tuzi3.util.NativeLibManager;
import com.prirofen.tuzi3.util.PrefsStore;
import com.prirofen.tuzi3.util.WifiStatusHelper;
import com.prirofen.tvplayer.base.common.Size;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Tuzi3Service extends Service {
	public static final String TAG = Tuzi3Service.class.getSimpleName();

	public static int httpPort = 8000;

	/**
	 * Delay in milliseconds (15 * 1000 = 15000) before saveMediaInfo submits a history record that
	 * was not marked immediate. Because the field is public and static, changing it affects every
	 * later delayed submission.
	 */
	public static int delayMillis = 15 * 1000;
	WifiStatusHelper wifiStatusHelper;
	BaseInfoDatabase localDatabase;
	UserDataCache historyDatabase;

	HttpServer httpServer;

	/**
	 * Overlay controller. Its enabled flag also records whether its view is attached to
	 * windowManager, which keeps addView and removeViewImmediate paired.
	 */
	private BarrageController barrageView;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;

	private Object lock = new Object();

	/**
	 * Created lazily on the main looper by startHistoryTimer and reused on every later start.
	 */
	private HistoryTimerHandler historyTimerHandler;

	/**
	 * Created in onCreate, so it exists before any command is handled. saveMediaInfo queues one
	 * message per video id on it.
	 */
	public HistorySubmitHandler historyHandler;

	/**
	 * Created lazily by startCollectUpdates. Reusing the same instance lets each restart first
	 * clear whatever that instance has queued.
	 */
	private UpdateCollectHandler collectUpdateHandler;

	/**
	 * Reads every field from the Bundle stored under "data", so the sender must supply that
	 * bundle. The "vid" value fills both vid and id, and the "star" key fills score.
	 */
	public static MediaModel parseMediaModel(Intent intent) {
		Bundle bundle = intent.getBundleExtra("data");
		MediaModel mediaModel = new MediaModel();
		mediaModel.setVid(bundle.getString("vid"));
		mediaModel.setPlay_status(bundle.getString("play_status"));
		mediaModel.setSource(bundle.getString("source"));
		mediaModel.setTv_id(bundle.getString("tv_id"));
		mediaModel.setId(bundle.getString("vid"));
		mediaModel.setName(bundle.getString("name"));
		mediaModel.setDirector(bundle.getString("director"));
		mediaModel.setMain_actors(bundle.getString("main_actors"));
		mediaModel.setUrl(bundle.getString("url"));
		mediaModel.setPic(bundle.getString("pic"));
		mediaModel.setScore(bundle.getString("star"));
		mediaModel.setIs_collect(bundle.getString("is_collect"));
		mediaModel.setResolution(bundle.getString("resolution"));
		mediaModel.setDesc(bundle.getString("desc"));
		mediaModel.setCategory(bundle.getString("category"));
		mediaModel.setTv_name(bundle.getString("tv_name"));
		mediaModel.setType(bundle.getString("type"));
		return mediaModel;
	}

	/**
	 * Clearing all queued messages before sending what=1 means repeated command 23 calls leave
	 * only one fresh start message in the queue.
	 */
	private void startCollectUpdates() {
		if (collectUpdateHandler == null) {
			collectUpdateHandler = new UpdateCollectHandler(this, this.getMainLooper());
		}
		collectUpdateHandler.removeCallbacksAndMessages(null);
		collectUpdateHandler.sendEmptyMessage(1);

	}

	/**
	 * Api functions to be invoked by outside classes; each one starts the
	 * service with a command number
	 */
	public static void sendStartHttpServer(Context context) {
		// Command 18 needs no extras. If a server is already running, startHttpServer reuses it
		// instead of starting a second one.
		Intent intent = new Intent();
		sendCommand(intent, context, 18);
	}

	public static void saveMediaInfo(Context context, Intent data) {
		sendCommand(data, context, 2);
	}

	public static void sendPlayStat(Context context, Intent data,
			String screenRatio, String playVideoRatio, String definition) {
		// reportPlayStat reads these three extras back under the same keys. The media fields stay
		// in the caller's "data" bundle, where parseMediaModel finds them.
		data.putExtra("screenRatio", screenRatio);
		data.putExtra("playVideoRatio", playVideoRatio);
		data.putExtra("definition", definition);
		sendCommand(data, context, 10);
	}

	public static void sendAppDownload(Context context,
			AppDownloadJsonModel json) {
		// These keys must match what startWebAppDownload reads: id, url, md5, packagename and
		// name.
		Intent intent = new Intent();
		intent.putExtra("id", json.getM_appid());
		intent.putExtra("url", json.getUrl());
		intent.putExtra("md5", json.getMd5());
		intent.putExtra("packagename", json.getM_package());
		intent.putExtra("name", json.getVname());
		sendCommand(intent, context, 25);
	}

	public static void sendToast(Context context, CharSequence text) {
		Intent intent = new Intent();
		// Stored as a CharSequence so styled text survives; showToast reads it back with
		// getCharSequenceExtra.
		intent.putExtra("text", text);
		sendCommand(intent, context, 4);
	}

	public static void sendLoadAppInfo(Context context, String appId) {
		Intent intent = new Intent();
		intent.putExtra("appid", appId);
		sendCommand(intent, context, 12);
	}

	public static void sendBarrageCommand(Context context, String cmd,
			String vid, String type) {
		Intent intent = new Intent();
		// The type travels as "vtype", not "type", because dispatchBarrageCommand reads that key
		// when handling command 34.
		intent.putExtra("cmd", cmd);
		intent.putExtra("vid", vid);
		intent.putExtra("vtype", type);
		sendCommand(intent, context, 34);
	}

	public static void sendReportPlayTimes(Context context, String action,
			String num, String vid, String playTimes, String source) {
		Intent intent = new Intent();
		// ReportEventRunnable receives these five values through reportPlayTimes, which reads them
		// back under the same keys.
		intent.putExtra("num", num);
		intent.putExtra("vid", vid);
		intent.putExtra("playtimes", playTimes);
		intent.putExtra("source", source);
		intent.putExtra("action", action);
		sendCommand(intent, context, 28);
	}

	private static void sendCommand(Intent intent, Context context, int command) {
		// Copying the intent leaves the caller's intent untouched while the copy gets this service
		// as its target and the command number. Every public send helper goes through here, so the
		// number chosen must match a case in onStartCommand; an unmatched number starts the
		// service but does nothing.
		Intent it = new Intent(intent);
		it.setClass(context, Tuzi3Service.class);
		it.putExtra("_command", command);
		context.startService(it);
	}

	public static MediaDetailModel parseMediaDetailModel(Intent intent) {
		// Reads the same "data" bundle layout as parseMediaModel, but the type comes from "vType"
		// and "source" fills both source and playSource.
		Bundle bundle = intent.getBundleExtra("data");
		MediaDetailModel mediaDetailModel = new MediaDetailModel();
		mediaDetailModel.setVtype(bundle.getString("vType"));
		mediaDetailModel.setVid(bundle.getString("vid"));
		mediaDetailModel.setPlayPoint(bundle.getString("play_status"));
		mediaDetailModel.setSource(bundle.getString("source"));
		mediaDetailModel.setPlayNum(bundle.getString("tv_id"));// 集数
		mediaDetailModel.setName(bundle.getString("name"));// 名字
		mediaDetailModel.setDirector(bundle.getString("director"));// 导演
		mediaDetailModel.setCover(bundle.getString("pic"));// 图片
		mediaDetailModel.setDesc(bundle.getString("desc"));// 简介
		String categry = bundle.getString("category");
		// Category 2 is the fallback. A null or non-numeric extra such as "abc" makes parseInt
		// throw and the catch keeps 2, while "7" yields 7.
		int cate = 2;
		try {
			cate = Integer.parseInt(categry);
		} catch (Exception e) {
		}
		mediaDetailModel.setCategory(cate);// 类型
		mediaDetailModel.setResolution(bundle.getString("resolution"));// 分辨率
		mediaDetailModel.setCountCommend(bundle.getString("commendCount"));// 点赞
		mediaDetailModel.setIsend(bundle.getString("isFinish"));// 是否完结
		mediaDetailModel.setPower(bundle.getString("isPublic"));// 权限
		mediaDetailModel.setDbscore(bundle.getString("score"));// 评分
		// getInt returns 0 when the key is absent or holds a non-int value, so a missing serial
		// count reads as 0.
		mediaDetailModel.setUnum(bundle.getInt("updateStatus"));// 连载集数
		mediaDetailModel.setException(bundle.getString("exception"));
		mediaDetailModel.setPlaySource(bundle.getString("source"));// 源
		return mediaDetailModel;
	}

	/**
	 * Builds one message model per media item, with an empty message text and message type "1".
	 */
	static ArrayList<UserMsgModel> toUserMsgModels(
			ArrayList<MediaListModel> ms) {
		ArrayList<UserMsgModel> msgs = new ArrayList<>();
		for (int i = 0; i < ms.size(); i++) {
			UserMsgModel msg = new UserMsgModel();
			// This empty id is overwritten a few lines below with the item's vid.
			msg.setId("");
			msg.setCover(ms.get(i).getCover());
			msg.setName(ms.get(i).getName());
			msg.setMsg("");
			msg.setMsgType("1");
			msg.setId(ms.get(i).getVid());
			// Only vtype "1", "3" and "4" set a tag. Any other value leaves the tag unset on that
			// message.
			if ("1".equals(ms.get(i).getVtype())) {
				msg.setMsgTag("1");
			} else if ("3".equals(ms.get(i).getVtype())) {
				msg.setMsgTag("3");
			} else if ("4".equals(ms.get(i).getVtype())) {
				msg.setMsgTag("4");
			}
			msgs.add(msg);
		}
		return msgs;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind, so the service is driven only through
		// startService commands.
		return null;
	}

	private void startHistoryTimer() {
		if (historyTimerHandler == null) {
			historyTimerHandler = new HistoryTimerHandler(this, getMainLooper());
		}
		// Clearing the handler's queue first keeps repeated command 29 calls from stacking several
		// pending start messages.
		historyTimerHandler.removeCallbacksAndMessages(null);
		historyTimerHandler.sendEmptyMessage(1);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Android calls onCreate before the first onStartCommand, so these fields are ready for
		// every command. saveMediaInfo depends on historyHandler being set here.
		localDatabase = BaseInfoDatabase.getInstance();
		wifiStatusHelper = new WifiStatusHelper();
		historyHandler = new HistorySubmitHandler(this, Looper.getMainLooper());
		historyDatabase = UserDataCache.getInstance();
	}

	@Override
	public void onDestroy() {
		// Stops the server and detaches any attached overlay before the service ends, so no
		// overlay window outlives it. Passing null is fine because hideBarrageWindow does not read
		// its argument.
		stopHttpServer();
		hideBarrageWindow(null);
		super.onDestroy();
	}

	public static void sendRomCheck(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 1);
	}

	public static void startUpdateCheck(Context context) {
		// Alias that sends command 1.
		sendRomCheck(context);
	}

	public static void stopUpdateCheck(Context context) {
		// Alias that sends command 21, which cancels the running update task.
		sendStopRomUpdate(context);
	}

	public static void installHelper(Context context) {
		sendCommand(new Intent(), context, 3);
	}

	public static void sendRemovePackage(Context context, Intent intent) {
		sendCommand(intent, context, 7);
	}

	private void loadAd() {
		Logger.debug("tuzi3", "  service  exeLoaderAd");
		// The splash ad is built with a null argument and is only told to start its download.
		SplashAd splashAd = new SplashAd(null);
		splashAd.startDownload();
	}

	public static void sendInitBarrageService(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 33);
	}

	public static void sendAddInstalledApp(Context context, Intent intent) {
		sendCommand(intent, context, 8);
	}

	private void reportPlayTimes(Intent intent) {
		String num = intent.getStringExtra("num");
		String vid = intent.getStringExtra("vid");
		String playTimes = intent.getStringExtra("playtimes");
		String source = intent.getStringExtra("source");
		String action = intent.getStringExtra("action");
		// Reporting runs on a new thread because onStartCommand is delivered on the main thread,
		// which must not block on network work.
		new Thread(new ReportEventRunnable(Tuzi3Service.this, num, vid, playTimes,
				source, action)).start();
	}

	/**
	 * Handle to the most recent update task, kept so that a new check or command 21 can cancel it.
	 */
	UpdateDownloader romUpdateTask = null;

	private void startHttpServer() {
		Logger.debug(TAG, "mHttpServer ready to start");
		// A running server is reused and only its port is published to Tuzi3App.localPort.
		// Otherwise a new server is built, given its routes and started.
		if (httpServer != null && httpServer.isRunning()) {
			Tuzi3App.localPort = httpServer.getPort();
			Logger.debug(TAG, Tuzi3App.localPort);
		} else {
			int portNumber = 0;
			// The port comes from the "tuzi_port" preference. A stored "8080" becomes 8080; a
			// value that cannot be parsed falls back to 0 and "0" is written back, so the next
			// start reads a valid number.
			String port = new PrefsStore(App.instance, true)
					.getString("tuzi_port", "0");
			try {
				portNumber = Integer.parseInt(port);
			} catch (Exception e) {
				portNumber = 0;
				new PrefsStore(App.instance, true).putString("tuzi_port", "0");
			}
			// A fresh instance replaces any stopped one still held in the field.
			httpServer = new HttpServer(portNumber);
			AssetFileHandler assetFileHandler = new AssetFileHandler();
			assetFileHandler.setUseAssets(true);
			assetFileHandler.setContext(Tuzi3Service.this);
			assetFileHandler.setRootPath("html");
			// The asset handler is registered under "*" and reads from the "html" folder in
			// assets. The named routes below cover each page plus its .htm and .html forms.
			httpServer.registerHandler("*", assetFileHandler);
			// Each route gets its own handler instance, and every instance receives this service.
			httpServer.registerHandler("/", new IndexPageHandler(Tuzi3Service.this));
			httpServer.registerHandler("/index.htm", new IndexPageHandler(Tuzi3Service.this));
			httpServer.registerHandler("/index.html", new IndexPageHandler(Tuzi3Service.this));
			httpServer.registerHandler("/login", new WebLoginHandler(Tuzi3Service.this));
			httpServer.registerHandler("/login.htm", new WebLoginHandler(Tuzi3Service.this));
			httpServer.registerHandler("/login.html", new WebLoginHandler(Tuzi3Service.this));
			httpServer.registerHandler("/doLogin", new LoginHandler(Tuzi3Service.this));
			httpServer.registerHandler("/doLogout", new LogoutHandler(Tuzi3Service.this));
			httpServer.registerHandler("/play", new WebPlayHandler(Tuzi3Service.this));
			httpServer.registerHandler("/play.htm", new WebPlayHandler(Tuzi3Service.this));
			httpServer.registerHandler("/play.html", new WebPlayHandler(Tuzi3Service.this));
			httpServer.registerHandler("/doPlay", new PlayVideoHandler(Tuzi3Service.this));
			httpServer.registerHandler("/install", new ApkUploadHandler(Tuzi3Service.this));
			httpServer.registerHandler("/install.htm", new ApkUploadHandler(
					Tuzi3Service.this));
			httpServer.registerHandler("/install.html", new ApkUploadHandler(
					Tuzi3Service.this));
			httpServer.registerHandler("/apkInstall", new ApkInstallResultHandler(
					Tuzi3Service.this));
			httpServer.registerHandler("/startplayer", new WebPlayerHandler(
					Tuzi3Service.this));
			httpServer.registerHandler("/controlplayer", new PlayerCommandHandler(
					Tuzi3Service.this));
			httpServer.registerHandler("/getInfo", new PlayerStateHandler(Tuzi3Service.this));
			// Both spellings of the send path are registered, so "/sendMessage" and "/sendmessage"
			// each reach a WebBarrageSender.
			httpServer.registerHandler("/sendMessage",
					new WebBarrageSender(Tuzi3Service.this));
			httpServer.registerHandler("/sendmessage",
					new WebBarrageSender(Tuzi3Service.this));
			httpServer.registerHandler("/scanbarrage",
					new WebBarrageHandler(Tuzi3Service.this));
			httpServer.registerHandler("/barrage", new BarrageOrLoginHandler(
					Tuzi3Service.this));
			httpServer.registerHandler("/danmu.html", new BarrageOrLoginHandler(
					Tuzi3Service.this));
			httpServer.registerHandler("/remoter", new WebKeyHandler(Tuzi3Service.this));
			httpServer.start();
			// The port listener is attached only after start has been called on the new server.
			httpServer.setPortListener(new PortListener(Tuzi3Service.this));
		}
	}

	public static void sendBarrageDisconnect(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 35);
	}

	public static void sendPlayEvent(Context context, Intent intent) {
		sendCommand(intent, context, 6);
	}

	private void reportPlayData(Intent intent) {
		// The "data" extra is read as one string and passed unchanged to
		// PreferenceDataManager.reportData.
		String history = intent.getStringExtra("data");
		PreferenceDataManager dataManager = new PreferenceDataManager();
		dataManager.reportData(history);
	}

	private void stopHttpServer() {
		// The field keeps the instance after shutdown. startHttpServer replaces it when it finds
		// the server not running.
		if (httpServer != null) {
			httpServer.shutdown();
		}
	}

	public static void sendStopRomUpdate(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 21);
	}

	public static void sendReportErrorLog(Context context, Intent intent) {
		sendCommand(intent, context, 24);
	}

	private void deleteStaleLibs(Intent intent) {
		// The intent is ignored; the cleanup works on the application instance.
		NativeLibManager.deleteStaleLibs(App.instance);
	}

	private void checkRomUpdate() {
		// Channel, version code and build number fill the update path. For example, channel
		// "beta", version 30 and build 4 produce a path ending in "/p/tuzi3-beta/v/30.4".
		String channelName = ApkInstallUtil.getChannel(this);
		int versionCode = ApkInstallUtil.getVersionCode(this);
		int buildNumber = ApkInstallUtil.getBuildNumber(this);
		String updateUrl = "http://update.example/apituzi/index/p/tuzi3{channelName}/v/{versionCode}";
		// replaceAll treats its first argument as a regular expression and its replacement as a
		// pattern. A host value containing "$" or "\" would therefore be interpreted rather than
		// copied literally.
		updateUrl = updateUrl.replaceAll("http://update.example",
				HostConfigManager.getInstance(Tuzi3App.instance)
						.getUpdateUrl());
		// The channel is inserted with a leading hyphen only when it is non-null and has non-blank
		// text.
		if (channelName != null && channelName.trim().length() > 0) {
			updateUrl = updateUrl.replace("{channelName}", "-"
					+ channelName);
		}
		updateUrl = updateUrl.replace("{versionCode}",
				versionCode + "");
		updateUrl = updateUrl + "." + buildNumber;
		// The previous task is cancelled before a new one starts, so the field only ever tracks
		// the latest update check.
		if (romUpdateTask != null) {
			romUpdateTask.cancel();
		}
		romUpdateTask = new UpdateDownloader(this);
		romUpdateTask.execute(updateUrl);
	}

	public static void sendLoadSplashAd(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 22);
	}

	public static void sendReportData(Context context, Intent intent) {
		sendCommand(intent, context, 26);
	}

	private void startWebAppDownload(Intent intent) {
		// A new loader is created for each command. The five extras are passed in the order id,
		// url, md5, package name, name.
		WebAppLoader webAppLoader = new WebAppLoader(this);
		String id = intent.getStringExtra("id");
		String url = intent.getStringExtra("url");
		String md5 = intent.getStringExtra("md5");
		String packagename = intent.getStringExtra("packagename");
		String name = intent.getStringExtra("name");
		webAppLoader.execute(id, url, md5, packagename, name);
	}

	private void stopRomUpdateTask() {
		// Cancelling keeps the reference, so a later checkRomUpdate cancels the same task again
		// harmlessly before starting a new one.
		if (romUpdateTask != null) {
			romUpdateTask.cancel();
		}
	}

	public static void sendCollectUpdateStart(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 23);
	}

	private void reportErrorLog(Intent intent) {
		try {
			// Nothing is submitted when the intent has no "data" bundle. Only DataException is
			// caught here, and the result of the submission is delivered to ErrorReportCallback.
			Bundle b = intent.getBundleExtra("data");
			if (null != b) {
				TuziApiClient client = new TuziApiClient();
				client.submitErrorReport(b.getString("vid"), b.getString("tv_parent_id"),
						b.getString("model"), b.getString("os"),
						b.getString("channel"), b.getString("tuzi_version"),
						b.getString("errorMsg"), b.getString("errorCode"),
						new ErrorReportCallback(this), null);
				Logger.warn(TAG, "提交错误报告成功");
			}
		} catch (DataException e) {
			e.printStackTrace();
			Logger.warn(TAG, "提交错误报告失败：" + e.toString());
			Logger.warn("dev", "提交错误报告失败：" + e.toString());
		}
	}

	private void checkLibVersion() {
		// The installed native library reports its version code, which fills the update path;
		// version 12, for example, ends the path in "/v/12". SoDownloadTask is then started with
		// that URL.
		UrlParserNative urlParserNative = new UrlParserNative(this);
		int libVersion = urlParserNative.getVersionCode();
		Logger.warn(TAG, "lib version:" + libVersion);
		String updateUrl = "http://update.example/apituzi/index/p/libtuzi_core-generic/v/{versionCode}";
		updateUrl = updateUrl.replaceAll("http://update.example",
				HostConfigManager.getInstance(Tuzi3App.instance).getUpdateUrl());
		updateUrl = updateUrl.replace("{versionCode}", libVersion
				+ "");
		SoDownloadTask task = new SoDownloadTask(this, updateUrl);
		task.execute();
	}

	public static void sendLoginCheck(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 11);
	}

	private void loginUser(Intent intent) {
		// Reads the extras "email", "passwd", "uniqkey" and "lntype", which the sender of command
		// 15 must supply.
		String email = intent.getStringExtra("email");
		String passwd = intent.getStringExtra("passwd");
		String uniqKey = intent.getStringExtra("uniqkey");
		String loginType = intent.getStringExtra("lntype");
		AccountManager accountManager = AccountManager.getInstance();
		accountManager.initDataStore();

		// The reset happens on this thread before the worker thread starts. Thread.start therefore
		// orders the reset before anything ConfigUpdateRunnable does.
		if (AccountManager.getInstance().isLoggedIn()) {
			// 如果原来是登录状态,覆盖之
			AccountManager.getInstance().resetSession();
		}
		new Thread(new ConfigUpdateRunnable(Tuzi3Service.this, email, passwd,
				loginType, uniqKey)).start();
	}

	private void checkTvHelperUpdate() {
		// The URL comes from getTvHelperUrl and is handed to UpdateNoticeTask as is, including
		// when it is empty.
		String url = getTvHelperUrl(App.instance);
		Logger.info("dev.log", "下载tv助手exeChekTVHelperUpdate:" + url);
		new UpdateNoticeTask(this, url).execute();
	}

	public static void sendDeleteStaleLibs(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 27);
	}

	private void showBarrageWindow(Intent intent) {
		EmoticonCache.getInstance(Tuzi3App.instance).ensureExpressionPack();
		// The layout params are built only once and kept in the field. A later controlBarrage call
		// rebuilds and replaces them.
		if (layoutParams == null) {
			layoutParams = new WindowManager.LayoutParams();
			Size.$().activate(Tuzi3App.instance);
			// TYPE_PHONE is a system overlay type, so adding the view requires the app to hold the
			// overlay-window permission.
			layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			layoutParams.format = PixelFormat.RGBA_8888;
			// 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
			layoutParams.x = 0;
			layoutParams.y = 0;
			// The width and height are 1280 by 720 design units scaled through Size after
			// activate, so the overlay spans a 720p layout scaled to the display.
			layoutParams.width = Size.$().w(1280);
			layoutParams.height = Size.$().h(720);
		}
		if (windowManager == null) {
			windowManager = (WindowManager) getApplication()
					.getSystemService(getApplication().WINDOW_SERVICE);
		}
		if (barrageView == null) {
			barrageView = new BarrageController(Tuzi3App.instance);
		}

		// addView runs only while the controller is disabled, and setEnabled(true) comes first. A
		// repeated show therefore does not add the same view twice, which WindowManager would
		// reject.
		if (barrageView.getView() != null && !barrageView.getEnabled()) {
			barrageView.setEnabled(true);
			windowManager.addView(barrageView.getView(), layoutParams);
		}
	}

	public static void sendHistoryTimerStart(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 29);
	}

	/**
	 * Rebuilds the layout params on every call, then attaches the overlay the same way as
	 * showBarrageWindow before applying the command. The expression pack is ensured only when the
	 * controller is first created here.
	 */
	private void controlBarrage(Intent intent) {
		String cmd = intent.getStringExtra("cmd");
		String vid = intent.getStringExtra("vid");
		String vtype = intent.getStringExtra("vtype");
		// A missing "visiable" extra defaults to true, so command "0000" without it shows the
		// barrage.
		boolean isVisibale = intent.getBooleanExtra("visiable", true);
		System.out.println(cmd + " " + vid + " " + vtype + " " + isVisibale);
		layoutParams = new WindowManager.LayoutParams();
		Size.$().activate(Tuzi3App.instance);
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
		// 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.width = Size.$().w(1280);
		layoutParams.height = Size.$().h(720);
		if (windowManager == null) {
			windowManager = (WindowManager) getApplication()
					.getSystemService(getApplication().WINDOW_SERVICE);
		}
		if (barrageView == null) {
			EmoticonCache.getInstance(Tuzi3App.instance).ensureExpressionPack();
			barrageView = new BarrageController(Tuzi3App.instance);
		}
		if (barrageView.getView() != null && !barrageView.getEnabled()) {
			barrageView.setEnabled(true);
			System.out.println(barrageView.getView().toString() + " "
					+ barrageView.getEnabled());
			windowManager.addView(barrageView.getView(), layoutParams);
		}

		// "1001" updates the controller only if the video changed, "1002" resets its adapter for
		// the given video, and "0000" sets visibility. Any other cmd still attaches the overlay
		// but changes nothing else.
		if ("1001".equals(cmd)) {
			barrageView.updateIfChanged(vid, vtype);
		} else if ("1002".equals(cmd)) {
			barrageView.resetAdapter(vid, vtype);
		} else if ("0000".equals(cmd)) {
			barrageView.setVisible(isVisibale);
		}
	}

	public static void sendMe2PlayerCheck(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 36);
	}

	private void hideBarrageWindow(Intent intent) {
		// windowManager is non-null whenever enabled is true, because both attach paths assign it
		// before setting enabled. Disabling first makes a second hide call a no-op.
		if (barrageView != null && barrageView.getEnabled()) {
			barrageView.setEnabled(false);
			barrageView.replaceBarrage("", "");
			windowManager.removeViewImmediate(barrageView.getView());
			barrageView.clearBarrages();
		}
	}

	public static void sendLibVersionCheck(Context context) {
		Intent intent = new Intent();
		sendCommand(intent, context, 17);
	}

	private void stopBarrageService(Intent intent) {
		// Disconnects the shared chat client; the intent is ignored.
		BarrageChatClient.getInstance().disconnect();
	}

	public static void stopService(Context context) {
		// Stopping by component makes Android call onDestroy, which stops the server and removes
		// the overlay.
		Intent intent = new Intent();
		intent.setClass(context, Tuzi3Service.class);
		context.stopService(intent);
	}

	private void initBarrageService(Intent intent) {
		// Only getInstance is called. Whatever setup command 33 performs is what obtaining the
		// chat client singleton does.
		BarrageChatClient.getInstance();
	}

	/**
	 * 获取更新和下载地址
	 */
	public String getTvHelperUrl(Context context) {
		String updateUrl = "";
		try {
			String channelName = ApkInstallUtil.getChannel(this);
			if (channelName != null) {
				updateUrl = "http://update.example/apituzi/index/p/tuziHelper-"
						+ channelName + "/v/0";
			} else {
				updateUrl = "http://update.example/apituzi/index/p/tuziHelper/v/0";
			}
			updateUrl = "http://update.example/apituzi/index/p/tuziHelper/v/0";
			Logger.info("", "下载tv助手获取channel值为:" + updateUrl);
		} catch (Exception e) {
			Logger.info("", "下载tv助手获取channel值chuxianyichang");
		}
		// If reading the channel throws, updateUrl stays empty and the replacement leaves it
		// empty, so the caller receives an empty string.
		updateUrl = updateUrl.replaceAll("http://update.example",
				HostConfigManager.getInstance(Tuzi3App.instance).getUpdateUrl());

		return updateUrl;
	}

	private void dispatchBarrageCommand(Intent intent) {
		String cmd = intent.getStringExtra("cmd");
		String vid = intent.getStringExtra("vid");
		String vtype = intent.getStringExtra("vtype");
		// Unlike controlBarrage, this only forwards cmd, vid and vtype to the chat client and
		// touches no window.
		BarrageChatClient.getInstance().sendRequest(cmd, vid, vtype);
	}

	private void loadAppInfoAsync(Intent intent) {
		String appId = intent.getStringExtra("appid");
		// Command 16 uses PlayerDownloadTask, while command 12 uses AppDownloadTask. Both read the
		// app id from "appid" and execute with a single empty argument.
		PlayerDownloadTask task = new PlayerDownloadTask(this, appId);
		task.execute("");
	}

	private void loadAppInfo(Intent intent) {
		String appId = intent.getStringExtra("appid");
		AppDownloadTask task = new AppDownloadTask(this, appId);
		task.execute("");
	}

	private void checkMe2PlayerUpdate(Intent intent) {
		// The version segment is fixed at 0 and only the host is swapped in. The task receives the
		// literal string "url" as its argument.
		String url = "http://update.example/apituzi/index/p/Me2Player-alpha/v/0";
		url = url.replaceAll("http://update.example",
				HostConfigManager.getInstance(Tuzi3App.instance).getUpdateUrl());
		new PluginDownloadTask(this, url).execute("url");
	}

	private void checkLogin(Intent intent) {
		Logger.debug(TAG, "LogonCheck");
		AccountManager accountManager = AccountManager.getInstance();
		accountManager.initDataStore();
		// Tuzi3App.isLogin mirrors the account state, while ACache stores it as the string "true"
		// or "false" and, when logged in, also stores the token.
		Tuzi3App.isLogin = accountManager.isLoggedIn();
		String isLogin = "false";
		if (AccountManager.getInstance().isLoggedIn()) {
			isLogin = "true";
			ACache.getInstance(App.instance).put("isLogin", isLogin);
			ACache.getInstance(App.instance).put("LoginToken",
					AccountManager.getInstance().getToken());
			String email = AccountManager.getInstance().getEmail();
			String password = AccountManager.getInstance().getPassword();
			String loginType = AccountManager.getInstance().getLoginType();
			// Only a logged-in account has its saved email, password and login type refreshed on a
			// background thread.
			new Thread(new UniqKeyConfigRunnable(Tuzi3Service.this, email,
					password, loginType)).start();
		} else {
			ACache.getInstance(App.instance).put("isLogin", isLogin);
		}

		Logger.debug(TAG, "PlayerCheck");
		// The player and skin loaders start on every check, logged in or not. Each runs on its own
		// thread, with no ordering between them.
		new Thread(new PlayerInfoLoader(Tuzi3Service.this)).start();

		Logger.debug(TAG, "SkinCheck");
		new Thread(new SkinInfoLoader(Tuzi3Service.this)).start();

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(App.instance);
		// 首次启动时调用
		String sound = "0";
		// On first launch, sound stays "0" and is switched off. Otherwise the stored "soundswitch"
		// value is used, defaulting to "1" (on). A stored value other than "0" or "1" leaves the
		// Sound flag as it was.
		if (!ApkInstallUtil.isFirstLaunch(App.instance)) {
			// 不是首次启动
			sound = pref.getString("soundswitch", "1");
		}
		if ("1".equals(sound)) {
			Sound.setFlag(true);
		}
		if ("0".equals(sound)) {
			Sound.setFlag(false);
		}

		EmoticonCache.getInstance(Tuzi3App.instance).ensureExpressionPack();
	}

	private void removePackage(Intent intent) {
		Logger.debug(TAG, "StartRemove");
		String packageName = intent.getStringExtra("packageName");
		// Single quotes are doubled before the name is embedded in the condition. For example, a'b
		// becomes packagename='a''b', and a null name becomes the text "null".
		AppListCache.getInstance().deleteAppById("packagename='"
				+ String.valueOf(packageName).replace("'", "''") + "'");
		AppListCache.getInstance().getApps();
		Logger.debug(TAG, "After remove result:" + Tuzi3App.installedApps.size());
		for (int i = 0; i < Tuzi3App.installedApps.size(); i++) {
			Logger.debug(TAG, "After remove result:" + i + " "
					+ Tuzi3App.installedApps.get(i).toString());
		}
		// The app list is reloaded first, and listeners are notified only when the app view is
		// enabled.
		if (ConfigHelper.isAppViewEnabled()) {
			AppListCache.getInstance().notifyListeners();
		}
		// When the removed package was the active player, the built-in player package and activity
		// become current. The stored player info is cleared and replaced with that single entry.
		if (packageName.equals(Tuzi3App.playerPackage)) {
			Tuzi3App.playerPackage = "com.prirofen.tvplayer";
			Tuzi3App.playerActivity = "com.prirofen.tvplayer.activity.TvPlayerActivity";
			localDatabase.clearPlayerInfos();
			PlayerInfoEntry entry = new PlayerInfoEntry();
			entry.setMediaPlayerPackage(Tuzi3App.playerPackage);
			entry.setMediaPlayerActivity(Tuzi3App.playerActivity);
			localDatabase.savePlayerInfo(entry);
		}
	}

	private void reportDeadLink(Intent intent) {
		MediaModel mediaModel = parseMediaModel(intent);
		try {
			// The vid is passed as both of the first two arguments. The device model, channel,
			// version code and the fixed platform "Android" follow, and the result goes to
			// DeadLinkReportCallback.
			new PreferenceDataManager().reportDeadLink(mediaModel.getVid(),
					mediaModel.getVid(), Build.MODEL,
					ApkInstallUtil.getChannel(this),
					ApkInstallUtil.getVersionCode(this) + "", "Android",
					new DeadLinkReportCallback(Tuzi3Service.this), null);
			Logger.info(TAG, "提交死链报告成功：");
		} catch (DataException e) {
			e.printStackTrace();
			Logger.warn(TAG, "提交死链报告失败：" + e.toString());
		}
	}

	private void reportPlayStat(Intent intent) {
		// Media fields come from the "data" bundle, while the three ratio and definition values
		// come from top-level extras set by sendPlayStat.
		MediaModel mediaModel = parseMediaModel(intent);
		String screenRatio = intent.getStringExtra("screenRatio");
		String playVideoRatio = intent.getStringExtra("playVideoRatio");
		String definition = intent.getStringExtra("definition");
		Logger.info(
				TAG,
				"exePlayStat : screen_ratio is " + screenRatio
						+ " play_ratio\u3000is\u3000" + playVideoRatio
						+ " definition is " + definition + " media is "
						+ mediaModel);
		try {
			new PreferenceDataManager().reportPlayerInfo(mediaModel.getVid(),
					screenRatio, playVideoRatio, definition,
					mediaModel.getTv_id(),
					new PlayStatsReportCallback(Tuzi3Service.this), null);
		} catch (DataException e) {
			e.printStackTrace();
			Logger.warn(TAG, "提交播放统计失败：" + e.toString());
		}
	}

	private void addInstalledApp(Intent intent) {
		// Does nothing unless the app view is enabled. Every installed app whose package name
		// matches is saved; if none matches, nothing is saved, but the list is still reloaded and
		// listeners are still notified.
		if (ConfigHelper.isAppViewEnabled()) {
			String packageName = intent.getStringExtra("packageName");
			List<MyAppInfo> allApp = AllAppInfo.getInstalledApps(App.instance);
			MyAppInfo myAppInfo = new MyAppInfo();
			for (int i = 0; i < allApp.size(); i++) {
				if (allApp.get(i).getPackagename().equals(packageName)) {
					myAppInfo = allApp.get(i);
					AppListCache.getInstance().saveApp(myAppInfo);
				}
			}
			AppListCache.getInstance().getApps();
			Logger.debug(TAG, "After add result:" + Tuzi3App.installedApps.size());
			AppListCache.getInstance().notifyListeners();
			for (int i = 0; i < Tuzi3App.installedApps.size(); i++) {
				Logger.debug(TAG, "After Add result:" + i + " "
						+ Tuzi3App.installedApps.get(i).toString());
			}
		}
	}

	private void reportPlayEvent(Intent intent) {
		MediaDetailModel mediaDetailModel = parseMediaDetailModel(intent);
		// The "play" event is sent to both analytics agents: one receives vid, category name,
		// title and source in a map, the other receives only the vid.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("vid", mediaDetailModel.getVid());
		map.put("cate", MediaTypeNames.getMediaTypeName(mediaDetailModel));
		map.put("name", mediaDetailModel.getName());
		map.put("source", mediaDetailModel.getSource());
		EventAgent.onEvent(App.instance, "play", map);
		StatService.onEvent(App.instance, "play", mediaDetailModel.getVid());
	}

	private void toggleCollect(Intent intent) {
		PreferenceDataManager dataManager = new PreferenceDataManager();
		MediaModel mediaModel = parseMediaModel(intent);
		Logger.verbose(TAG, "exeCollect media is " + mediaModel);
		// An is_collect of "1" adds a favourite with IntegralCallback. Any other value, including
		// a missing one, deletes the favourite for the vid.
		if ("1".equals(mediaModel.getIs_collect())) {
			Logger.verbose(TAG, "执行收藏动作");
			try {
				dataManager.collectMedia(mediaModel,
						new IntegralCallback(this), null);
				Logger.info(TAG, "执行收藏动作成功");
			} catch (DataException e) {
				e.printStackTrace();
				Logger.warn(TAG, "执行收藏动作失败 e is " + e.toString());
			}
		} else {
			Logger.verbose(TAG, "执行取消收藏动作");
			try {
				dataManager.deleteCollect(mediaModel.getVid(), null, null);
				Logger.info(TAG, "执行取消收藏动作成功");
			} catch (DataException e) {
				e.printStackTrace();
				Logger.warn(TAG, "执行取消收藏动作失败");
			}
		}
		// The broadcast is sent even when the request threw, and it echoes the requested state
		// taken from the intent.
		Intent resultIntent = new Intent();
		resultIntent.putExtra("is_collect", mediaModel.getIs_collect());
		resultIntent.putExtra("tv_id", mediaModel.getTv_id());
		resultIntent.putExtra("play_status", mediaModel.getPlay_status());
		resultIntent.putExtra("id", mediaModel.getVid());
		resultIntent.setAction("com.prirofen.tuzi3.favourite");
		sendBroadcast(resultIntent);
	}

	private void showToast(Intent intent) {
		Logger.info(TAG, "exeShowToast");
		CharSequence text = intent.getCharSequenceExtra("text");
		// The toast uses the custom toast layout. It sits at the bottom, raised 50 pixels, and
		// shows for the long duration.
		View view = View.inflate(this, R.layout.toast, null);
		TextView message = (TextView) view.findViewById(R.id.message);
		message.setText(text);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.show();
	}

	private void saveMediaInfo(Intent intent) {
		Logger.info(TAG, "exeSaveMediaInfo");
		Logger.info("History", "准备提交历史");
		String isImmediate = intent.getStringExtra("immediately");

		MediaDetailModel mediaModel = parseMediaDetailModel(intent);
		// The history record is cached on a separate thread, while the server submission below
		// goes through historyHandler.
		new Thread(new CacheHistoryRunnable(Tuzi3Service.this, mediaModel)).start();
		Logger.info(TAG, "exeSaveMediaInfo mediaModel is " + mediaModel.toString());
		int id = 0;
		try {
			// The vid becomes the message id: "123" gives 123. A null or non-numeric vid throws,
			// and the catch leaves the id at 0.
			id = Integer.valueOf(mediaModel.getVid());
			Logger.info(TAG, "exeSaveMediaInfo id is " + id);
		} catch (Exception e) {

		}
		// Every history save also makes sure the local HTTP server is running.
		startHttpServer();
		// Removing pending messages with the same id first means several saves for one video
		// within the delay collapse into the latest. Vids that fail to parse all share id 0 and so
		// replace one another.
		historyHandler.removeMessages(id);
		Message msg = historyHandler.obtainMessage(id);
		msg.what = id;
		msg.obj = mediaModel;
		Logger.info(TAG, "exeSaveMediaInfo: ready to submit");
		// An "immediately" extra of "1" submits right away. Any other value waits delayMillis,
		// which is 15000 ms by default.
		if ("1".equals(isImmediate)) {
			Logger.info("History", "即刻发送历史，历史的片名：" + mediaModel.getName());
			historyHandler.sendMessage(msg);
		} else {
			Logger.info("History",
					"延时25S提交历史，历史的片名："
							+ mediaModel.getName());
			historyHandler.sendMessageDelayed(msg, delayMillis);
		}
	}

	/**
	 * Sends a POST with no body and returns the response body decoded as UTF-8. It returns null
	 * when the status is not 200 or any exception occurs. The call blocks, so it must run off the
	 * main thread, where Android rejects network access.
	 */
	public String postAndReadResponse(String strUrlPath) {
		StringBuffer response = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(strUrlPath);
			urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setDoOutput(true);
			// Only a connect timeout of 5000 ms is set; no read timeout is configured here.
			urlConnection.setConnectTimeout(5000);
			urlConnection.setDoInput(true);
			urlConnection.setRequestMethod("POST");
			urlConnection.setUseCaches(false);
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {// 判断响应码成功
				InputStream inputStream = urlConnection.getInputStream();
				try {
					InputStreamReader reader = new InputStreamReader(
							inputStream, "UTF-8");
					response = new StringBuffer();
					int ch;
					// Reading one char at a time from the decoding reader builds the whole body in
					// memory before it is returned.
					while ((ch = reader.read()) != -1) {
						response.append((char) ch);
					}
				} finally {
					inputStream.close();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The connection is disconnected in finally, so it is released on success, on a
			// non-200 status and on an exception.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return response != null ? response.toString() : null;

	}

	public File getCacheFile(String name) {
		// Returns a path under the app's private files directory without creating the file.
		return new File(getFilesDir(), name);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, which Android can pass when it restarts a sticky service, is skipped.
		if (intent != null) {
			// A missing "_command" reads as 0, which matches no case. Numbers with no case, such
			// as 13, 14 and 20, are likewise ignored.
			int cmd = intent.getIntExtra("_command", 0);
			switch (cmd) {
			case 1:
				checkRomUpdate();// 检测是否有更新
				break;
			case 2:
				saveMediaInfo(intent); // 提交媒体历史信息
				break;
			case 3:
				checkTvHelperUpdate();// 检测tv助手是否有更新
				break;
			case 4:
				showToast(intent);// 显示Toast
				break;
			case 5:
				toggleCollect(intent); // 收藏/取消收藏
				break;
			case 6:
				reportPlayEvent(intent);// 提交播放统计事件到百度统计
				break;
			case 7:
				removePackage(intent);
				break;
			case 8:
				addInstalledApp(intent);
				break;
			case 9:
				reportDeadLink(intent); // 提交死链报告信息
				break;
			case 10:
				reportPlayStat(intent); // 提交播放统计信息
				break;
			case 11:
				checkLogin(intent); // 检测登录状态
				break;
			case 12: {
				loadAppInfo(intent);// 加载应用信息
				break;
			}
			case 15:
				loginUser(intent);// 登录用户
				break;
			case 16:
				loadAppInfoAsync(intent);
				break;
			case 17:
				checkLibVersion();// 检测动态库版本,如果有更新则下载新的动态库
				break;
			case 18:
				startHttpServer();// 开启http服务
				break;
			case 19:
				stopHttpServer();// 停止http服务
				break;
			case 21:
				stopRomUpdateTask();// 停止更新检测
				break;
			case 22:
				loadAd(); // 加载广告
				break;
			case 23:
				startCollectUpdates();// 开始检测收藏更新
				break;
			case 24:
				reportErrorLog(intent);// 提交错误报告信息
				break;
			case 25:
				startWebAppDownload(intent); // 下载应用
				break;
			case 26:
				reportPlayData(intent); // 提交播放数据
				break;
			case 27:
				deleteStaleLibs(intent);
				break;
			case 28:
				reportPlayTimes(intent); // 播放次数统计
				break;
			case 29:
				startHistoryTimer();
				break;
			case 30:
				showBarrageWindow(intent); // 显示弹幕窗口
				break;
			case 31:
				hideBarrageWindow(intent);// 隐藏弹幕窗口
				break;
			case 32:
				controlBarrage(intent);// 控制弹幕
				break;
			case 33:
				initBarrageService(intent);// 初始化弹幕服务
				break;
			case 34:
				dispatchBarrageCommand(intent);// 发送弹幕请求
				break;
			case 35:
				stopBarrageService(intent);// 停止弹幕服务
				break;
			case 36:
				checkMe2PlayerUpdate(intent);// 检测Me2Player是否有更新
				break;
			}
		}
		// Returns Service's default start mode, so restart behaviour after the process is killed
		// follows that default.
		return super.onStartCommand(intent, flags, startId);
	}

}
