package com.prirofen.tuzi3.expression;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads expression/index.json: one object whose keys are the emoticon tokens ("[哈哈]") and whose
 * values are the image file names in the same folder.
 */
class IndexParser {

	static HashMap<String, String> parseIndex(String json) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject index = new JSONObject(json);
			Iterator<String> keys = index.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, index.getString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
}
