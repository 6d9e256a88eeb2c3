package com.prirofen.tvplayer.base.data;

import android.content.Context;

import com.prirofen.config.HostConfigManager;
import com.prirofen.lib.log.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The player's VOD API. Every call is a GET to the play host (HostConfigManager.getPlayUrl())
 * plus a path under /vod, and returns the raw JSON body for TuziDAO and RealUrlFactory to read.
 */
public class NetDataAPIForTV {
	static final String TAG = "NetDataAPIForTV";

	final Context mContext;
	final HttpsUtils mHttp;

	public NetDataAPIForTV(Context context) {
		mContext = context;
		mHttp = new HttpsUtils(context);
	}

	/**
	 * pairs: name, value, name, value ... ; a null value is sent empty.
	 */
	String get(String path, String... pairs) throws IOException {
		StringBuilder args = new StringBuilder();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			if (args.length() > 0) {
				args.append('&');
			}
			args.append(pairs[i]).append('=').append(encode(pairs[i + 1]));
		}
		String url = HostConfigManager.getInstance(mContext).getPlayUrl() + path;
		Logger.debug(TAG, "get " + url + "?" + args);
		return mHttp.getJsonData(url, args.toString(), "GET")[0];
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public String getPlayUrl(String vid, String num, String url, String source) throws IOException {
		return get("/vod/playurl", "vid", vid, "num", num, "url", url, "source", source);
	}

	public String getFenjiListWithVidByVo(String vid) throws IOException {
		return get("/vod/fenji", "vid", vid);
	}

	public String getTudanFenjiListWithVidByVo(String vid) throws IOException {
		return get("/vod/tudanfenji", "vid", vid);
	}

	public String getPlayerMediaData(String vid, String source, String resolution, String language, String p) throws IOException {
		return get("/vod/mediadata", "vid", vid, "source", source, "resolution", resolution, "language", language, "p", p);
	}

	public String getTvSource(String id, String tvid) throws IOException {
		return get("/vod/tvsource", "id", id, "tvid", tvid);
	}

	public String getTvInfoBySource(String id, String source, String id2) throws IOException {
		return get("/vod/tvinfo", "id", id, "source", source, "tvid", id2);
	}

	public String getSubTitleVideos(String vid, String tvid, String vtype) throws IOException {
		return get("/vod/subtitle", "vid", vid, "tvid", tvid, "vtype", vtype);
	}

	public String getBarrageList(String vid, String tvid, String vtype) throws IOException {
		return get("/vod/barrage", "vid", vid, "tvid", tvid, "vtype", vtype);
	}

	public String getBarrageListByMins(String vid, String tvid, String vtype, String min, String max) throws IOException {
		return get("/vod/barrage", "vid", vid, "tvid", tvid, "vtype", vtype, "min", min, "max", max);
	}

	/**
	 * The URL parser's keys; null when the key server can't be reached.
	 */
	public String getKeyStatus(String token, String sn) {
		try {
			return get("/vod/key", "token", token, "sn", sn);
		} catch (IOException e) {
			Logger.error(TAG, "getKeyStatus " + e);
			return null;
		}
	}

	public String getDetailInfo(String vid) throws IOException {
		return get("/vod/detail", "vid", vid);
	}

	public String getTuijianBySource(String vid, String source) throws IOException {
		return get("/vod/recommend", "vid", vid, "source", source);
	}

	public String getMyCollect_video() throws IOException {
		return get("/vod/collect/list");
	}

	public String getDeleteCollectStatus(String id) throws IOException {
		return get("/vod/collect/delete", "id", id);
	}

	public String getMovieCollectStatus(String vid) throws IOException {
		return get("/vod/collect/status", "vid", vid);
	}

	public String getjoinPlayHistoryStatus(String vid, String tvid, String source, String resolution, String total) throws IOException {
		return get("/vod/history/join", "vid", vid, "tvid", tvid, "source", source, "resolution", resolution, "total", total);
	}

	public String getPlayerInfoJson(String vid, String tvid, String source, String resolution, String total, String language) throws IOException {
		return get("/vod/report/player", "vid", vid, "tvid", tvid, "source", source, "resolution", resolution, "total", total,
				"language", language);
	}

	public String getDeadLink(String source, String realUrl, String vid, String sourceType, String resolution, String language,
			String tvId, String total) throws IOException {
		return get("/vod/report/deadlink", "source", source, "realurl", realUrl, "vid", vid, "type", sourceType,
				"resolution", resolution, "language", language, "tvid", tvId, "total", total);
	}

	public String getSourceNameByUrl(String url) throws IOException {
		return get("/vod/sourcename", "url", url);
	}
}
