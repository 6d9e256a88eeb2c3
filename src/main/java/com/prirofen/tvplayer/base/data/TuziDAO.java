/*
 * Wraps the server's TV data calls: each method builds a fresh NetDataAPIForTV from the stored
 * Context, gets a JSON string, and turns it into model objects (Media, Fenji, SubTitleModel,
 * CollectMedia, UserMsg) or a bare status string. Methods signal success in different ways: some
 * accept only status "200", some only "1", and others treat "0" as failure and everything else as
 * usable. The private getString/getInt/getLong/getJSONObject/getJSONArray helpers fall back to
 * null or a default on a missing or mistyped key, while code calling org.json getters directly
 * throws JSONException instead. Every method blocks its caller except getSourceNameByUrlAsyn,
 * which does its work on a new thread and reports through a DataListener.
 */
package com.prirofen.tvplayer.base.data;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tvplayer.base.model.CollectMedia;
import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.model.MediaSourceModel;
import com.prirofen.tvplayer.base.model.SubTitleModel;
import com.prirofen.tvplayer.base.model.ThirdDataModel;
import com.prirofen.tvplayer.base.model.UserMsg;
import com.prirofen.tvplayer.base.parse.RealUrlFactory;
import com.prirofen.tvplayer.v320.RealUrlPasredData;
import com.prirofen.tvplayer.v320.SourceDataModel;
import com.prirofen.tvplayer.v320.SourceDataModel.Definition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuziDAO {

	/**
	 * Log tag shared by most debug and error output here; a few calls log under fixed tags
	 * instead.
	 */
	static final String TAG = TuziDAO.class.getSimpleName();
	/**
	 * Handed to every NetDataAPIForTV and RealUrlFactory this class creates; no other state is
	 * kept between calls.
	 */
	Context m_Context;

	public TuziDAO(Context context) {
		this.m_Context = context;
	}

	/**
	 * Callback for asynchronous lookups; OnComplete gets back the tag the caller passed in, so one
	 * listener can tell concurrent requests apart.
	 */
	public static interface DataListener<T> {
		public void OnComplete(Object tag, T t);

		public void OnError(Exception e);
	}

	/**
	 * Listener shape for list-valued results, with an error path like DataListener.
	 */
	public static interface TuijianListener<T> {
		public void OnComplete(List<T> t);

		public void OnError(Exception e);
	}

	/**
	 * Inner Runnable that holds a caller-supplied tag from construction on, so the body can hand
	 * it back to a listener via getTag().
	 */
	public abstract class TagRunable implements Runnable {

		final Object tag;

		public TagRunable(Object tag) {
			this.tag = tag;
		}

		public Object getTag() {
			return tag;
		}
	}

	/**
	 * Returns only the "status" field of the collect-status response; a response without that key
	 * throws JSONException from getStatus.
	 */
	public String getCollectStatus(String vid) throws IOException,
			JSONException {

		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getMovieCollectStatus(vid);
		return getStatus(json);
	}

	public String getjoinPlayHistory(String vid, String tvid, String source,
			String resolution, String total_series) throws IOException,
			JSONException {
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getjoinPlayHistoryStatus(vid, tvid, source,
				resolution, total_series);
		return getStatus(json);
	}

	public String getPlayerInfoStatus(String vid, String tvid, String source,
			String resolution, String total_series, String language)
			throws IOException, JSONException {
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getPlayerInfoJson(vid, tvid, source, resolution,
				total_series, language);
		return getStatus(json);
	}

	/**
	 * Shared by the status-only methods; the response must be a JSON object holding "status", or
	 * JSONException is thrown, so an empty or non-JSON reply never yields a status.
	 */
	public String getStatus(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);

		return jsonObject.getString("status");
	}

	/**
	 * Returns the raw JSON without parsing it; the caller decides how to read it.
	 */
	public String getBarrageList(String start, String end, String vid)
			throws IOException {
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getBarrageList(start, vid, end);
		Logger.debug(TAG, "getbarrage" + json + " vid is " + start);
		return json;
	}

	/**
	 * Same as getBarrageList but forwards min and max to the server to narrow the range; the JSON
	 * is returned unparsed.
	 */
	public String getBarrageListByMins(String start, String end, String vid,
			String min, String max) throws IOException {
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi
				.getBarrageListByMins(start, vid, end, min, max);
		Logger.debug(TAG, "getbarrage" + json + " vid is " + start);
		return json;
	}

	public boolean addBarrage(String start, String end, String vid,
			String content, String tim) throws IOException, JSONException {
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getBarrageList(start, vid, end);
		return "200".equals(getStatus(json));
	}

	/**
	 * Returns raw JSON meant to be parsed by getSubTitle.
	 */
	public String getSubTitles(String start, String end, String vid)
			throws IOException {
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getSubTitleVideos(start, vid, end);
		Logger.debug(TAG, "getSubTitle" + json + " vid is " + start);
		return json;
	}

	/**
	 * Static parser for subtitle responses: only status "200" reads data.list, and any other
	 * status yields an empty list rather than null. Each key is copied only when present, so a
	 * missing key leaves that model field unset instead of throwing.
	 */
	public static ArrayList<SubTitleModel> getSubTitle(String strJson)
			throws JSONException {
		ArrayList<SubTitleModel> list = new ArrayList<SubTitleModel>();

		JSONObject jsonObject = new JSONObject(strJson);
		String status = jsonObject.getString("status");
		// 如果返回成功
		if ("200".equals(status)) {
			JSONObject dataObject = jsonObject.getJSONObject("data");
			JSONArray jsonArray = dataObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				// Reuses the jsonObject variable for each list entry; the root object is no longer
				// needed once data.list is in hand.
				jsonObject = jsonArray.getJSONObject(i);
				SubTitleModel subTitleVideos = new SubTitleModel();
				if (jsonObject.has("id")) {
					subTitleVideos.setId(jsonObject.getString("id"));
				}
				if (jsonObject.has("vid")) {
					subTitleVideos.setVid(jsonObject.getString("vid"));
				}
				if (jsonObject.has("tvid")) {
					subTitleVideos.setTvid(jsonObject.getString("tvid"));
				}
				if (jsonObject.has("type")) {
					subTitleVideos.setType(jsonObject.getString("type"));
				}
				if (jsonObject.has("language")) {
					subTitleVideos.setLanguage(jsonObject.getString("language"));
				}
				if (jsonObject.has("letterurl")) {
					subTitleVideos.setLetterurl(jsonObject
							.getString("letterurl"));
				}
				list.add(subTitleVideos);
			}
		}
		return list;
	}

	/**
	 * Unlike the "200" checks elsewhere, only a status of "0" (after trimming) counts as failure
	 * here, so a missing status still proceeds to parse "data".
	 */
	public ArrayList<Media> getTuijianBySource(String vid, String source)
			throws IOException, JSONException {
		ArrayList<Media> recommendMovies = new ArrayList<Media>();

		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getTuijianBySource(vid, source);
		JSONObject rootjsonJsonObject = new JSONObject(json);
		String status = getString(rootjsonJsonObject, "status");
		if (!TextUtils.isEmpty(status) && "0".equals(status.trim())) {
			return null;
		}
		// A missing or non-array "data" makes getJSONArray return null, so callers must handle
		// null as well as an empty list.
		JSONArray jsonArray = getJSONArray(rootjsonJsonObject, "data");
		if (jsonArray == null) {
			return null;
		}
		// Fields go through getString, so a missing key stores null and a value reading "null"
		// stores "" rather than throwing.
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject movieJsonObject = jsonArray.getJSONObject(i);
			Media media = new Media();
			media.setVid(getString(movieJsonObject, "id"));
			media.setUpdate_status(getString(movieJsonObject, "update_status"));
			media.setName(getString(movieJsonObject, "name"));
			media.setCate(getString(movieJsonObject, "category"));
			media.setIsNew(getString(movieJsonObject, "is_new"));
			media.setSocre(getString(movieJsonObject, "score"));
			media.setOwn(getString(movieJsonObject, "own"));
			media.setIsPublic(getString(movieJsonObject, "isPublic"));
			media.setResolution(getString(movieJsonObject, "resolution"));
			media.setPic(getString(movieJsonObject, "pic"));
			media.setIs_finished(getString(movieJsonObject, "is_finished"));
			recommendMovies.add(media);
		}
		return recommendMovies;
	}

	/**
	 * 获取电影详细信息
	 */
	public Media getDetailInfo(String vid) throws DataException, IOException {

		// Stays null and is returned as null when the reply is empty, has status "0", or lacks a
		// "data" object; a caller must treat null as "no detail".
		Media media = null;
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getDetailInfo(vid);
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject rootjsonJsonObject = new JSONObject(json);
				Logger.print(rootjsonJsonObject.toString());
				String status = getString(rootjsonJsonObject, "status");
				// Trimmed so that a status of " 0 " also counts as failure.
				if (!TextUtils.isEmpty(status) && "0".equals(status.trim())) {
					return media;
				}
				JSONObject dataObject = getJSONObject(rootjsonJsonObject,
						"data");
				if (dataObject == null) {
					return media;
				}
				media = new Media();
				media.setVid(getString(dataObject, "id"));
				media.setName(getString(dataObject, "name"));
				media.setCate(getString(dataObject, "category"));
				media.setPic(getString(dataObject, "pic"));
				media.setDirector(getString(dataObject, "director"));
				media.setMainActors(getString(dataObject, "main_actors"));
				media.setYear(getString(dataObject, "year"));
				media.setType(getString(dataObject, "type"));
				media.setArea(getString(dataObject, "area"));
				media.setSocre(getString(dataObject, "score"));
				media.setComment_count(getString(dataObject, "comment_count"));
				media.setDesc(getString(dataObject, "desc"));
				media.setCollected(getString(dataObject, "isCollected"));
				// Numeric fields use getInt with default 0, so an absent or unparsable isHidden or
				// type_yx reads as 0.
				media.setIsHidden(getInt(dataObject, "isHidden", 0));
				media.setSortkey(getString(dataObject, "sortkey"));
				media.setResolution(getString(dataObject, "resolution"));
				media.setUpdate_status(getString(dataObject, "update_status"));
				media.setIs_finished(getString(dataObject, "is_finished"));
				media.setType_yx(getInt(dataObject, "type_yx", 0));
				media.setUpdate_time(getString(dataObject, "update_time"));
				media.setUser_grade(getString(dataObject, "user_grade"));
				media.setUser_img(getString(dataObject, "user_img"));
				media.setUser_nickname(getString(dataObject, "user_nickname"));
				media.setPlay_count(getString(dataObject, "play_count"));
				media.setIs_zb(getString(dataObject, "is_zb"));
				media.setUid(getString(dataObject, "uid"));
				// Only the exact string "1" turns sharing on; an absent key gives null, which
				// makes this false.
				media.setAllowShare("1".equals(getString(dataObject,
						"is_allow_share")));
				media.setCommendStatus(getString(dataObject, "commendStatus"));
				media.setCountCommend(getString(dataObject, "countCommend"));
				media.setIntegral(getString(dataObject, "integral"));

				// Optional array; when absent, setSources is never called and the Media keeps
				// whatever default it has.
				JSONArray sourceStatusArray = getJSONArray(dataObject,
						"source_status_all");
				if (sourceStatusArray != null) {
					ArrayList<MediaSourceModel> sources = new ArrayList<MediaSourceModel>();
					JSONObject jsonObject = null;
					for (int i = 0; i < sourceStatusArray.length(); i++) {
						jsonObject = sourceStatusArray.getJSONObject(i);
						MediaSourceModel source = new MediaSourceModel();
						source.setSource(getString(jsonObject, "source"));
						source.setStatus(getString(jsonObject, "status"));
						source.setResolution(getString(jsonObject, "resolution"));
						sources.add(source);
					}
					media.setSources(sources);
				}

				// Each source_data entry becomes one Fenji; like source_status_all, the list is
				// set only when the array exists.
				JSONArray mediaSeriesArray = getJSONArray(dataObject,
						"source_data");
				if (mediaSeriesArray != null) {
					ArrayList<Fenji> mediaSeries = new ArrayList<Fenji>();
					JSONObject jsonObject = null;
					for (int i = 0; i < mediaSeriesArray.length(); i++) {
						jsonObject = mediaSeriesArray.getJSONObject(i);
						Fenji mediaSeriesModel = new Fenji();

						mediaSeriesModel.setId(getString(jsonObject, "id"));
						mediaSeriesModel
								.setTv_id(getString(jsonObject, "tv_id"));
						mediaSeriesModel.setTv_name(getString(jsonObject,
								"tv_name"));
						mediaSeriesModel.setHtmlUrl(getString(jsonObject,
								"tv_url"));
						mediaSeriesModel.setTv_newurl(getString(jsonObject,
								"tv_newurl"));
						mediaSeriesModel.setSource(getString(jsonObject,
								"source"));
						mediaSeriesModel.setRealurl(getString(jsonObject,
								"realurl"));
						mediaSeriesModel.setPlayTime(getInt(jsonObject,
								"play_status", 0));
						mediaSeriesModel.setInHistory(getString(jsonObject,
								"inHistory"));
						// thirdData is optional per entry; when present, cid is read as int and
						// sid and vid as long, each defaulting to 0.
						JSONObject thirdDataObject = getJSONObject(jsonObject,
								"thirdData");
						if (thirdDataObject != null) {
							ThirdDataModel thirdDataModel = new ThirdDataModel();
							thirdDataModel.setCid(getInt(thirdDataObject,
									"cid", 0));
							thirdDataModel.setSid(getLong(thirdDataObject,
									"sid", 0));
							thirdDataModel.setVid(getLong(thirdDataObject,
									"vid", 0));
							mediaSeriesModel
									.setThirdDataModel(thirdDataModel);
						}

						mediaSeries.add(mediaSeriesModel);
					}
					media.setMediaSeriesModels(mediaSeries);
				}
			} catch (JSONException je) {
				throw new DataException(je);
			}
		}
		return media;
	}

	/**
	 * Lenient lookup: returns null if the object is null, the key is absent, or the value is not
	 * an array, logging the stack trace in the last case rather than throwing.
	 */
	private JSONArray getJSONArray(JSONObject rootjsonJsonObject, String array) {
		JSONArray jsonArray = null;
		if (rootjsonJsonObject != null && rootjsonJsonObject.has(array)) {
			try {
				jsonArray = rootjsonJsonObject.getJSONArray(array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return jsonArray;
	}

	/**
	 * Same lenient pattern as getJSONArray, for nested objects.
	 */
	private JSONObject getJSONObject(JSONObject rootjsonJsonObject,
			String dataString) {
		JSONObject jsonObject = null;
		if (rootjsonJsonObject != null && rootjsonJsonObject.has(dataString)) {
			try {
				jsonObject = rootjsonJsonObject.getJSONObject(dataString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return jsonObject;
	}

	/**
	 * Lenient string lookup: null when the key is missing, "" when the stored text is "null",
	 * otherwise the value as text. Example: {"name":"null"} gives "" while {} gives null.
	 */
	private String getString(JSONObject rootjsonJsonObject, String value) {

		String string = null;
		if (rootjsonJsonObject != null && rootjsonJsonObject.has(value)) {
			try {
				string = rootjsonJsonObject.getString(value);
				if (!TextUtils.isEmpty(string) && "null".equals(string)) {
					string = "";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return string;
	}

	/**
	 * The default is taken as int and widened to long; a value that cannot be read as long leaves
	 * the default in place.
	 */
	private long getLong(JSONObject rootjsonJsonObject, String value,
			int defualtvalue) {

		long intvalue = defualtvalue;
		if (rootjsonJsonObject != null && rootjsonJsonObject.has(value)) {
			try {
				intvalue = rootjsonJsonObject.getLong(value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return intvalue;
	}

	/**
	 * Returns defualtvalue when the key is missing or the value cannot be read as int, e.g.
	 * {"play_status":"abc"} with default 0 gives 0.
	 */
	private int getInt(JSONObject rootjsonJsonObject, String value,
			int defualtvalue) {

		int intvalue = defualtvalue;
		if (rootjsonJsonObject != null && rootjsonJsonObject.has(value)) {
			try {
				intvalue = rootjsonJsonObject.getInt(value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return intvalue;
	}

	/**
	 * 获取电影取用键值
	 * 
	 * @param device_token
	 *            device_token
	 * @param sn
	 *            设备号
	 */
	public ArrayList<UserMsg> getKey(String device_token, String sn)
			throws JSONException {
		// Keys are returned in fixed order k2, k3, k4, and a key is skipped when its value is
		// empty; e.g. k2="a", k3="", k4="b" yields two entries, k2 then k4.
		ArrayList<UserMsg> usermsg = new ArrayList<UserMsg>();

		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getKeyStatus(device_token, sn);

		JSONObject jsonObject = new JSONObject(json);

		// The "scope" field holds JSON as a string, so it is parsed again as its own object below.
		String scope = jsonObject.getString("scope");

		JSONObject jsonObject2 = new JSONObject(scope);
		// All three keys must exist in scope; a missing one throws JSONException instead of being
		// skipped.
		if (!(jsonObject2.getString("k2").equals(""))) {
			UserMsg item1 = new UserMsg();
			item1.setKey("k2");
			item1.setKey_value(jsonObject2.getString("k2"));
			usermsg.add(item1);
		}
		if (!(jsonObject2.getString("k3").equals(""))) {
			UserMsg item2 = new UserMsg();
			item2.setKey("k3");
			item2.setKey_value(jsonObject2.getString("k3"));
			usermsg.add(item2);
		}
		if (!(jsonObject2.getString("k4").equals(""))) {
			UserMsg item3 = new UserMsg();
			item3.setKey("k4");
			item3.setKey_value(jsonObject2.getString("k4"));
			usermsg.add(item3);
		}

		return usermsg;
	}

	/**
	 * 获取我的收藏视频列表
	 */
	public ArrayList<CollectMedia> getMyCollectVideos() throws IOException,
			JSONException {
		// Parsing is delegated to getCollectMedioList, so a reply that is not a top-level JSON
		// array throws.
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getMyCollect_video();
		return getCollectMedioList(json);
	}

	/**
	 * Expects a top-level JSON array whose entries all carry every listed key; any missing key
	 * throws JSONException and drops the whole list. An empty array yields an empty list.
	 */
	public ArrayList<CollectMedia> getCollectMedioList(String json)
			throws JSONException {
		ArrayList<CollectMedia> collectMedias = new ArrayList<CollectMedia>();
		JSONArray jsonArray = new JSONArray(json);
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {

			CollectMedia media = new CollectMedia();
			jsonObject = jsonArray.getJSONObject(i);
			media.setId(jsonObject.getString("id"));
			media.setName(jsonObject.getString("name"));
			media.setDirector(jsonObject.getString("director"));
			media.setMain_actors(jsonObject.getString("main_actors"));
			media.setDesc(jsonObject.getString("desc"));
			media.setPic(jsonObject.getString("pic"));
			media.setYear(jsonObject.getString("year"));
			media.setCategory(jsonObject.getString("category"));
			media.setType(jsonObject.getString("type"));
			media.setScore(jsonObject.getString("score"));
			media.setResolution(jsonObject.getString("resolution"));
			collectMedias.add(media);
		}
		return collectMedias;
	}

	/**
	 * 我的收藏视频的删除
	 * 
	 * @param id
	 *            视频id
	 */
	public String deleteCollectVideo(String id) throws IOException,
			JSONException {
		// Returns the raw status of the delete call, leaving its meaning to the caller.
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getDeleteCollectStatus(id);
		return getStatus(json);
	}

	/**
	 * Only status "200" is success; any other status returns null, unlike getSubTitle which
	 * returns an empty list.
	 */
	public List<Fenji> getFenjiList(String vid) throws IOException,
			JSONException {
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);

		String json = netApi.getFenjiListWithVidByVo(vid);
		Logger.debug(TAG, "getFenjiList with vid json is " + json + " vid is "
				+ vid);
		ArrayList<Fenji> fenjiList = new ArrayList<Fenji>();
		// 解析json，生成电影集列表
		JSONObject jsonObject = new JSONObject(json);
		String status = jsonObject.getString("status");
		// 如果返回成功
		if ("200".equals(status)) {
			JSONObject dataObject = jsonObject.getJSONObject("data");
			JSONArray jsonArray = dataObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				Fenji fenji = new Fenji();
				// tvid and url are optional, but num and name are read with getString and must be
				// present, or the whole call throws.
				if (jsonObject.has("tvid")) {
					fenji.setId(jsonObject.getString("tvid"));
				}
				fenji.setTv_id(jsonObject.getString("num"));
				fenji.setTv_name(jsonObject.getString("name"));
				if (jsonObject.has("url")) {
					fenji.setHtmlUrl(jsonObject.getString("url"));
				}
				fenjiList.add(fenji);
				Logger.verbose(TAG, "fenji is " + fenji);
			}
		} else {
			return null;
		}
		return fenjiList;
	}

	/**
	 * Episode list for the player: success here is status "1", and "data" is a top-level array
	 * rather than data.list. Any other status returns null.
	 */
	public ArrayList<Fenji> getFenjiList(String vid, String source,
			String resolution, String language, String p, String t)
			throws IOException, JSONException {
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);

		String json = netApi.getPlayerMediaData(vid, source, resolution,
				language, p);

		Logger.info("playFlow", "getFenjiList json is " + json);
		ArrayList<Fenji> fenjis = new ArrayList<Fenji>();
		JSONObject jsonObject = new JSONObject(json);
		String status = jsonObject.getString("status");
		if ("1".equals(status)) {

			JSONArray dataArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i++) {
				Fenji fenji = new Fenji();
				jsonObject = dataArray.getJSONObject(i);
				fenji.setId(jsonObject.getString("id"));
				if (jsonObject.has("name")) {
					fenji.setName(jsonObject.getString("name"));
				}
				fenji.setTv_id(jsonObject.getString("tv_id"));
				fenji.setTv_name(jsonObject.getString("tv_name"));
				if (jsonObject.has("tv_parent_id")) {
					fenji.setTv_parent_id(jsonObject.getString("tv_parent_id"));
				}
				fenji.setHtmlUrl(jsonObject.getString("tv_url"));
				fenji.setSource(jsonObject.getString("source"));
				// An episode's picture is copied only when language is exactly "7" and the entry
				// has "pic".
				if (language != null && "7".equals(language)
						&& jsonObject.has("pic")) {
					fenji.setPic(jsonObject.getString("pic"));
				}
				// The Fenji is added before play_status is read; it is the same object, so the
				// play time set below still shows in the list.
				fenjis.add(fenji);
				if (jsonObject.has("play_status")) {
					String status2 = jsonObject.getString("play_status");
					// A blank play_status leaves the play time unset, while a non-numeric one
					// throws NumberFormatException out of the method.
					if (status2 != null && status2.trim().length() > 0) {
						fenji.setPlayTime(Integer.parseInt(status2));
					}
				}

				Logger.debug("playFlow", "getFenjiList add fenji is " + fenji);
			}
		} else {
			return null;
		}
		return fenjis;
	}

	/**
	 * Like getFenjiList(String) but here "num" is optional too, and only "name" must be present in
	 * each entry.
	 */
	public List<Fenji> getTudanFenjiList(String vid) throws IOException,
			JSONException {
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);

		String json = netApi.getTudanFenjiListWithVidByVo(vid);
		Logger.debug(TAG, "getTudanFenjiList with vid json is " + json + " vid is "
				+ vid);
		ArrayList<Fenji> fenjis = new ArrayList<Fenji>();
		// 解析json，生成电影集列表
		JSONObject jsonObject = new JSONObject(json);
		String status = jsonObject.getString("status");
		// 如果返回成功
		if ("200".equals(status)) {
			jsonObject = jsonObject.getJSONObject("data");
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				Fenji fenji = new Fenji();
				if (jsonObject.has("num")) {
					fenji.setTv_id(jsonObject.getString("num"));
				}
				if (jsonObject.has("tvid")) {
					fenji.setId(jsonObject.getString("tvid"));
				}
				fenji.setTv_name(jsonObject.getString("name"));
				if (jsonObject.has("url")) {
					fenji.setHtmlUrl(jsonObject.getString("url"));
				}
				fenjis.add(fenji);
			}
		} else {
			return null;
		}
		return fenjis;
	}

	/**
	 * Returns null when the reply is empty, has status "0", or has no "source" array; an empty
	 * array yields an empty list.
	 */
	public ArrayList<Fenji> getTvSource(String id, String htmlUrl)
			throws DataException, IOException {
		ArrayList<Fenji> sourceUrlList = null;
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getTvSource(id, htmlUrl);
		Logger.info("primary", "getTvSource data is " + json);
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject rootjsonJsonObject = new JSONObject(json);
				String status = getString(rootjsonJsonObject, "status");
				if (!TextUtils.isEmpty(status) && "0".equals(status.trim())) {
					return sourceUrlList;
				}
				// Episodes come from the "source" key here, unlike getTvInfoBySource which reads
				// "data".
				JSONArray sourceUrlArray = getJSONArray(rootjsonJsonObject,
						"source");
				if (sourceUrlArray != null) {
					sourceUrlList = new ArrayList<Fenji>();
					for (int i = 0; i < sourceUrlArray.length(); i++) {
						JSONObject jsonObject = sourceUrlArray.getJSONObject(i);
						Fenji fenji = new Fenji();
						fenji.setId(getString(jsonObject, "id"));
						fenji.setTv_id(getString(jsonObject, "tv_id"));
						fenji.setTv_name(getString(jsonObject, "tv_name"));
						fenji.setTv_parent_id(getString(jsonObject,
								"tv_parent_id"));
						fenji.setHtmlUrl(getString(jsonObject, "tv_url"));
						fenji.setSource(getString(jsonObject, "source"));
						fenji.setIs_new(getString(jsonObject, "is_new"));
						fenji.setPlayTime(getInt(jsonObject, "play_status", 0));
						fenji.setInHistory(getString(jsonObject, "inHistory"));
						fenji.setTv_newurl(getString(jsonObject, "tv_newurl"));
						fenji.setRealurl(getString(jsonObject, "realurl"));
						// thirdData is parsed the same way as in getDetailInfo: cid as int, sid
						// and vid as long, each defaulting to 0.
						JSONObject thirdDataObject = getJSONObject(jsonObject,
								"thirdData");
						if (thirdDataObject != null) {
							ThirdDataModel thirdDataModel = new ThirdDataModel();
							thirdDataModel.setCid(getInt(thirdDataObject,
									"cid", 0));
							thirdDataModel.setSid(getLong(thirdDataObject,
									"sid", 0));
							thirdDataModel.setVid(getLong(thirdDataObject,
									"vid", 0));
							fenji.setThirdDataModel(thirdDataModel);
						}
						sourceUrlList.add(fenji);
					}
				}
			} catch (JSONException je) {
				// The stack trace is printed and the error is rethrown as DataException, so the
				// caller still sees the failure.
				je.printStackTrace();
				throw new DataException(je);
			}
		}
		return sourceUrlList;
	}

	/**
	 * Same parsing as getTvSource, except the array comes from "data" and the raw reply is printed
	 * first.
	 */
	public ArrayList<Fenji> getTvInfoBySource(String id, String source,
			String id2) throws DataException, IOException {

		ArrayList<Fenji> sourceUrlList = null;
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getTvInfoBySource(id, source, id2);
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject rootjsonJsonObject = new JSONObject(json);
				Logger.print(rootjsonJsonObject.toString());
				String status = getString(rootjsonJsonObject, "status");
				if (!TextUtils.isEmpty(status) && "0".equals(status.trim())) {
					return sourceUrlList;
				}
				JSONArray sourceUrlArray = getJSONArray(rootjsonJsonObject,
						"data");
				if (sourceUrlArray != null) {
					sourceUrlList = new ArrayList<Fenji>();
					for (int i = 0; i < sourceUrlArray.length(); i++) {
						JSONObject jsonObject = sourceUrlArray.getJSONObject(i);
						Fenji fenji = new Fenji();
						fenji.setId(getString(jsonObject, "id"));
						fenji.setTv_id(getString(jsonObject, "tv_id"));
						fenji.setTv_name(getString(jsonObject, "tv_name"));
						fenji.setTv_parent_id(getString(jsonObject,
								"tv_parent_id"));
						fenji.setHtmlUrl(getString(jsonObject, "tv_url"));
						fenji.setTv_newurl(getString(jsonObject, "tv_newurl"));
						fenji.setIs_new(getString(jsonObject, "is_new"));
						fenji.setSource(getString(jsonObject, "source"));
						fenji.setInHistory(getString(jsonObject, "inHistory"));
						fenji.setPlayTime(getInt(jsonObject, "play_status", 0));
						fenji.setRealurl(getString(jsonObject, "realurl"));
						JSONObject thirdDataObject = getJSONObject(jsonObject,
								"thirdData");
						if (thirdDataObject != null) {
							ThirdDataModel thirdDataModel = new ThirdDataModel();
							thirdDataModel.setCid(getInt(thirdDataObject,
									"cid", 0));
							thirdDataModel.setSid(getLong(thirdDataObject,
									"sid", 0));
							thirdDataModel.setVid(getLong(thirdDataObject,
									"vid", 0));
							fenji.setThirdDataModel(thirdDataModel);
						}
						sourceUrlList.add(fenji);
					}
				}
			} catch (JSONException je) {
				je.printStackTrace();
				throw new DataException(je);
			}
		}
		// Still null here if the reply was empty or had no "data" array.
		return sourceUrlList;
	}

	/**
	 * Passes every playback detail to the server and returns only the reply's status string.
	 */
	public String getDeadLinkStatus(String source, String real_url, String vid,
			String sourceType, String resolution, String language, String tv_id,
			String total_series) throws IOException, JSONException {
		NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
		String json = netApi.getDeadLink(source, real_url, vid, sourceType,
				resolution, language, tv_id, total_series);
		return getStatus(json);
	}

	/**
	 * Delegates to RealUrlFactory with a fixed final argument "0"; this class does no parsing of
	 * its own here.
	 */
	public RealUrlPasredData parseRealUrlToMap(String url, String source,
			String type, String vid) throws IOException, JSONException {

		RealUrlFactory realurlfactory = new RealUrlFactory(m_Context);
		return realurlfactory.productRealUrlModel(url, type, source, vid, "0");
	}

	/**
	 * Starts a new thread per call, so OnComplete and OnError run on that worker thread, not the
	 * caller's; a UI caller must switch threads itself.
	 */
	public void getSourceNameByUrlAsyn(final String url,
			final DataListener<String> l, final Object o) {
		new Thread(new TagRunable(o) {

			@Override
			public void run() {
				try {
					NetDataAPIForTV netApi = new NetDataAPIForTV(m_Context);
					String json = netApi.getSourceNameByUrl(url);
					Logger.info(TAG, "getSourceNameByUrlAsyn json : " + json);
					JSONObject jsonObject = new JSONObject(json);
					// Only status "1" with a "source" field counts as success; a missing "source"
					// throws and goes to OnError through the catch below.
					String status = jsonObject.getString("status");
					// 如果返回成功
					if ("1".equals(status)) {
						if (l != null) {
							String source = jsonObject.getString("source");
							l.OnComplete(getTag(), source);
						}
					} else {
						if (l != null) {
							l.OnError(new Exception("getSourceNameByUrlAsyn 没有返回字符串"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.error(TAG, "getSourceNameByUrlAsyn error : "
							+ e.toString());
					if (l != null) {
						l.OnError(e);
					}
				}
			}

		}).start();
	}

	/**
	 * Builds one Definition per resolution key present, checked in the fixed order Bluray,
	 * Ultraclear, HD, SD, Smooth, each tagged with the same language. A null resolutionObject
	 * throws NullPointerException.
	 */
	public ArrayList<SourceDataModel.Definition> getDefinitionsWithLanguageJO(
			JSONObject resolutionObject, String language) {
		ArrayList<SourceDataModel.Definition> definitions = new ArrayList<Definition>();

		if (resolutionObject.has(Definition.Bluray)) {
			Definition definition = new Definition(Definition.Bluray,
					resolutionObject);
			definition.setLanguage(language);
			definitions.add(definition);
		}

		if (resolutionObject.has(Definition.Ultraclear)) {
			Definition definition = new Definition(Definition.Ultraclear,
					resolutionObject);
			definition.setLanguage(language);
			definitions.add(definition);
		}

		if (resolutionObject.has(Definition.HD)) {
			Definition definition = new Definition(Definition.HD,
					resolutionObject);
			definition.setLanguage(language);
			definitions.add(definition);
		}

		if (resolutionObject.has(Definition.SD)) {
			Definition definition = new Definition(Definition.SD,
					resolutionObject);
			definition.setLanguage(language);
			definitions.add(definition);
		}

		if (resolutionObject.has(Definition.Smooth)) {
			Definition definition = new Definition(Definition.Smooth,
					resolutionObject);
			definition.setLanguage(language);
			definitions.add(definition);
		}

		// Returns null rather than an empty list when none of the five keys is present, e.g. an
		// object with only HD and SD gives a two-item list, and one with none gives null.
		return definitions.size() > 0 ? definitions : null;

	}

	/**
	 * Logs each definition at warn level; a null list logs nothing.
	 */
	private void dumpDefinitions(ArrayList<Definition> listDefinition) {
		if (listDefinition != null) {
			for (Definition definition : listDefinition) {
				Logger.warn(TAG, "Definition ： " + definition);
			}
		}
	}
}
