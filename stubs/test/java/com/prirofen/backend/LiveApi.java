package com.prirofen.backend;

import static com.prirofen.backend.Backend.arr;
import static com.prirofen.backend.Backend.fail;
import static com.prirofen.backend.Backend.obj;
import static com.prirofen.backend.Backend.ok;
import static com.prirofen.backend.Catalogue.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirofen.backend.BackendServer.Call;
import com.prirofen.backend.BackendServer.Reply;
import com.prirofen.backend.RunState.Account;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers of the live-TV API (tuzi.live.data.remote.LiveRepository): categories, stations with
 * their now/next programmes, programme URLs, a seven-day schedule with catch-up URLs computed from
 * each station's daily schedule, favourites kept for the run, the server time, the real URL of
 * a programme URL and the scripts that resolve the script sources (cntv, taobao), in the shapes
 * RemoteJsonParser and the live models (Gson) read. Times in seconds.
 */
final class LiveApi {
	private static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	private final Backend b;
	private final Catalogue cat;
	/** Favourite station ids per user (uid, or the "uid"/device the app names when signed out). */
	private final Map<String, Set<String>> favourites = new java.util.HashMap<>();

	LiveApi(Backend backend) {
		this.b = backend;
		this.cat = backend.catalogue;
	}

	private static JsonObject page(List<JsonElement> list) {
		return obj("total", String.valueOf(list.size()), "list", arr(list));
	}

	private String owner(Call c) {
		Account a = b.state.session(c.p("token"));
		return a != null ? a.uid : c.p("uid").isEmpty() ? "guest" : c.p("uid");
	}

	private Set<String> favouritesOf(Call c) {
		return favourites.computeIfAbsent(owner(c), k -> new LinkedHashSet<>());
	}

	Reply categories(Call c) {
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject k : cat.liveCategories.values()) {
			list.add(k.deepCopy());
		}
		return ok(page(list));
	}

	/** Stations ("category" given: of that category only), with now/next programme and default URL. */
	Reply stations(Call c) {
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject st : cat.stations.values()) {
			if (c.p("category").isEmpty() || c.p("category").equals(s(st, "category"))) {
				list.add(station(st, "id"));
			}
		}
		return ok(page(list));
	}

	/** The user's favourite stations, their id under "lid" (parseLidStationPage). */
	Reply favouriteStations(Call c) {
		List<JsonElement> list = new ArrayList<>();
		for (String id : favouritesOf(c)) {
			if (cat.stations.containsKey(id)) {
				list.add(station(cat.stations.get(id), "lid"));
			}
		}
		return ok(page(list));
	}

	Reply favouriteAdd(Call c) {
		String id = c.any("lid", "id");
		if (!cat.stations.containsKey(id)) {
			return fail(404, "没有该频道");
		}
		favouritesOf(c).add(id);
		return ok();
	}

	Reply favouriteDelete(Call c) {
		return favouritesOf(c).remove(c.any("lid", "id")) ? ok() : fail(404, "没有收藏该频道");
	}

	Reply programUrls(Call c) {
		JsonObject st = cat.stations.get(c.any("lid", "id"));
		if (st == null) {
			return fail(404, "没有该频道");
		}
		return ok(page(urls(st)));
	}

	private List<JsonElement> urls(JsonObject st) {
		List<JsonElement> list = new ArrayList<>();
		boolean first = true;
		for (JsonElement e : st.getAsJsonArray("urls")) {
			JsonObject u = e.getAsJsonObject();
			list.add(obj("id", s(u, "id"), "lid", s(st, "id"), "name", s(u, "name"), "url", s(u, "url"),
					"source", s(u, "source"), "defUrl", first ? "1" : "0"));
			first = false;
		}
		return list;
	}

	/** Seven days up to today, each {"date","week","list":[programme]}; past programmes can be caught up. */
	Reply schedule(Call c) {
		JsonObject st = cat.stations.get(c.any("lid", "id"));
		if (st == null) {
			return fail(404, "没有该频道");
		}
		if (!"1".equals(s(st, "hasProgram"))) {
			return ok(page(new ArrayList<>()));
		}
		long now = RunState.now();
		List<JsonElement> days = new ArrayList<>();
		for (int d = -6; d <= 0; d++) {
			Calendar day = midnight(d);
			String label = d == 0 ? "今天" : d == -1 ? "昨天"
					: String.format("%02d-%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
			List<JsonElement> programmes = new ArrayList<>();
			for (long[] p : programmes(st, d)) {
				String id = s(st, "id") + String.format("%tY%<tm%<td", day) + p[2];
				String status = p[1] <= now ? "3" : p[0] <= now ? "1" : "2";
				JsonArray back = new JsonArray();
				if ("3".equals(status)) {
					back.add(obj("id", id, "lid", s(st, "id"), "name", "回看", "source", "normal", "defUrl", "1",
							"url", b.base + "/stream/" + s(st, "id") + "/back/" + id + ".m3u8"));
				}
				programmes.add(obj("id", id, "lid", s(st, "id"), "program", name(st, (int) p[2]),
						"starttime", String.valueOf(p[0]), "endtime", String.valueOf(p[1]), "programstatus", status,
						"lookback", "3".equals(status) ? "1" : "0", "backurl", back, "category", s(st, "category"),
						"date", label));
			}
			days.add(obj("date", label, "week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1], "list", arr(programmes)));
		}
		return ok(page(days));
	}

	Reply settings(Call c) {
		return ok(obj("serverTime", RunState.now()));
	}

	/**
	 * The real URL of a programme (or catch-up) URL. A "normal" line (and catch-up) plays as it is:
	 * empty filter, SD its own URL. Any other source is resolved by that source's script: the filter
	 * names the source and SD holds the script's address ("lua://" before it for taobao, whose
	 * script the app's local service runs); the line's "play" in the catalogue is the address its
	 * script resolves it to, which the media host serves.
	 */
	Reply realUrl(Call c) {
		String url = c.any("url");
		for (JsonObject st : cat.stations.values()) {
			for (JsonElement e : st.getAsJsonArray("urls")) {
				JsonObject u = e.getAsJsonObject();
				if (url.equals(s(u, "url")) || url.startsWith(b.base + "/stream/" + s(st, "id") + "/back/")) {
					String source = url.equals(s(u, "url")) ? s(u, "source") : "normal";
					boolean normal = "normal".equals(source);
					JsonArray sd = new JsonArray();
					sd.add(normal ? url : ("taobao".equals(source) ? "lua://" : "") + b.base + "/live/script/" + source + ".lua");
					JsonArray data = new JsonArray();
					data.add(obj("id", s(u, "id"), "vid", s(st, "id"), "num", "1", "sid", "", "svid", "", "cid", "",
							"source", source, "sourceName", s(u, "name"), "icon", "", "filter", normal ? "" : source,
							"time", String.valueOf(RunState.now()), "url", url, "playUrl", obj("guoyu", obj("SD", sd))));
					return ok(data);
				}
			}
		}
		return fail(404, "无法解析该地址");
	}

	/** /live/script/<source>.lua: the script that resolves the lines of a source (backend/live/). */
	Reply script(Call c) throws IOException {
		try (InputStream in = LiveApi.class.getClassLoader().getResourceAsStream("backend/live/"
				+ c.path.substring("/live/script/".length()))) {
			return in == null ? Reply.notFound(c.path)
					: Reply.text(200, "text/plain; charset=utf-8", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private JsonObject station(JsonObject st, String idKey) {
		long now = RunState.now();
		List<long[]> today = programmes(st, 0);
		List<long[]> tomorrow = programmes(st, 1);
		long[] current = today.get(0);
		long[] next = tomorrow.get(0);
		for (int k = 0; k < today.size(); k++) {
			if (today.get(k)[0] <= now && now < today.get(k)[1]) {
				current = today.get(k);
				if (k + 1 < today.size()) {
					next = today.get(k + 1);
				}
			}
		}
		JsonObject def = urls(st).get(0).getAsJsonObject();
		def.remove("defUrl");
		return obj(idKey, s(st, "id"), "name", s(st, "name"), "category", s(st, "category"), "cover", s(st, "cover"),
				"desc", s(st, "desc"), "hasProgram", s(st, "hasProgram"), "liveNumber", s(st, "liveNumber"),
				"currentProgram", programme(st, current), "nextProgram", programme(st, next), "defaultUrl", def);
	}

	private JsonObject programme(JsonObject st, long[] p) {
		return obj("program", name(st, (int) p[2]), "starttime", String.valueOf(p[0]), "endtime", String.valueOf(p[1]));
	}

	private static String name(JsonObject st, int index) {
		return st.getAsJsonArray("schedule").get(index).getAsJsonArray().get(1).getAsString();
	}

	/** The programmes of a day (offset from today) as {start, end, index in the schedule}. */
	private static List<long[]> programmes(JsonObject st, int dayOffset) {
		JsonArray schedule = st.getAsJsonArray("schedule");
		long midnight = midnight(dayOffset).getTimeInMillis() / 1000;
		List<long[]> list = new ArrayList<>();
		for (int k = 0; k < schedule.size(); k++) {
			long start = midnight + minutes(schedule.get(k).getAsJsonArray().get(0).getAsString()) * 60L;
			long end = k + 1 < schedule.size()
					? midnight + minutes(schedule.get(k + 1).getAsJsonArray().get(0).getAsString()) * 60L
					: midnight + 86400;
			list.add(new long[] { start, end, k });
		}
		return list;
	}

	private static int minutes(String hhmm) {
		String[] p = hhmm.split(":");
		return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
	}

	private static Calendar midnight(int dayOffset) {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_MONTH, dayOffset);
		return day;
	}
}
