package com.prirofen.tuzi3.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * This app's build facts (channel, version, build number from the manifest's meta-data), package
 * checks and the hand-over of an APK to the system installer.
 */
public class ApkInstallUtil {

	private static Bundle metaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static String metaString(Context context, String key) {
		Bundle data = metaData(context);
		Object value = data == null ? null : data.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	private static int metaInt(Context context, String key) {
		try {
			return Integer.parseInt(metaString(context, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The distribution channel ("" when the build names none).
	 */
	public static String getChannel(Context context) {
		return metaString(context, "CHANNEL");
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static int getBuildNumber(Context context) {
		return metaInt(context, "BUILD_NUMBER");
	}

	public static int getSvnRevision(Context context) {
		return metaInt(context, "SVN_REVISION");
	}

	/**
	 * The version the servers are told: "versionCode.buildNumber", as in the update addresses.
	 */
	public static String getSysInfo(Context context) {
		return getVersionCode(context) + "." + getBuildNumber(context);
	}

	public static boolean isInstalled(Context context, String packageName) {
		return PackageInstallChecker.isPackageInstalled(context, packageName);
	}

	/**
	 * Whether a downloaded parser core library (files/tuziSo&lt;version&gt;.so) is present.
	 */
	public static boolean isInstalled(Context context) {
		File lib = NativeLibManager.findLatestLibFile(context);
		return lib != null && lib.exists();
	}

	/**
	 * Whether the parser core library ships inside the APK (loaded by name) rather than as a file.
	 */
	public static boolean useBundledLibrary(Context context) {
		String dir = context.getApplicationInfo().nativeLibraryDir;
		return dir != null && new File(dir, "libtuzi_core.so").exists();
	}

	public static boolean isFirstLaunch(Context context) {
		return LaunchCounter.isFirstLaunch(context);
	}

	public static void install(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void install(Context context, String path) {
		install(context, new File(path));
	}
}
