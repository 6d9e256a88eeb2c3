/*
 * Builds the path of script_taobao.lua inside the app's private files directory and returns it as
 * a File. It does not check that the file exists, so callers must test existence themselves.
 */
package com.prirofen.tuzi.live.lib.taobao;

import android.content.Context;

import com.prirofen.lib.log.Logger;

import java.io.File;

public class TaobaoScriptFile extends BaseProducer {
	private static final String TAG = "LiveUrlProducer";

	public static File getTaobaoScriptFile(Context context) {
		File file;
		String fileName = "script_";
		fileName += "taobao.lua";
		String absolutePath = context.getFilesDir().getAbsolutePath();
		absolutePath = absolutePath + "/" + fileName;
		Logger.debug(TAG, "getTAOBAOluaFile absolutePath  is " + absolutePath);
		file = new File(absolutePath);
		return file;
	}

}
