/*
 * Produces CNTV play URLs by running a Lua script cached in app storage. getCntvUrls first checks
 * that the cached script matches the script URL in the model, using the URL saved in preferences
 * under "cntv". It downloads the script again when the file is missing, nothing is saved, or the
 * URLs differ. Then it runs the script through CntvLuaResolver and reads the sd list from the
 * returned data. The saved URL is cleared whenever a download or a run fails, so the next call
 * downloads the script again.
 */
package com.prirofen.tuzi.live.lib.url;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirofen.tuzi.live.model.TuziLiveRealJsonDataModel;
import com.prirofen.tuzi.live.model.TuziLiveRealUrlModel;
import com.prirofen.lib.log.Logger;

import java.io.File;
import java.util.List;

public class CntvUrlProducer extends BaseUrlProducer {

	private static final String TAG = "LiveUrlProducer";

	public CntvUrlProducer(Context context, TuziLiveRealUrlModel model) {
		super(context, model);
		init();
	}
	
	private void init() {
	}
	
	/**
	 * Returns the sd entries as an array, or null when the script yields no sd entries or any step
	 * in the try block throws.
	 */
	public String[] getCntvUrls() {
		TuziLiveRealUrlModel model = getModel();
		model.getRealUrl();
		File scriptFile = getCntvScriptFile(getContext());
		if(!scriptFile.exists() || !scriptFile.isFile()) {
			scriptFile = updateLuaFile(model);
		} else {
			//如果文件存在查看是否需要更新文件
			//本地文件存了之后，检测当前解析所需的文件地址与服务器端返回的地址相比较对，如果一致，则不更新
			//如果不一致则更新，更新后，更新记录的地址
			String localSavedLuaUrl = getCntvLuaUrl();
			if(localSavedLuaUrl == null) {
				Logger.error(TAG, "本地没有保存脚本URL，说明脚本需要更新");
				scriptFile = updateLuaFile(model);
			} else {
				// Example: if the saved URL names an older script and the model now gives a newer
				// one, the cached file is replaced. If the URLs are equal, the file is reused
				// without any network call.
				if(!localSavedLuaUrl.equals(model.getRealUrl())) {
					Logger.error(TAG, "本地保存的URL与服务器端的URL不符，说明脚本需要更新");
					scriptFile = updateLuaFile(model);
				}
			}
		}
		
		String parseUrl = null;
		CntvLuaResolver cntvLuaResolver = null;
		try {
			// A fresh Lua state is created for each call and closed in the finally block.
			cntvLuaResolver = new CntvLuaResolver(getContext());
			parseUrl = cntvLuaResolver.getPlayUrl(scriptFile,model.getRawurl());
			Logger.debug(TAG, "getCNTVUrl result is " + parseUrl);
			// The script's result string goes into a data model whose sd list holds the play URLs.
			TuziLiveRealJsonDataModel dataModel = new TuziLiveRealJsonDataModel(parseUrl);
			List<String> sd = dataModel.getSd();
			Logger.debug(TAG, "getCNTVUrl sd length is " + (sd == null ? 0 : sd.size()));
			if (sd != null && sd.size() > 0) {
				// Copies the list in order, so index 0 is the first URL.
				String[] playUrl = new String[sd.size()];
				for(int i=0; i<sd.size(); i++) {
					String cntvParsedUrl = sd.get(i);
					Logger.verbose(TAG, "cntv url is " + cntvParsedUrl);
					playUrl[i] = cntvParsedUrl;
				}
				Logger.info(TAG, "cntv lua parser url is " + sd.get(0));
				return playUrl;
			}
		} catch (Exception e) {
			//如果出现异常，可能是本地保存的文件有错误，需要清空本地保存的CNTV LUA文件的URL
			clearCntvLuaUrl();
			Logger.error(TAG, "执行错误，清空记录的cntv url error is " + e.toString());
		} finally {
			if (cntvLuaResolver != null) {
				cntvLuaResolver.close();
			}
		}
		return null;
	}
	
	/**
	 * Downloads the script at the model's real URL over the cached file and records that URL only
	 * after the download succeeds. A null URL throws IllegalArgumentException, which getCntvUrls
	 * does not catch because this call runs before its try block. Download errors are logged and
	 * the file is still returned. In that case the file holds its previous content, or is empty if
	 * it did not exist before.
	 */
	private File updateLuaFile(TuziLiveRealUrlModel model) {
		String luaUrl = model.getRealUrl();
		if (luaUrl == null) {
			throw new IllegalArgumentException(
					"updateLuaFile() luaUrl must not be null");
		}
		File file = getCntvScriptFile(getContext());
		//从服务器端下载文件，下载完成后更新脚本URL的记录
		try {
			downloadToFile(getContext(), file, luaUrl);
			saveCntvLuaUrl(luaUrl);
			
			Logger.info(TAG, "updateLuaFile 成功 luaUrl is "+luaUrl);
		} catch (Exception e) {
			//下载脚本有异常，需要清空存储的CNTV的URL
			clearCntvLuaUrl();
			Logger.error(TAG, "updateLuaFile 错误，清空记录的cntv url");
		}
		Logger.info(TAG, "updateLuaFile done file path is " + file.getAbsolutePath());
		return file;
	}
	
	/**
	 * commit is synchronous, so the value is on disk before the method returns.
	 */
	private synchronized void saveCntvLuaUrl(String luaURL) {
		Logger.debug(TAG, "saveCNTVLuaURL luaURl is " + luaURL);
		SharedPreferences sp = getPreferences();
		SharedPreferences.Editor e = sp.edit();
		e.putString("cntv", luaURL);
		e.commit();
	}
	
	/**
	 * Null when no URL has been saved or the saved one was cleared.
	 */
	private synchronized String getCntvLuaUrl() {
		String luaURL = null;
		SharedPreferences sp = getPreferences();
		luaURL = sp.getString("cntv", null);
		Logger.debug(TAG, "getCNTVLuaURL luaURl is " + luaURL);
		return luaURL;
	}
	
	private synchronized void clearCntvLuaUrl() {
		Logger.debug(TAG, "clearCNTVLuaURL ");
		SharedPreferences sp = getPreferences();
		SharedPreferences.Editor e = sp.edit();
		e.remove("cntv");
		e.commit();
	}
	
	/**
	 * The path is script_cntv.lua in the app's private files directory, and the file may not exist
	 * yet.
	 */
	public static File getCntvScriptFile(Context context) {
		File file;
		String fileName = "script_";
		fileName += "cntv.lua";
		String absolutePath = context.getFilesDir().getAbsolutePath();
		absolutePath = absolutePath+"/"+fileName;
		Logger.debug(TAG, "getCNTVluaPath absolutePath  is "+absolutePath);
		file =  new File(absolutePath);
		return file;
	}
	
}
