package com.prirofen.test;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.prirofen.backend.BackendServer;
import com.prirofen.host.AppHost;
import com.prirofen.tuzi3.util.PrefsStore;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PageManager;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.scroll.FocusGallery;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app under Robolectric the way the start command and the tests need it: the backend
 * stand-in on 127.0.0.1 with the app's host setting pointed at it, keys by name, and a plain-text
 * account of what the screen holds. The activity started first, and each activity of this app the
 * app starts on top of it, is shown as on a device (AppHost runs the services and ends killed
 * processes). A libGDX activity (Main, TuziLiveActivity) is driven through GdxDriver, each frame
 * advancing the game clock by 1/30 s (the longest step the stage takes) and the main looper's
 * clock with it; any other activity (TvPlayerActivity) through its view tree.
 */
public final class Screen implements AppHost.Activities {
	public static final String MAIN = "com.prirofen.tuzi3.activity.Main";
	private static final long STEP_MS = 33;
	/** App time between the keys of a run joined with "+" (a user's quick presses). */
	private static final long QUICK_MS = 200;

	/** The activity on top; null once all have ended. */
	public Activity activity;
	private GdxDriver<?> gdx;
	private ActivityController<?> controller;
	private String process;
	/** The activities below the top: {activity, GdxDriver, ActivityController, process}. */
	private final List<Object[]> below = new ArrayList<Object[]>();
	private final Set<Intent> seen = Collections.newSetFromMap(new IdentityHashMap<Intent, Boolean>());
	/** What happened meanwhile: activities opened and back, processes killed. */
	public final List<String> events = new ArrayList<String>();

	/** "main", "live", "player" or a class name. */
	public static String activityClass(String name) {
		if (name == null || name.isEmpty() || name.equals("main")) return MAIN;
		if (name.equals("live")) return "com.prirofen.tuzi.live.activity.TuziLiveActivity";
		if (name.equals("player")) return "com.prirofen.tvplayer.activity.TvPlayerActivity";
		return name;
	}

	/**
	 * The device's launcher entries, which Robolectric's package manager does not list by itself:
	 * the two activities the manifest offers to the launcher, and two other apps of the backend
	 * catalogue installed beside this one (the home page's app tab lists the other apps).
	 */
	static void installLaunchers(Application app) {
		ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
		String[][] others = { { "com.example.weather", "天气预报" }, { "com.example.kids", "儿童乐园" } };
		for (String[] o : others) {
			PackageInfo p = new PackageInfo();
			p.packageName = o[0];
			p.applicationInfo = new ApplicationInfo();
			p.applicationInfo.packageName = o[0];
			p.applicationInfo.nonLocalizedLabel = o[1];
			pm.installPackage(p);
		}
		List<ComponentName> launchers = new ArrayList<ComponentName>();
		launchers.add(new ComponentName(app, MAIN));
		launchers.add(new ComponentName(app, activityClass("live")));
		for (String[] o : others) launchers.add(new ComponentName(o[0], o[0] + ".MainActivity"));
		for (ComponentName c : launchers) {
			pm.addActivityIfNotPresent(c);
			IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
			f.addCategory(Intent.CATEGORY_LAUNCHER);
			pm.addIntentFilterForActivity(c, f);
		}
	}

	/** Starts the backend stand-in, writes the host setting and starts the activity with the extras. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Screen start(String activityName, Bundle extras) throws ClassNotFoundException {
		BackendServer.writeHostConfig(RuntimeEnvironment.getApplication().getFilesDir());
		// a device calls onServiceDisconnected only when the service dies, not on unbind
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
		// the device's own control server and state broadcast stay on this machine
		new PrefsStore(RuntimeEnvironment.getApplication(), true).putString("tuzi_ws_host", "127.0.0.1");
		new PrefsStore(RuntimeEnvironment.getApplication(), true).putString("tuzi_broadcast_host", "127.0.0.1");
		installLaunchers(RuntimeEnvironment.getApplication());
		// every data source plays as an hour-long stream that prepares at once (live and player)
		ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(activityClass(activityName)));
		if (extras != null) intent.putExtras(extras);
		Screen screen = new Screen();
		AppHost.start(screen);
		screen.show(intent);
		return screen;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void show(Intent intent) {
		Class<? extends Activity> type;
		try {
			type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException ex) {
			throw new IllegalStateException(ex);
		}
		process = AppHost.processOf(intent.getComponent());
		AppHost.revive(process);
		ActivityController c = Robolectric.buildActivity(type, intent);
		if (AndroidApplication.class.isAssignableFrom(type)) {
			gdx = GdxDriver.start(c, 1280, 720);
			activity = gdx.activity;
			controller = gdx.controller;
		} else {
			gdx = null;
			controller = c;
			activity = (Activity) c.get();
			try {
				c.setup();
			} catch (AppHost.Ended ex) {
				// its process was killed while it started: ended at the next step
			}
		}
	}

	/** An activity of this app the app started opens on top; the one on top now goes below. */
	private void open(Intent intent) throws InterruptedException {
		String name = intent.getComponent().getClassName();
		if (activity != null && activity.getClass().getName().equals(name)) { // singleTask, singleTop
			controller.newIntent(intent);
			return;
		}
		if (activity != null) {
			below.add(new Object[] { activity, gdx, controller, process });
			if (gdx != null) gdx.pauseAndStop();
			else controller.pause().stop();
		}
		show(intent);
		events.add("opened: " + name);
	}

	/** The top finished: it ends and the one below comes back. */
	private void back(boolean ended) throws InterruptedException {
		if (!ended) {
			try {
				if (gdx != null) gdx.finishAndDestroy();
				else controller.pause().stop().destroy();
			} catch (AppHost.Ended ex) {
				// its onDestroy killed its process: the host ends the rest next step
			}
		}
		activity = null;
		gdx = null;
		controller = null;
		if (below.isEmpty()) return;
		Object[] b = below.remove(below.size() - 1);
		activity = (Activity) b[0];
		gdx = (GdxDriver<?>) b[1];
		controller = (ActivityController<?>) b[2];
		process = (String) b[3];
		controller.restart().resume();
		events.add("back: " + activity.getClass().getName());
	}

	@Override
	public void end(String killed) {
		events.add((activity != null && killed.equals(process) ? describe() : "") + "killed: " + killed);
		below.removeIf(b -> killed.equals(b[3]));
		if (activity != null && killed.equals(process)) {
			try {
				back(true);
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The key goes to the window on top: the app's Android dialog while one shows, else the activity. */
	@Override
	public void key(KeyEvent event) {
		Dialog d = dialog();
		if (activity == null && d == null) return;
		try {
			if (d != null) d.dispatchKeyEvent(event);
			else activity.dispatchKeyEvent(event);
		} catch (AppHost.Ended ex) {
			// the key killed the process: the host ends it next step
		}
	}

	/** Activities of this app the app started meanwhile open; other apps' stay recorded. */
	private void opened() throws InterruptedException {
		for (Intent i : startedActivities()) {
			if (!seen.add(i) || i.getComponent() == null) continue;
			if (i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) open(i);
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Intent> startedActivities() {
		try {
			Object shadow = org.robolectric.shadow.api.Shadow.extract(ShadowInstrumentation.getInstrumentation());
			Field f = ShadowInstrumentation.class.getDeclaredField("startedActivities");
			f.setAccessible(true);
			return new ArrayList<Intent>((List<Intent>) f.get(shadow));
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** One step: the main looper's due tasks and clock, then one frame of 1/30 s. */
	public void step() {
		try {
			AppHost.poll();
			opened();
			AppHost.poll(); // a process killed while its activity started ends before anything else runs
			if (activity != null && activity.isFinishing() && !below.isEmpty()) back(false);
			ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
			if (gdx != null) {
				Field f = AndroidGraphics.class.getDeclaredField("lastFrameTime");
				f.setAccessible(true);
				f.setLong(gdx.graphics, System.nanoTime() - STEP_MS * 1000000L);
				gdx.frame();
			}
			Thread.sleep(2); // lets the app's own threads (network, loaders) move on
		} catch (AppHost.Ended ex) {
			// the process was killed on the main thread: ended at the next step
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Steps until what the screen holds has not changed for 1.5 s of app time and 0.3 s of real time
	 * (replies of the backend come in real time), at most maxSeconds of app time.
	 */
	public Screen settle(float maxSeconds) {
		String last = null;
		int same = 0;
		long since = System.currentTimeMillis();
		for (int i = 0; i < maxSeconds * 1000 / STEP_MS; i++) {
			step();
			String now = describe();
			if (now.equals(last)) {
				same++;
				if (same * STEP_MS >= 1500 && System.currentTimeMillis() - since >= 300) break;
			} else {
				last = now;
				same = 0;
				since = System.currentTimeMillis();
			}
		}
		return this;
	}

	public Screen settle() {
		return settle(20);
	}

	/** Steps until the top page is no longer of the given class (the splash), at most maxSeconds. */
	public Screen leave(String pageClass, float maxSeconds) {
		for (int i = 0; i < maxSeconds * 1000 / STEP_MS && pageClass.equals(pageName()); i++) step();
		return this;
	}

	public static int keyCode(String name) {
		if (name.matches("\\d+")) return Integer.parseInt(name);
		try {
			return KeyEvent.class.getField(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name).getInt(null);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException("no key " + name);
		}
	}

	/**
	 * Presses and releases the key, then lets the screen settle; keys joined with "+" (1+2,
	 * MENU+DPAD_DOWN) are pressed QUICK_MS of app time apart, as a user presses them in a row.
	 */
	public Screen key(String name) {
		String[] keys = name.split("\\+");
		for (int i = 0; i < keys.length; i++) {
			if (i > 0) for (long t = 0; t < QUICK_MS; t += STEP_MS) step();
			int code = keyCode(keys[i]);
			key(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			key(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
		return settle();
	}

	// ---- what the screen holds ----

	public PageManager pages() {
		return gdx == null ? null : (PageManager) ((AndroidApplication) activity).getApplicationListener();
	}

	public BasePage2 page() {
		return pages() == null ? null : pages().getTopPage();
	}

	public String pageName() {
		BasePage2 p = page();
		return p == null ? "" : p.getClass().getName();
	}

	@SuppressWarnings("unchecked")
	public List<PopupView> dialogs() {
		BasePage2 p = page();
		if (p == null) return new ArrayList<PopupView>();
		try {
			Field f = BasePage2.class.getDeclaredField("dialogs");
			f.setAccessible(true);
			// some pages show or hide popups from their worker threads: copy without failing
			List<PopupView> out = new ArrayList<PopupView>();
			for (Object d : ((List<?>) f.get(p)).toArray()) if (d != null) out.add((PopupView) d);
			return out;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** The app's Android dialog on top (the last shown that still shows), or null. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
		return null;
	}

	/** The focused actor: the top dialog's, else the page's. */
	public Actor focus() {
		List<PopupView> d = dialogs();
		if (!d.isEmpty()) return d.get(d.size() - 1).getActor();
		BasePage2 p = page();
		return p == null || p.getInputRouter() == null ? null : p.getInputRouter().getActor();
	}

	/** Texts of the labels shown on the screen, in drawing order. */
	public List<String> labels() {
		List<String> out = new ArrayList<String>();
		if (gdx != null) {
			BasePage2 p = page();
			if (p != null && p.getStage() != null) collect(p.getStage().getRoot(), out);
		} else if (activity != null && activity.getWindow() != null) {
			collect(activity.getWindow().getDecorView(), out);
		}
		return out;
	}

	private static void collect(Actor actor, List<String> out) {
		if (!actor.isVisible()) return;
		if (actor instanceof com.badlogic.gdx.a.a.b.Label) {
			CharSequence t = ((com.badlogic.gdx.a.a.b.Label) actor).getText();
			float x = actor.getAbsoluteX(), y = actor.getAbsoluteY();
			if (t != null && t.length() > 0 && x + actor.getWidth() > 0 && x < 1280 && y + actor.getHeight() > 0 && y < 720)
				out.add(t.toString());
		}
		if (actor instanceof Group) {
			// pages change their actors from worker threads too: copy, and skip a child being replaced
			for (Object child : ((Group) actor).getChildren().toArray()) if (child != null) collect((Actor) child, out);
		}
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) out.add(t.toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/** Class, name and the label texts inside, e.g. Label "mActionBar" [首页]. */
	public static String describe(Actor actor) {
		if (actor == null) return "(none)";
		StringBuilder s = new StringBuilder(actor.getClass().getName().replaceFirst(".*\\.", ""));
		if (actor.getName() != null) s.append(" \"").append(actor.getName()).append('"');
		List<String> texts = new ArrayList<String>();
		collect(actor, texts);
		if (!texts.isEmpty()) s.append(' ').append(texts);
		if (actor instanceof FocusGallery) { // a tab bar: the focus stays on it, the selection moves
			int i = ((FocusGallery) actor).getSelectedIndex();
			if (i >= 0) s.append(" selected ").append(describe(((FocusGallery) actor).getChildren().get(i + 1)));
		}
		return s.toString();
	}

	private static String describe(View f) {
		return f == null ? "(none)" : f.getClass().getSimpleName() + (f instanceof TextView ? " [" + ((TextView) f).getText() + "]" : "");
	}

	public String describe() {
		StringBuilder s = new StringBuilder();
		if (activity == null) {
			s.append("(no activity)\n");
		} else if (gdx != null) {
			s.append("page:   ").append(pageName()).append('\n');
			for (PopupView d : dialogs()) s.append("dialog: ").append(d.getClass().getName()).append('\n');
			s.append("focus:  ").append(describe(focus())).append('\n');
		} else {
			s.append("activity: ").append(activity.getClass().getName()).append('\n');
			s.append("focus:  ").append(describe(activity.getCurrentFocus())).append('\n');
		}
		s.append("labels: ").append(labels()).append('\n');
		Dialog d = dialog();
		if (d != null) { // an Android dialog over it: its texts and its focused view
			List<String> texts = new ArrayList<String>();
			collect(d.getWindow().getDecorView(), texts);
			s.append("dialog: ").append(texts).append(" focus ").append(describe(d.getCurrentFocus())).append('\n');
		}
		for (String p : AppHost.playing()) s.append("playing: ").append(p).append('\n');
		if (ShadowToast.getLatestToast() != null) s.append("toast:  ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		if (activity != null && activity.isFinishing()) s.append("finishing\n");
		return s.toString();
	}

	/** finish() and pause/stop/destroy of each activity shown, as GdxDriver does for a libGDX one; the services end. */
	public void close() throws InterruptedException {
		while (activity != null) back(false);
		AppHost.stop();
	}
}
