/*
 * Loads a native library from the app cache's lib folder on construction and declares the native
 * methods it backs, plus a fixed table of site names that indexOfSite maps to array positions.
 */
package com.prirofen.tuzi.util;

import android.content.Context;

import java.io.File;

public class PlayerParseUrl  {

	public PlayerParseUrl(Context context) {
		File vp = context.getCacheDir();
		// The library must already exist at <cacheDir>/lib/tuziLib.so, since System.load throws
		// UnsatisfiedLinkError otherwise; the native methods work only after this load.
		File v = new File(vp.getAbsolutePath() + "/lib", "tuziLib.so");
		System.load(v.getAbsolutePath());
	}

	
	
	public native String InitOne(Context context, String str);
	
	public native String[] getVidoeUrl(Context context, String str);
	
	public native String[] getType(String name, String vid, int sitenum);
	
	public native int getVersionCode();


	public static String[] siteNames = new String[] { "sina", "youku",
			"youtube", "tudou", "ku6", "umiwi", "sohu", "qq", "qiyi",
			"cntv", "56", "m1905", "letv", "ifeng", "pps", "pptv",
			"163", "joy", "top100", "vhxsd", "chaoxing", "china",
			"tv189", "yinyuetai", "funshion", "xunlei", "cyol",
			"bdyun" };


	// 未找到时返回0
	public int indexOfSite(String site) {
		for (int i = 0; i < siteNames.length; i++) {
			// Calls equals on site, so a null site throws NullPointerException; for example
			// "youku" yields 1.
			if (site.equals(siteNames[i]))
				return i;
		}
		return 0;
	}

}
