/*
 * Turns JSON strings from the live service into model objects: station pages, and the first
 * real-URL record with its list of SD stream URLs. The parse methods work only when "status" is
 * 200. Other statuses return a model holding just the status, and empty input returns null. Fields
 * are read through lenient helpers that return null or a default for missing or wrongly typed
 * keys. A JSONException from the strict calls (parsing the text, "total", array elements) is
 * wrapped in ApiException.
 */
package com.prirofen.tuzi.live.data.remote;

import android.text.TextUtils;

import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.ProgramModel;
import com.prirofen.tuzi.live.model.ProgramUrlModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.tuzi.live.model.TuziLiveRealUrlModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteJsonParser {

	/**
	 * Returns null for empty input and also when a 200 response has "data" but no "list" array. A
	 * 200 response without a "data" object returns the root with only its status set.
	 */
	public static StatusModel<PageModel<TVStationModel>> parseStationPage(String str) throws ApiException {
		StatusModel<PageModel<TVStationModel>> root = null;
		if (!TextUtils.isEmpty(str)) {
			try {
				root = new StatusModel<PageModel<TVStationModel>>();
				JSONObject json = new JSONObject(str);
				// A missing or non-integer status defaults to 0, so that response is treated as a
				// failure, and root carries status 0 with no data.
				int status = getIntOrDefault(json, "status", 0);
				root.setStatus(status);
				if (200 == status) {//成功返回数据
					JSONObject dataJson = getJsonObject(json, "data");
					if(dataJson == null) {
						return root;
					}
				    //第一个data是对象JSONObject
					PageModel<TVStationModel> page = new PageModel<TVStationModel>();
					// This is a strict read: a "data" object without "total" throws and is
					// rethrown as ApiException.
					page.setTotal(dataJson.getString("total"));
					//第一个data下面有一个列表list
					JSONArray channelData = getJsonArray(dataJson, "list");
					if(channelData!=null){
						//由list列表内容生成TVStationModel数组
						ArrayList<TVStationModel> list = new ArrayList<TVStationModel>();
						for(int i=0;i<channelData.length();i++){
							JSONObject objTemp = channelData.getJSONObject(i);
							TVStationModel station = new TVStationModel();
							// Here the station id comes from the "id" key. The same id is copied
							// into the lid of the current and next program models below.
							String sid = getStringOrNull(objTemp, "id");
							station.setId(sid);
							station.setCategory(getStringOrNull(objTemp,"category"));
							station.setCover(getStringOrNull(objTemp, "cover"));
							station.setDesc(getStringOrNull(objTemp, "desc"));
							station.setHasProgram(getStringOrNull(objTemp, "hasProgram"));
							station.setLiveNumber(getStringOrNull(objTemp, "liveNumber"));
							station.setName(getStringOrNull(objTemp, "name"));
							//当前节目信息
							JSONObject currentProgram = getJsonObject(objTemp, "currentProgram");	
							if (currentProgram != null) {
								ProgramModel currentProgramModel = new ProgramModel();
								currentProgramModel.setLid(sid);
								currentProgramModel.setProgram(getStringOrNull(currentProgram, "program"));
								currentProgramModel.setStarttime(getStringOrNull(currentProgram, "starttime"));
								currentProgramModel.setEndtime(getStringOrNull(currentProgram, "endtime"));
								station.setCurrentProgram(currentProgramModel);
							}
							//下一节目
							JSONObject nextProgram = getJsonObject(objTemp, "nextProgram");
							if (nextProgram != null) {
								ProgramModel nextProgramModel = new ProgramModel();
								nextProgramModel.setLid(sid);
								nextProgramModel.setProgram(getStringOrNull(nextProgram, "program"));
								nextProgramModel.setStarttime(getStringOrNull(nextProgram, "starttime"));
								nextProgramModel.setEndtime(getStringOrNull(nextProgram, "endtime"));
								station.setNextProgram(nextProgramModel);
							}
							//默认播放url
							JSONObject defaultUrl = getJsonObject(objTemp, "defaultUrl");
							if (defaultUrl != null) {
								// The default URL keeps its own "lid" and "id" from the JSON
								// rather than taking the station id.
								ProgramUrlModel urlModel = new ProgramUrlModel();
								urlModel.setUrl(getStringOrNull(defaultUrl, "url"));
								urlModel.setName(getStringOrNull(defaultUrl, "name"));
								urlModel.setLid(getStringOrNull(defaultUrl, "lid"));
								urlModel.setSource(getStringOrNull(defaultUrl, "source"));
								urlModel.setId(getStringOrNull(defaultUrl, "id"));
								station.setDefaultUrl(urlModel);
							}
							list.add(station);
						}
						page.setList(list);
						root.setData(page);
					} else {
						return null;
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Callers receive failures only as ApiException wrapping the JSON error.
				throw new ApiException(e);
			}
		}
		return root;
	}

	/**
	 * Same as parseStationPage, except that each station's id is read from the "lid" key instead
	 * of "id".
	 */
	public static StatusModel<PageModel<TVStationModel>> parseLidStationPage(String str) throws ApiException {
		StatusModel<PageModel<TVStationModel>> root = null;
		if (!TextUtils.isEmpty(str)) {
			try {
				root = new StatusModel<PageModel<TVStationModel>>();
				JSONObject json = new JSONObject(str);
				int status = getIntOrDefault(json, "status", 0);
				root.setStatus(status);
				if (200 == status) {
					JSONObject dataJson = getJsonObject(json, "data");
					if (dataJson == null) {
						return root;
					}
					// 第一个data是对象JSONObject
					PageModel<TVStationModel> page = new PageModel<TVStationModel>();
					page.setTotal(dataJson.getString("total"));
					// 第一个data下面有一个列表list
					JSONArray channelData = getJsonArray(dataJson, "list");
					if (channelData != null) {
						// 由list列表内容生成TVStationModel数组
						ArrayList<TVStationModel> list = new ArrayList<TVStationModel>();
						for (int i = 0; i < channelData.length(); i++) {
							JSONObject objTemp = channelData.getJSONObject(i);
							TVStationModel station = new TVStationModel();
							// Using "lid" means that when "lid" is absent the station id and the
							// program lids are all null.
							String sid = getStringOrNull(objTemp, "lid");
							station.setId(sid);
							station.setCategory(getStringOrNull(objTemp, "category"));
							station.setCover(getStringOrNull(objTemp, "cover"));
							station.setDesc(getStringOrNull(objTemp, "desc"));
							station.setHasProgram(getStringOrNull(objTemp, "hasProgram"));
							station.setLiveNumber(getStringOrNull(objTemp, "liveNumber"));
							station.setName(getStringOrNull(objTemp, "name"));
							// 当前节目信息
							JSONObject currentProgram = getJsonObject(objTemp, "currentProgram");
							if (currentProgram != null) {
								ProgramModel currentProgramModel = new ProgramModel();
								currentProgramModel.setLid(sid);
								currentProgramModel.setProgram(getStringOrNull(currentProgram, "program"));
								currentProgramModel.setStarttime(getStringOrNull(currentProgram, "starttime"));
								currentProgramModel.setEndtime(getStringOrNull(currentProgram, "endtime"));
								station.setCurrentProgram(currentProgramModel);
							}
							// 下一节目
							JSONObject nextProgram = getJsonObject(objTemp, "nextProgram");
							if (nextProgram != null) {
								ProgramModel nextProgramModel = new ProgramModel();
								nextProgramModel.setLid(sid);
								nextProgramModel.setProgram(getStringOrNull(nextProgram, "program"));
								nextProgramModel.setStarttime(getStringOrNull(nextProgram, "starttime"));
								nextProgramModel.setEndtime(getStringOrNull(nextProgram, "endtime"));
								station.setNextProgram(nextProgramModel);
							}
							// 默认播放url
							JSONObject defaultUrl = getJsonObject(objTemp, "defaultUrl");
							if (defaultUrl != null) {
								ProgramUrlModel urlModel = new ProgramUrlModel();
								urlModel.setUrl(getStringOrNull(defaultUrl, "url"));
								urlModel.setName(getStringOrNull(defaultUrl, "name"));
								urlModel.setLid(getStringOrNull(defaultUrl, "lid"));
								urlModel.setSource(getStringOrNull(defaultUrl, "source"));
								urlModel.setId(getStringOrNull(defaultUrl, "id"));
								station.setDefaultUrl(urlModel);
							}
							list.add(station);
						}
						page.setList(list);
						root.setData(page);
					} else {
						return null;
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw new ApiException(e);
			}
		}
		return root;
	}
	
	
	/**
	 * 获取播放源地址
	 */
	public static TuziLiveRealUrlModel parseRealUrl(String str) throws ApiException {
		TuziLiveRealUrlModel model = null;
		if (!TextUtils.isEmpty(str)) {
			try {
				model = new TuziLiveRealUrlModel();
				JSONObject json = new JSONObject(str);
				int status = getIntOrDefault(json, "status", 0);
				// The status is kept as text, so a response missing "status" is stored as "0".
				model.setStatus(status+"");
				if (200 == status) {
					JSONArray dataArray = getJsonArray(json, "data");
					if (dataArray!=null && dataArray.length()>0) {
						// Only the first element of the "data" array is used. Later elements are
						// ignored.
						JSONObject dataTemp = dataArray.getJSONObject(0);
						model.setCid(getStringOrNull(dataTemp, "cid"));
						model.setFilter(getStringOrNull(dataTemp, "filter"));
						model.setIcon(getStringOrNull(dataTemp, "icon"));
						model.setSid(getStringOrNull(dataTemp, "sid"));
						model.setVid(getStringOrNull(dataTemp, "vid"));
						model.setNum(getStringOrNull(dataTemp, "num"));
						model.setId(getStringOrNull(dataTemp, "id"));
						model.setSourceName(getStringOrNull(dataTemp, "sourceName"));
						model.setSource(getStringOrNull(dataTemp, "source"));
						model.setSvid(getStringOrNull(dataTemp, "svid"));
						model.setTime(getStringOrNull(dataTemp, "time"));
						model.setUrl(getStringOrNull(dataTemp, "url"));
						JSONObject urlObj = getJsonObject(dataTemp, "playUrl");
						if (urlObj!=null) {
							// The SD list is read from the path playUrl, then guoyu, then SD. If
							// any level is missing, sd stays unset and the other fields are still
							// filled.
							JSONObject guoyuObj = getJsonObject(urlObj, "guoyu");
							if (guoyuObj!=null) {
								JSONArray sdArray = getJsonArray(guoyuObj, "SD");
								if (sdArray!=null) {
									ArrayList<String> urlList = new ArrayList<String>();
									for (int i = 0; i < sdArray.length(); i++) {
										String sdUrl = sdArray.getString(i);
										urlList.add(sdUrl);
									}
									model.setSd(urlList);
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw new ApiException(e);
			}
		}
		return model;
	}
	
	/**
	 * Returns null when the parent is null, the key is absent or the value is not an object. A
	 * wrong type is printed rather than thrown, so the caller just sees a missing value.
	 */
	public static JSONObject getJsonObject(JSONObject jsonObj, String name) {
		JSONObject obj = null;
		if (jsonObj != null && jsonObj.has(name)) {
			try {
				obj = jsonObj.getJSONObject(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	/**
	 * Same lenient rule as getJsonObject, applied to arrays.
	 */
	public static JSONArray getJsonArray(JSONObject jsonObj, String name) {
		JSONArray arry = null;
		if (jsonObj != null && jsonObj.has(name)) {
			try {
				arry = jsonObj.getJSONArray(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return arry;
	}

	/**
	 * Returns null for a null parent or a missing key, and otherwise the value as text.
	 */
	public static String getStringOrNull(JSONObject jsonObj, String name) {
		String result = null;
		if (jsonObj != null && jsonObj.has(name)) {
			try {
				result = jsonObj.getString(name);
				// The literal text "null" is turned into an empty string. Callers can then tell a
				// present-but-null field ("") from an absent one (null).
				if (!TextUtils.isEmpty(result) && "null".equals(result)) {
					result = "";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns d when the parent is null, the key is missing or the value cannot be read as an int.
	 */
	public static int getIntOrDefault(JSONObject jsonObj, String name, int d) {
		int result = d;
		if (jsonObj != null && jsonObj.has(name)) {
			try {
				result = jsonObj.getInt(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
