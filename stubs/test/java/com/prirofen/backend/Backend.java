package com.prirofen.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.prirofen.backend.BackendServer.Call;
import com.prirofen.backend.BackendServer.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's routes and the JSON pieces its answers share. {@link #routes()} is the
 * one list of every path served; the handlers live in PortalApi (the portal API of
 * tuzi3.data.TuziApiClient), PlayerApi (tvplayer.base.data.NetDataAPIForTV), LiveApi
 * (tuzi.live.data.remote.LiveRepository) and Files (update checks, images, media, web pages).
 */
final class Backend {
	interface Route {
		Reply answer(Call c) throws Exception;
	}

	final String base;
	final Catalogue catalogue;
	final RunState state;
	private final Map<String, Route> routes = new LinkedHashMap<>();
	private final Map<String, Route> prefixes = new LinkedHashMap<>();

	Backend(String base, Catalogue catalogue) {
		this.base = base;
		this.catalogue = catalogue;
		this.state = new RunState(catalogue);
		PortalApi portal = new PortalApi(this);
		Files files = new Files(this);
		LiveApi live = new LiveApi(this);

		// ---- portal API: the paths of tuzi3.data.TuziApiClient (PATH_* constants) ----
		// videos and tudans
		routes.put("/video/series", portal::videoSeries);
		routes.put("/tudan/series", portal::tudanSeries);
		routes.put("/video/detail", portal::videoDetail);
		routes.put("/tudan/detail", portal::tudanDetail);
		routes.put("/video/click", portal::videoClick);
		routes.put("/video/actors", portal::videoActors);
		routes.put("/video/pictures", portal::videoPictures);
		routes.put("/video/report", portal::report);
		routes.put("/tudan/praise", portal::tudanPraise);
		routes.put("/tudan/delete", portal::tudanDelete);
		routes.put("/tudan/videos", portal::tudanVideos);
		routes.put("/tudan/list", portal::tudanList);
		routes.put("/tudan/tags", portal::tudanTags);
		routes.put("/tudan/talent", portal::tudanTalent);
		// video lists
		routes.put("/video/list", portal::videoList);
		routes.put("/category/filter", portal::categoryFilter);
		routes.put("/video/sorted", portal::sortedTudans);
		routes.put("/channel/videos", portal::channelVideos);
		routes.put("/topic/videos", portal::topicVideos);
		routes.put("/actor/videos", portal::actorVideos);
		// menus, categories, index
		routes.put("/category/list", portal::categoryList);
		routes.put("/category/covers", portal::categoryCovers);
		routes.put("/channel/list", portal::channelList);
		routes.put("/topic/list", portal::topicList);
		routes.put("/index/recommend", portal::indexRecommend);
		routes.put("/index/tudans", portal::indexTudans);
		routes.put("/index/config", portal::indexConfig);
		routes.put("/rank/config", portal::rankConfig);
		routes.put("/rank/index", portal::rankIndex);
		routes.put("/rank/billboard", portal::rankBillboard);
		routes.put("/config/host", portal::hostConfig);
		routes.put("/ad/detail", portal::adDetail);
		routes.put("/ad/splash", portal::adSplash);
		routes.put("/weather", portal::weather);
		routes.put("/weather/provinces", portal::provinces);
		// actors
		routes.put("/actor/detail", portal::actorDetail);
		routes.put("/actor/praise", portal::actorPraise);
		routes.put("/actor/list", portal::actorList);
		// search
		routes.put("/search/videos", portal::searchVideos);
		routes.put("/search/tudans", portal::searchTudans);
		routes.put("/search/actors", portal::searchActors);
		routes.put("/search/users", portal::searchUsers);
		routes.put("/user/list", portal::userList);
		// apps
		routes.put("/app/detail", portal::appDetail);
		routes.put("/app/recommend", portal::appRecommend);
		routes.put("/app/action", portal::appAction);
		// account (plain sign-in stand-in)
		routes.put("/user/login", portal::login);
		routes.put("/user/register", portal::register);
		routes.put("/user/info", portal::userInfo);
		routes.put("/user/extend", portal::userExtend);
		routes.put("/user/avatar", portal::userAvatar);
		routes.put("/user/setting", portal::userSetting);
		routes.put("/user/phone/code", portal::phoneCode);
		routes.put("/user/phone/bind", portal::phoneBind);
		routes.put("/user/phone/unbind", portal::phoneUnbind);
		routes.put("/device/address", portal::deviceAddress);
		// favourites, history, user media state
		routes.put("/favorite/add", portal::favoriteAdd);
		routes.put("/favorite/delete", portal::favoriteDelete);
		routes.put("/favorite/check", portal::favoriteCheck);
		routes.put("/favorite/list", portal::favoriteList);
		routes.put("/favorite/updates", portal::favoriteUpdates);
		routes.put("/favorite/mark", portal::favoriteMark);
		routes.put("/favorite/feed", portal::favoriteFeed);
		routes.put("/history/save", portal::historySave);
		routes.put("/history/delete", portal::historyDelete);
		routes.put("/history/list", portal::historyList);
		routes.put("/user/media/status", portal::mediaStatus);
		// friends and messages
		routes.put("/friend/list", portal::friendList);
		routes.put("/friend/follow", portal::follow);
		routes.put("/friend/unfollow", portal::unfollow);
		routes.put("/friend/status", portal::friendStatus);
		routes.put("/friend/share", portal::share);
		routes.put("/message/recommend", portal::recommendMessages);
		routes.put("/message/dynamic", portal::dynamicMessages);
		routes.put("/message/counts", portal::messageCounts);
		// prizes
		routes.put("/prize/list", portal::prizeList);
		routes.put("/prize/score", portal::prizeScore);
		routes.put("/prize/draw", portal::prizeDraw);
		// reports
		routes.put("/report/error", portal::report);
		routes.put("/report/play", portal::report);
		routes.put("/report/deadlink", portal::report);
		routes.put("/report/player", portal::report);
		routes.put("/report/data", portal::report);

		// ---- live-TV API: the paths of tuzi.live.data.remote.LiveRepository (PATH_* constants) ----
		routes.put("/live/categories", live::categories);
		routes.put("/live/stations", live::stations);
		routes.put("/live/favorites", live::favouriteStations);
		routes.put("/live/favorite/add", live::favouriteAdd);
		routes.put("/live/favorite/remove", live::favouriteDelete);
		routes.put("/live/urls", live::programUrls);
		routes.put("/live/programs", live::schedule);
		routes.put("/live/settings", live::settings);
		routes.put("/live/realurl", live::realUrl);
		prefixes.put("/live/script/", live::script);
		new PlayerApi(this).register(routes); // ---- player VOD API: tvplayer.base.data.NetDataAPIForTV ----

		// ---- update checks (Tuzi3Service; host HostConfigManager.getUpdateUrl()) ----
		prefixes.put("/apituzi/index/p/", files::update);
		// ---- image, media and download hosts (URLs the catalogue hands out) ----
		prefixes.put("/img/", files::image);
		prefixes.put("/media/", files::media);
		prefixes.put("/stream/", files::media);
		prefixes.put("/subtitle/", files::subtitle);
		prefixes.put("/apk/", files::apk);
		prefixes.put("/page/", files::sourcePage);
		// ---- website (HostConfigManager.getRegisterUrl / getWechartUrl / getLogUrl) ----
		routes.put("/phoneRegister", files::phoneRegister);
		routes.put("/new/WeiXin/Index", files::sharePage);
		routes.put("/log/logo.gif", files::logPixel);
	}

	/** Every path served, exact paths first, then prefixes (ending in "/"). */
	Map<String, Route> routes() {
		Map<String, Route> all = new LinkedHashMap<>(routes);
		all.putAll(prefixes);
		return Collections.unmodifiableMap(all);
	}

	Reply answer(Call c) throws Exception {
		Route r = routes.get(c.path);
		if (r == null) {
			for (Map.Entry<String, Route> p : prefixes.entrySet()) {
				if (c.path.startsWith(p.getKey())) {
					return p.getValue().answer(c);
				}
			}
			return Reply.notFound(c.path);
		}
		synchronized (state) {
			return r.answer(c);
		}
	}

	// ---- JSON pieces ----

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k + 1 < kv.length; k += 2) {
			o.add((String) kv[k], el(kv[k + 1]));
		}
		return o;
	}

	static JsonElement el(Object v) {
		if (v == null) {
			return JsonNull.INSTANCE;
		}
		if (v instanceof JsonElement) {
			return (JsonElement) v;
		}
		if (v instanceof Number) {
			return new JsonPrimitive((Number) v);
		}
		if (v instanceof Boolean) {
			return new JsonPrimitive((Boolean) v);
		}
		return new JsonPrimitive(String.valueOf(v));
	}

	static JsonArray arr(Iterable<? extends JsonElement> items) {
		JsonArray a = new JsonArray();
		for (JsonElement e : items) {
			a.add(e);
		}
		return a;
	}

	static JsonArray strs(Iterable<String> items) {
		JsonArray a = new JsonArray();
		for (String s : items) {
			a.add(s);
		}
		return a;
	}

	/** {"status":200} */
	static Reply ok() {
		return Reply.json(obj("status", 200));
	}

	/** {"status":200,"data":data} */
	static Reply ok(JsonElement data) {
		return Reply.json(obj("status", 200, "data", data));
	}

	/** {"status":code,"error_no":"code","error_msg":msg} */
	static Reply fail(int code, String msg) {
		return Reply.json(obj("status", code, "error_no", String.valueOf(code), "error_msg", msg));
	}

	/**
	 * One page of a list: {"page","pageSize","pages","total":n,"list":[..]}; "page" counts from 1,
	 * "pageSize" defaults to 20.
	 */
	static JsonObject page(List<? extends JsonElement> all, Call c) {
		int size = Math.max(1, c.i("pageSize", 20));
		int page = Math.max(1, c.i("page", 1));
		int from = Math.min(all.size(), (page - 1) * size);
		int to = Math.min(all.size(), from + size);
		List<JsonElement> slice = new ArrayList<>(all.subList(from, to));
		int pages = (all.size() + size - 1) / size;
		return obj("page", String.valueOf(page), "pageSize", String.valueOf(size), "pages", String.valueOf(pages),
				"total", all.size(), "list", arr(slice));
	}
}
