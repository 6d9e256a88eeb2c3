/*
 * Static helpers that read fields from org.json objects built from server reply text.
 * getStringOrNull and getIntOrDefault absorb missing keys and type errors, and the status checks
 * and parsers build on them. Null or empty input gives false or null without parsing, while
 * malformed JSON becomes a DataException.
 */
package com.prirofen.tuzi3.data;

import android.text.TextUtils;

import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.model.ResultStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	/**
	 * 从json字符串中获取Integer类型值，找不到时返回defaultValue
	 */
	public static int getIntOrDefault(JSONObject obj, String name, int defaultValue) {
		int value = defaultValue;
		if (obj != null && obj.has(name)) {
			try {
				value = obj.getInt(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return value;
	}

	/**
	 * The returned ResultStatus has only its integral set, which is null when the key is absent;
	 * empty input returns null.
	 */
	public static ResultStatus parseResultStatus(String resultStr)throws DataException  {
		ResultStatus result = null;
		if (!TextUtils.isEmpty(resultStr)) {
			try {
				JSONObject e = new JSONObject(resultStr);
				getStringOrNull(e, "status");
				String integral = getStringOrNull(e, "integral");
				result = new ResultStatus();
				result.setIntegral(integral);
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		
		return result;
	}

	/**
	 * getString coerces non-string values, so a numeric 1 reads as "1"; the text "null", which a
	 * JSON null also yields, becomes "". Example: {"a":"null"} gives "", while a missing key gives
	 * null.
	 */
	public static String getStringOrNull(JSONObject e, String status_) {
		String result = null;
		if (e != null && e.has(status_)) {
			try {
				result = e.getString(status_);
				if (!TextUtils.isEmpty(result) && "null".equals(result)) {
					result="";
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		return result;
	}

	

	/**
	 * True only when status reads exactly "1", so {"status":1} and {"status":"1"} both pass, while
	 * a missing key or "01" gives false.
	 */
	public static boolean isStatusOne(String resultStr) throws DataException {
		boolean ret = false;
		if (!TextUtils.isEmpty(resultStr)) {
			try {
				JSONObject e = new JSONObject(resultStr);
				String status = getStringOrNull(e, "status");
				if (!TextUtils.isEmpty(status) && "1".equals(status)) {
					ret = true;
				}
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return ret;
	}

	/**
	 * True only for the exact status text "delete_collect_success"; any other status, including a
	 * missing one, gives false.
	 */
	public static boolean isDeleteCollectSuccess(String resultStr) throws DataException {
		boolean ret = false;
		if (!TextUtils.isEmpty(resultStr)) {
			try {
				JSONObject e = new JSONObject(resultStr);
				String status = getStringOrNull(e, "status");
				if (!TextUtils.isEmpty(status) && "delete_collect_success".equals(status)) {
					ret = true;
				}
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return ret;
	}

	/**
	 * Compares status as an int: a missing or non-numeric status falls back to 0 and gives false,
	 * while 200 as a number or a numeric string gives true.
	 */
	public static boolean isStatus200(String resultStr) throws DataException {
		boolean ret = false;
		if (!TextUtils.isEmpty(resultStr)) {
			try {
				JSONObject jsonObject = new JSONObject(resultStr);
				int status = getIntOrDefault(jsonObject, "status", 0);
				if (status == 200) {
					ret = true;
				}
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return ret;
	}

	/**
	 * Same test as isStatusOne: true only when status reads "1".
	 */
	public static boolean isStatusOneFlag(String resultStr) throws DataException {
		boolean ret = false;
		if (!TextUtils.isEmpty(resultStr)) {
			try {
				JSONObject e = new JSONObject(resultStr);
				String status = getStringOrNull(e, "status");
				if (!TextUtils.isEmpty(status) && "1".equals(status)) {
					ret = true;
				}
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return ret;
	}

	/**
	 * Applies the same "1" status test as isStatusOne.
	 */
	public static boolean isStatusOneCheck(String resultStr) throws DataException {
		boolean ret = false;
		if (!TextUtils.isEmpty(resultStr)) {
			try {
				JSONObject e = new JSONObject(resultStr);
				String status = getStringOrNull(e, "status");
				if (!TextUtils.isEmpty(status) && "1".equals(status)) {
					ret = true;
				}
			} catch (JSONException e) {
				throw new DataException(e);
			}
		}
		return ret;
	}
	
	
	public static AppDownloadJsonModel parseAppDownload(String ret) throws DataException {
        AppDownloadJsonModel appDownloadJsonModel = null;
        if (!TextUtils.isEmpty(ret)) {

            try {
                // The model is created before parsing, so F is "1" for any reply that parses, and
                // each other field is null when its key is missing.
                appDownloadJsonModel = new AppDownloadJsonModel();
                JSONObject jsonObject = new JSONObject(ret);
                appDownloadJsonModel.setF("1");

                appDownloadJsonModel.setMd5(getStringOrNull(jsonObject, "verify"));
                appDownloadJsonModel.setDesc(getStringOrNull(jsonObject,"m_desc"));
                appDownloadJsonModel.setUrl(getStringOrNull(jsonObject, "m_url"));
                // 版本名取自下载地址中的文件名
                String version = extractVname(getStringOrNull(jsonObject, "m_url"));
                appDownloadJsonModel.setVname(version);
                appDownloadJsonModel.setVcode(getStringOrNull(jsonObject, "m_edition_code"));
                appDownloadJsonModel.setM_company(getStringOrNull(jsonObject, "m_company"));
                appDownloadJsonModel.setM_size(getStringOrNull(jsonObject, "m_size"));
           
                appDownloadJsonModel.setM_package(getStringOrNull(jsonObject, "package_name"));
                appDownloadJsonModel.setM_appid(getStringOrNull(jsonObject, "id"));
                appDownloadJsonModel.setM_title(getStringOrNull(jsonObject, "m_name"));
                appDownloadJsonModel.setM_time(getStringOrNull(jsonObject, "ctime"));
            } catch (JSONException e) {
            	throw new DataException(e);
            }
        }
        return appDownloadJsonModel;
    }
	
	
	/**
	 * Returns the text between the end of the fixed download-path prefix and the first ".apk";
	 * that prefix followed by "player_3.2.apk" gives "player_3.2".
	 */
	private static String extractVname(String m_url) {
		StringBuffer url = new StringBuffer(m_url);
		int first = url.indexOf("http://apps.example/upload/market/apk/f/");
		int last = url.indexOf(".apk");
		return url.substring(first+"http://apps.example/upload/market/apk/f/".length(), last);
	}
}
