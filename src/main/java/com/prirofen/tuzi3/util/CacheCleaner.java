package com.prirofen.tuzi3.util;

import android.content.Context;

import com.prirofen.lib.cache.ACache;

import java.io.File;

/**
 * Clears the picture cache and the cached server answers in the app's cache directory. The login
 * state kept in the same file store ("isLogin", "LoginToken") is written back afterwards.
 */
public class CacheCleaner {

	public static void clear(Context ctx) {
		deleteContents(new File(ctx.getCacheDir(), "imgcache"));
		ACache cache = ACache.getInstance(ctx);
		String isLogin = cache.getAsString("isLogin");
		String token = cache.getAsString("LoginToken");
		deleteContents(new File(ctx.getCacheDir(), "ACache"));
		if (isLogin != null) {
			cache.put("isLogin", isLogin);
		}
		if (token != null) {
			cache.put("LoginToken", token);
		}
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteContents(f);
			}
			f.delete();
		}
	}
}
