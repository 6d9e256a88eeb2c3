package com.prirofen.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's catalogue, read from the data file backend/catalogue.json on the test
 * class path. "{base}" in its texts becomes the server's own address, so image, media and page
 * URLs point back at the stand-in. Read only; what a run changes lives in {@link RunState}.
 */
final class Catalogue {
	static final String RESOURCE = "backend/catalogue.json";

	final JsonObject root;
	final Map<String, JsonObject> videos = new LinkedHashMap<>();
	final Map<String, JsonObject> tudans = new LinkedHashMap<>();
	final Map<String, JsonObject> actors = new LinkedHashMap<>();
	final Map<String, JsonObject> users = new LinkedHashMap<>();
	final Map<String, JsonObject> categories = new LinkedHashMap<>();
	final Map<String, JsonObject> channels = new LinkedHashMap<>();
	final Map<String, JsonObject> tudanTags = new LinkedHashMap<>();
	final Map<String, JsonObject> subjects = new LinkedHashMap<>();
	final Map<String, JsonObject> ranks = new LinkedHashMap<>();
	final Map<String, JsonObject> apps = new LinkedHashMap<>();
	final Map<String, JsonObject> stations = new LinkedHashMap<>();
	final Map<String, JsonObject> liveCategories = new LinkedHashMap<>();
	/** Episode by its tvid, for the player's lookups. */
	final Map<String, JsonObject> episodes = new LinkedHashMap<>();
	/** Video vid of each episode tvid. */
	final Map<String, String> episodeVideo = new LinkedHashMap<>();

	private Catalogue(JsonObject root) {
		this.root = root;
		index(videos, "videos", "vid");
		index(tudans, "tudans", "vid");
		index(actors, "actors", "id");
		index(users, "users", "uid");
		index(categories, "categories", "category");
		index(channels, "channels", "channel");
		index(tudanTags, "tudanTags", "channel");
		index(subjects, "subjects", "topic");
		index(ranks, "ranks", "id");
		index(apps, "apps", "id");
		JsonObject live = root.getAsJsonObject("live");
		for (JsonElement e : live.getAsJsonArray("stations")) {
			stations.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
		}
		for (JsonElement e : live.getAsJsonArray("categories")) {
			liveCategories.put(s(e.getAsJsonObject(), "sid"), e.getAsJsonObject());
		}
		for (JsonObject v : videos.values()) {
			for (JsonElement e : v.getAsJsonArray("episodes")) {
				episodes.put(s(e.getAsJsonObject(), "tvid"), e.getAsJsonObject());
				episodeVideo.put(s(e.getAsJsonObject(), "tvid"), s(v, "vid"));
			}
		}
	}

	static Catalogue load(String base) {
		try (InputStream in = Catalogue.class.getClassLoader().getResourceAsStream(RESOURCE)) {
			if (in == null) {
				throw new IllegalStateException(RESOURCE + " is not on the class path");
			}
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
			return new Catalogue(JsonParser.parseString(text).getAsJsonObject());
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + RESOURCE, e);
		}
	}

	private void index(Map<String, JsonObject> into, String key, String id) {
		for (JsonElement e : root.getAsJsonArray(key)) {
			into.put(s(e.getAsJsonObject(), id), e.getAsJsonObject());
		}
	}

	JsonArray array(String key) {
		return root.getAsJsonArray(key);
	}

	JsonObject object(String key) {
		return root.getAsJsonObject(key);
	}

	List<JsonObject> episodesOf(JsonObject video) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : video.getAsJsonArray("episodes")) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	List<String> strings(JsonObject o, String key) {
		List<String> list = new ArrayList<>();
		if (o.has(key)) {
			for (JsonElement e : o.getAsJsonArray(key)) {
				list.add(e.getAsString());
			}
		}
		return list;
	}

	/** Name of a category tag / area id ("" when unknown). */
	String filterName(int category, String kind, String id) {
		JsonObject c = categories.get(String.valueOf(category));
		if (c != null) {
			for (JsonElement e : c.getAsJsonArray(kind + "s")) {
				if (id.equals(s(e.getAsJsonObject(), kind))) {
					return s(e.getAsJsonObject(), "name");
				}
			}
		}
		return "";
	}

	/** A member as text; "" when absent or null. */
	static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static long l(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsLong();
	}
}
