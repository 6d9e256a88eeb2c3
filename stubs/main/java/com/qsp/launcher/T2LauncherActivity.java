package com.qsp.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

/**
 * Stand-in for the set-top-box launcher that hosted the live module (com.qsp.launcher, not
 * available). The live activity asks it for the package name and package manager; here they are
 * the app's own. The live module's cntv script also receives this object.
 */
public class T2LauncherActivity {
	private static T2LauncherActivity instance;
	private final Application app;

	private T2LauncherActivity(Application app) {
		this.app = app;
	}

	public static synchronized T2LauncherActivity getInstance(Activity activity, Application app) {
		if (instance == null) {
			instance = new T2LauncherActivity(app != null ? app : (Application) activity.getApplicationContext());
		}
		return instance;
	}

	public PackageManager getPackageManager() {
		return app.getPackageManager();
	}

	public String getPackageName() {
		return app.getPackageName();
	}
}
