/*
 * Resolves the app's host addresses from three sources, tried in order. The first is a HostConfig
 * kept in memory after one successful load. The second is the hostconfig file that
 * HostConfigCallback writes to the files directory. The third is the bundled asset hostCofig.txt.
 * Each public URL getter triggers this lazy lookup and returns the loaded value, or a fixed
 * default when that value is null or empty. Once a config is held in memory it is never reloaded,
 * so a file this instance's callback writes later is only seen by a new instance.
 */
package com.prirofen.config;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.util.HistoryCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostConfigManager {
	private Context context;
	/**
	 * The singleton keeps the Context passed to the first getInstance call. The public constructor
	 * still allows separate instances.
	 */
	private static HostConfigManager instance = null;
	private HostConfig hostConfig = null;

	public HostConfigManager(Context c) {
		context = c;
	}

	public synchronized static HostConfigManager getInstance(Context c) {
		if (instance == null) {
			instance = new HostConfigManager(c);
		}
		return instance;
	}

	
	/**
	 * Returns null for a null or empty string. Otherwise each known key holding a non-empty array
	 * sets its field to element 0, so {"api_url":["a","b"]} gives apiUrl "a" and leaves every
	 * other field null. Invalid JSON is rethrown as DataException.
	 */
	public static HostConfig parseHostConfig(String jsonString)
			throws DataException {
		HostConfig hostConfig = new HostConfig();
		if (TextUtils.isEmpty(jsonString)) {
			hostConfig = null;
			return hostConfig;
		}
		JSONObject jsonObj;

		try {
			jsonObj = new JSONObject(jsonString);

			JSONArray api_url = optJsonArray(jsonObj, "api_url");
			if (api_url != null && api_url.length() != 0)
				hostConfig.setApiUrl(api_url.getString(0));

			JSONArray play_url = optJsonArray(jsonObj, "play_url");
			if (play_url != null && play_url.length() != 0)
				hostConfig.setPlayUrl(play_url.getString(0));

			JSONArray log_url = optJsonArray(jsonObj, "log_url");
			if (log_url != null && log_url.length() != 0)
				hostConfig.setLogUrl(log_url.getString(0));

			JSONArray static_url = optJsonArray(jsonObj, "static_url");
			if (static_url != null && static_url.length() != 0)
				hostConfig.setStaticUrl(static_url.getString(0));

			JSONArray update_url = optJsonArray(jsonObj, "update_url");
			if (update_url != null && update_url.length() != 0)
				hostConfig.setUpdateUrl(update_url.getString(0));
			
			JSONArray website_url = optJsonArray(jsonObj, "website");
			if (website_url != null && website_url.length() != 0)
				hostConfig.setWebsiteUrl(website_url.getString(0));
			
			JSONArray wechart_url = optJsonArray(jsonObj, "wechart_url");
			if (wechart_url != null && wechart_url.length() != 0)
				hostConfig.setWechartUrl(wechart_url.getString(0));
			
			JSONArray register_url = optJsonArray(jsonObj, "register_url");
			if (register_url != null && register_url.length() != 0)
				hostConfig.setRegisterUrl(register_url.getString(0));
			
			JSONArray ws_url = optJsonArray(jsonObj, "ws_url");
			if (ws_url != null && ws_url.length() != 0)
				hostConfig.setWsUrl(ws_url.getString(0));

		} catch (JSONException e) {
			e.printStackTrace();
			throw new DataException(e);
		}

		return hostConfig;
	}

	/**
	 * Reads to end of stream in 4096-byte chunks and decodes each chunk with the platform default
	 * charset. The caller closes the stream.
	 */
	private String readStream(InputStream p_is) throws IOException {
		StringBuffer buf = new StringBuffer();
		byte[] b = new byte[4096];
		for (int n; (n = p_is.read(b)) != -1;) {
			buf.append(new String(b, 0, n));
		}
		return buf.toString();
	}

	/**
	 * Returns null instead of throwing when the object is null, the key is absent, or the value is
	 * not an array. In those cases the caller just skips that field.
	 */
	private static JSONArray optJsonArray(JSONObject jsonObj, String key) {
		JSONArray result = null;

		if (jsonObj != null && jsonObj.has(key)) {
			try {
				result = jsonObj.getJSONArray(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * If both sources return null, the field stays null and the next call tries both again.
	 */
	private HostConfig getHostConfig() {
		if (hostConfig == null) {
			hostConfig = loadCachedConfig();
			if (hostConfig == null) {
				hostConfig = loadAssetConfig();
			}
		}
		return hostConfig;
	}

	/**
	 * Any read or parse failure is swallowed and treated like a missing file, so getHostConfig
	 * falls through to the bundled asset.
	 */
	private HostConfig loadCachedConfig() {
		File file = new File(context.getFilesDir(), "/hostconfig");
		String data = "";
		if (file.exists()) {
			data = HistoryCache.readFileText(file);
		}
		HostConfig hostConfig = null;
		if (!TextUtils.isEmpty(data)) {
			try {
				hostConfig = parseHostConfig(data);
				if (hostConfig != null) {
					return hostConfig;
				}
			} catch (Exception e) {
				
			}
		}
		return null;
	}

	/**
	 * Returns null if the asset cannot be opened or parsed. The finally block closes the stream in
	 * every case.
	 */
	private HostConfig loadAssetConfig() {
		HostConfig hostConfig = null;

		InputStream in = null;
		try {
			in = context.getAssets().open("hostCofig.txt");
			hostConfig = parseHostConfig(readStream(in));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		
		return hostConfig;
	}
	
	/**
	 * getHostConfig() assigns the hostConfig field, so the direct field reads after the && are
	 * non-null. An empty string counts as unset and yields the default.
	 */
	public String getApiUrl(){
		if (getHostConfig() != null && !TextUtils.isEmpty(hostConfig.getApiUrl()))
			return hostConfig.getApiUrl();
		else
			return "https://api.videoportal.example";
	}

	public String getPlayUrl(){
		if (getHostConfig() != null && !TextUtils.isEmpty(hostConfig.getPlayUrl()))
			return hostConfig.getPlayUrl();
		else
			return "https://play.videoportal.example";
	}
	
	public String getUpdateUrl(){
		if (getHostConfig() != null && !TextUtils.isEmpty(hostConfig.getUpdateUrl()))
			return hostConfig.getUpdateUrl();
		else
			return "http://rom.mediabox.example";
	}
	
	public String getStaticUrl() {
		if (getHostConfig() != null && !TextUtils.isEmpty(hostConfig.getStaticUrl()))
			return hostConfig.getStaticUrl();
		else
			return "http://static.mediabox.example";
	}
	
	public String getLogUrl() {
		if (getHostConfig() != null && !TextUtils.isEmpty(hostConfig.getLogUrl()))
			return hostConfig.getLogUrl();
		else
			return "http://log.videoportal.example/logo.gif";
	}
	
	public String getRegisterUrl() {
		if (getHostConfig() != null && !TextUtils.isEmpty(hostConfig.getRegisterUrl()))
			return hostConfig.getRegisterUrl();
		else
			return "http://www.mediabox.example";
	}
	
	public String getWechartUrl() {
		if (getHostConfig() != null && !TextUtils.isEmpty(hostConfig.getWechartUrl()))
			return hostConfig.getWechartUrl();
		else
			return "http://www.mediabox.example";
	}

	public String getWsUrl() {
		if (getHostConfig() != null && !TextUtils.isEmpty(hostConfig.getWsUrl()))
			return hostConfig.getWsUrl();
		else
			return "ws://203.0.113.10:7272";
	}
	
}
