package com.prirofen.backend;

import static com.prirofen.backend.Backend.arr;
import static com.prirofen.backend.Backend.fail;
import static com.prirofen.backend.Backend.obj;
import static com.prirofen.backend.Backend.ok;
import static com.prirofen.backend.Backend.page;
import static com.prirofen.backend.Catalogue.l;
import static com.prirofen.backend.Catalogue.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirofen.backend.BackendServer.Call;
import com.prirofen.backend.BackendServer.Reply;
import com.prirofen.backend.RunState.Account;
import com.prirofen.backend.RunState.Entry;
import com.prirofen.backend.RunState.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Answers of the portal API (the paths of tuzi3.data.TuziApiClient), in the JSON shapes the app's
 * parsers read: ApiJsonParser, the HttpCallback helpers of tuzi3/data and the Gson models.
 * "token" names the signed-in user; "page" counts from 1 and "pageSize" is the page size.
 */
final class PortalApi {
	private static final String TUDAN_CATEGORY = "13";
	private static final String ACTOR_CATEGORY = "14";
	private final Backend b;
	private final Catalogue cat;
	private final RunState st;
	private final long startedAt = RunState.now();
	private final Random random = new Random();

	PortalApi(Backend backend) {
		this.b = backend;
		this.cat = backend.catalogue;
		this.st = backend.state;
	}

	// ---- shared lookups ----

	private Account me(Call c) {
		return st.session(c.p("token"));
	}

	private static Reply signInFirst() {
		return fail(401, "请先登录");
	}

	/** A video or a (not deleted) tudan by vid, or null. */
	private JsonObject item(String vid) {
		JsonObject v = cat.videos.get(vid);
		if (v == null && !st.deletedTudans.contains(vid)) {
			v = cat.tudans.get(vid);
		}
		return v;
	}

	/** What a favourite keeps: the actor for vtype "4", else the video or tudan. */
	private JsonObject kept(String vid, String vtype) {
		return "4".equals(vtype) ? cat.actors.get(vid) : item(vid);
	}

	private static boolean isTudan(JsonObject item) {
		return item.has("vids");
	}

	private List<JsonObject> videos() {
		return new ArrayList<>(cat.videos.values());
	}

	private List<JsonObject> tudans() {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject t : cat.tudans.values()) {
			if (!st.deletedTudans.contains(s(t, "vid"))) {
				list.add(t);
			}
		}
		return list;
	}

	/** Videos of a tudan, in its order. */
	private List<JsonObject> videosOf(JsonObject tudan) {
		List<JsonObject> list = new ArrayList<>();
		for (String vid : cat.strings(tudan, "vids")) {
			if (cat.videos.containsKey(vid)) {
				list.add(cat.videos.get(vid));
			}
		}
		return list;
	}

	private int clicks(JsonObject item) {
		return (int) l(item, "clicks") + st.count(st.clicks, s(item, "vid"));
	}

	private int commends(JsonObject item, String id) {
		return (int) l(item, "countCommend") + st.count(st.commends, id);
	}

	private Account author(JsonObject tudan) {
		return st.accounts.get(s(tudan, "uid"));
	}

	private String lastNum(JsonObject video) {
		List<JsonObject> eps = cat.episodesOf(video);
		return eps.isEmpty() ? "" : s(eps.get(eps.size() - 1), "num");
	}

	/**
	 * Sort keys (QueryFields.getSortKey): "sort" the catalogue's order, "utime" newest first,
	 * "plays" most played, "score" best rated (tudans: most liked); the codes "0".."3" and ""
	 * (newest) as well.
	 */
	private void sort(List<JsonObject> list, String key) {
		Comparator<JsonObject> by;
		switch (key) {
		case "sort":
		case "0":
			return;
		case "plays":
		case "2":
			by = Comparator.comparingInt(this::clicks);
			break;
		case "score":
		case "3":
			by = Comparator.comparingDouble(o -> isTudan(o) ? commends(o, s(o, "vid"))
					: s(o, "dbscore").isEmpty() ? 0 : Double.parseDouble(s(o, "dbscore")));
			break;
		default:
			by = Comparator.comparingLong(o -> l(o, "ctime"));
		}
		list.sort(by.reversed());
	}

	/** Keyword match on the name, its pinyin initials (the TV keyboard types A-Z 0-9) and the cast. */
	private boolean matches(JsonObject o, String keyword) {
		if (keyword.isEmpty()) {
			return true;
		}
		String k = keyword.toUpperCase();
		return s(o, "name").toUpperCase().contains(k) || s(o, "py").contains(k)
				|| s(o, "starring").contains(keyword) || s(o, "director").toUpperCase().contains(k)
				|| castInitials(o).contains(k);
	}

	private String castInitials(JsonObject o) {
		StringBuilder sb = new StringBuilder();
		for (String id : cat.strings(o, "actors")) {
			JsonObject a = cat.actors.get(id);
			if (a != null) {
				sb.append(s(a, "py")).append(' ');
			}
		}
		return sb.toString();
	}

	// ---- shared JSON pieces ----

	/** The MEDIA entry of a video or tudan list. */
	private JsonObject media(JsonObject item) {
		if (isTudan(item)) {
			Account a = author(item);
			return obj("vid", s(item, "vid"), "name", s(item, "name"), "cover", s(item, "cover"), "vtype", "3",
					"category", TUDAN_CATEGORY, "dbscore", "", "resolution", "", "isend", "1",
					"unum", videosOf(item).size(), "countCommend", String.valueOf(commends(item, s(item, "vid"))),
					"clicks", String.valueOf(clicks(item)), "power", "1", "exception", "0", "year", "",
					"num", "", "ctime", l(item, "ctime"), "haveUpdate", "0",
					"uid", s(item, "uid"), "nickname", a == null ? "" : a.nickname, "avatar", a == null ? "" : a.avatar);
		}
		return obj("vid", s(item, "vid"), "name", s(item, "name"), "cover", s(item, "cover"), "vtype", "1",
				"category", s(item, "category"), "dbscore", s(item, "dbscore"), "resolution", s(item, "resolution"),
				"isend", s(item, "isend"), "unum", cat.episodesOf(item).size(),
				"countCommend", String.valueOf(commends(item, s(item, "vid"))), "clicks", String.valueOf(clicks(item)),
				"power", "1", "exception", "0", "year", s(item, "year"), "num", lastNum(item),
				"ctime", l(item, "ctime"), "haveUpdate", "0");
	}

	private List<JsonElement> medias(List<JsonObject> items) {
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject o : items) {
			list.add(media(o));
		}
		return list;
	}

	/** A page of MEDIA as VoSearchVideoModels / CoreListVideoModel read it. */
	private Reply mediaPage(List<JsonObject> items, Call c) {
		return ok(page(medias(items), c));
	}

	/** A search page: PAGE plus "key", "ktype" and the per-category counts of the keyword. */
	private Reply searchPage(List<JsonElement> items, Call c, String keyword) {
		JsonObject data = page(items, c);
		data.addProperty("key", keyword);
		data.addProperty("ktype", "1");
		JsonObject counts = new JsonObject();
		for (String id : new String[] { "1", "2", "3", "4", "5", "6", "8", "9", "10" }) {
			int n = 0;
			for (JsonObject v : videos()) {
				if (id.equals(s(v, "category")) && matches(v, keyword)) {
					n++;
				}
			}
			counts.addProperty("count_" + id, String.valueOf(n));
		}
		int tudans = 0;
		for (JsonObject t : tudans()) {
			tudans += matches(t, keyword) ? 1 : 0;
		}
		counts.addProperty("count_13", String.valueOf(tudans));
		counts.addProperty("count_user", String.valueOf(usersMatching(keyword).size()));
		counts.addProperty("count_actor", String.valueOf(actorsMatching(keyword).size()));
		data.add("category", counts);
		return ok(data);
	}

	private JsonObject userInfo(Account a) {
		return obj("uid", a.uid, "uuid", a.uuid, "loginname", a.loginname, "nickname", a.nickname, "email", a.email,
				"mobile", a.mobile, "avatar", a.avatar, "score", String.valueOf(a.score), "lntype", a.lntype,
				"loginStatus", "1", "statushistory", a.statushistory, "statuscollect", a.statuscollect,
				"statustudan", a.statustudan);
	}

	private JsonObject friend(Account a) {
		return obj("uid", a.uid, "uuid", a.uuid, "loginname", a.loginname, "nickname", a.nickname, "email", a.email,
				"realname", a.nickname, "avatar", a.avatar, "score", String.valueOf(a.score));
	}

	private JsonObject actor(JsonObject a) {
		String id = s(a, "id");
		return obj("vid", id, "id", id, "name", s(a, "name"), "avatar", s(a, "avatar"), "summary", s(a, "summary"),
				"countCommend", String.valueOf(commends(a, "actor:" + id)), "professions", s(a, "professions"));
	}

	private List<JsonElement> usersMatching(String keyword) {
		List<JsonElement> list = new ArrayList<>();
		String k = keyword.toUpperCase();
		for (Account a : st.accounts.values()) {
			JsonObject u = cat.users.get(a.uid);
			String py = u == null ? a.loginname.toUpperCase() : s(u, "py");
			if (k.isEmpty() || a.nickname.toUpperCase().contains(k) || py.contains(k)) {
				list.add(userInfo(a));
			}
		}
		return list;
	}

	private List<JsonElement> actorsMatching(String keyword) {
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject a : cat.actors.values()) {
			if (matches(a, keyword)) {
				list.add(actor(a));
			}
		}
		return list;
	}

	// ---- videos and tudans ----

	/** Play list of a video: one entry per episode, its first source's page as "url". */
	Reply videoSeries(Call c) {
		JsonObject v = cat.videos.get(c.p("vid"));
		if (v == null) {
			return fail(404, "没有该影片");
		}
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject ep : cat.episodesOf(v)) {
			JsonObject src = ep.getAsJsonArray("sources").get(0).getAsJsonObject();
			list.add(obj("tvid", s(ep, "tvid"), "vid", s(v, "vid"), "num", s(ep, "num"), "name", s(ep, "name"),
					"source", s(src, "source"), "url", s(src, "url")));
		}
		return ok(page(list, c));
	}

	/** Play list of a tudan: one entry per video (its first episode). */
	Reply tudanSeries(Call c) {
		JsonObject t = item(c.p("vid"));
		if (t == null || !isTudan(t)) {
			return fail(404, "没有该兔单");
		}
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject v : videosOf(t)) {
			JsonObject ep = cat.episodesOf(v).get(0);
			JsonObject src = ep.getAsJsonArray("sources").get(0).getAsJsonObject();
			list.add(obj("tvid", s(ep, "tvid"), "vid", s(v, "vid"), "num", s(ep, "num"), "name", s(v, "name"),
					"source", s(src, "source"), "url", s(src, "url")));
		}
		return ok(page(list, c));
	}

	Reply videoDetail(Call c) {
		JsonObject v = cat.videos.get(c.p("vid"));
		if (v == null) {
			return fail(404, "没有该影片");
		}
		List<String> names = new ArrayList<>();
		for (String id : cat.strings(v, "actors")) {
			names.add(s(cat.actors.get(id), "name"));
		}
		int eps = cat.episodesOf(v).size();
		// the planned total where the catalogue gives one (a running series), else the episodes listed
		int planned = v.has("tnum") ? Integer.parseInt(s(v, "tnum")) : eps;
		JsonObject d = obj("vid", s(v, "vid"), "name", s(v, "name"), "cover", s(v, "cover"), "avatar", s(v, "background"),
				"category", Integer.parseInt(s(v, "category")), "vtype", "1", "desc", s(v, "desc"),
				"director", s(v, "director"), "starring", s(v, "starring"), "actor", String.join(" ", names),
				"actorNum", names.size(), "hasActor", names.isEmpty() ? "0" : "1", "year", s(v, "year"),
				"showtime", s(v, "year"), "dbscore", s(v, "dbscore"), "isend", s(v, "isend"), "tnum", planned, "unum", eps,
				"nutime", lastNum(v), "clicks", String.valueOf(clicks(v)),
				"countCommend", String.valueOf(commends(v, s(v, "vid"))), "resolution", s(v, "resolution"),
				"source", "demo", "playtype", "0", "picNum", v.getAsJsonArray("stages").size(), "power", "1",
				"exception", "0", "live", "0", "status", "1", "ctime", String.valueOf(l(v, "ctime")));
		Account a = me(c);
		Entry h = a == null ? null : a.history.get(key(s(v, "vid"), "1"));
		if (h != null) {
			d.addProperty("playNum", h.num);
			d.addProperty("playPoint", h.point);
			d.addProperty("playSource", h.source);
		}
		JsonArray data = new JsonArray();
		data.add(d);
		return ok(data);
	}

	Reply tudanDetail(Call c) {
		JsonObject t = item(c.p("vid"));
		if (t == null || !isTudan(t)) {
			return fail(404, "没有该兔单");
		}
		Account a = author(t);
		int n = videosOf(t).size();
		JsonObject d = obj("vid", s(t, "vid"), "name", s(t, "name"), "cover", s(t, "cover"),
				"avatar", a == null ? "" : a.avatar, "nickname", a == null ? "" : a.nickname, "uid", s(t, "uid"),
				"category", Integer.parseInt(TUDAN_CATEGORY), "vtype", "3", "desc", s(t, "desc"),
				"clicks", String.valueOf(clicks(t)), "countCommend", String.valueOf(commends(t, s(t, "vid"))),
				"tnum", n, "unum", n, "isend", "1", "power", "1", "exception", "0", "status", "1",
				"ctime", String.valueOf(l(t, "ctime")));
		JsonArray data = new JsonArray();
		data.add(d);
		return ok(data);
	}

	Reply videoClick(Call c) {
		if (item(c.p("vid")) == null) {
			return fail(404, "没有该影片");
		}
		st.bump(st.clicks, c.p("vid"));
		return ok();
	}

	Reply videoActors(Call c) {
		JsonObject v = cat.videos.get(c.p("vid"));
		if (v == null) {
			return fail(404, "没有该影片");
		}
		List<JsonElement> list = new ArrayList<>();
		for (String id : cat.strings(v, "actors")) {
			JsonObject a = cat.actors.get(id);
			list.add(obj("id", id, "name", s(a, "name"), "avatar", s(a, "avatar")));
		}
		return ok(arr(list));
	}

	Reply videoPictures(Call c) {
		JsonObject v = cat.videos.get(c.p("vid"));
		if (v == null) {
			return fail(404, "没有该影片");
		}
		return ok(obj("list", v.getAsJsonArray("stages")));
	}

	Reply tudanPraise(Call c) {
		JsonObject t = item(c.p("vid"));
		if (t == null || !isTudan(t)) {
			return fail(404, "没有该兔单");
		}
		Account a = me(c);
		if (a != null && !a.likedTudans.add(s(t, "vid"))) {
			return fail(400, "已经赞过了");
		}
		st.bump(st.commends, s(t, "vid"));
		Account owner = author(t);
		if (owner != null && owner != a) {
			st.integral(owner, 2, 1);
		}
		return ok();
	}

	Reply tudanDelete(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		JsonObject t = item(c.p("vid"));
		if (t == null || !isTudan(t)) {
			return fail(404, "没有该兔单");
		}
		if (!a.uid.equals(s(t, "uid"))) {
			return fail(403, "只能删除自己的兔单");
		}
		st.deletedTudans.add(s(t, "vid"));
		return ok();
	}

	/** The tudans of one user (vid = uid or uuid, "" = the signed-in user), as parseMediaListPage reads them. */
	Reply tudanVideos(Call c) {
		Account a = c.p("vid").isEmpty() ? me(c) : st.byId(c.p("vid"));
		if (a == null) {
			return c.p("vid").isEmpty() ? signInFirst() : fail(404, "没有该用户");
		}
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject t : tudans()) {
			if (a.uid.equals(s(t, "uid"))) {
				list.add(t);
			}
		}
		sort(list, "utime");
		JsonObject data = page(medias(list), c);
		data.addProperty("totalAll", list.size());
		return ok(data);
	}

	Reply tudanList(Call c) {
		List<JsonObject> list = tudans();
		sort(list, "utime");
		return searchPage(medias(list), c, "");
	}

	Reply tudanTags(Call c) {
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject t : cat.tudanTags.values()) {
			list.add(obj("name", s(t, "name"), "channel", s(t, "channel"), "tagid", s(t, "tagid"), "lastTag", "",
					"sid", s(t, "sid")));
		}
		return ok(page(list, c));
	}

	/** The featured tudan maker: the one whose tudans were played most. */
	Reply tudanTalent(Call c) {
		Map<String, Integer> plays = new LinkedHashMap<>();
		for (JsonObject t : tudans()) {
			plays.merge(s(t, "uid"), clicks(t), Integer::sum);
		}
		String best = null;
		for (Map.Entry<String, Integer> e : plays.entrySet()) {
			if (best == null || e.getValue() > plays.get(best)) {
				best = e.getKey();
			}
		}
		JsonArray data = new JsonArray();
		Account a = best == null ? null : st.accounts.get(best);
		if (a != null) {
			List<JsonElement> list = new ArrayList<>();
			for (JsonObject t : tudans()) {
				if (a.uid.equals(s(t, "uid"))) {
					list.add(obj("vid", s(t, "vid"), "name", s(t, "name"), "cover", s(t, "cover"),
							"clicks", String.valueOf(clicks(t)), "countCommend", String.valueOf(commends(t, s(t, "vid")))));
				}
			}
			data.add(obj("uid", a.uid, "nickname", a.nickname, "avatar", a.avatar,
					"follow", String.valueOf(st.followers(a).size()), "foucs", String.valueOf(a.follows.size()),
					"tudan", arr(list)));
		}
		return ok(data);
	}

	// ---- video lists ----

	Reply videoList(Call c) {
		List<JsonObject> list = videos();
		sort(list, "utime");
		return searchPage(medias(list), c, "");
	}

	Reply categoryFilter(Call c) {
		return filtered(c, c.p("category"), c.p("type"), c.p("area"), c.p("year"), c.p("sort"));
	}

	/** Videos of a category, "" (or the app's " ") meaning any value of a filter. */
	private Reply filtered(Call c, String category, String type, String area, String year, String sortKey) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject v : videos()) {
			if ((category.isEmpty() || category.equals(s(v, "category"))) && (type.isEmpty() || type.equals(s(v, "tag")))
					&& (area.isEmpty() || area.equals(s(v, "area"))) && (year.isEmpty() || year.equals(s(v, "year")))) {
				list.add(v);
			}
		}
		sort(list, sortKey);
		return mediaPage(list, c);
	}

	/** All tudans in the order of "sort" (the tudan grids). */
	Reply sortedTudans(Call c) {
		List<JsonObject> list = tudans();
		sort(list, c.p("sort"));
		return mediaPage(list, c);
	}

	/** A video channel (its category filtered by the channel's tag or area) or a tudan tag channel. */
	Reply channelVideos(Call c) {
		String id = c.p("channel");
		JsonObject tag = cat.tudanTags.get(id);
		if (tag == null) {
			for (JsonObject t : cat.tudanTags.values()) {
				tag = id.equals(s(t, "tagid")) ? t : tag;
			}
		}
		if (tag != null) {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject t : tudans()) {
				if (cat.strings(t, "tags").contains(s(tag, "tagid"))) {
					list.add(t);
				}
			}
			sort(list, c.p("sort"));
			return mediaPage(list, c);
		}
		JsonObject ch = cat.channels.get(id);
		if (ch == null) {
			return fail(404, "没有该频道");
		}
		return filtered(c, s(ch, "category"), s(ch, "tag"), s(ch, "area"), "", c.p("sort"));
	}

	Reply topicVideos(Call c) {
		JsonObject t = cat.subjects.get(c.p("topic"));
		if (t == null) {
			return fail(404, "没有该专题");
		}
		List<JsonObject> list = new ArrayList<>();
		for (String vid : cat.strings(t, "vids")) {
			list.add(cat.videos.get(vid));
		}
		return mediaPage(list, c);
	}

	Reply actorVideos(Call c) {
		String name = c.p("actor");
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject v : videos()) {
			for (String id : cat.strings(v, "actors")) {
				if (id.equals(name) || s(cat.actors.get(id), "name").equals(name)) {
					list.add(v);
					break;
				}
			}
		}
		sort(list, "utime");
		return mediaPage(list, c);
	}

	// ---- menus, categories, index ----

	Reply categoryList(Call c) {
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject k : cat.categories.values()) {
			JsonObject o = k.deepCopy();
			o.remove("cover");
			list.add(o);
		}
		return ok(arr(list));
	}

	Reply categoryCovers(Call c) {
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject k : cat.categories.values()) {
			int n = 0;
			for (JsonObject v : videos()) {
				n += s(k, "category").equals(s(v, "category")) ? 1 : 0;
			}
			list.add(obj("category", s(k, "category"), "sid", s(k, "sid"), "name", s(k, "name"), "count", String.valueOf(n),
					"cover", obj("data", k.get("cover"))));
		}
		return ok(arr(list));
	}

	/** Channels of a menu (a category id; "13" gives the tudan tags), with "hasTopic" = its topics. */
	Reply channelList(Call c) {
		String menu = c.p("menu");
		if (TUDAN_CATEGORY.equals(menu)) {
			return tudanTags(c);
		}
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject ch : cat.channels.values()) {
			if (menu.equals(s(ch, "category"))) {
				list.add(obj("name", s(ch, "name"), "channel", s(ch, "channel"),
						"tagid", s(ch, "tag").isEmpty() ? s(ch, "area") : s(ch, "tag"), "lastTag", "", "sid", menu));
			}
		}
		int topics = 0;
		for (JsonObject t : cat.subjects.values()) {
			topics += menu.equals(s(t, "category")) ? 1 : 0;
		}
		JsonObject data = page(list, c);
		data.addProperty("hasTopic", String.valueOf(topics));
		return ok(data);
	}

	Reply topicList(Call c) {
		String category = c.p("category");
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject t : cat.subjects.values()) {
			if (category.isEmpty() || category.equals(s(t, "category"))) {
				list.add(obj("topic", s(t, "topic"), "name", s(t, "name"), "cover", s(t, "cover"),
						"background", s(t, "background"), "sid", s(t, "sid")));
			}
		}
		return ok(page(list, c));
	}

	/** The home page's recommend tiles (8 a page), each with the "info" of what it opens. */
	Reply indexRecommend(Call c) {
		int page = Math.max(1, c.i("page", 1));
		JsonArray all = cat.array("recommend");
		JsonArray data = new JsonArray();
		for (int k = (page - 1) * 8; k < Math.min(all.size(), page * 8); k++) {
			JsonObject r = all.get(k).getAsJsonObject();
			String id = s(r, "id");
			JsonObject info = obj("id", id);
			JsonObject item = item(id);
			if (item != null) {
				info = obj("id", id, "vid", id, "name", s(item, "name"), "vtype", isTudan(item) ? "3" : "1",
						"background", isTudan(item) ? s(item, "cover") : s(item, "background"));
			} else if (cat.subjects.containsKey(id)) {
				info = obj("id", id, "name", s(cat.subjects.get(id), "name"), "background",
						s(cat.subjects.get(id), "background"));
			} else if (cat.apps.containsKey(id)) {
				info = obj("id", id, "name", s(cat.apps.get(id), "title"));
			}
			data.add(obj("type", s(r, "type"), "order", s(r, "order"), "reason", s(r, "reason"), "cover", s(r, "cover"),
					"info", info));
		}
		return ok(data);
	}

	Reply indexTudans(Call c) {
		return ok(cat.array("indexTudans"));
	}

	Reply indexConfig(Call c) {
		return ok(cat.object("pageConfig"));
	}

	Reply rankConfig(Call c) {
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject r : cat.ranks.values()) {
			list.add(obj("id", s(r, "id"), "name", s(r, "name"), "cover", s(r, "cover"), "subhead", s(r, "subhead")));
		}
		return ok(obj("list", arr(list)));
	}

	private List<JsonObject> ranked(JsonObject rank) {
		List<JsonObject> list = videos();
		sort(list, s(rank, "sort"));
		return list;
	}

	Reply rankIndex(Call c) {
		JsonObject data = new JsonObject();
		for (String id : c.p("ids").split(",")) {
			JsonObject r = cat.ranks.get(id.trim());
			if (r != null) {
				List<JsonElement> top = new ArrayList<>();
				for (JsonObject v : ranked(r).subList(0, 3)) {
					top.add(obj("vid", s(v, "vid"), "name", s(v, "name"), "cover", s(v, "cover")));
				}
				data.add(id.trim(), obj("list", arr(top)));
			}
		}
		return ok(data);
	}

	Reply rankBillboard(Call c) {
		String id = c.p("id");
		JsonObject r = cat.ranks.get(id);
		if (r == null) {
			return fail(404, "没有该榜单");
		}
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject v : ranked(r)) {
			list.add(obj("vid", s(v, "vid"), "name", s(v, "name"), "cover", s(v, "cover"), "vtype", "1",
					"background", s(v, "background"), "width", 301, "height", 432, "desc", s(v, "desc"),
					"billbordCover", s(v, "cover"), "playtype", "0", "category", s(v, "category"),
					"count", String.valueOf(clicks(v)), "dbscore", s(v, "dbscore"), "starring", s(v, "starring"),
					"director", s(v, "director"), "isend", s(v, "isend")));
		}
		JsonObject data = new JsonObject();
		data.add(id, obj("list", arr(list)));
		return ok(data);
	}

	Reply hostConfig(Call c) {
		return Reply.json(com.google.gson.JsonParser.parseString(
				BackendServer.hostConfigJson(Integer.parseInt(b.base.substring(b.base.lastIndexOf(':') + 1)))));
	}

	Reply adDetail(Call c) {
		JsonObject details = cat.object("ads").getAsJsonObject("details");
		if (!details.has(c.p("id"))) {
			return fail(404, "没有该广告");
		}
		return ok(details.get(c.p("id")));
	}

	/** The splash ad, valid from a day before this run started for its "days"; times in seconds. */
	Reply adSplash(Call c) {
		JsonObject sp = cat.object("ads").getAsJsonObject("splash");
		JsonArray data = new JsonArray();
		data.add(obj("splash", s(sp, "image"), "startdate", startedAt - 86400,
				"enddate", startedAt + 86400 * l(sp, "days"), "during", l(sp, "during")));
		return ok(data);
	}

	/** Weather of a city (its name or weather id); "" is the first city of the catalogue. */
	Reply weather(Call c) {
		String city = c.p("city");
		for (JsonElement e : cat.array("weather")) {
			JsonObject w = e.getAsJsonObject();
			if (city.isEmpty() || city.equals(s(w, "city")) || city.equals(s(w, "weatherId"))
					|| city.startsWith(s(w, "city"))) {
				JsonObject d = w.deepCopy();
				d.remove("weatherId");
				return ok(d);
			}
		}
		return fail(404, "没有该城市的天气");
	}

	Reply provinces(Call c) {
		Map<String, JsonArray> byProvince = new LinkedHashMap<>();
		for (JsonElement e : cat.array("weather")) {
			JsonObject w = e.getAsJsonObject();
			byProvince.computeIfAbsent(s(w, "province"), k -> new JsonArray())
					.add(obj("cityName", s(w, "city"), "weatherId", s(w, "weatherId")));
		}
		List<JsonElement> list = new ArrayList<>();
		int id = 1;
		for (Map.Entry<String, JsonArray> p : byProvince.entrySet()) {
			list.add(obj("id", String.valueOf(id++), "name", p.getKey(), "mcityList", p.getValue()));
		}
		return ok(arr(list));
	}

	// ---- actors ----

	Reply actorDetail(Call c) {
		JsonObject a = cat.actors.get(c.p("id"));
		if (a == null) {
			return fail(404, "没有该演员");
		}
		JsonArray data = new JsonArray();
		data.add(actor(a));
		return ok(data);
	}

	Reply actorPraise(Call c) {
		JsonObject a = cat.actors.get(c.p("id"));
		if (a == null) {
			return fail(404, "没有该演员");
		}
		Account me = me(c);
		if (me != null && !me.likedActors.add(s(a, "id"))) {
			return fail(400, "已经赞过了");
		}
		st.bump(st.commends, "actor:" + s(a, "id"));
		return ok();
	}

	Reply actorList(Call c) {
		return searchPage(actorsMatching(""), c, "");
	}

	// ---- search ----

	/** Videos matching "keyword", in the category "source" names ("" all, "13" tudans). */
	Reply searchVideos(Call c) {
		String keyword = c.p("keyword");
		String category = c.p("source");
		if (TUDAN_CATEGORY.equals(category)) {
			return searchTudans(c);
		}
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject v : videos()) {
			if ((category.isEmpty() || category.equals(s(v, "category"))) && matches(v, keyword)) {
				list.add(v);
			}
		}
		sort(list, "plays");
		return searchPage(medias(list), c, keyword);
	}

	Reply searchTudans(Call c) {
		String keyword = c.p("keyword");
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject t : tudans()) {
			if (matches(t, keyword)) {
				list.add(t);
			}
		}
		sort(list, "plays");
		return searchPage(medias(list), c, keyword);
	}

	Reply searchActors(Call c) {
		return searchPage(actorsMatching(c.p("keyword")), c, c.p("keyword"));
	}

	Reply searchUsers(Call c) {
		return searchPage(usersMatching(c.p("keyword")), c, c.p("keyword"));
	}

	Reply userList(Call c) {
		return searchPage(usersMatching(""), c, "");
	}

	// ---- apps ----

	/** An app by "id" or "packagename", as parseAppDownload reads it; its download is served by Files.
	 * The shop page's fetchAppDetail sends the app's id (getApkId()) as "packagename", so that
	 * parameter names an app by id or by package name. */
	Reply appDetail(Call c) {
		JsonObject app = cat.apps.get(c.p("id").isEmpty() ? c.p("packagename") : c.p("id"));
		for (JsonObject a : cat.apps.values()) {
			app = app == null && c.p("packagename").equals(s(a, "packagename")) ? a : app;
		}
		if (app == null) {
			return fail(404, "没有该应用");
		}
		return ok(obj("id", s(app, "id"), "m_name", s(app, "title"), "package_name", s(app, "packagename"),
				"m_edition_code", s(app, "version_code"), "filename", s(app, "packagename") + "-" + s(app, "vname"),
				"down_url", b.base + Files.apkPath(s(app, "packagename")), "MD5", Files.md5(Files.apkBytes(s(app, "packagename"))),
				"desc", s(app, "desc"), "m_company", s(app, "company"), "m_size", s(app, "size"),
				"utime", s(app, "utime"), "m_icon", s(app, "icon_url")));
	}

	/** The recommended apps, paged. The shop page's only call sends keyword "1" (a fixed flag) and
	 * category = the client's version ("<versionCode>.<build>"): neither is a filter, so every app of
	 * the catalogue is recommended, in catalogue order. */
	Reply appRecommend(Call c) {
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject a : cat.apps.values()) {
			list.add(obj("id", s(a, "id"), "title", s(a, "title"), "packagename", s(a, "packagename"),
					"icon_url", s(a, "icon_url"), "version_code", l(a, "version_code")));
		}
		JsonObject data = page(list, c);
		data.addProperty("count", list.size());
		return ok(data);
	}

	Reply appAction(Call c) {
		if (!cat.apps.containsKey(c.p("id"))) {
			return fail(404, "没有该应用");
		}
		st.bump(st.appActions, c.p("id") + ":" + c.p("action"));
		return ok();
	}

	// ---- account: a plain sign-in stand-in keeping the accounts of this run ----

	Reply login(Call c) {
		Account a = st.byLogin(c.p("account"));
		if (a == null) {
			return fail(404, "账号不存在");
		}
		if (!a.password.equals(c.p("password"))) {
			return fail(400, "密码错误");
		}
		if (!c.p("type").isEmpty() && !"ME2".equals(c.p("type"))) {
			a.lntype = c.p("type");
		}
		return ok(obj("token", st.signIn(a), "expires", String.valueOf(RunState.now() + 30L * 86400),
				"userEmail", c.p("account")));
	}

	Reply register(Call c) {
		String account = c.p("account");
		if (account.isEmpty() || c.p("password").isEmpty()) {
			return fail(400, "账号和密码不能为空");
		}
		if (st.byLogin(account) != null) {
			return fail(409, "账号已存在");
		}
		Account a = st.register(account, c.p("password"), c.p("type").isEmpty() ? "EMAIL" : c.p("type"));
		a.avatar = b.base + "/img/avatar/head1.png";
		return ok(obj("integral", String.valueOf(a.score)));
	}

	Reply userInfo(Call c) {
		Account a = c.p("uuid").isEmpty() ? me(c) : st.byId(c.p("uuid"));
		if (a == null) {
			return c.p("uuid").isEmpty() ? signInFirst() : fail(404, "没有该用户");
		}
		return ok(userInfo(a));
	}

	Reply userExtend(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		return ok(obj("favoriteCount", String.valueOf(a.favourites.size()), "historyCount", String.valueOf(a.history.size()),
				"friends", String.valueOf(st.friends(a).size()), "follow", String.valueOf(st.followers(a).size()),
				"foucs", String.valueOf(a.follows.size())));
	}

	Reply userAvatar(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		a.avatar = b.base + "/img/avatar/head" + c.p("avatar") + ".png";
		return ok(obj("url", a.avatar));
	}

	/** Privacy switches: key "3" history, "2" favourites; value "1" public. */
	Reply userSetting(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		if ("3".equals(c.p("key"))) {
			a.statushistory = c.p("value");
		} else if ("2".equals(c.p("key"))) {
			a.statuscollect = c.p("value");
		} else {
			return fail(400, "未知的设置");
		}
		return ok();
	}

	/** Sends a verify code: this stand-in cannot text, so it prints the code to its log. */
	Reply phoneCode(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		if (!c.p("mobile").matches("\\d{11}")) {
			return fail(400, "手机号码格式不对");
		}
		a.pendingMobile = c.p("mobile");
		a.pendingCode = String.format("%06d", random.nextInt(1000000));
		System.out.println("[backend stand-in] verify code for " + a.pendingMobile + ": " + a.pendingCode);
		return ok();
	}

	Reply phoneBind(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		if (a.pendingCode == null || !a.pendingCode.equals(c.p("code"))) {
			return fail(400, "验证码错误");
		}
		a.mobile = a.pendingMobile;
		a.pendingCode = null;
		return ok();
	}

	Reply phoneUnbind(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		if (a.mobile.isEmpty()) {
			return fail(400, "没有绑定手机");
		}
		a.mobile = "";
		return ok();
	}

	Reply deviceAddress(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		a.address = c.p("address");
		return ok();
	}

	// ---- favourites, history, user media state ----

	private static String key(String vid, String vtype) {
		return ("3".equals(vtype) || "4".equals(vtype) ? vtype : "1") + ":" + vid;
	}

	/** A favourite or history entry as MEDIA (the catalogue's item when it still exists). */
	private JsonObject entryMedia(Entry e, boolean history) {
		JsonObject item = "4".equals(e.vtype) ? null : item(e.vid);
		JsonObject m = item != null ? media(item)
				: obj("vid", e.vid, "name", e.name, "cover", e.cover, "vtype", e.vtype, "category", e.category,
						"unum", e.unum, "power", "1", "exception", kept(e.vid, e.vtype) != null ? "0" : "1");
		if (history) {
			m.addProperty("num", e.num);
			m.addProperty("utime", e.time);
		} else {
			m.addProperty("ctime", e.time);
			m.addProperty("haveUpdate", updated(e) ? "1" : "0");
		}
		return m;
	}

	private boolean updated(Entry e) {
		JsonObject item = item(e.vid);
		return !e.markCleared && !"4".equals(e.vtype) && item != null && !isTudan(item)
				&& cat.episodesOf(item).size() > e.unum;
	}

	private Entry entry(Call c, String idPrefix, int seq) {
		Entry e = new Entry();
		e.id = idPrefix + seq;
		e.vid = c.p("vid");
		e.vtype = key(e.vid, c.p("vtype")).substring(0, 1);
		boolean actor = "4".equals(e.vtype);
		JsonObject item = kept(e.vid, e.vtype);
		e.name = item == null ? c.p("name") : s(item, "name");
		e.cover = item == null ? c.p("cover") : s(item, actor ? "avatar" : "cover");
		e.category = item == null ? c.p("category") : actor ? ACTOR_CATEGORY : isTudan(item) ? TUDAN_CATEGORY : s(item, "category");
		e.unum = item == null || actor || isTudan(item) ? 0 : cat.episodesOf(item).size();
		e.time = RunState.now();
		return e;
	}

	Reply favoriteAdd(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		if (kept(c.p("vid"), c.p("vtype")) == null) {
			return fail(404, "4".equals(c.p("vtype")) ? "没有该演员" : "没有该影片");
		}
		String k = key(c.p("vid"), c.p("vtype"));
		int integral = 0;
		if (!a.favourites.containsKey(k)) {
			a.favourites.put(k, entry(c, "f", ++a.favouriteSeq));
			integral = 2;
			a.score += integral;
			st.event(a, null, "2", "收藏了" + ("3".equals(c.p("vtype")) ? "兔单" : "4".equals(c.p("vtype")) ? "演员" : "影片"),
					c.p("vid"), k.substring(0, 1));
		}
		return ok(obj("integral", String.valueOf(integral)));
	}

	Reply favoriteDelete(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		if (a.favourites.remove(key(c.p("vid"), c.p("vtype"))) == null) {
			return fail(404, "没有收藏该影片");
		}
		return ok();
	}

	Reply favoriteCheck(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		return a.favourites.containsKey(key(c.p("vid"), c.p("vtype"))) ? ok() : fail(404, "没有收藏");
	}

	/** The account whose lists are asked for: "uid" when given and public, else the signed-in user. */
	private Account owner(Call c, boolean history) {
		Account me = me(c);
		if (c.p("uid").isEmpty() || (me != null && me.uid.equals(c.p("uid")))) {
			return me;
		}
		Account other = st.byId(c.p("uid"));
		return other != null && "1".equals(history ? other.statushistory : other.statuscollect) ? other : null;
	}

	Reply favoriteList(Call c) {
		Account a = owner(c, false);
		if (a == null) {
			return signInFirst();
		}
		String category = c.p("category");
		boolean all = category.isEmpty() || "0".equals(category) || "-1".equals(category);
		List<Entry> entries = new ArrayList<>(a.favourites.values());
		entries.sort(Comparator.comparingLong((Entry e) -> e.time).reversed());
		Map<String, Integer> perCategory = new LinkedHashMap<>();
		List<JsonElement> list = new ArrayList<>();
		for (Entry e : entries) {
			perCategory.merge(e.category, 1, Integer::sum);
			if (all || category.equals(e.category)) {
				list.add(entryMedia(e, false));
			}
		}
		List<JsonElement> categories = new ArrayList<>();
		for (Map.Entry<String, Integer> k : perCategory.entrySet()) {
			JsonObject known = cat.categories.get(k.getKey());
			categories.add(obj("id", k.getKey(), "num", k.getValue(), "name", known != null ? s(known, "name")
					: TUDAN_CATEGORY.equals(k.getKey()) ? "兔单" : ACTOR_CATEGORY.equals(k.getKey()) ? "演员" : "其他"));
		}
		JsonObject data = page(list, c);
		data.addProperty("totalAll", entries.size());
		data.add("category", arr(categories));
		return ok(data);
	}

	Reply favoriteUpdates(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		List<JsonElement> list = new ArrayList<>();
		for (Entry e : a.favourites.values()) {
			if (updated(e)) {
				list.add(entryMedia(e, false));
			}
		}
		return ok(obj("count", list.size(), "list", arr(list)));
	}

	Reply favoriteMark(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		Entry e = a.favourites.get(key(c.p("vid"), c.p("vtype")));
		if (e == null) {
			return fail(404, "没有收藏该影片");
		}
		e.markCleared = true;
		int left = 0;
		for (Entry f : a.favourites.values()) {
			left += updated(f) ? 1 : 0;
		}
		return ok(obj("count_collect_update", String.valueOf(left)));
	}

	/** News for the user: what friends recommended to the user, and others' activity on the user's favourites. */
	Reply favoriteFeed(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		List<JsonElement> list = new ArrayList<>();
		for (int k = st.events.size() - 1; k >= 0; k--) {
			Event ev = st.events.get(k);
			if (a.uid.equals(ev.to) || ev.to == null && !ev.uid.equals(a.uid) && a.favourites.containsKey(key(ev.vid, ev.vtype))) {
				list.add(message(ev));
			}
		}
		return ok(obj("list", arr(list)));
	}

	Reply historySave(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		String k = key(c.p("vid"), c.p("vtype"));
		Entry old = a.history.remove(k);
		Entry e = entry(c, "h", old == null ? a.history.size() + 1 : Integer.parseInt(old.id.substring(1)));
		e.num = c.p("num");
		e.point = c.p("point").isEmpty() ? "0" : c.p("point");
		e.source = c.p("source");
		a.history.put(k, e);
		return ok();
	}

	Reply historyDelete(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		if (a.history.remove(key(c.p("vid"), c.p("vtype"))) == null) {
			return fail(404, "没有该观看记录");
		}
		return ok();
	}

	Reply historyList(Call c) {
		Account a = owner(c, true);
		if (a == null) {
			return signInFirst();
		}
		List<Entry> entries = new ArrayList<>(a.history.values());
		entries.sort(Comparator.comparingLong((Entry e) -> e.time).reversed());
		List<JsonElement> list = new ArrayList<>();
		for (Entry e : entries) {
			list.add(entryMedia(e, true));
		}
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		JsonObject data = page(list, c);
		data.addProperty("totalAll", entries.size());
		data.addProperty("todaytime", today.getTimeInMillis() / 1000);
		return ok(data);
	}

	/** Favourite and history state of each vid asked for (an empty object when neither). */
	Reply mediaStatus(Call c) {
		Account a = me(c);
		JsonObject data = new JsonObject();
		for (String vid : c.p("vids").split(",")) {
			JsonObject o = new JsonObject();
			if (a != null) {
				Entry f = a.favourites.get(key(vid, c.p("vtype")));
				if (f != null) {
					o.add("favorite", obj("favorite_id", f.id, "vid", vid));
				}
				Entry h = a.history.get(key(vid, c.p("vtype")));
				if (h != null) {
					o.add("history", obj("history_id", h.id, "vid", vid, "num", h.num, "point", h.point, "source", h.source));
				}
			}
			data.add(vid, o);
		}
		return Reply.json(obj("status", a == null ? 401 : 200, "data", data));
	}

	// ---- friends and messages ----

	/** act "getfriends" (both follow), "getfocus" (whom the user follows), "getfollow" (the user's fans). */
	Reply friendList(Call c) {
		Account me = me(c);
		Account a = c.p("uid").isEmpty() ? me : st.byId(c.p("uid"));
		if (a == null) {
			return c.p("uid").isEmpty() ? signInFirst() : fail(404, "没有该用户");
		}
		List<Account> people;
		switch (c.p("act")) {
		case "getfriends":
			people = st.friends(a);
			break;
		case "getfocus":
			people = st.following(a);
			break;
		case "getfollow":
			people = st.followers(a);
			break;
		default:
			return fail(400, "未知的列表");
		}
		if (a == me) {
			a.readAt.put(c.p("act"), RunState.now());
		}
		List<JsonElement> list = new ArrayList<>();
		for (Account p : people) {
			list.add(friend(p));
		}
		JsonObject data = page(list, c);
		return ok(obj("page", c.i("page", 1), "pageSize", c.i("pageSize", 20), "total", people.size(),
				"list", data.get("list")));
	}

	Reply follow(Call c) {
		Account me = me(c);
		if (me == null) {
			return signInFirst();
		}
		Account other = st.byId(c.p("uuid"));
		if (other == null || other == me) {
			return fail(404, "没有该用户");
		}
		if (me.follows.add(other.uid)) {
			me.followedAt.put(other.uid, RunState.now());
		}
		return ok(obj("relationship", st.relationship(me, other)));
	}

	Reply unfollow(Call c) {
		Account me = me(c);
		if (me == null) {
			return signInFirst();
		}
		Account other = st.byId(c.p("uuid"));
		if (other == null) {
			return fail(404, "没有该用户");
		}
		me.follows.remove(other.uid);
		me.followedAt.remove(other.uid);
		return ok(obj("relationship", st.relationship(me, other)));
	}

	Reply friendStatus(Call c) {
		Account me = me(c);
		if (me == null) {
			return signInFirst();
		}
		Account other = st.byId(c.p("uuid"));
		if (other == null) {
			return fail(404, "没有该用户");
		}
		return ok(obj("relationship", st.relationship(me, other)));
	}

	/** Recommends a video (type "1") or tudan ("3") "uid" to the friend "friend". */
	Reply share(Call c) {
		Account me = me(c);
		if (me == null) {
			return signInFirst();
		}
		Account friend = st.byId(c.p("friend"));
		JsonObject item = item(c.p("uid"));
		if (friend == null || item == null) {
			return fail(404, "没有该用户或影片");
		}
		st.event(me, friend.uid, "4", "向你推荐了" + (isTudan(item) ? "兔单" : "影片"), s(item, "vid"),
				isTudan(item) ? "3" : "1");
		return ok();
	}

	private JsonObject message(Event ev) {
		Account from = st.accounts.get(ev.uid);
		JsonObject item = kept(ev.vid, ev.vtype);
		boolean actor = "4".equals(ev.vtype);
		String cover = item == null ? "" : s(item, actor ? "avatar" : "cover");
		String desc = item == null ? "" : s(item, actor ? "summary" : "desc");
		return obj("action", ev.action, "cover", cover,
				"avatar", from == null ? "" : from.avatar, "vtype", ev.vtype, "msg", ev.msg, "ctime", ev.time,
				"user", obj("nickname", from == null ? "" : from.nickname, "uid", ev.uid),
				"info", obj("vid", ev.vid, "name", item == null ? "" : s(item, "name"),
						"background", item != null && item.has("background") ? s(item, "background") : cover,
						"desc", desc, "summary", desc));
	}

	/** Recommendations friends sent the user ("recommend") or activity of whom the user follows. */
	private List<Event> messages(Account a, boolean recommendations) {
		List<Event> list = new ArrayList<>();
		for (int k = st.events.size() - 1; k >= 0; k--) {
			Event ev = st.events.get(k);
			if (recommendations ? a.uid.equals(ev.to) : ev.to == null && a.follows.contains(ev.uid)) {
				list.add(ev);
			}
		}
		return list;
	}

	private Reply messagePage(Call c, boolean recommendations) {
		Account a = c.p("uid").isEmpty() ? me(c) : st.byId(c.p("uid"));
		if (a == null) {
			return signInFirst();
		}
		List<JsonElement> list = new ArrayList<>();
		for (Event ev : messages(a, recommendations)) {
			list.add(message(ev));
		}
		if (a == me(c)) {
			a.readAt.put(recommendations ? "recommend" : "dynamic", RunState.now());
		}
		return ok(page(list, c));
	}

	Reply recommendMessages(Call c) {
		return messagePage(c, true);
	}

	Reply dynamicMessages(Call c) {
		return messagePage(c, false);
	}

	/** Unread counts since each list was last read, and the integral the user earned meanwhile. */
	Reply messageCounts(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		int dynamic = 0;
		for (Event ev : messages(a, false)) {
			dynamic += ev.time > a.readAt.getOrDefault("dynamic", -1L) ? 1 : 0;
		}
		int recommend = 0;
		for (Event ev : messages(a, true)) {
			recommend += ev.time > a.readAt.getOrDefault("recommend", -1L) ? 1 : 0;
		}
		int fans = 0;
		for (Account f : st.followers(a)) {
			fans += f.followedAt.getOrDefault(a.uid, 0L) > a.readAt.getOrDefault("getfollow", -1L) ? 1 : 0;
		}
		int friends = 0;
		for (Account f : st.friends(a)) {
			long since = Math.max(f.followedAt.getOrDefault(a.uid, 0L), a.followedAt.getOrDefault(f.uid, 0L));
			friends += since > a.readAt.getOrDefault("getfriends", -1L) ? 1 : 0;
		}
		List<JsonElement> tips = new ArrayList<>();
		for (int[] t : a.integralTips) {
			tips.add(obj("type", t[0], "integral", String.valueOf(t[1])));
		}
		a.integralTips.clear();
		JsonObject data = obj("count_message_total", String.valueOf(dynamic + recommend),
				"count_friend_total", String.valueOf(friends + fans), "count_tactivity_new", dynamic,
				"count_friends_new", friends, "count_recommend_new", recommend, "focus_follow_new", fans,
				"focus_count_new", 0);
		return Reply.json(obj("status", 200, "data", data, "integralTip", arr(tips)));
	}

	// ---- prizes ----

	Reply prizeList(Call c) {
		JsonObject p = cat.object("prizes").deepCopy();
		for (JsonElement e : p.getAsJsonArray("prizes")) {
			e.getAsJsonObject().remove("weight");
			e.getAsJsonObject().remove("integral");
		}
		return ok(p);
	}

	private int cost() {
		return (int) l(cat.object("prizes"), "cost");
	}

	Reply prizeScore(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		return ok(obj("drawn", a.prizesDrawn, "remain", a.score / cost(), "integal", a.score));
	}

	/** One draw: costs "cost" points, picks a prize by the catalogue's weights. */
	Reply prizeDraw(Call c) {
		Account a = me(c);
		if (a == null) {
			return signInFirst();
		}
		if (a.score < cost()) {
			return fail(400, "积分不足");
		}
		a.score -= cost();
		a.prizesDrawn++;
		JsonArray prizes = cat.object("prizes").getAsJsonArray("prizes");
		int total = 0;
		for (JsonElement e : prizes) {
			total += (int) l(e.getAsJsonObject(), "weight");
		}
		int pick = random.nextInt(total);
		JsonObject prize = null;
		for (JsonElement e : prizes) {
			pick -= (int) l(e.getAsJsonObject(), "weight");
			if (prize == null && pick < 0) {
				prize = e.getAsJsonObject();
			}
		}
		a.score += (int) l(prize, "integral");
		return ok(obj("integal", a.score, "remain", a.score / cost(), "prize", obj("prize_id", s(prize, "id"),
				"ack_id", UUID.randomUUID().toString(), "name", s(prize, "name"), "type", s(prize, "type"))));
	}

	// ---- reports: kept for the run ----

	Reply report(Call c) {
		st.reports.add(c.path + " " + c.params);
		return ok();
	}
}
