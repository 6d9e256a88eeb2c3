/*
 * JNI bridge to the URL parser. The constructor loads the native library, then logs its version,
 * and every other method is native. The library comes either from the file path NativeLibManager
 * returns, when useBundledLibrary is false, or from the packaged "tuzi_core" by name. An instance
 * must be constructed before any native call can link.
 */
package com.prirofen.tuzi.util;

import android.content.Context;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tuzi3.util.NativeLibManager;

public class UrlParserNative {

	public UrlParserNative(Context context) {

		if (!ApkInstallUtil.useBundledLibrary(Tuzi3App.instance)) {
			System.load(NativeLibManager.getLibFile(context).getAbsolutePath());
		} else {
			System.loadLibrary("tuzi_core");
		}
		// getVersionCode is the first native call, so a missing or mismatched library surfaces
		// here as an UnsatisfiedLinkError during construction.
		Logger.log("UrlParser", "解析库version:" + getVersionCode());
	}

	public native int getVersionCode();

	public native String getLibVersion();

	public native int setAuth(String user, String pass, String tv_id);

	public native boolean isSetAuth();

	public native String[] getType(String webUrl, String key, int type);
	
	public native String[] get3VidoeUrl(Context context,String webUrl, int type);

	public native String[] getVidoeUrl(Context context,String XH);

	public native String getKey(Context context,String XH);

	public native void setFilePath(String path);
	
	public native String getNetTestUrl(String ip,int length);
	
	public native String InitOne(Context context,String XH);
	
	public native String parseWebUrl(String url);
}
