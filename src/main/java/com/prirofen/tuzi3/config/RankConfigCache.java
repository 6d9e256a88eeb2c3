/*
 * Lazily loads the list of rank entries as a singleton, preferring the cached indexrankconfig file
 * and falling back to the bundled rank.txt asset. getRanks loads once and then returns the same
 * list object on each call. refresh requests new rank data through the API client with a
 * RankConfigWriter callback. That callback rewrites only the cache file, so a list already held in
 * memory is not replaced.
 */
package com.prirofen.tuzi3.config;

import android.text.TextUtils;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.data.ApiJsonParser;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.RankInfoModel;
import com.prirofen.tuzi3.util.HistoryCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RankConfigCache {
	private static RankConfigCache instance = null;

	private ArrayList<RankInfoModel> ranks = null;

	public synchronized static RankConfigCache getInstance() {
		if (instance == null) {
			instance = new RankConfigCache();
		}

		return instance;
	}

	/**
	 * Decodes through a reader using the platform default charset, appending up to 4096 chars per
	 * read.
	 */
	private String readStream(InputStream is) throws IOException {
		StringBuffer sb = new StringBuffer();
		InputStreamReader reader = new InputStreamReader(is);
		char[] b = new char[4096];
		for (int n; (n = reader.read(b)) != -1;) {
			sb.append(b, 0, n);
		}
		return sb.toString();
	}

	/**
	 * A missing, empty or unparsable file counts as absent, and so does a file that parses to an
	 * empty list; in each case getRanks uses the asset instead.
	 */
	private ArrayList<RankInfoModel> loadFileRanks() {
		File file = new File(App.instance.getFilesDir(), "/indexrankconfig");

		String apps = "";
		if (file.exists()) {
			apps = HistoryCache.readFileText(file);
		}

		if (!TextUtils.isEmpty(apps)) {
			try {
				ArrayList<RankInfoModel> list = ApiJsonParser
						.parseRankInfos(apps);
				if (list != null && list.size() > 0) {
					return list;
				}
			} catch (Exception e) {
			}
		}

		return null;
	}

	/**
	 * Returns null if the asset is missing or fails to parse; ranks then stays null, so the next
	 * getRanks call tries loading again.
	 */
	private ArrayList<RankInfoModel> loadAssetRanks() {

		ArrayList<RankInfoModel> list = null;

		InputStream is = null;
		try {
			is = App.instance.getAssets().open("rank.txt");
			list = ApiJsonParser.parseRankInfos(readStream(is));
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

		return list;
	}

	public ArrayList<RankInfoModel> getRanks() {
		// A valid cached file is parsed twice: once to test it and once to keep the result.
		if (ranks == null) {
			if (loadFileRanks() == null) {
				ranks = loadAssetRanks();
			} else {
				ranks = loadFileRanks();
			}
		}

		return this.ranks;
	}

	public void refresh() {
		final TuziApiClient client = new TuziApiClient();

		client.requestRankConfig(new RankConfigWriter(this),
				"");
	}
}
