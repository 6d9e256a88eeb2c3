/*
 * Lazily loads the index page configuration as a singleton, preferring a cached indexconfig file
 * and falling back to the bundled index.txt asset. The first call to isEnabled or isVisible
 * triggers the load, and later calls reuse the stored config. refresh fetches a new copy on a
 * background thread through IndexConfigWriter, which only rewrites the cache file, so an already
 * loaded config keeps its values. deleteCache removes that file.
 */
package com.prirofen.tuzi3.config;

import android.text.TextUtils;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.data.ApiJsonParser;
import com.prirofen.tuzi3.util.HistoryCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class IndexConfigManager {
	private static IndexConfigManager instance = null;

	private IndexConfig config = null;

	public synchronized static IndexConfigManager getInstance() {
		if (instance == null) {
			instance = new IndexConfigManager();
		}

		return instance;
	}

	/**
	 * Collects all bytes before decoding, so multi-byte characters split across 4096-byte reads
	 * stay intact; decoding uses the platform default charset.
	 */
	private String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = is.read(b)) != -1;) {
			sb.write(b, 0, n);
		}
		return sb.toString();
	}

	/**
	 * Returns null when the file is missing, empty or unparsable, or when it parses to null;
	 * callers then fall back to the asset.
	 */
	private IndexConfig loadFileConfig() {
		File file = new File(App.instance.getFilesDir(), "/indexconfig");

		String apps = "";
		if (file.exists()) {
			apps = HistoryCache.readFileText(file);
		}

		if (!TextUtils.isEmpty(apps)) {
			try {
				IndexConfig config = ApiJsonParser.parseAppLive(apps);
				if (config != null) {
					return config;
				}
			} catch (Exception e) {
			}
		}

		return null;
	}

	private IndexConfig loadAssetConfig() {

		IndexConfig index = null;

		InputStream is = null;
		try {
			is = App.instance.getAssets().open("index.txt");
			index = ApiJsonParser.parseAppLive(readStream(is));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return index;
	}

	public boolean isEnabled() {
		// A valid cached file is parsed twice here: once to test it and once to keep the result.
		if (config == null) {
			if (loadFileConfig() == null) {
				config = loadAssetConfig();
			} else {
				config = loadFileConfig();
			}
		}
		if ("1".equals(config.getEnabled())) {
			return true;
		}

		return false;
	}

	public boolean isVisible() {
		if (config == null) {
			if (loadFileConfig() == null) {
				config = loadAssetConfig();
			} else {
				config = loadFileConfig();
			}
		}
		if ("1".equals(config.getVisible())) {
			return true;
		}

		return false;
	}

	public void deleteCache() {
		File file = new File(App.instance.getFilesDir(), "/indexconfig");
		if (file.exists()) {
			file.delete();
		}
	}
	
	public void refresh() {
		IndexConfigWriter w = new IndexConfigWriter(this);
		Thread thread = new Thread(w);
		thread.start();
	}
}
