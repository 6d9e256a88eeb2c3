package com.prirofen.test;

import android.content.Intent;
import android.os.Bundle;

import com.prirofen.host.ShadowGLSurfaceFrame;
import com.prirofen.host.ShadowSurfaceFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: starts the backend stand-in on 127.0.0.1 with the app's host setting pointed
 * at it, starts Main (splash, then the home page), plays the keys given and prints after each key
 * what the screen holds: the top page's class, the focused actor and the texts of the visible
 * labels.
 *
 *   mvn -q -B test -Dtest=StartLauncher -Dstart="DPAD_CENTER DPAD_RIGHT DPAD_CENTER BACK"
 *
 * -Dstart.activity=main|live|player|class name starts another activity, -Dstart.page=class name
 * gives it the "page" extra (the page PageActivity opens first), -Dstart.extras=key=value,... adds
 * extras (String, or int/long/boolean written key:int=5, key:long=5, key:bool=true), and
 * -Dstart.keys.file=path reads keys one a line ("#" starts a comment). Keys are
 * KeyEvent names with or without KEYCODE_ (DPAD_RIGHT, DPAD_CENTER, BACK, MENU ...) or codes.
 * Without keys it prints the home page only. Its name matches none of surefire's test patterns,
 * so a plain "mvn test" does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowSurfaceFrame.class, ShadowGLSurfaceFrame.class }) // the players' video surfaces
public class StartLauncher {

	@Test
	public void run() throws Exception {
		String inline = System.getProperty("start");
		String file = System.getProperty("start.keys.file");
		List<String> keys = new ArrayList<String>();
		if (inline != null) for (String k : inline.split("[,\\s]+")) if (!k.isEmpty()) keys.add(k);
		if (file != null) for (String line : Files.readAllLines(Paths.get(file)))
			if (!line.trim().isEmpty() && !line.trim().startsWith("#")) keys.add(line.trim());

		Bundle extras = new Bundle();
		String page = System.getProperty("start.page");
		if (page != null && !page.isEmpty()) extras.putString("page", page);
		String more = System.getProperty("start.extras");
		if (more != null) for (String kv : more.split(",")) {
			int eq = kv.indexOf('=');
			if (eq <= 0) continue;
			String key = kv.substring(0, eq).trim(), value = kv.substring(eq + 1);
			if (key.endsWith(":int")) extras.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
			else if (key.endsWith(":long")) extras.putLong(key.substring(0, key.length() - 5), Long.parseLong(value));
			else if (key.endsWith(":bool")) extras.putBoolean(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
			else extras.putString(key, value);
		}

		Screen screen = Screen.start(System.getProperty("start.activity"), extras);
		if (screen.pageName().endsWith(".LoadingPage")) { // the splash
			print("splash", screen);
			screen.leave(screen.pageName(), 30);
		}
		screen.settle();
		print("start", screen);
		for (String k : keys) {
			screen.key(k);
			print(k, screen);
		}
		screen.close();
	}

	private static void print(String what, Screen screen) {
		System.out.println("== " + what);
		// activities of this app opened and back meanwhile, with the screen a killed process left
		for (String e : screen.events) System.out.println(e);
		screen.events.clear();
		System.out.print(screen.describe());
		// activities the app started meanwhile (other apps; this app's opened above)
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity())
			if (i.getComponent() == null || !i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
				System.out.println("started: " + describe(i));
	}

	private static String describe(Intent i) {
		StringBuilder s = new StringBuilder(i.getComponent() != null ? i.getComponent().flattenToShortString()
				: String.valueOf(i.getAction()));
		if (i.getData() != null) s.append(' ').append(i.getData());
		Bundle extras = i.getExtras();
		if (extras != null) for (String k : extras.keySet()) s.append(' ').append(k).append('=').append(extras.get(k));
		return s.toString();
	}

	/** Plain main(): still needs JUnit's runner around Robolectric. */
	public static void main(String[] args) {
		if (System.getProperty("start") == null) System.setProperty("start", String.join(",", args));
		org.junit.runner.Result r = org.junit.runner.JUnitCore.runClasses(StartLauncher.class);
		r.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
