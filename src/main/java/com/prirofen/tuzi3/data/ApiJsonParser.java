/*
 * Turns JSON response strings from a server into the app's model objects, and three methods
 * instead rewrite a counter inside a response and return the new text. Each parser returns early
 * on empty input, builds a JSONObject, checks the top-level status by its own rule and then walks
 * the data field. The small getters for strings, ints, longs, objects and arrays return null or a
 * given default instead of throwing when a key is absent or holds the wrong type, so the parsers
 * can chain them over optional parts. A JSONException from building the object or from a required
 * read is rethrown as DataException. Status rules differ between methods: some need the string
 * "200", some the int 200, some also accept a missing status, and one treats 1 as success.
 */
package com.prirofen.tuzi3.data;

import android.text.TextUtils;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.config.IndexConfig;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.model.CategoryCoverModel;
import com.prirofen.tuzi3.model.CategoryFilterModel;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.model.CommentStatusModel;
import com.prirofen.tuzi3.model.IndexPushModel;
import com.prirofen.tuzi3.model.IntegralTipModel;
import com.prirofen.tuzi3.model.MediaFavouriteModel;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.RecommendAppModel;
import com.prirofen.tuzi3.model.RecommendAppPageModel;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.WeatherModel;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.model.vo.BillboardItemModel;
import com.prirofen.tuzi3.model.vo.BillboardPageModel;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.IndexTudanConfig;
import com.prirofen.tuzi3.model.vo.MediaItemKey;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.model.vo.RankIndexModel;
import com.prirofen.tuzi3.model.vo.RankInfoModel;
import com.prirofen.tuzi3.model.vo.TudanTalentModel;
import com.prirofen.tuzi3.model.vo.TudanTalentVideoModel;
import com.prirofen.tuzi3.model.vo.UserMsgList337Models;
import com.prirofen.tuzi3.model.vo.VoPrizeItemModel;
import com.prirofen.tuzi3.model.vo.VoPrizeListModel;
import com.prirofen.tuzi3.model.vo.VoPrizerResultIModel;
import com.prirofen.tuzi3.model.vo.VoPrizerScoreModel;
import com.prirofen.tuzi3.model.vo.VoRegBean;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share no state and can run in any order.
 */
public class ApiJsonParser {
	/**
	 * Returns null when the object is null or lacks the key, so callers can pass the result of
	 * getJsonObject straight in without a null check. Android's getString turns any present value
	 * into text, so {"status":200} reads as "200" and a nested object comes back as its JSON text.
	 */
	public static String getStringOrNull(JSONObject jObject, String name) {
		if (jObject != null && jObject.has(name)) {
			try {
				String value = jObject.getString(name);
				// A JSON null reads through getString as the text null; it is turned into an empty
				// string here, so such a field comes back as "" rather than null or "null".
				if (!TextUtils.isEmpty(value) && "null".equals(value)) {
					value = "";
				}
				return value;
			} catch (JSONException e) {
				// The failure is only printed and the method falls through to return null, so
				// callers cannot tell a failed read from a missing key.
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Success needs a status that reads exactly as "200" (no trimming); a missing status, empty
	 * input or any other value gives false, and only unparseable JSON throws.
	 */
	public static boolean checkStatusOk(String json) throws DataException {
		boolean statusOk = false;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				String status = getStringOrNull(jObject, "status");
				if (!TextUtils.isEmpty(status) && "200".equals(status)) {
					statusOk = true;
				}
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return statusOk;
	}

	/**
	 * Applies the same rule as checkStatusOk and gives the same result for every input.
	 */
	public static boolean checkStatusOkPlain(String json) throws DataException {
		boolean statusOk = false;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				String status = getStringOrNull(jObject, "status");
				if (!TextUtils.isEmpty(status) && "200".equals(status)) {
					statusOk = true;
				}
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return statusOk;
	}

	/**
	 * Reads status as an int defaulting to 1, so a missing or non-numeric status gives 1 and
	 * therefore false; only a value getInt reads as 200 passes.
	 */
	public static boolean checkStatusIntDefault(String json)
			throws DataException {
		boolean statusOk = false;
		if (!TextUtils.isEmpty(json)) {
			int status = 1;
			try {
				JSONObject jObject = new JSONObject(json);
				// Unlike the string checks, getInt also accepts forms such as the string "200" or
				// the number 200.0, both read as 200.
				status = getIntOrDefault(jObject, "status", 1);
			} catch (JSONException e) {
				throw new DataException(e);
			}
			if (status == 200) {
				statusOk = true;
			}
		}
		return statusOk;
	}

	/**
	 * The parameter doubles as the result: it is overwritten only when getInt succeeds, so
	 * {"total":"12"} gives 12 while {"total":"abc"}, a missing key or a null object give defValue
	 * back.
	 */
	public static int getIntOrDefault(JSONObject jObject, String name,
			int defValue) {
		if (jObject != null && jObject.has(name)) {
			try {
				defValue = jObject.getInt(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return defValue;
	}

	/**
	 * Same int rule as checkStatusIntDefault with 0 as the fallback; since neither 0 nor 1 equals
	 * 200 the two give identical results.
	 */
	public static boolean checkStatusIntOk(String json) throws DataException {
		boolean statusOk = false;
		if (!TextUtils.isEmpty(json)) {
			int status = 0;
			try {
				JSONObject jObject = new JSONObject(json);
				status = getIntOrDefault(jObject, "status", 0);
			} catch (JSONException e) {
				throw new DataException(e);
			}
			if (200 == status) {
				statusOk = true;
			}
		}
		return statusOk;
	}

	/**
	 * Identical string rule to checkStatusOk.
	 */
	public static boolean checkStatusOkFlag(String json) throws DataException {
		boolean statusOk = false;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				String status = getStringOrNull(jObject, "status");
				if (!TextUtils.isEmpty(status) && "200".equals(status)) {
					statusOk = true;
				}
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return statusOk;
	}

	/**
	 * Identical int rule to checkStatusIntOk.
	 */
	public static boolean checkStatusIntOkAlt(String json) throws DataException {
		boolean statusOk = false;
		if (!TextUtils.isEmpty(json)) {
			int status = 0;
			try {
				JSONObject jObject = new JSONObject(json);
				status = getIntOrDefault(jObject, "status", 0);
			} catch (JSONException e) {
				throw new DataException(e);
			}
			if (status == 200) {
				statusOk = true;
			}
		}
		return statusOk;
	}

	/**
	 * Same string rule as checkStatusOk; the only difference is that a parse failure is printed
	 * before being rethrown.
	 */
	public static boolean checkStatusOkLogged(String json) throws DataException {
		boolean statusOk = false;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				String status = getStringOrNull(jObject, "status");
				if (!TextUtils.isEmpty(status) && "200".equals(status)) {
					statusOk = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw new DataException(e);
			}
		}
		return statusOk;
	}

	/**
	 * TUZI3 PARSE INTEGRAL STATUS
	 */
	public static ResultStatus parseIntegralStatus(String json)
			throws DataException {
		ResultStatus model = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				// A model is built only for int status 200; any other status yields null, while a
				// missing data object still yields a model with just the status set.
				int status = getIntOrDefault(jObject, "status", 0);
				if (status == 200) {
					model = new ResultStatus();
					model.setStatus(status);
					JSONObject data = getJsonObject(jObject, "data");
					if (data != null) {
						model.setIntegral(getStringOrNull(data, "integral"));
					}
				}
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return model;
	}

	/**
	 * Returns null for empty input, for a status present but not "200", or when data is missing or
	 * empty; a missing status is treated like success and the data is parsed.
	 */
	public static TudanTalentModel parseTudanTalent(String json)
			throws DataException {
		TudanTalentModel model = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				String status = getStringOrNull(jObject, "status");
				// The empty branch is the rejection path: model stays null and the method falls
				// through to return it.
				if (!TextUtils.isEmpty(status) && !"200".equals(status)) {
				} else {
					JSONArray data = getJsonArray(jObject, "data");
					if (data != null && data.length() > 0) {
						// Only the first element of the data array is read; any further talent
						// entries are ignored.
						JSONObject json_data = data.getJSONObject(0);
						if (json_data != null) {
							model = new TudanTalentModel();
							model.setAvatar(getStringOrNull(json_data, "avatar"));
							model.setNickname(getStringOrNull(json_data,
									"nickname"));
							model.setUid(getStringOrNull(json_data, "uid"));
							model.setFollow(getStringOrNull(json_data, "follow"));
							model.setFoucs(getStringOrNull(json_data, "foucs"));
							// Each entry of tudan must be an object, since getJSONObject throws
							// otherwise and the whole parse fails with DataException; a missing
							// tudan array just leaves the list unset.
							JSONArray tudan = getJsonArray(json_data, "tudan");
							if (tudan != null) {
								ArrayList<TudanTalentVideoModel> tudantalentvideos = new ArrayList<TudanTalentVideoModel>();
								for (int i = 0; i < tudan.length(); i++) {
									TudanTalentVideoModel tudantalentvideomodel = new TudanTalentVideoModel();
									tudantalentvideomodel
											.setVid(getStringOrNull(tudan
													.getJSONObject(i), "vid"));
									tudantalentvideomodel
											.setClicks(getStringOrNull(
													tudan.getJSONObject(i),
													"clicks"));
									tudantalentvideomodel
											.setName(getStringOrNull(
													tudan.getJSONObject(i),
													"name"));
									tudantalentvideomodel
											.setCover(getStringOrNull(
													tudan.getJSONObject(i),
													"cover"));
									tudantalentvideomodel
											.setCountCommend(getStringOrNull(
													tudan.getJSONObject(i),
													"countCommend"));
									tudantalentvideos.add(tudantalentvideomodel);
								}
								model.setList(tudantalentvideos);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw new DataException(e);
			}
		}
		return model;
	}

	/**
	 * Walks the same structure as parseTudanTalent but hands back only the avatar, and
	 * distinguishes cases by return value: "" for empty input or a rejected status, null when data
	 * is missing or empty, and otherwise the avatar as read.
	 */
	public static String parseTudanTalentAvatar(String json)
			throws DataException {
		String avatar = "";
		if(TextUtils.isEmpty(json)){
			return avatar;
		}
		TudanTalentModel model = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				String status = getStringOrNull(jObject, "status");
				// A missing status is not rejected here; only a present status other than "200"
				// returns early.
				if (!TextUtils.isEmpty(status) && !"200".equals(status)) {
					return avatar;
				} else {
					JSONArray data = getJsonArray(jObject, "data");
					if (data != null && data.length() > 0) {
						JSONObject json_data = data.getJSONObject(0);
						if (json_data != null) {
							model = new TudanTalentModel();
							model.setAvatar(getStringOrNull(json_data, "avatar"));
							model.setNickname(getStringOrNull(json_data,
									"nickname"));
							model.setUid(getStringOrNull(json_data, "uid"));
							model.setFollow(getStringOrNull(json_data, "follow"));
							model.setFoucs(getStringOrNull(json_data, "foucs"));
							JSONArray tudan = getJsonArray(json_data, "tudan");
							if (tudan != null) {
								ArrayList<TudanTalentVideoModel> tudantalentvideos = new ArrayList<TudanTalentVideoModel>();
								for (int i = 0; i < tudan.length(); i++) {
									TudanTalentVideoModel tudantalentvideomodel = new TudanTalentVideoModel();
									tudantalentvideomodel
											.setVid(getStringOrNull(tudan
													.getJSONObject(i), "vid"));
									tudantalentvideomodel
											.setClicks(getStringOrNull(
													tudan.getJSONObject(i),
													"clicks"));
									tudantalentvideomodel
											.setName(getStringOrNull(
													tudan.getJSONObject(i),
													"name"));
									tudantalentvideomodel
											.setCover(getStringOrNull(
													tudan.getJSONObject(i),
													"cover"));
									tudantalentvideomodel
											.setCountCommend(getStringOrNull(
													tudan.getJSONObject(i),
													"countCommend"));
									tudantalentvideos.add(tudantalentvideomodel);
								}
								model.setList(tudantalentvideos);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw new DataException(e);
			}
		}
		// The rest of the built model, including the video list, is discarded once the avatar is
		// taken.
		if (model != null) {
			return model.getAvatar();
		}
		return null;
	}

	/**
	 * Reads status as an int, so {"status":"200"} and {"status":200} both pass; any other status
	 * returns "".
	 */
	public static String parseRelationshipStatus(String json)
			throws DataException {
		String relationship = "";
		if (TextUtils.isEmpty(json)) {
			return relationship;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			int status = getIntOrDefault(jObject, "status", 0);
			if (status == 200) {
				JSONObject data = getJsonObject(jObject, "data");
				// When data is absent the null object makes getStringOrNull return null, so the
				// result is null rather than "".
				relationship = getStringOrNull(data, "relationship");
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return relationship;
	}

	/**
	 * TUZI3 PARSE RELATIONSHIP
	 */
	public static String parseRelationship(String json) throws DataException {
		// Empty input and a present non-"200" status give ""; a missing status is accepted and
		// data is read.
		if (TextUtils.isEmpty(json)) {
			return "";
		}
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (!TextUtils.isEmpty(status) && !"200".equals(status)) {
				return "";
			}
			JSONObject data = getJsonObject(jObject, "data");
			// getString makes relationship required inside data: if data exists but lacks it, the
			// JSONException becomes DataException, unlike parseRelationshipStatus which yields
			// null.
			return data != null ? data.getString("relationship") : "";
		} catch (JSONException e) {
			throw new DataException(e);
		}
	}

	/**
	 * The int default is widened to long on return; getLong also coerces numeric strings, and a
	 * failed read falls back to the default.
	 */
	public static long getLongOrDefault(JSONObject jObject, String name,
			int defValue) {
		if (jObject != null && jObject.has(name)) {
			try {
				return jObject.getLong(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return defValue;
	}

	/**
	 * Returns null when the key is absent or its value is not an object, such as {"data":"x"},
	 * since the failed getJSONObject is caught here.
	 */
	public static JSONObject getJsonObject(JSONObject jObject, String name) {
		if (jObject != null && jObject.has(name)) {
			try {
				return jObject.getJSONObject(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns null when the key is absent or its value is not an array, letting parsers test a
	 * single null for both cases.
	 */
	public static JSONArray getJsonArray(JSONObject jObject, String name) {
		if (jObject != null && jObject.has(name)) {
			try {
				return jObject.getJSONArray(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * TUZI3 MEDIA USER INFO FOR SEVERAL VIDS
	 */
	public static HashMap<MediaItemKey, MediaUserInfoModel> parseMediaUserInfoMap(
			String json, String vids, String vtype) throws DataException {
		// Builds one entry per id in the comma-separated vids, all sharing vtype; for "12,34" the
		// data object must hold keys "12" and "34". If data or any one id is missing the whole
		// result is null, discarding entries already built. vids must not be null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			Logger.log(jObject.toString());
			HashMap<MediaItemKey, MediaUserInfoModel> map = new HashMap<MediaItemKey, MediaUserInfoModel>();
			// String.split drops trailing empty pieces, so "12,34," gives two ids, while an empty
			// vids gives one empty id that then fails the lookup.
			String[] vidArray = vids.split(",");
			for (int i = 0; i < vidArray.length; i++) {
				// The same top-level status is read again for each id and copied into every entry;
				// it is not checked against 200.
				String status = getStringOrNull(jObject, "status");
				MediaUserInfoModel userInfo = new MediaUserInfoModel();
				userInfo.setStatus(status);
				userInfo.setVid(vidArray[i]);
				userInfo.setvType(vtype);
				JSONObject data = getJsonObject(jObject, "data");
				if (data == null) {
					return null;
				}
				JSONObject item = getJsonObject(data, vidArray[i]);
				if (item == null) {
					return null;
				}
				JSONObject favoriteJson = getJsonObject(item, "favorite");
				if (favoriteJson != null) {
					MediaFavouriteModel favourite = new MediaFavouriteModel();
					favourite.setFavorite_id(getStringOrNull(favoriteJson,
							"favorite_id"));
					favourite.setVid(getStringOrNull(favoriteJson, "vid"));
					userInfo.setFavourite(favourite);
				}
				JSONObject historyJson = getJsonObject(item, "history");
				if (historyJson != null) {
					MediaHistoryModel history = new MediaHistoryModel();
					history.setHistory_id(getStringOrNull(historyJson,
							"history_id"));
					history.setVid(getStringOrNull(historyJson, "vid"));
					history.setNum(getStringOrNull(historyJson, "num"));
					history.setPoint(getStringOrNull(historyJson, "point"));
					history.setSource(getStringOrNull(historyJson, "source"));
					userInfo.setHistory(history);
				}
				// The map key pairs the id with vtype, so callers look up an entry with a key
				// built the same way.
				MediaItemKey key = new MediaItemKey();
				key.setVid(vidArray[i]);
				key.setVtype(vtype);
				map.put(key, userInfo);
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new DataException(e);
		}
	}

	/**
	 * TUZI3 MEDIA USER INFO
	 */
	public static MediaUserInfoModel parseMediaUserInfo(String json,
			String vid, String vtype) throws DataException {
		// Single-id form of parseMediaUserInfoMap: the model is returned only when data contains
		// an entry for vid, with favourite and history set only when present; status is recorded
		// but never checked.
		MediaUserInfoModel model = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				Logger.log(jObject.toString());
				String status = getStringOrNull(jObject, "status");
				MediaUserInfoModel userInfo = new MediaUserInfoModel();
				userInfo.setStatus(status);
				userInfo.setVid(vid);
				userInfo.setvType(vtype);
				JSONObject data = getJsonObject(jObject, "data");
				if (data != null) {
					JSONObject item = getJsonObject(data, vid);
					if (item != null) {
						JSONObject favoriteJson = getJsonObject(item,
								"favorite");
						if (favoriteJson != null) {
							MediaFavouriteModel favourite = new MediaFavouriteModel();
							favourite.setFavorite_id(getStringOrNull(
									favoriteJson, "favorite_id"));
							favourite.setVid(getStringOrNull(favoriteJson,
									"vid"));
							userInfo.setFavourite(favourite);
						}
						JSONObject historyJson = getJsonObject(item, "history");
						if (historyJson != null) {
							MediaHistoryModel history = new MediaHistoryModel();
							history.setHistory_id(getStringOrNull(historyJson,
									"history_id"));
							history.setVid(getStringOrNull(historyJson, "vid"));
							history.setNum(getStringOrNull(historyJson, "num"));
							history.setPoint(getStringOrNull(historyJson,
									"point"));
							history.setSource(getStringOrNull(historyJson,
									"source"));
							userInfo.setHistory(history);
						}
						model = userInfo;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw new DataException(e);
			}
		}
		return model;
	}

	/**
	 * TUZI3 ACTORS
	 */
	public static ArrayList<ActorModel> parseActors(String json)
			throws DataException {
		// Returns a list only when the trimmed status is "200" and data is a non-empty array; an
		// empty array, a missing status or any other status gives null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			// The outer test also admits a missing status, but the inner test below then rejects
			// it, so in effect only "200" (after trimming, so " 200 " passes) reaches the parse.
			if (TextUtils.isEmpty(status) || "200".equals(status.trim())) {
				if (!TextUtils.isEmpty(status)
						&& "200".equals(status.trim())) {
					ArrayList<ActorModel> actorList = new ArrayList<ActorModel>();
					JSONArray data = getJsonArray(jObject, "data");
					if ((data != null) && (data.length() > 0)) {
						for (int i = 0; i < data.length(); i++) {
							ActorModel model = new ActorModel();
							JSONObject jsonActor = data.getJSONObject(i);
							// name and avatar are read with getString, so an entry lacking either
							// fails the whole call with DataException, whereas a missing id just
							// gives a null vid.
							model.setName(jsonActor.getString("name"));
							model.setAvatar(jsonActor.getString("avatar"));
							model.setVid(getStringOrNull(jsonActor, "id"));
							actorList.add(model);
						}
						return actorList;
					}
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 ACTOR DETAIL
	 */
	public static ActorModel parseActorDetail(String json)
			throws DataException {
		// Parses every entry of data but returns only the first; null when the trimmed status is
		// not "200" or data is missing or empty.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (!TextUtils.isEmpty(status) && "200".equals(status.trim())) {
				ArrayList<ActorModel> actorList = new ArrayList<ActorModel>();
				JSONArray data = getJsonArray(jObject, "data");
				if ((data != null) && (data.length() > 0)) {
					for (int i = 0; i < data.length(); i++) {
						ActorModel model = new ActorModel();
						JSONObject jsonActor = data.getJSONObject(i);
						// All six fields are required on every entry, not only the first; note
						// this reads vid from "vid" where parseActors reads it from "id".
						model.setName(jsonActor.getString("name"));
						model.setAvatar(jsonActor.getString("avatar"));
						model.setVid(jsonActor.getString("vid"));
						model.setSummary(jsonActor.getString("summary"));
						model.setCountCommend(jsonActor
								.getString("countCommend"));
						model.setProfessions(jsonActor
								.getString("professions"));
						actorList.add(model);
					}
					if (actorList.size() >= 1) {
						return actorList.get(0);
					}
					return null;
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 STRING ARRAY IN DATA
	 */
	public static ArrayList<String> parseStringArray(String json)
			throws DataException {
		// Returns data's items as strings when the trimmed status is "200"; an empty or missing
		// array gives null, and getString turns numbers into text, so [1,"a"] gives ["1","a"].
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (!TextUtils.isEmpty(status) && "200".equals(status.trim())) {
				ArrayList<String> strings = new ArrayList<String>();
				JSONArray data = getJsonArray(jObject, "data");
				if ((data != null) && (data.length() > 0)) {
					for (int i = 0; i < data.length(); i++) {
						strings.add(data.getString(i));
					}
					return strings;
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 NON-EMPTY STRINGS IN DATA LIST
	 */
	public static List<String> parseDataStringList(String json)
			throws DataException {
		// Here data must be an object holding an array under "list"; if data exists but list does
		// not, getJSONArray throws and DataException follows.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (!TextUtils.isEmpty(status) && "200".equals(status.trim())) {
				List<String> strings = new ArrayList<String>();
				JSONObject data = getJsonObject(jObject, "data");
				if (data != null) {
					JSONArray list = data.getJSONArray("list");
					if (list != null && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {
							// Every element must be a JSON string because the raw value is cast;
							// empty strings are skipped, so ["","a"] gives ["a"] and ["",""] gives
							// an empty list rather than null.
							String item = (String) list.get(i);
							if (!TextUtils.isEmpty(item)) {
								strings.add(item);
							}
						}
						return strings;
					}
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 COMMENT STATUS
	 */
	public static CommentStatusModel parseCommentStatus(String json)
			throws DataException {
		// Returns a model for any parseable input whatever the status: status defaults to 0, and
		// data is kept as text, so an object under data arrives as its JSON string.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		CommentStatusModel model = null;
		try {
			JSONObject jObject = new JSONObject(json);
			model = new CommentStatusModel();
			model.setStatus(getIntOrDefault(jObject, "status", 0));
			model.setData(getStringOrNull(jObject, "data"));
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return model;
	}

	/**
	 * TUZI3 CATEGORY COVERS
	 */
	public static HashMap<String, CategoryCoverModel> parseCategoryCovers(
			String json) throws DataException {
		// Maps each category id to its cover model; null when a present trimmed status is not
		// "200" or data is not an array, and an empty array gives an empty map.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			// A missing status is accepted here, as in several other parsers below.
			if (TextUtils.isEmpty(status) || "200".equals(status.trim())) {
				JSONArray data = getJsonArray(jObject, "data");
				if (data != null) {
					HashMap<String, CategoryCoverModel> map = new HashMap<String, CategoryCoverModel>();
					for (int i = 0; i < data.length(); i++) {
						JSONObject category = data.getJSONObject(i);
						CategoryCoverModel model = new CategoryCoverModel();
						model.setId(getStringOrNull(category, "category"));
						model.setSid(getStringOrNull(category, "sid"));
						JSONObject cover = getJsonObject(category, "cover");
						if (cover != null) {
							JSONObject coverJson = getJsonObject(cover, "data");
							if (coverJson != null) {
								JSONArray f0 = getJsonArray(coverJson, "f0");
								// The setter runs once per element, so only the last url survives:
								// f0 ["a","b"] leaves F0_url "b"; an absent array leaves the field
								// unset.
								for (int j = 0; f0 != null && j < f0.length(); j++) {
									model.setF0_url(f0.getString(j));
								}
								JSONArray f1 = getJsonArray(coverJson, "f1");
								for (int j = 0; f1 != null && j < f1.length(); j++) {
									model.setF1_url(f1.getString(j));
								}
								JSONArray f2 = getJsonArray(coverJson, "f2");
								for (int j = 0; f2 != null && j < f2.length(); j++) {
									model.setF2_url(f2.getString(j));
								}
							}
						}
						// Entries sharing a category value overwrite each other, and an entry
						// without one is stored under the null key.
						map.put(getStringOrNull(category, "category"), model);
					}
					return map;
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 DOWNLOAD_URL
	 */
	public static String parseDownloadUrl(String json) throws DataException {
		// Gives "" for empty input or a present status other than exactly "200"; a missing status
		// is accepted. The status is not trimmed here.
		if (TextUtils.isEmpty(json)) {
			return "";
		}
		String downloadUrl = "";
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (TextUtils.isEmpty(status) || "200".equals(status)) {
				JSONObject data = getJsonObject(jObject, "data");
				// With no data object, or no url inside it, the result becomes null instead of the
				// initial "".
				downloadUrl = getStringOrNull(data, "url");
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return downloadUrl;
	}

	/**
	 * TUZI3 INCREMENT CLICKS
	 */
	public static String incrementClicks(String json) throws DataException {
		// Reads clicks from the first data element as a decimal string, adds one and writes it
		// back as a string, then returns the whole object re-serialized; "41" becomes "42". Status
		// is not checked.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		String newJson = null;
		try {
			JSONObject jObject = new JSONObject(json);
			JSONArray data = getJsonArray(jObject, "data");
			if (data != null) {
				// An empty data array makes getJSONObject(0) throw, which surfaces as
				// DataException; a missing data array returns null.
				JSONObject item = data.getJSONObject(0);
				if (item != null) {
					String clicksStr = getStringOrNull(item, "clicks");
					int clicks = 0;
					try {
						// A missing clicks value (null) or non-numeric text makes parseInt fail,
						// and the method then returns null without changing anything.
						clicks = Integer.parseInt(clicksStr);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return newJson;
					}
					clicks++;
					clicksStr = String.valueOf(clicks);
					// The count is stored as a string to keep the field's original type.
					item.put("clicks", clicksStr);
					newJson = jObject.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new DataException(e);
		}
		return newJson;
	}

	/**
	 * TUZI3 APP LIVE
	 */
	public static IndexConfig parseAppLive(String json) throws DataException {
		// The config is only filled and returned when data exists and the status is missing or
		// exactly "200"; otherwise null.
		IndexConfig config = new IndexConfig();
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (TextUtils.isEmpty(status) || "200".equals(status)) {
				JSONObject data = getJsonObject(jObject, "data");
				if (data != null) {
					// The field app is stored as enabled and live as visible, both as raw strings.
					String enabled = getStringOrNull(data, "app");
					String visible = getStringOrNull(data, "live");
					config.setEnabled(enabled);
					config.setVisible(visible);
					return config;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 BILLBOARD PAGE
	 */
	public static BillboardPageModel parseBillboardPage(String json, String type)
			throws DataException {
		// Needs both json and a non-empty type, the key inside data whose list is parsed. After
		// that it always returns a model unless parsing throws: error fields for a non-200 status,
		// a filled list on success, or a bare model otherwise.
		if (TextUtils.isEmpty(json) || TextUtils.isEmpty(type)) {
			return null;
		}
		BillboardPageModel model = new BillboardPageModel();
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			// The status is compared trimmed here, so " 200 " counts as success.
			if (!TextUtils.isEmpty(status) && !"200".equals(status.trim())) {
				// The status is re-read as an int defaulting to 400, so a non-numeric status such
				// as "err" is recorded as 400 along with the error fields.
				model.setStatus(getIntOrDefault(jObject, "status", 400));
				model.setError_msg(getStringOrNull(jObject, "error_msg"));
				model.setError_no(getStringOrNull(jObject, "error_no"));
			} else if (!TextUtils.isEmpty(status)
					&& "200".equals(status.trim())) {
				// A missing status skips both branches and returns a model with nothing set.
				model.setStatus(getIntOrDefault(jObject, "status", 400));
				JSONObject data = getJsonObject(jObject, "data");
				if (data != null) {
					JSONObject typeJson = getJsonObject(data, type);
					if (data != null) {
						// typeJson may be null when data has no entry for type; getJsonArray then
						// returns null and the model is returned without a list.
						JSONArray list = getJsonArray(typeJson, "list");
						if (list != null && list.length() > 0) {
							ArrayList<BillboardItemModel> billboards = new ArrayList<BillboardItemModel>();
							for (int i = 0; i < list.length(); i++) {
								BillboardItemModel billboard = new BillboardItemModel();
								billboard.setVid(getStringOrNull(list
										.getJSONObject(i), "vid"));
								billboard.setName(getStringOrNull(list
										.getJSONObject(i), "name"));
								billboard.setCover(getStringOrNull(list
										.getJSONObject(i), "cover"));
								billboard.setVtype(getStringOrNull(list
										.getJSONObject(i), "vtype"));
								billboard.setBackground(getStringOrNull(list
										.getJSONObject(i), "background"));
								billboard.setWidth(getIntOrDefault(list
										.getJSONObject(i), "width", 0));
								billboard.setHeight(getIntOrDefault(list
										.getJSONObject(i), "height", 0));
								billboard.setDesc(getStringOrNull(list
										.getJSONObject(i), "desc"));
								billboard.setBillbordCover(getStringOrNull(
										list.getJSONObject(i),
										"billbordCover"));
								billboard.setPlaytype(getStringOrNull(list
										.getJSONObject(i), "playtype"));
								billboard.setCategory(getStringOrNull(list
										.getJSONObject(i), "category"));
								billboard.setCount(getStringOrNull(list
										.getJSONObject(i), "count"));
								billboards.add(billboard);
							}
							model.setList(billboards);
							return model;
						}
					}
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return model;
	}

	/**
	 * TUZI3 PARSE MEDIA LIST PAGE
	 */
	public static CoreListVideoModel<MediaListPageModel> parseMediaListPage(
			String json) throws DataException {
		// Returns the wrapped page only when the int status is 200 and data holds a list array,
		// even an empty one; any other case gives null, including status 200 without a list.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			CoreListVideoModel<MediaListPageModel> coreListMediaListPage = new CoreListVideoModel<MediaListPageModel>();
			JSONObject jObject = new JSONObject(json);
			int status = getIntOrDefault(jObject, "status", 0);
			coreListMediaListPage.setStatus(status);
			// The status is already stored on the wrapper, but the wrapper is discarded when this
			// test fails.
			if (200 == status) {
				JSONObject data = getJsonObject(jObject, "data");
				MediaListPageModel mediaListPage = new MediaListPageModel();
				// data may be null; the getters are null-safe, but without data there is no list
				// and the method ends in null.
				mediaListPage.setPage(getStringOrNull(data, "page"));
				mediaListPage.setPageSize(getStringOrNull(data, "pageSize"));
				mediaListPage.setTotal(getIntOrDefault(data, "total", 0));
				mediaListPage.setTotalAll(getIntOrDefault(data, "totalAll", 0));
				JSONArray category = getJsonArray(data, "category");
				if (category != null) {
					List<CategoryFilterModel> categoryModel = new ArrayList<CategoryFilterModel>();
					for (int i = 0; i < category.length(); i++) {
						JSONObject categoryObj = category.getJSONObject(i);
						CategoryFilterModel categoryFilterModel = new CategoryFilterModel();
						categoryFilterModel
								.setId(getStringOrNull(categoryObj, "id"));
						categoryFilterModel.setNum(getIntOrDefault(categoryObj,
								"num", 0));
						categoryFilterModel.setName(getStringOrNull(
								categoryObj, "name"));
						categoryModel.add(categoryFilterModel);
					}
					mediaListPage.setCategory(categoryModel);
				}
				JSONArray list = getJsonArray(data, "list");
				if (list != null) {
					List<MediaListModel> mediaList = new ArrayList<MediaListModel>();
					for (int i = 0; i < list.length(); i++) {
						JSONObject listObj = list.getJSONObject(i);
						MediaListModel model = new MediaListModel();
						model.setVid(getStringOrNull(listObj, "vid"));
						model.setName(getStringOrNull(listObj, "name"));
						model.setVtype(getStringOrNull(listObj, "vtype"));
						model.setDbscore(getStringOrNull(listObj, "dbscore"));
						model.setResolution(getStringOrNull(listObj, "resolution"));
						model.setIsend(getStringOrNull(listObj, "isend"));
						model.setUnum(getIntOrDefault(listObj, "unum", 0));
						model.setCountCommend(getStringOrNull(listObj, "countCommend"));
						model.setPower(getStringOrNull(listObj, "power"));
						model.setException(getStringOrNull(listObj, "exception"));
						// The server value is multiplied by 1000, so a ctime of 1600000000 is
						// stored as 1600000000000; a missing value stays 0.
						model.setCtime(getLongOrDefault(listObj, "ctime", 0) * 1000);
						model.setHaveUpdate(getStringOrNull(listObj, "haveUpdate"));
						model.setCategory(getStringOrNull(listObj, "category"));
						// fall back to the avatar when there is no cover
						String cover = getStringOrNull(listObj, "cover");
						String avatar = getStringOrNull(listObj, "avatar");
						// The last branch keeps the cover as read, so an entry with neither field
						// gets null when cover is absent and "" when it is empty or null.
						if(!TextUtils.isEmpty(cover)){
							model.setCover(getStringOrNull(listObj, "cover"));
						}else if(!TextUtils.isEmpty(avatar)){
							model.setCover(getStringOrNull(listObj, "avatar"));
						}else{
							model.setCover(getStringOrNull(listObj, "cover"));
						}
						mediaList.add(model);
					}
					mediaListPage.setList(mediaList);
					coreListMediaListPage.setData(mediaListPage);
					return coreListMediaListPage;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 PARSE MEDIA LIST PAGE BY UTIME
	 */
	public static CoreListVideoModel<MediaListPageModel> parseMediaListPageByUtime(
			String json) throws DataException {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			CoreListVideoModel<MediaListPageModel> coreListMediaListPage = new CoreListVideoModel<MediaListPageModel>();
			JSONObject jObject = new JSONObject(json);
			int status = getIntOrDefault(jObject, "status", 0);
			coreListMediaListPage.setStatus(status);
			if (200 == status) {
				JSONObject data = getJsonObject(jObject, "data");
				MediaListPageModel mediaListPage = new MediaListPageModel();
				mediaListPage.setPage(getStringOrNull(data, "page"));
				mediaListPage.setPageSize(getStringOrNull(data, "pageSize"));
				mediaListPage.setTotal(getIntOrDefault(data, "total", 0));
				// todaytime is scaled by 1000 like the per-item utime below, for example
				// 1600000000 becomes 1600000000000.
				mediaListPage.setTodaytime(getLongOrDefault(data, "todaytime", 0) * 1000);
				mediaListPage.setTotalAll(getIntOrDefault(data, "totalAll", 0));
				JSONArray list = getJsonArray(data, "list");
				if (list != null) {
					List<MediaListModel> mediaList = new ArrayList<MediaListModel>();
					for (int i = 0; i < list.length(); i++) {
						JSONObject listObj = list.getJSONObject(i);
						MediaListModel model = new MediaListModel();
						// Unlike parseMediaListPage there is no avatar fallback for the cover and
						// no category filter list.
						model.setVid(getStringOrNull(listObj, "vid"));
						model.setCover(getStringOrNull(listObj, "cover"));
						model.setName(getStringOrNull(listObj, "name"));
						model.setVtype(getStringOrNull(listObj, "vtype"));
						model.setCategory(getStringOrNull(listObj, "category"));
						model.setDbscore(getStringOrNull(listObj, "dbscore"));
						model.setResolution(getStringOrNull(listObj, "resolution"));
						model.setIsend(getStringOrNull(listObj, "isend"));
						model.setUnum(getIntOrDefault(listObj, "unum", 0));
						model.setCountCommend(getStringOrNull(listObj, "countCommend"));
						model.setPower(getStringOrNull(listObj, "power"));
						model.setException(getStringOrNull(listObj, "exception"));
						model.setUtime(getLongOrDefault(listObj, "utime", 0) * 1000);
						model.setHaveUpdate(getStringOrNull(listObj, "haveUpdate"));
						mediaList.add(model);
					}
					mediaListPage.setList(mediaList);
					coreListMediaListPage.setData(mediaListPage);
					return coreListMediaListPage;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 increment commend count
	 */
	public static String incrementCommendCount(String json) throws DataException {
		// Same steps and failure cases as incrementClicks applied to countCommend: "9" becomes
		// "10", and a missing or non-numeric count gives null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		String newJson = null;
		try {
			JSONObject jObject = new JSONObject(json);
			JSONArray data = getJsonArray(jObject, "data");
			if (data != null) {
				JSONObject item = data.getJSONObject(0);
				if (item != null) {
					String countCommendStr = getStringOrNull(item,
							"countCommend");
					int countCommend = 0;
					try {
						countCommend = Integer.parseInt(countCommendStr);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return newJson;
					}
					countCommend++;
					countCommendStr = String.valueOf(countCommend);
					item.put("countCommend", countCommendStr);
					newJson = jObject.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new DataException(e);
		}
		return newJson;
	}

	/**
	 * TUZI3 PARSE MEDIA SERIES
	 */
	public static ArrayList<MediaSeriesModel> parseMediaSeries(String json)
			throws DataException {
		// Null unless the int status is 200 and data holds a list; an empty list gives an empty
		// ArrayList. The full response is logged first.
		ArrayList<MediaSeriesModel> mediaSeries = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				Logger.log(jObject.toString());
				int status = getIntOrDefault(jObject, "status", 0);
				if (200 == status) {
					JSONObject data = getJsonObject(jObject, "data");
					if (data != null) {
						JSONArray list = getJsonArray(data, "list");
						if (list != null) {
							mediaSeries = new ArrayList<MediaSeriesModel>();
							for (int i = 0; i < list.length(); i++) {
								JSONObject listObj = list.getJSONObject(i);
								MediaSeriesModel mediaSeriaModel = new MediaSeriesModel();
								// The keys map across names: tvid becomes the id, vid the parent
								// id and num the tv id.
								mediaSeriaModel.setId(getStringOrNull(listObj,
										"tvid"));
								mediaSeriaModel.setTv_name(getStringOrNull(
										listObj, "name"));
								mediaSeriaModel.setTv_parent_id(	getStringOrNull(listObj, "vid"));
								mediaSeriaModel.setSource(getStringOrNull(listObj, "source"));
								mediaSeriaModel.setTv_id(getStringOrNull(listObj, "num"));
								mediaSeriaModel.setTv_url(getStringOrNull(listObj, "url"));
								mediaSeries.add(mediaSeriaModel);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw new DataException(e);
			}
		}
		return mediaSeries;
	}

	/**
	 * TUZI3 PARSE MEDIA PARAM
	 */
	public static MediaListModel parseMediaParam(String json) throws DataException {
		// Reads from "param" instead of "data", and success here is int status 1, not 200.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			MediaListModel model = new MediaListModel();
			JSONObject jObject = new JSONObject(json);
			// The default of 1 means a response with no status counts as success, while
			// {"status":200} returns null.
			int status = getIntOrDefault(jObject, "status", 1);
			if (status == 1) {
				JSONObject param = getJsonObject(jObject, "param");
				if (param != null) {
					model.setVid(getStringOrNull(param, "vid"));
					model.setVtype(getStringOrNull(param, "vtype"));
					model.setName(getStringOrNull(param, "video_name"));
					model.setNum(getStringOrNull(param, "tv_id"));
					model.setPostion(getStringOrNull(param, "position"));
					model.setNumId(getStringOrNull(param, "tv_vid"));
					return model;
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 INCREMENT COMMEND COUNT
	 */
	public static String bumpCommendCount(String json)
			throws DataException {
		// Performs exactly the steps of incrementCommendCount and returns the same result for
		// every input.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		String newJson = null;
		try {
			JSONObject jObject = new JSONObject(json);
			JSONArray data = getJsonArray(jObject, "data");
			if (data != null) {
				JSONObject item = data.getJSONObject(0);
				if (item != null) {
					String countCommendStr = getStringOrNull(item,
							"countCommend");
					int countCommend = 0;
					try {
						countCommend = Integer.parseInt(countCommendStr);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return newJson;
					}
					countCommend++;
					countCommendStr = String.valueOf(countCommend);
					item.put("countCommend", countCommendStr);
					newJson = jObject.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new DataException(e);
		}
		return newJson;
	}

	/**
	 * TUZI3 parse vo prize list
	 */
	public static VoPrizeListModel parsePrizeList(String json) throws DataException {
		// Missing status defaults to 1 and fails; for status 200 data is required, since
		// getJSONObject throws instead of returning null and the failure becomes DataException.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			int status = getIntOrDefault(jsonObject, "status", 1);
			if (status == 200) {
				VoPrizeListModel model = new VoPrizeListModel();
				JSONObject dataObj = jsonObject.getJSONObject("data");
				if (dataObj == null) {
					return null;
				}
				// ad_image, description and notice are required strings; description is stored as
				// the integral description.
				model.setAd_image(dataObj.getString("ad_image"));
				model.setIntegral_description(dataObj.getString("description"));
				// cost falls back to 100 when absent or non-numeric.
				model.setCost(getIntOrDefault(dataObj, "cost", 100));
				model.setNotice(dataObj.getString("notice"));
				JSONArray prizeArray = getJsonArray(dataObj, "prizes");
				// Without a prizes array the whole result is null even though the other fields
				// were read; each prize needs id, name, type and image or the call fails.
				if (prizeArray != null) {
					ArrayList<VoPrizeItemModel> mList = new ArrayList<VoPrizeItemModel>();
					for (int i = 0; i < prizeArray.length(); i++) {
						JSONObject jobj = prizeArray.getJSONObject(i);
						VoPrizeItemModel item = new VoPrizeItemModel();
						item.setId(jobj.getString("id"));
						item.setName(jobj.getString("name"));
						item.setType(jobj.getString("type"));
						item.setImage(jobj.getString("image"));
						mList.add(item);
					}
					model.setmList(mList);
					return model;
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 PARSE INDEX TUDAN CONFIGS
	 */
	public static ArrayList<IndexTudanConfig> parseIndexTudanConfigs(
			String json) throws DataException {
		// For int status 200 data must be an array, since getJSONArray throws when it is missing;
		// an empty array gives an empty list.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			int status = getIntOrDefault(jsonObject, "status", 1);
			if (status == 200) {
				ArrayList<IndexTudanConfig> configs = new ArrayList<IndexTudanConfig>();
				JSONArray dataArray = jsonObject.getJSONArray("data");
				if (dataArray != null) {
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject jConfig = dataArray.getJSONObject(i);
						IndexTudanConfig config = new IndexTudanConfig();
						config.setId(jConfig.getString("id"));
						config.setName(jConfig.getString("name"));
						config.setType(jConfig.getString("type"));
						config.setCover(jConfig.getString("cover"));
						config.setVid(jConfig.getString("vid"));
						// sort becomes the order and is -1 when absent, letting callers tell unset
						// entries apart; the other five fields are required.
						config.setOrder(getIntOrDefault(jConfig, "sort", -1));
						configs.add(config);
					}
					return configs;
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * Null for empty input, a present trimmed status other than "200", or missing data; a missing
	 * status is accepted.
	 */
	public static WeatherModel parseWeather(String json) throws DataException {
		WeatherModel model = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObject = new JSONObject(json);
				String status = getStringOrNull(jObject, "status");
				if (TextUtils.isEmpty(status) || "200".equals(status.trim())) {
					JSONObject data = getJsonObject(jObject, "data");
					if (data != null) {
						model = new WeatherModel();
						model.setProvince(getStringOrNull(data, "province"));
						model.setCity(getStringOrNull(data, "city"));
						model.setTemp(getStringOrNull(data, "temp"));
						model.setWeather(getStringOrNull(data, "weather"));
						model.setWind(getStringOrNull(data, "wind"));
						model.setPm(getStringOrNull(data, "pm"));
						// The background array is optional and copied as strings; icon is stored
						// as the status images text.
						JSONArray background = getJsonArray(data, "background");
						if (background != null) {
							ArrayList<String> backgrounds = new ArrayList<String>();
							for (int i = 0; i < background.length(); i++) {
								backgrounds.add(background.getString(i));
							}
							model.setBackground(backgrounds);
						}
						model.setStatusImages(getStringOrNull(data, "icon"));
					}
				}
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return model;
	}

	/**
	 * TUZI3 PARSE VO PRIZE SCORE
	 */
	public static VoPrizerScoreModel parsePrizerScore(String json)
			throws DataException {
		// For int status 200 the data object is required and fetched three times; each count
		// defaults to 0 when absent.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			int status = getIntOrDefault(jsonObject, "status", 1);
			if (status == 200) {
				VoPrizerScoreModel model = new VoPrizerScoreModel();
				int drawn = getIntOrDefault(jsonObject.getJSONObject("data"),
						"drawn", 0);
				int remain = getIntOrDefault(jsonObject.getJSONObject("data"),
						"remain", 0);
				// The score comes from the key integal as spelled here; a key spelled any other
				// way leaves the score at 0.
				int score = getIntOrDefault(jsonObject.getJSONObject("data"),
						"integal", 0);
				model.setDrawn(drawn);
				model.setRemain(remain);
				model.setScore(score);
				return model;
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * TUZI3 PARSE VO PRIZER RESULT
	 */
	public static VoPrizerResultIModel parsePrizerResult(String json)
			throws DataException {
		// For int status 200 both data and its prize object are required; a missing prize or a
		// missing prize_id, ack_id, name or type becomes DataException.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			VoPrizerResultIModel model = null;
			JSONObject jsonObject = new JSONObject(json);
			int status = getIntOrDefault(jsonObject, "status", 1);
			if (status == 200) {
				JSONObject dataObj = jsonObject.getJSONObject("data");
				if (dataObj != null) {
					JSONObject prize = dataObj.getJSONObject("prize");
					model = new VoPrizerResultIModel();
					model.setId(prize.getString("prize_id"));
					// Score and remain come from data itself, not from the prize, each defaulting
					// to 0.
					model.setScore(getIntOrDefault(dataObj, "integal", 0));
					model.setRemain(getIntOrDefault(dataObj, "remain", 0));
					model.setAck(prize.getString("ack_id"));
					model.setName(prize.getString("name"));
					model.setType(prize.getString("type"));
					return model;
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * Returns a bean for any parseable input, null only for empty input; status defaults to 0 when
	 * missing.
	 */
	public static VoRegBean parseRegBean(String json) throws DataException {
		VoRegBean bean = null;
		if (TextUtils.isEmpty(json)) {
			return bean;
		}
		try {
			bean = new VoRegBean();
			JSONObject jObject = new JSONObject(json);
			int status = getIntOrDefault(jObject, "status", 0);
			bean.setStatus(status);
			// Error number and message are copied only for a non-200 status.
			if (status != 200) {
				bean.setError_no(getStringOrNull(jObject, "error_no"));
				bean.setError_msg(getStringOrNull(jObject, "error_msg"));
			}
			JSONObject data = getJsonObject(jObject, "data");
			// The score is kept only when data exists and integral reads as non-empty, so a JSON
			// null integral leaves it unset.
			String score = getStringOrNull(data, "integral");
			if (!TextUtils.isEmpty(score)) {
				bean.setScore(score);
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return bean;
	}

	/**
	 * TUZI3 PARSE RESULT STATUS
	 */
	public static ResultStatus parseResultStatusError(String json)
			throws DataException {
		// Always returns a model, even for empty input, unlike parseIntegralStatus which returns
		// null on failure; error fields are filled only when the int status is not 200.
		ResultStatus model = new ResultStatus();
		if (TextUtils.isEmpty(json)) {
			return model;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			int status = getIntOrDefault(jsonObject, "status", 0);
			model.setStatus(status);
			if (200 != status) {
				model.setErrorNo(getStringOrNull(jsonObject, "error_no"));
				model.setErrorMessage(getStringOrNull(jsonObject, "error_msg"));
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return model;
	}

	/**
	 * Returns a map for any parseable input with non-empty json and type, null otherwise. Each
	 * comma-separated name in type becomes a key whose list holds cover and name pairs from
	 * data[name].list.
	 */
	public static HashMap<String, ArrayList<RankIndexModel>> parseRankMap(
			String json, String type) throws DataException {
		if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(type)) {
			try {
				HashMap<String, ArrayList<RankIndexModel>> map = new HashMap<String, ArrayList<RankIndexModel>>();
				JSONObject jObject = new JSONObject(json);
				String status = getStringOrNull(jObject, "status");
				// A missing status passes the outer test but lands in the empty inner branch, so
				// only a trimmed "200" fills the map; other statuses return an empty map.
				if (TextUtils.isEmpty(status) || "200".equals(status.trim())) {
					if (TextUtils.isEmpty(status)
							|| !"200".equals(status.trim())) {
					} else if (!TextUtils.isEmpty(status)
							&& "200".equals(status.trim())) {
						JSONObject data = getJsonObject(jObject, "data");
						if (data != null) {
							// Every requested name gets a list even when data lacks it: "hot,new"
							// with only hot present gives new an empty list, so callers need not
							// check for null. A repeated name just replaces its entry.
							String[] types = type.split(",");
							for (int i = 0; i < types.length; i++) {
								String typeStr = types[i];
								ArrayList<RankIndexModel> rankIndexs = new ArrayList<RankIndexModel>();
								JSONObject typeJson = getJsonObject(data,
										typeStr);
								if (typeJson != null) {
									JSONArray rankList = getJsonArray(typeJson,
											"list");
									if (rankList != null
											&& rankList.length() > 0) {
										for (int j = 0; j < rankList.length(); j++) {
											RankIndexModel rankIndexModel = new RankIndexModel();
											rankIndexModel
													.setCover(getStringOrNull(
															rankList
																	.getJSONObject(j),
															"cover"));
											rankIndexModel
													.setName(getStringOrNull(
															rankList
																	.getJSONObject(j),
															"name"));
											rankIndexs.add(rankIndexModel);
										}
									}
								}
								map.put(typeStr, rankIndexs);
							}
						}
					}
				}
				return map;
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return null;
	}

	/**
	 * Same rule as checkStatusOk, but the empty-input check returns before parsing.
	 */
	public static boolean isStatusOkStrict(String json) throws DataException {
		boolean statusOk = false;
		if (TextUtils.isEmpty(json)) {
			return statusOk;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (!TextUtils.isEmpty(status) && "200".equals(status)) {
				statusOk = true;
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return statusOk;
	}

	/**
	 * equals is null-safe, so a missing status simply fails; the result matches isStatusOkStrict
	 * for every input.
	 */
	public static boolean isStatusOkEquals(String json) throws DataException {
		boolean statusOk = false;
		if (TextUtils.isEmpty(json)) {
			return statusOk;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if ("200".equals(status)) {
				statusOk = true;
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return statusOk;
	}

	/**
	 * Gives "0" for empty input or a status other than a trimmed "200".
	 */
	public static String parseCollectUpdateCount(String json)
			throws DataException {
		if (TextUtils.isEmpty(json)) {
			return "0";
		}
		String count = "0";
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (!TextUtils.isEmpty(status) && "200".equals(status.trim())) {
				JSONObject data = getJsonObject(jObject, "data");
				// After status passes, a missing data object or count key yields null rather than
				// "0".
				count = getStringOrNull(data, "count_collect_update");
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return count;
	}

	/**
	 * TUZI3 PARSE USER MSG LIST
	 */
	public static UserMsgList337Models parseUserMsgList(String json)
			throws DataException {
		// Returns a page model when status is missing or a trimmed "200" and data exists; a
		// missing list still gives a model with an empty list, while a missing data object gives
		// null.
		if (TextUtils.isEmpty(json))
			return null;
		UserMsgList337Models models = null;
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (TextUtils.isEmpty(status) || "200".equals(status.trim())) {
				UserMsgList337Models listModels = new UserMsgList337Models();
				JSONObject data = getJsonObject(jObject, "data");
				if (data != null) {
					listModels.setPage(getStringOrNull(data, "page"));
					listModels.setPageSize(getStringOrNull(data, "pageSize"));
					listModels.setTotal(getIntOrDefault(data, "total", 0));
					ArrayList<UserMsgModel> userMsgList = new ArrayList<UserMsgModel>();
					JSONArray msgArray = getJsonArray(data, "list");
					if (msgArray != null) {
						for (int i = 0; i < msgArray.length(); i++) {
							JSONObject jMsg = msgArray.getJSONObject(i);
							UserMsgModel model = new UserMsgModel();
							model.setAction(getStringOrNull(jMsg, "action"));
							// Every message from this source is tagged with type "2" regardless of
							// the response.
							model.setMsgType("2");
							// ctime is stored as the expiry time unscaled, unlike the media list
							// parsers, which multiply it by 1000.
							model.setExpireTime(getLongOrDefault(jMsg, "ctime", 0));
							model.setCover(getStringOrNull(jMsg, "cover"));
							model.setAvatar(getStringOrNull(jMsg, "avatar"));
							model.setMsgTag(getStringOrNull(jMsg, "vtype"));
							model.setMsg(getStringOrNull(jMsg, "msg"));
							JSONObject jUser = getJsonObject(jMsg, "user");
							if (jUser != null) {
								model.setUsername(getStringOrNull(jUser,
										"nickname"));
							}
							JSONObject jVideo = getJsonObject(jMsg, "info");
							if (jVideo != null) {
								model.setId(getStringOrNull(jVideo, "vid"));
								model.setName(getStringOrNull(jVideo, "name"));
								model.setBackground(getStringOrNull(jVideo,
										"background"));
								model.setDesc(getStringOrNull(jVideo, "desc"));
								model.setSummary(getStringOrNull(jVideo,
										"summary"));
							}
							userMsgList.add(model);
						}
					}
					listModels.setList(userMsgList);
					models = listModels;
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return models;
	}

	/**
	 * TUZI3 PARSE USER MSG LIST
	 */
	public static ArrayList<UserMsgModel> parseFeedList(String json)
			throws DataException {
		// Like parseUserMsgList but returns the bare list: null without data, empty without a
		// list, and it copies no time, desc or summary.
		if (TextUtils.isEmpty(json))
			return null;
		ArrayList<UserMsgModel> userMsgList = null;
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (TextUtils.isEmpty(status) || "200".equals(status.trim())) {
				JSONObject data = getJsonObject(jObject, "data");
				if (data != null) {
					userMsgList = new ArrayList<UserMsgModel>();
					JSONArray msgArray = getJsonArray(data, "list");
					if (msgArray != null) {
						for (int i = 0; i < msgArray.length(); i++) {
							JSONObject jMsg = msgArray.getJSONObject(i);
							UserMsgModel model = new UserMsgModel();
							model.setAction(getStringOrNull(jMsg, "action"));
							model.setMsgType("2");
							model.setCover(getStringOrNull(jMsg, "cover"));
							model.setAvatar(getStringOrNull(jMsg, "avatar"));
							model.setMsgTag(getStringOrNull(jMsg, "vtype"));
							model.setMsg(getStringOrNull(jMsg, "msg"));
							JSONObject jUser = getJsonObject(jMsg, "user");
							if (jUser != null) {
								model.setUsername(getStringOrNull(jUser,
										"nickname"));
							}
							JSONObject jVideo = getJsonObject(jMsg, "info");
							if (jVideo != null) {
								model.setId(getStringOrNull(jVideo, "vid"));
								model.setName(getStringOrNull(jVideo, "name"));
								model.setBackground(getStringOrNull(jVideo,
										"background"));
							}
							userMsgList.add(model);
						}
					}
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return userMsgList;
	}

	/**
	 * PARSE INDEX PUSH
	 */
	public static IndexPushModel parseIndexPush(String json)
			throws DataException {
		// Builds a model whenever the status is missing or a trimmed "200", even without data; the
		// counts then default to 0 and the string copies are null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		IndexPushModel model = null;
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (TextUtils.isEmpty(status) || "200".equals(status.trim())) {
				JSONObject jData = getJsonObject(jObject, "data");
				model = new IndexPushModel();
				model.setStatus(status);
				// count_message_total and count_friend_total are each read twice, as text for the
				// xx and ty fields and as ints defaulting to 0 for the msg and friend counts.
				model.setCount_xx(getStringOrNull(jData,
						"count_message_total"));
				model.setCount_ty(getStringOrNull(jData, "count_friend_total"));
				model.setCount_msg(getIntOrDefault(jData,
						"count_message_total", 0));
				model.setCount_friend(getIntOrDefault(jData,
						"count_friend_total", 0));
				model.setCount_activity_new(getIntOrDefault(jData,
						"count_tactivity_new", 0));
				model.setCount_friends_new(getIntOrDefault(jData,
						"count_friends_new", 0));
				model.setCount_recommend_new(getIntOrDefault(jData,
						"count_recommend_new", 0));
				// focus_follow_new feeds the fensi count and focus_count_new the foucs count.
				model.setCount_fensi_new(getIntOrDefault(jData,
						"focus_follow_new", 0));
				model.setCount_foucs_new(getIntOrDefault(jData,
						"focus_count_new", 0));
				// integralTip is read from the top level of the response, beside data rather than
				// inside it; each tip type defaults to 0.
				JSONArray integralTip = getJsonArray(jObject, "integralTip");
				if (integralTip != null) {
					ArrayList<IntegralTipModel> tips = new ArrayList<IntegralTipModel>();
					for (int i = 0; i < integralTip.length(); i++) {
						JSONObject jTip = integralTip.getJSONObject(i);
						IntegralTipModel tip = new IntegralTipModel();
						tip.setType(getIntOrDefault(jTip, "type", 0));
						tip.setIntegral(getStringOrNull(jTip, "integral"));
						tips.add(tip);
					}
					model.setTipModelList(tips);
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return model;
	}

	/**
	 * TUZI3 PARSE RECOMMEND APPS
	 */
	public static RecommendAppPageModel parseRecommendApps(String json)
			throws DataException {
		// Returns a model whenever the status is missing or a trimmed "200"; without data the
		// count is 0 and no list is set.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		RecommendAppPageModel model = null;
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (TextUtils.isEmpty(status) || "200".equals(status.trim())) {
				JSONObject data = getJsonObject(jObject, "data");
				model = new RecommendAppPageModel();
				model.setStatus(status);
				model.setCount(getIntOrDefault(data, "count", 0));
				JSONArray list = getJsonArray(data, "list");
				if (list != null) {
					ArrayList<RecommendAppModel> models = new ArrayList<RecommendAppModel>();
					for (int i = 0; i < list.length(); i++) {
						JSONObject jRecommendApp = list.getJSONObject(i);
						RecommendAppModel recommendAppModel = new RecommendAppModel();
						recommendAppModel.setApkId(getStringOrNull(
								jRecommendApp, "id"));
						recommendAppModel.setTitle(getStringOrNull(
								jRecommendApp, "title"));
						recommendAppModel.setPackagename(getStringOrNull(
								jRecommendApp, "packagename"));
						recommendAppModel.setIconUrl(getStringOrNull(
								jRecommendApp, "icon_url"));
						// version_code is read as an int with 0 when absent or non-numeric; the
						// other fields stay strings.
						recommendAppModel.setVersionCode(getIntOrDefault(
								jRecommendApp, "version_code", 0));
						models.add(recommendAppModel);
					}
					model.setRecommendAppModelList(models);
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return model;
	}

	/**
	 * TUZI3 PARSE CATEGORIES
	 */
	public static ArrayList<CategoryModel> parseCategories(String json)
			throws DataException {
		// Null unless the status is missing or a trimmed "200" and data is an array; the full
		// response is logged before the check.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			Logger.log(jObject.toString());
			if (TextUtils.isEmpty(status) || "200".equals(status.trim())) {
				JSONArray data = getJsonArray(jObject, "data");
				if (data != null) {
					ArrayList<CategoryModel> categoryModels = new ArrayList<CategoryModel>();
					for (int i = 0; i < data.length(); i++) {
						JSONObject category = data.getJSONObject(i);
						CategoryModel model = new CategoryModel();
						// The category id is read as an int, so a non-numeric value becomes 0.
						model.setId(getIntOrDefault(category, "category", 0));
						model.setName(getStringOrNull(category, "name"));
						model.setSid(getStringOrNull(category, "sid"));

						JSONArray typeJson = getJsonArray(category, "tags");
						// Each of the three filter lists is set even when its array is absent, so
						// a category always carries non-null, possibly empty, lists.
						ArrayList<TypeModel> types = new ArrayList<TypeModel>();
						if (typeJson != null) {
							for (int j = 0; j < typeJson.length(); j++) {
								TypeModel typeModel = new TypeModel();
								JSONObject item = typeJson.getJSONObject(j);
								typeModel.setId(getStringOrNull(item, "tag"));
								typeModel.setName(getStringOrNull(item, "name"));
								types.add(typeModel);
							}
						}
						model.setType(types);

						JSONArray yearJson = getJsonArray(category, "years");
						ArrayList<TypeModel> years = new ArrayList<TypeModel>();
						if (yearJson != null) {
							for (int j = 0; j < yearJson.length(); j++) {
								TypeModel yearModel = new TypeModel();
								JSONObject item = yearJson.getJSONObject(j);
								yearModel.setId(getStringOrNull(item, "year"));
								yearModel.setName(getStringOrNull(item, "name"));
								years.add(yearModel);
							}
						}
						model.setYear(years);

						JSONArray areaJson = getJsonArray(category, "areas");
						ArrayList<TypeModel> areas = new ArrayList<TypeModel>();
						if (areaJson != null) {
							for (int j = 0; j < areaJson.length(); j++) {
								TypeModel areaModel = new TypeModel();
								JSONObject item = areaJson.getJSONObject(j);
								areaModel
										.setId(getStringOrNull(item, "area"));
								areaModel
										.setName(getStringOrNull(item, "name"));
								areas.add(areaModel);
							}
						}
						model.setArea(areas);

						categoryModels.add(model);
					}
					return categoryModels;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new DataException(e);
		}
		return null;
	}

	/**
	 * Returns an empty list rather than null whenever input is non-empty but the status is not a
	 * trimmed "200" or data has no non-empty list.
	 */
	public static ArrayList<RankInfoModel> parseRankInfos(String json)
			throws DataException {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		ArrayList<RankInfoModel> list = new ArrayList<RankInfoModel>();
		try {
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (TextUtils.isEmpty(status) || "200".equals(status.trim())) {
				// A missing status gets past the outer test but fails here, so only "200" fills
				// the list.
				if (!TextUtils.isEmpty(status) && "200".equals(status.trim())) {
					JSONObject data = getJsonObject(jObject, "data");
					if (data != null) {
						JSONArray array = getJsonArray(data, "list");
						if ((array != null) && (array.length() > 0)) {
							for (int i = 0; i < array.length(); i++) {
								RankInfoModel index = new RankInfoModel();
								JSONObject object = array.getJSONObject(i);
								index.setName(getStringOrNull(object, "name"));
								index.setId(getStringOrNull(object, "id"));
								index.setCover(getStringOrNull(object, "cover"));
								index.setSubhead(getStringOrNull(object,"subhead"));
								list.add(index);
							}
							return list;
						}
					}
				}
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return list;
	}

	/**
	 * TUZI3 PARSE APP DOWNLOAD
	 */
	public static AppDownloadJsonModel parseAppDownload(String json)
			throws DataException {
		// Null unless the status reads exactly "200" with no trimming; then all fields are copied
		// as strings, null where data or a key is missing.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		AppDownloadJsonModel model = null;
		try {
			AppDownloadJsonModel downloadModel = new AppDownloadJsonModel();
			JSONObject jObject = new JSONObject(json);
			String status = getStringOrNull(jObject, "status");
			if (!TextUtils.isEmpty(status) && "200".equals(status)) {
				JSONObject data = getJsonObject(jObject, "data");
				// F is set to "1" only on this success path, marking that the model came from a
				// successful response.
				downloadModel.setF("1");
				downloadModel.setMd5(getStringOrNull(data, "MD5"));
				downloadModel.setDesc(getStringOrNull(data, "desc"));
				downloadModel.setUrl(getStringOrNull(data, "down_url"));
				downloadModel.setVname(getStringOrNull(data, "filename"));
				downloadModel.setVcode(getStringOrNull(data, "m_edition_code"));
				downloadModel.setM_company(getStringOrNull(data, "m_company"));
				downloadModel.setM_size(getStringOrNull(data, "m_size"));
				downloadModel.setM_package(getStringOrNull(data, "package_name"));
				downloadModel.setM_appid(getStringOrNull(data, "id"));
				downloadModel.setM_title(getStringOrNull(data, "m_name"));
				downloadModel.setM_time(getStringOrNull(data, "utime"));
				downloadModel.setM_icon(getStringOrNull(data, "m_icon"));
				model = downloadModel;
			}
		} catch (JSONException e) {
			throw new DataException(e);
		}
		return model;
	}
}
