package com.prirofen.backend;

import static com.prirofen.backend.Backend.arr;
import static com.prirofen.backend.Backend.obj;
import static com.prirofen.backend.Catalogue.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirofen.backend.BackendServer.Call;
import com.prirofen.backend.BackendServer.Reply;
import com.prirofen.backend.RunState.Account;
import com.prirofen.backend.RunState.Entry;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers of the player's VOD API (tvplayer.base.data.NetDataAPIForTV), in the shapes TuziDAO and
 * RealUrlFactory read: episode lists, the play URLs of an episode per source and definition,
 * subtitles, the apiVersion-1 source lists, and the player's user calls. The URL parser's key
 * (licence) request is always refused, so ParserAuthenticationTask's check stays in force.
 */
final class PlayerApi {
	private final Backend b;
	private final Catalogue cat;

	PlayerApi(Backend backend) {
		this.b = backend;
		this.cat = backend.catalogue;
	}

	/** The paths of NetDataAPIForTV (a GET to the play host + path). */
	void register(Map<String, Backend.Route> routes) {
		routes.put("/vod/playurl", this::playUrl);
		routes.put("/vod/fenji", this::episodes);
		routes.put("/vod/tudanfenji", this::tudanEpisodes);
		routes.put("/vod/subtitle", this::subtitles);
		routes.put("/vod/key", this::key);
		routes.put("/vod/mediadata", this::mediaData);
		routes.put("/vod/tvsource", this::tvSource);
		routes.put("/vod/tvinfo", this::tvInfoBySource);
		routes.put("/vod/detail", this::detail);
		routes.put("/vod/recommend", this::recommend);
		routes.put("/vod/collect/list", this::favourites);
		routes.put("/vod/collect/delete", this::favouriteDelete);
		routes.put("/vod/collect/status", this::favouriteStatus);
		routes.put("/vod/history/join", this::joinHistory);
		routes.put("/vod/report/player", this::report);
		routes.put("/vod/report/deadlink", this::report);
		routes.put("/vod/sourcename", this::sourceName);
	}

	/** Page URLs name the same page when their paths agree (the host given may be any). */
	private static boolean samePage(String a, String b) {
		try {
			return String.valueOf(new URI(a).getPath()).equals(new URI(b).getPath());
		} catch (URISyntaxException e) {
			return a.equals(b);
		}
	}

	/** The episode an html page URL names, or vid + num (num "" = the first), or null. */
	private JsonObject episode(String vid, String num, String url) {
		for (JsonObject ep : cat.episodes.values()) {
			for (JsonElement src : ep.getAsJsonArray("sources")) {
				if (!url.isEmpty() && samePage(url, s(src.getAsJsonObject(), "url"))) {
					return ep;
				}
			}
		}
		JsonObject v = cat.videos.get(vid);
		if (v == null && cat.tudans.containsKey(vid) && !b.state.deletedTudans.contains(vid)) {
			List<String> vids = cat.strings(cat.tudans.get(vid), "vids");
			v = vids.isEmpty() ? null : cat.videos.get(vids.get(0));
		}
		if (v == null) {
			return cat.episodes.get(vid);
		}
		for (JsonObject ep : cat.episodesOf(v)) {
			if (num.isEmpty() || num.equals(s(ep, "num")) || num.equals(s(ep, "tvid"))) {
				return ep;
			}
		}
		return null;
	}

	/**
	 * getPlayUrl: every source of the episode (the one asked for first), its play URLs per
	 * language and definition. Status 404 when no such episode.
	 */
	Reply playUrl(Call c) {
		JsonObject ep = episode(c.p("vid"), c.p("num"), c.p("url"));
		if (ep == null) {
			return Reply.json(obj("status", 404, "error_msg", "没有该剧集"));
		}
		List<JsonElement> list = new ArrayList<>();
		for (JsonElement e : ep.getAsJsonArray("sources")) {
			JsonObject src = e.getAsJsonObject();
			JsonObject o = obj("url", s(src, "url"), "id", s(ep, "tvid"), "num", s(ep, "num"), "source", s(src, "source"),
					"sourceName", s(src, "sourceName"), "icon", b.base + "/img/source/" + s(src, "source") + ".png",
					"playUrl", src.get("playUrl"));
			if (s(src, "source").equals(c.p("source"))) {
				list.add(0, o);
			} else {
				list.add(o);
			}
		}
		return Reply.json(obj("status", 200, "data", arr(list)));
	}

	/** Episodes of a video: {"status":"200","data":{"list":[{"tvid","num","name","url"}]}}. */
	Reply episodes(Call c) {
		JsonObject v = cat.videos.get(c.p("vid"));
		if (v == null) {
			return Reply.json(obj("status", "404", "error_msg", "没有该影片"));
		}
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject ep : cat.episodesOf(v)) {
			list.add(obj("tvid", s(ep, "tvid"), "num", s(ep, "num"), "name", s(ep, "name"), "url", firstUrl(ep)));
		}
		return Reply.json(obj("status", "200", "data", obj("list", arr(list))));
	}

	/** Entries of a tudan: one per video (its first episode), named by the video. */
	Reply tudanEpisodes(Call c) {
		JsonObject t = cat.tudans.get(c.p("vid"));
		if (t == null || b.state.deletedTudans.contains(c.p("vid"))) {
			return Reply.json(obj("status", "404", "error_msg", "没有该兔单"));
		}
		List<JsonElement> list = new ArrayList<>();
		int n = 1;
		for (String vid : cat.strings(t, "vids")) {
			JsonObject v = cat.videos.get(vid);
			JsonObject ep = cat.episodesOf(v).get(0);
			list.add(obj("tvid", s(ep, "tvid"), "num", String.valueOf(n++), "name", s(v, "name"), "url", firstUrl(ep)));
		}
		return Reply.json(obj("status", "200", "data", obj("list", arr(list))));
	}

	private static String firstUrl(JsonObject ep) {
		return s(ep.getAsJsonArray("sources").get(0).getAsJsonObject(), "url");
	}

	/** Subtitles of a video (the same for each of its episodes): letterurl is an SRT file. */
	Reply subtitles(Call c) {
		JsonObject ep = episode(c.p("vid"), c.p("tvid"), "");
		String vid = ep == null ? c.p("vid") : cat.episodeVideo.get(s(ep, "tvid"));
		JsonObject v = cat.videos.get(vid);
		List<JsonElement> list = new ArrayList<>();
		if (v != null && v.has("subtitles")) {
			JsonArray subs = v.getAsJsonArray("subtitles");
			for (int k = 0; k < subs.size(); k++) {
				JsonObject sub = subs.get(k).getAsJsonObject();
				list.add(obj("id", vid + "-" + k, "vid", vid, "tvid", ep == null ? "" : s(ep, "tvid"), "type", s(sub, "type"),
						"language", s(sub, "language"), "letterurl", b.base + "/subtitle/" + vid + "/" + k + ".srt"));
			}
		}
		return Reply.json(obj("status", "200", "data", obj("list", arr(list))));
	}

	/** The URL parser's key (licence) server: always refuses, with no "scope". */
	Reply key(Call c) {
		return Reply.json(403, obj("status", 403, "error_no", "403", "error_msg", "授权被拒绝"));
	}

	/** apiVersion-1 episode list of one source: {"status":"1","data":[{"id","tv_id","tv_name",..}]}. */
	Reply mediaData(Call c) {
		JsonObject v = cat.videos.get(c.p("vid"));
		if (v == null) {
			return Reply.json(obj("status", "0"));
		}
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject ep : cat.episodesOf(v)) {
			JsonObject src = source(ep, c.p("source"));
			list.add(obj("id", s(ep, "tvid"), "name", s(v, "name"), "tv_id", s(ep, "num"), "tv_name", s(ep, "name"),
					"tv_parent_id", s(v, "vid"), "tv_url", s(src, "url"), "source", s(src, "source"), "pic", s(v, "cover"),
					"play_status", played(c, v, ep)));
		}
		return Reply.json(obj("status", "1", "data", arr(list)));
	}

	private JsonObject source(JsonObject ep, String name) {
		for (JsonElement e : ep.getAsJsonArray("sources")) {
			if (name.equals(s(e.getAsJsonObject(), "source"))) {
				return e.getAsJsonObject();
			}
		}
		return ep.getAsJsonArray("sources").get(0).getAsJsonObject();
	}

	/** Seconds played of this episode by the signed-in user ("" when none). */
	private String played(Call c, JsonObject v, JsonObject ep) {
		Account a = b.state.session(c.p("token"));
		Entry h = a == null ? null : a.history.get("1:" + s(v, "vid"));
		return h != null && s(ep, "num").equals(h.num) ? h.point : "";
	}

	private JsonObject sourceEntry(Call c, JsonObject v, JsonObject ep, JsonObject src) {
		return obj("id", s(ep, "tvid"), "tv_id", s(ep, "num"), "tv_name", s(ep, "name"), "tv_parent_id", s(v, "vid"),
				"tv_url", s(src, "url"), "source", s(src, "source"), "is_new", "0", "play_status", played(c, v, ep),
				"inHistory", played(c, v, ep).isEmpty() ? "0" : "1", "tv_newurl", s(src, "url"), "realurl", "",
				"thirdData", obj("cid", 0, "sid", 0, "vid", 0));
	}

	/** Sources of one episode (id = vid, tvid = its num or tvid): {"status":"1","source":[..]}. */
	Reply tvSource(Call c) {
		JsonObject ep = episode(c.p("id"), c.p("tvid"), c.p("url"));
		if (ep == null) {
			return Reply.json(obj("status", "0"));
		}
		JsonObject v = cat.videos.get(cat.episodeVideo.get(s(ep, "tvid")));
		List<JsonElement> list = new ArrayList<>();
		for (JsonElement e : ep.getAsJsonArray("sources")) {
			list.add(sourceEntry(c, v, ep, e.getAsJsonObject()));
		}
		return Reply.json(obj("status", "1", "source", arr(list)));
	}

	/** Episodes of a video on one source: {"status":"1","data":[..]}. */
	Reply tvInfoBySource(Call c) {
		JsonObject v = cat.videos.get(c.p("id"));
		if (v == null) {
			return Reply.json(obj("status", "0"));
		}
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject ep : cat.episodesOf(v)) {
			list.add(sourceEntry(c, v, ep, source(ep, c.p("source"))));
		}
		return Reply.json(obj("status", "1", "data", arr(list)));
	}

	/** Detail of a video for the player: {"status":"1","data":{..}}. */
	Reply detail(Call c) {
		JsonObject v = cat.videos.get(c.p("vid"));
		if (v == null) {
			return Reply.json(obj("status", "0"));
		}
		Account a = b.state.session(c.p("token"));
		boolean collected = a != null && a.favourites.containsKey("1:" + s(v, "vid"));
		return Reply.json(obj("status", "1", "data", obj("id", s(v, "vid"), "name", s(v, "name"),
				"category", s(v, "category"), "pic", s(v, "cover"), "director", s(v, "director"),
				"main_actors", s(v, "starring"), "year", s(v, "year"), "type", cat.filterName(
						Integer.parseInt(s(v, "category")), "tag", s(v, "tag")), "area",
				cat.filterName(Integer.parseInt(s(v, "category")), "area", s(v, "area")), "score", s(v, "dbscore"),
				"comment_count", "0", "desc", s(v, "desc"), "isCollected", collected ? "1" : "0",
				"resolution", s(v, "resolution"), "is_finished", s(v, "isend"), "update_status", s(v, "isend"))));
	}

	/** Other videos of the same category: {"status":"1","data":[..]}. */
	Reply recommend(Call c) {
		JsonObject v = cat.videos.get(c.p("vid"));
		if (v == null) {
			return Reply.json(obj("status", "0"));
		}
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject o : cat.videos.values()) {
			if (o != v && s(o, "category").equals(s(v, "category"))) {
				list.add(obj("id", s(o, "vid"), "update_status", s(o, "isend"), "name", s(o, "name"),
						"category", s(o, "category"), "is_new", "0", "score", s(o, "dbscore"), "own", "0",
						"isPublic", "1", "resolution", s(o, "resolution"), "pic", s(o, "cover"), "is_finished", s(o, "isend")));
			}
		}
		return Reply.json(obj("status", "1", "data", arr(list)));
	}

	/** The signed-in user's favourite videos, as a bare array. */
	Reply favourites(Call c) {
		Account a = b.state.session(c.p("token"));
		JsonArray list = new JsonArray();
		if (a != null) {
			for (Entry e : a.favourites.values()) {
				JsonObject v = cat.videos.get(e.vid);
				if (v != null) {
					list.add(obj("id", e.vid, "name", s(v, "name"), "director", s(v, "director"),
							"main_actors", s(v, "starring"), "desc", s(v, "desc"), "pic", s(v, "cover"), "year", s(v, "year"),
							"category", s(v, "category"), "type", s(v, "tag"), "score", s(v, "dbscore"),
							"resolution", s(v, "resolution")));
				}
			}
		}
		return Reply.json(list);
	}

	Reply favouriteDelete(Call c) {
		Account a = b.state.session(c.p("token"));
		return Reply.json(obj("status", a != null && a.favourites.remove("1:" + c.p("id")) != null ? "1" : "0"));
	}

	Reply favouriteStatus(Call c) {
		Account a = b.state.session(c.p("token"));
		return Reply.json(obj("status", a != null && a.favourites.containsKey("1:" + c.p("vid")) ? "1" : "0"));
	}

	/** Keeps where the user is in a video; "1" when kept. */
	Reply joinHistory(Call c) {
		Account a = b.state.session(c.p("token"));
		JsonObject v = cat.videos.get(c.p("vid"));
		if (a == null || v == null) {
			return Reply.json(obj("status", "0"));
		}
		JsonObject ep = episode(c.p("vid"), "", "");
		for (JsonObject e : cat.episodesOf(v)) {
			ep = c.p("tvid").equals(s(e, "tvid")) || c.p("tvid").equals(s(e, "num")) ? e : ep;
		}
		Entry h = a.history.get("1:" + c.p("vid"));
		if (h == null) {
			h = new Entry();
			h.id = "h" + (a.history.size() + 1);
			h.vid = c.p("vid");
			h.vtype = "1";
			h.name = s(v, "name");
			h.cover = s(v, "cover");
			h.category = s(v, "category");
			a.history.put("1:" + h.vid, h);
		}
		h.num = s(ep, "num");
		h.source = c.p("source");
		h.time = RunState.now();
		return Reply.json(obj("status", "1"));
	}

	/** Player info and dead-link reports, kept for the run. */
	Reply report(Call c) {
		b.state.reports.add(c.path + " " + c.params);
		return Reply.json(obj("status", "1"));
	}

	/** The source a page URL belongs to: {"status":"1","source":".."}. */
	Reply sourceName(Call c) {
		for (JsonObject ep : cat.episodes.values()) {
			for (JsonElement e : ep.getAsJsonArray("sources")) {
				if (!c.p("url").isEmpty() && samePage(c.p("url"), s(e.getAsJsonObject(), "url"))) {
					return Reply.json(obj("status", "1", "source", s(e.getAsJsonObject(), "source")));
				}
			}
		}
		return Reply.json(obj("status", "0"));
	}
}
