/*
 * Returns the app's private files directory as a path with a trailing slash; both methods return
 * the same string.
 */
package com.prirofen.tuzi3.ad;

import com.prirofen.lib.gdx.App;

public class AdPaths {
	
	
	/**
	 * 应用中文件存在的目录
	 */
	public static String getAppFilesPath(){
		return App.instance.getFilesDir()+"/";
	}
	
	
	public static String getAppFilesDir(){
		return App.instance.getFilesDir() + "/";
	}
}
