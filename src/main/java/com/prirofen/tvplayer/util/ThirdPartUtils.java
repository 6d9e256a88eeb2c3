/*
 * Serializes a string-keyed map to JSON with a default Gson instance. The TypeToken pins the
 * declared type to HashMap<String, Object> so Gson writes the entries as a JSON object.
 */
package com.prirofen.tvplayer.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ThirdPartUtils {

	public static String getSohuJsonString(HashMap<String, Object> map) {
		GsonBuilder builder = new GsonBuilder();

		Gson gson = builder.create();
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		String json = gson.toJson(map, type);
		return json;
	}

}
