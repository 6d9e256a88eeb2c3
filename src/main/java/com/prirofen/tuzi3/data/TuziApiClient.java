package com.prirofen.tuzi3.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.prirofen.config.HostConfigManager;
import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.http.HttpCallback;
import com.prirofen.lib.http.HttpClient;
import com.prirofen.tuzi3.data.db.UserDataCache;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;
import com.prirofen.tuzi3.model.CategoryCoverModel;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.model.IndexPushModel;
import com.prirofen.tuzi3.model.MediaModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.ProvinceModel;
import com.prirofen.tuzi3.model.RecommendAppPageModel;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.model.WeatherModel;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.model.vo.BillboardPageModel;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.IndexTudanConfig;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.MediaItemKey;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.model.vo.RankIndexModel;
import com.prirofen.tuzi3.model.vo.TudanTalentModel;
import com.prirofen.tuzi3.model.vo.Tuzi3CommonRecommendModel;
import com.prirofen.tuzi3.model.vo.UserMsgList337Models;
import com.prirofen.tuzi3.model.vo.VideoListModel;
import com.prirofen.tuzi3.model.vo.VoAdNetData;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;
import com.prirofen.tuzi3.model.vo.VoPrizeListModel;
import com.prirofen.tuzi3.model.vo.VoPrizerResultIModel;
import com.prirofen.tuzi3.model.vo.VoPrizerScoreModel;
import com.prirofen.tuzi3.model.vo.VoRegBean;
import com.prirofen.tuzi3.model.vo.VoSearchActorModels;
import com.prirofen.tuzi3.model.vo.VoSearchUserModels;
import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;
import com.prirofen.tuzi3.model.vo.VoTokenDataModel;
import com.prirofen.tuzi3.model.vo.VoTudanTagModels;
import com.prirofen.tuzi3.model.vo.VoUserInfoExtendDataModel;
import com.prirofen.tuzi3.model.vo.VoUserInfoModels;
import com.prirofen.tuzi3.model.vo.VoVideoChannelModels;
import com.prirofen.tuzi3.model.vo.VoVideoDetailDataModels;
import com.prirofen.tuzi3.model.vo.VoVideoFavUpdateModels;
import com.prirofen.tuzi3.model.vo.VoVideoTopicModels;
import com.prirofen.tuzi3.usermsg.UserMsgModel;
import com.prirofen.tuzi3.util.AccountManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Client of the video portal API. Every request goes to HostConfigManager.getApiUrl() + one of the
 * paths below, through lib.http.HttpClient; async members answer through the HttpCallback helpers
 * of this package, sync members return the parsed value.
 *
 * ENDPOINTS (the backend stand-in serves exactly these; keep both in step).
 * Every request also carries "token" (the value given to setDefaultToken, "" when none): it names
 * the signed-in user for all user data. Paging: "page" counts from 1, "pageSize" is the page size.
 * Replies are JSON objects with "status" 200 (a number; parsers also accept "200"), on failure
 * {"status":<code>,"error_no":"..","error_msg":".."}. A server fault is HTTP 500 with a non-JSON
 * body, which the client answers with onError(DataException) or a thrown DataException.
 * PAGE  = {"page":"1","pageSize":"20","pages":"3","total":45,"list":[..]}
 * MEDIA = {"vid","name","cover","vtype","category","dbscore","resolution","isend","unum":int,
 *          "countCommend","power","exception","year","num","ctime":secs,"utime":secs,"haveUpdate"}
 * vtype: "1" video, "3" tudan (playlist).
 */
public class TuziApiClient {

	// ---- videos and tudans (playlists) ----
	/** GET vid,page,pageSize. addBarrage, getPlayUrls: play list of a video. parseMediaSeries:
	 * {"status":200,"data":{"list":[{"tvid","vid","num","name","source","url"}]}} */
	public static final String PATH_VIDEO_SERIES = "/video/series";
	/** GET vid,page,pageSize. addTudanBarrage, getTudanPlayUrls(vid,..): play list of a tudan; as above */
	public static final String PATH_TUDAN_SERIES = "/tudan/series";
	/** GET vid,fields. getVideoDetail: Gson VoVideoDetailDataModels {"status":200,"data":[MediaDetailModel:
	 * {"vid","name","cover","avatar","category":int,"vtype","desc","director","starring","actor","year",
	 * "dbscore","isend","tnum":int,"unum":int,"clicks","countCommend","resolution","source","playtype",..}]} */
	public static final String PATH_VIDEO_DETAIL = "/video/detail";
	/** GET vid,fields. getTudanDetail: same shape as PATH_VIDEO_DETAIL (uid, nickname, avatar = owner) */
	public static final String PATH_TUDAN_DETAIL = "/tudan/detail";
	/** POST vid. addClick: counts one play click. {"status":200} */
	public static final String PATH_VIDEO_CLICK = "/video/click";
	/** GET vid. getActors(vid): cast of a video. parseActors {"status":200,"data":[{"id","name","avatar"}]} */
	public static final String PATH_VIDEO_ACTORS = "/video/actors";
	/** GET vid. getPicUrls: stage photos. parseDataStringList {"status":200,"data":{"list":["url",..]}} */
	public static final String PATH_VIDEO_PICTURES = "/video/pictures";
	/** POST vid,vtype,title,mediaId. report: report a broken video. {"status":200} */
	public static final String PATH_VIDEO_REPORT = "/video/report";
	/** POST vid. praiseTudan: like a tudan. {"status":200} */
	public static final String PATH_TUDAN_PRAISE = "/tudan/praise";
	/** POST vid. deleteTudan: delete one of the user's tudans. {"status":200} */
	public static final String PATH_TUDAN_DELETE = "/tudan/delete";
	/** GET vid (a user's uid/uuid, "" = the signed-in user),page,pageSize. getTudanList: that user's tudans. parseMediaListPage
	 * {"status":200,"data":PAGE of MEDIA (+ "totalAll", optional "category":[{"id","num","name"}])} */
	public static final String PATH_TUDAN_VIDEOS = "/tudan/videos";
	/** GET page,pageSize. getPlaylistPage: all tudans. Gson VoSearchVideoModels {"status":200,"data":PAGE of MEDIA
	 * (+ "key","ktype","category":{"count_1",..,"count_13","count_user","count_actor"})} */
	public static final String PATH_TUDAN_LIST = "/tudan/list";
	/** GET type("13"),page,pageSize. getTagList, loadTags: tudan tags. Gson VoTudanTagModels
	 * {"status":200,"data":PAGE of {"name","channel","tagid","lastTag","sid"}} */
	public static final String PATH_TUDAN_TAGS = "/tudan/tags";
	/** GET. getTalent, loadTudanUserAvatar (reads data[0].avatar): the featured tudan maker.
	 * parseTudanTalent {"status":200,"data":[{"uid","nickname","avatar","follow","foucs",
	 * "tudan":[{"vid","name","cover","clicks","countCommend"}]}]} */
	public static final String PATH_TUDAN_TALENT = "/tudan/talent";

	// ---- video lists (all Gson CoreListVideoModel<VideoListModel> {"status":200,"data":PAGE of MEDIA}) ----
	/** GET page,pageSize. getVideoPage: all videos (search page before a keyword is chosen) */
	public static final String PATH_VIDEO_LIST = "/video/list";
	/** GET category,type,area,year,sort (as PATH_VIDEO_SORTED),page,pageSize ("" = any).
	 * getChannelVideosAsync(int cateId,..): videos of a category, filtered */
	public static final String PATH_CATEGORY_FILTER = "/category/filter";
	/** GET sort (QueryFields.getSortKey of the page's code: "0" "sort" recommended order, "1" "utime" newest,
	 * "2" "plays" most played, "3" "score" most liked),page,pageSize. getCategoryVideos, getSortedVideos:
	 * all tudans in that order */
	public static final String PATH_VIDEO_SORTED = "/video/sorted";
	/** GET channel,page,pageSize. getChannelVideos, getChannelVideosAsync(String channelId,..): a channel */
	public static final String PATH_CHANNEL_VIDEOS = "/channel/videos";
	/** GET topic,page,pageSize. getSubjectVideos: videos of a special subject (topic) */
	public static final String PATH_TOPIC_VIDEOS = "/topic/videos";
	/** GET actor(name),page,pageSize. getActorVideosAsync: videos of an actor */
	public static final String PATH_ACTOR_VIDEOS = "/actor/videos";

	// ---- menus, categories, index ----
	/** GET. getCategories: parseCategories {"status":200,"data":[{"category":int,"name","sid",
	 * "tags":[{"tag","name"}],"years":[{"year","name"}],"areas":[{"area","name"}]}]} */
	public static final String PATH_CATEGORY_LIST = "/category/list";
	/** GET. getCategoryCovers: parseCategoryCovers {"status":200,"data":[{"category","sid",
	 * "cover":{"data":{"f0":["url"],"f1":["url"],"f2":["url"]}}}]} */
	public static final String PATH_CATEGORY_COVERS = "/category/covers";
	/** GET menu,page,pageSize. getChannelList: channels of a menu. Gson VoVideoChannelModels
	 * {"status":200,"data":PAGE of {"name","channel","tagid","lastTag","sid"} (+ "hasTopic")} */
	public static final String PATH_CHANNEL_LIST = "/channel/list";
	/** GET category,page,pageSize. getSpecialSubjectListAsync: topics. Gson VoVideoTopicModels
	 * {"status":200,"data":PAGE of {"topic","name","cover","background","sid"}} */
	public static final String PATH_TOPIC_LIST = "/topic/list";
	/** GET page. getRecommend: home recommendations. Gson Tuzi3CommonRecommendModel {"status":200,
	 * "data":[{"type":"video"/"tudan"/"topic"/"app","order","reason","cover","info":{"id","background"}}]} */
	public static final String PATH_INDEX_RECOMMEND = "/index/recommend";
	/** GET. loadTudanConfigs: tudan blocks of the home page. parseIndexTudanConfigs
	 * {"status":200,"data":[{"id","name","type","cover","vid","sort":int}]} */
	public static final String PATH_INDEX_TUDANS = "/index/tudans";
	/** GET version. getPageConfig: raw JSON, read by parseAppLive {"status":200,"data":{"app":"1","live":"1"}} */
	public static final String PATH_INDEX_CONFIG = "/index/config";
	/** GET. requestRankConfig: raw JSON, read by parseRankInfos
	 * {"status":200,"data":{"list":[{"id","name","cover","subhead"}]}} */
	public static final String PATH_RANK_CONFIG = "/rank/config";
	/** GET ids (comma list). loadRankIndex: top entries per rank. parseRankMap(json, ids)
	 * {"status":200,"data":{"<id>":{"list":[{"name","cover"}]}}} */
	public static final String PATH_RANK_INDEX = "/rank/index";
	/** GET id. getBillboardPage: one rank in full. parseBillboardPage(json, id) {"status":200,
	 * "data":{"<id>":{"list":[{"vid","name","cover","vtype","background","width":int,"height":int,
	 * "desc","billbordCover","playtype","category","count"}]}}} */
	public static final String PATH_RANK_BILLBOARD = "/rank/billboard";
	/** GET version. requestHostConfig: raw JSON, read by HostConfigManager.parseHostConfig
	 * {"api_url":["http://.."],"play_url":[..],"log_url":[..],"static_url":[..],"update_url":[..],
	 * "website":[..],"wechart_url":[..],"register_url":[..],"ws_url":[..]} */
	public static final String PATH_CONFIG_HOST = "/config/host";
	/** GET id. loadAdDetail: images of an ad. parseStringArray {"status":200,"data":["url",..]} */
	public static final String PATH_AD_DETAIL = "/ad/detail";
	/** GET. loadSplashAd: Gson VoAdNetData {"status":200,"data":[{"splash","startdate":ms,"enddate":ms,"during":ms}]} */
	public static final String PATH_AD_SPLASH = "/ad/splash";
	/** GET city ("" = by the caller's address). getWeather, fetchWeather, requestCity: parseWeather
	 * {"status":200,"data":{"province","city","temp","weather","wind","pm","icon","background":["url"]}} */
	public static final String PATH_WEATHER = "/weather";
	/** GET. loadProvinces: Gson {"status":200,"data":[{"id","name","mcityList":[{"cityName","weatherId"}]}]} */
	public static final String PATH_WEATHER_PROVINCES = "/weather/provinces";

	// ---- actors ----
	/** GET id. getActorInfo: parseActorDetail {"status":200,"data":[{"vid"(= actor id),"name","avatar",
	 * "summary","countCommend","professions"}]} */
	public static final String PATH_ACTOR_DETAIL = "/actor/detail";
	/** POST id. praiseActor: like an actor. {"status":200} */
	public static final String PATH_ACTOR_PRAISE = "/actor/praise";
	/** GET page,pageSize. getActors(page,..): all actors. Gson VoSearchActorModels {"status":200,
	 * "data":PAGE of {"vid"(= actor id),"name","avatar","summary","countCommend","professions"}} */
	public static final String PATH_ACTOR_LIST = "/actor/list";

	// ---- search (Gson; "data" as PAGE plus "key","ktype","category":{count_<vtype>..}) ----
	/** GET keyword,category(name),source(category id),page,pageSize. getSearchVideoPage: VoSearchVideoModels */
	public static final String PATH_SEARCH_VIDEOS = "/search/videos";
	/** GET keyword,source,page,pageSize. getTudanPage: VoSearchVideoModels of tudans */
	public static final String PATH_SEARCH_TUDANS = "/search/tudans";
	/** GET keyword,page,pageSize. searchActors: VoSearchActorModels */
	public static final String PATH_SEARCH_ACTORS = "/search/actors";
	/** GET keyword,page,pageSize. searchUsers: VoSearchUserModels (list of VoUserInfo) */
	public static final String PATH_SEARCH_USERS = "/search/users";
	/** GET page,pageSize. requestUsers: all users, VoSearchUserModels */
	public static final String PATH_USER_LIST = "/user/list";

	// ---- apps ----
	/** GET packagename. fetchAppDetail; GET id. getAppInfo: parseAppDownload {"status":200,"data":{"id",
	 * "m_name","package_name","m_edition_code","filename","down_url","MD5","desc","m_company","m_size",
	 * "utime","m_icon"}} */
	public static final String PATH_APP_DETAIL = "/app/detail";
	/** GET keyword,category,page,pageSize. fetchRecommendApps: parseRecommendApps {"status":200,
	 * "data":{"count":int,"list":[{"id","title","packagename","icon_url","version_code":int}]}} */
	public static final String PATH_APP_RECOMMEND = "/app/recommend";
	/** POST id,action("download"). reportAppAction. {"status":200} */
	public static final String PATH_APP_ACTION = "/app/action";

	// ---- account (sign-in is a plain stand-in on the server) ----
	/** POST account,password,type("EMAIL"/"MOBILE"/"ME2"). loginUser(3 strings), loginMe2: Gson VoTokenDataModel
	 * {"status":200,"data":{"token","expires","userEmail"}}; a bad password gives status 400 */
	public static final String PATH_USER_LOGIN = "/user/login";
	/** POST account,password,type("EMAIL"). register(pwd,user,type): parseRegBean
	 * {"status":200,"data":{"integral":"10"}} or {"status":400,"error_no","error_msg"} */
	public static final String PATH_USER_REGISTER = "/user/register";
	/** GET uuid ("" = the signed-in user),fields. getUserInfo, requestUserInfo: Gson VoUserInfoModels
	 * {"status":200,"data":{"uid","uuid","loginname","nickname","email","mobile","avatar","score",
	 * "lntype","statushistory","statuscollect","statustudan"}} */
	public static final String PATH_USER_INFO = "/user/info";
	/** GET. getTudanPlayUrls(email,cb,tag): counts of the signed-in user. Gson VoUserInfoExtendDataModel
	 * {"status":200,"data":{"favoriteCount","historyCount","friends","follow","foucs"}} */
	public static final String PATH_USER_EXTEND = "/user/extend";
	/** POST avatar (index). updateAvatar: parseDownloadUrl {"status":200,"data":{"url":"<new photo url>"}} */
	public static final String PATH_USER_AVATAR = "/user/avatar";
	/** POST key("3" history / "2" favourites: who may see them),value. syncRecord: {"status":200} */
	public static final String PATH_USER_SETTING = "/user/setting";
	/** POST mobile. register(phone,cb,tag): send a verify code. parseResultStatusError {"status":200} */
	public static final String PATH_PHONE_CODE = "/user/phone/code";
	/** POST code. loginUser(code,cb,tag): bind the phone. parseResultStatusError {"status":200} */
	public static final String PATH_PHONE_BIND = "/user/phone/bind";
	/** POST. unbindPhone: {"status":200} */
	public static final String PATH_PHONE_UNBIND = "/user/phone/unbind";
	/** POST address ("ip:port"). recordIp: the TV's web-remote address for the user. {"status":200} */
	public static final String PATH_DEVICE_ADDRESS = "/device/address";

	// ---- favourites, history, user media state ----
	/** POST vid,vtype,name,cover,category. addFavorite, saveFavorite, collectMedia: parseIntegralStatus
	 * {"status":200,"data":{"integral":"2"}} */
	public static final String PATH_FAVORITE_ADD = "/favorite/add";
	/** POST vid,vtype. removeFavorite, removeFavoriteItem, deleteCollect: {"status":200} */
	public static final String PATH_FAVORITE_DELETE = "/favorite/delete";
	/** GET vid,vtype. hasLocalMedia: {"status":200} when in the favourites, {"status":404} when not */
	public static final String PATH_FAVORITE_CHECK = "/favorite/check";
	/** GET uid,category ("" = all),page,pageSize. getFavoriteListPage: parseMediaListPage
	 * {"status":200,"data":PAGE of MEDIA + "totalAll":int,"category":[{"id","num":int,"name"}]} */
	public static final String PATH_FAVORITE_LIST = "/favorite/list";
	/** GET. getCollectUpdates: favourites with new episodes. Gson VoVideoFavUpdateModels
	 * {"status":200,"data":{"count":int,"list":[MEDIA]}} */
	public static final String PATH_FAVORITE_UPDATES = "/favorite/updates";
	/** POST vid,vtype. removeMark: clear the "updated" mark. parseCollectUpdateCount
	 * {"status":200,"data":{"count_collect_update":"<remaining>"}} */
	public static final String PATH_FAVORITE_MARK = "/favorite/mark";
	/** GET. getFavoriteList: news of favourites. parseFeedList {"status":200,"data":{"list":[{"action","cover",
	 * "avatar","vtype","msg","ctime":secs,"user":{"nickname"},"info":{"vid","name","background","desc","summary"}}]}} */
	public static final String PATH_FAVORITE_FEED = "/favorite/feed";
	/** POST vid,vtype,name,cover,category,num,point,source. saveHistory: {"status":200} */
	public static final String PATH_HISTORY_SAVE = "/history/save";
	/** POST vid,vtype. removeHistory: {"status":200} */
	public static final String PATH_HISTORY_DELETE = "/history/delete";
	/** GET uid,page,pageSize. getHistoryPage: parseMediaListPageByUtime
	 * {"status":200,"data":PAGE of MEDIA + "totalAll":int,"todaytime":secs} */
	public static final String PATH_HISTORY_LIST = "/history/list";
	/** GET vids (comma list),vtype. getMediaUserStatus(es): parseMediaUserInfo(Map) {"status":200,"data":{"<vid>":
	 * {"favorite":{"favorite_id","vid"}?,"history":{"history_id","vid","num","point","source"}?}}} */
	public static final String PATH_MEDIA_STATUS = "/user/media/status";

	// ---- friends and messages ----
	/** GET uid ("" = signed-in user),act (QueryFields.getFriendsType: "getfriends"/"getfocus"/"getfollow"),
	 * sort,page,pageSize. getFriendList, requestFriendList, getFollowList: Gson VoFriendListModels
	 * {"status":200,"data":{"page":int,"pageSize":int,"total":int,"list":[{"uid","uuid","loginname",
	 * "nickname","email","realname","avatar","score"}]}} */
	public static final String PATH_FRIEND_LIST = "/friend/list";
	/** POST uuid. focusUser: parseRelationship {"status":200,"data":{"relationship":"1"}} */
	public static final String PATH_FRIEND_FOLLOW = "/friend/follow";
	/** POST uuid. cancelFocus: parseRelationship, as above */
	public static final String PATH_FRIEND_UNFOLLOW = "/friend/unfollow";
	/** GET uuid. requestFriendStatus: parseRelationshipStatus {"status":200,"data":{"relationship":
	 * "0" none,"1" I follow,"2" both,"3" follows me}} */
	public static final String PATH_FRIEND_STATUS = "/friend/status";
	/** POST uid (the shared video's vid, as the detail page passes it),type (its vtype),friend (the friend's uid).
	 * pushFollow: recommend the video to a friend. {"status":200} */
	public static final String PATH_FRIEND_SHARE = "/friend/share";
	/** GET uid,page,pageSize. getFanMessages: recommendations by friends. parseUserMsgList
	 * {"status":200,"data":{"page","pageSize","total":int,"list":[feed entries as PATH_FAVORITE_FEED]}} */
	public static final String PATH_MESSAGE_RECOMMEND = "/message/recommend";
	/** GET uid,page,pageSize. getFollowMessages: activity of followed users; as above */
	public static final String PATH_MESSAGE_DYNAMIC = "/message/dynamic";
	/** GET. getIndexPush: unread counts. parseIndexPush {"status":200,"data":{"count_message_total",
	 * "count_friend_total","count_tactivity_new","count_friends_new","count_recommend_new",
	 * "focus_follow_new","focus_count_new"},"integralTip":[{"type":int,"integral"}]} */
	public static final String PATH_MESSAGE_COUNTS = "/message/counts";

	// ---- prizes (award page) ----
	/** GET. loadPrizeList: parsePrizeList {"status":200,"data":{"ad_image","description","notice",
	 * "cost":int,"prizes":[{"id","name","type","image"}]}} */
	public static final String PATH_PRIZE_LIST = "/prize/list";
	/** GET. loadScore: parsePrizerScore {"status":200,"data":{"drawn":int,"remain":int,"integal":int}} */
	public static final String PATH_PRIZE_SCORE = "/prize/score";
	/** POST. spinPrize: parsePrizerResult {"status":200,"data":{"integal":int,"remain":int,
	 * "prize":{"prize_id","ack_id","name","type"}}} */
	public static final String PATH_PRIZE_DRAW = "/prize/draw";

	// ---- reports (answers {"status":200}) ----
	/** POST vid,tv_parent_id,model,os,channel,version,msg,code. submitErrorReport */
	public static final String PATH_REPORT_ERROR = "/report/error";
	/** POST category,action,label,package,extra1,extra2,uid. reportPlay */
	public static final String PATH_REPORT_PLAY = "/report/play";
	/** POST vid,tvid,model,channel,version,os. reportDeadLink */
	public static final String PATH_REPORT_DEADLINK = "/report/deadlink";
	/** POST vid,screen,play,definition,tvid. reportPlayerInfo */
	public static final String PATH_REPORT_PLAYER = "/report/player";
	/** POST data (a JSON text). reportData */
	public static final String PATH_REPORT_DATA = "/report/data";

	/** The sign-in token sent with every request; shared by all clients of the process. */
	private static String defaultToken = "";

	Gson gson = new Gson();
	ACache cache = ACache.getInstance(App.instance);
	UserDataCache mediaStatusDb = UserDataCache.getInstance();
	private HttpClient httpClient = new HttpClient();

	// ---- request plumbing ----

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * Pairs of name and value, encoded, plus the token.
	 */
	private static Map<String, Object> params(String... pairs) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			params.put(pairs[i], encode(pairs[i + 1]));
		}
		params.put("token", encode(defaultToken));
		return params;
	}

	private static String url(String path) {
		return HostConfigManager.getInstance(App.instance).getApiUrl() + path;
	}

	/**
	 * The full GET address; it is also the cache key of the reply.
	 */
	private static String query(String path, Map<String, Object> params) {
		StringBuilder sb = new StringBuilder(url(path));
		char separator = '?';
		for (Map.Entry<String, Object> e : params.entrySet()) {
			sb.append(separator).append(e.getKey()).append('=').append(e.getValue());
			separator = '&';
		}
		return sb.toString();
	}

	private void getAsync(String path, Map<String, Object> params, HttpCallback handler) {
		httpClient.getAsync(query(path, params), handler);
	}

	private void postAsync(String path, Map<String, Object> params, HttpCallback handler) {
		httpClient.postAsync(url(path), params, handler);
	}

	private String get(String path, Map<String, Object> params) throws DataException {
		try {
			return httpClient.get(query(path, params), null);
		} catch (Exception e) {
			throw new DataException(e);
		}
	}

	private String post(String path, Map<String, Object> params) throws DataException {
		try {
			return httpClient.post(url(path), params);
		} catch (Exception e) {
			throw new DataException(e);
		}
	}

	/**
	 * GET through the reply cache: a cached body is used as long as it lives, otherwise the
	 * server's body is cached for an hour when its status is 200.
	 */
	private String getCached(String path, Map<String, Object> params) throws DataException {
		String key = query(path, params);
		String json = cache.getAsString(key);
		if (TextUtils.isEmpty(json)) {
			json = get(path, params);
			if (ApiJsonParser.checkStatusIntOk(json)) {
				cache.put(key, json, 3600);
			}
		}
		return json;
	}

	/**
	 * Rewrites a cached reply in place (after a local change); no cached reply, no change.
	 */
	private interface CacheEdit {
		String apply(String json) throws DataException;
	}

	private void editCached(String path, Map<String, Object> params, CacheEdit edit)
			throws DataException {
		String key = query(path, params);
		String json = cache.getAsString(key);
		if (!TextUtils.isEmpty(json)) {
			String newJson = edit.apply(json);
			if (newJson != null) {
				cache.put(key, newJson, 3600);
			}
		}
	}

	/**
	 * Answers a video list from the reply cache when the caller allows it.
	 */
	private boolean answerFromCache(String key, Type type, TypedCallback callback, Object tag) {
		String json = cache.getAsString(key);
		if (TextUtils.isEmpty(json)) {
			return false;
		}
		CoreListVideoModel<VideoListModel> result = gson.fromJson(json, type);
		if (callback != null) {
			callback.onSuccess(tag, result);
		}
		return true;
	}

	/**
	 * The signed-in user's id, the key of the user data cache ("" when signed out).
	 */
	private static String userId() {
		return AccountManager.getInstance().initDataStore().getUid();
	}

	/**
	 * Answer of an async call whose reply has no helper class of its own.
	 */
	private abstract static class ParsedHandler<T> extends HttpCallback {
		private final TypedCallback<T> callback;
		private final Object tag;

		ParsedHandler(TypedCallback<T> callback, Object tag) {
			this.callback = callback;
			this.tag = tag;
		}

		abstract T parse(String text) throws Exception;

		@Override
		public void onSuccess(String text) {
			T result;
			try {
				result = parse(text);
			} catch (Exception e) {
				onError(e);
				return;
			}
			if (callback != null) {
				callback.onSuccess(tag, result);
			}
		}

		@Override
		public void onError(Exception e) {
			if (callback != null) {
				callback.onError(e instanceof DataException ? (DataException) e : new DataException(e));
			}
		}
	}

	// ---- session ----

	public void setDefaultToken(String token) {
		defaultToken = token == null ? "" : token;
	}

	public VoTokenDataModel loginUser(String account, String password, String type)
			throws DataException {
		return gson.fromJson(post(PATH_USER_LOGIN,
				params("account", account, "password", password, "type", type)), VoTokenDataModel.class);
	}

	public VoTokenDataModel loginMe2(String user, String password) throws DataException {
		return loginUser(user, password, "ME2");
	}

	public VoRegBean register(String password, String user, String type) throws DataException {
		return ApiJsonParser.parseRegBean(post(PATH_USER_REGISTER,
				params("account", user, "password", password, "type", type)));
	}

	public void register(String phone, TypedCallback<ResultStatus> callback, String tag)
			throws DataException {
		postAsync(PATH_PHONE_CODE, params("mobile", phone), new BindPhoneCallback(this, callback, phone, tag));
	}

	public void loginUser(String verifyCode, TypedCallback<ResultStatus> callback, String tag)
			throws DataException {
		postAsync(PATH_PHONE_BIND, params("code", verifyCode), new ResultStatusCallback2(this, callback, tag));
	}

	public void unbindPhone(TypedCallback<Boolean> callback, String tag) throws DataException {
		postAsync(PATH_PHONE_UNBIND, params(), new BooleanCheckHandler(this, callback, tag));
	}

	public VoUserInfoModels getUserInfo(String uuid) throws DataException {
		return gson.fromJson(get(PATH_USER_INFO, params("uuid", uuid, "fields", QueryFields.getAccountFields())),
				VoUserInfoModels.class);
	}

	public void requestUserInfo(String uuid, TypedCallback<VoUserInfoModels> callback, String tag)
			throws DataException {
		Map<String, Object> params = params("uuid", uuid, "fields", QueryFields.getAccountFields());
		getAsync(PATH_USER_INFO, params, new UserInfoCallback(this, callback, tag, query(PATH_USER_INFO, params)));
	}

	/**
	 * Loads the signed-in user's counts (user-info-extend).
	 */
	public void getUserInfoExtend(String email, TypedCallback<VoUserInfoExtendDataModel> callback, String tag)
			throws DataException {
		getAsync(PATH_USER_EXTEND, params("email", email), new UserInfoExtendHandler(this, callback, tag));
	}

	public String updateAvatar(String avatarIndex) throws DataException {
		return ApiJsonParser.parseDownloadUrl(post(PATH_USER_AVATAR, params("avatar", avatarIndex)));
	}

	public void syncRecord(String key, String value, TypedCallback<Boolean> callback, String tag)
			throws DataException {
		postAsync(PATH_USER_SETTING, params("key", key, "value", value), new BooleanResponseHandler(this, callback, tag));
	}

	public void recordIp(String address) throws DataException {
		post(PATH_DEVICE_ADDRESS, params("address", address));
	}

	// ---- play lists ----

	/**
	 * Loads the play list of a video.
	 */
	public void getPlayUrlsAsync(String vid, String page, String pageSize,
			TypedCallback<ArrayList<MediaSeriesModel>> callback, Object tag) throws DataException {
		Map<String, Object> params = params("vid", vid, "page", page, "pageSize", pageSize,
				"resolution", QueryFields.getDefaultResolution());
		getAsync(PATH_VIDEO_SERIES, params, new MediaSeriesCallback(this, callback, query(PATH_VIDEO_SERIES, params), tag));
	}

	/**
	 * Loads the play list of a tudan.
	 */
	public void getTudanPlayUrlsAsync(String vid, String page, String pageSize,
			TypedCallback<ArrayList<MediaSeriesModel>> callback, Object tag) throws DataException {
		Map<String, Object> params = params("vid", vid, "page", page, "pageSize", pageSize,
				"resolution", QueryFields.getDefaultResolution());
		getAsync(PATH_TUDAN_SERIES, params, new MediaSeriesListHandler(this, callback, query(PATH_TUDAN_SERIES, params), tag));
	}

	public ArrayList<MediaSeriesModel> getPlayUrls(String vid, String page, String pageSize)
			throws DataException {
		return ApiJsonParser.parseMediaSeries(get(PATH_VIDEO_SERIES, params("vid", vid, "page", page,
				"pageSize", pageSize, "resolution", QueryFields.getDefaultResolution())));
	}

	public ArrayList<MediaSeriesModel> getTudanPlayUrls(String vid, String page, String pageSize)
			throws DataException {
		return ApiJsonParser.parseMediaSeries(get(PATH_TUDAN_SERIES, params("vid", vid, "page", page,
				"pageSize", pageSize, "resolution", QueryFields.getDefaultResolution())));
	}

	// ---- details ----

	private static Map<String, Object> videoDetailParams(String vid) {
		return params("vid", vid, "fields", QueryFields.getVideoFieldsWithAvatar());
	}

	private static Map<String, Object> tudanDetailParams(String vid) {
		return params("vid", vid, "fields", QueryFields.getUserFields());
	}

	private static Map<String, Object> actorDetailParams(String actorId) {
		return params("id", actorId, "fields", QueryFields.getProfileFields());
	}

	public VoVideoDetailDataModels getVideoDetail(String vid) throws DataException {
		return gson.fromJson(getCached(PATH_VIDEO_DETAIL, videoDetailParams(vid)), VoVideoDetailDataModels.class);
	}

	public VoVideoDetailDataModels getTudanDetail(String vid) throws DataException {
		return gson.fromJson(getCached(PATH_TUDAN_DETAIL, tudanDetailParams(vid)), VoVideoDetailDataModels.class);
	}

	public void getActorInfo(String actorId, TypedCallback<ActorModel> callback, String tag) {
		final Map<String, Object> params = actorDetailParams(actorId);
		String cached = cache.getAsString(query(PATH_ACTOR_DETAIL, params));
		ParsedHandler<ActorModel> handler = new ParsedHandler<ActorModel>(callback, tag) {
			@Override
			ActorModel parse(String text) throws Exception {
				ActorModel actor = ApiJsonParser.parseActorDetail(text);
				if (actor != null) {
					cache.put(query(PATH_ACTOR_DETAIL, params), text, 3600);
				}
				return actor;
			}
		};
		if (!TextUtils.isEmpty(cached)) {
			handler.onSuccess(cached);
		} else {
			getAsync(PATH_ACTOR_DETAIL, params, handler);
		}
	}

	/**
	 * After a local click: clicks + 1 in the cached tudan detail.
	 */
	public void cacheTudanMeta(String vid) throws DataException {
		editCached(PATH_TUDAN_DETAIL, tudanDetailParams(vid), new CacheEdit() {
			@Override
			public String apply(String json) throws DataException {
				return ApiJsonParser.incrementClicks(json);
			}
		});
	}

	/**
	 * After a local like: likes + 1 in the cached tudan detail.
	 */
	public void cacheTudanDetail(String vid) throws DataException {
		editCached(PATH_TUDAN_DETAIL, tudanDetailParams(vid), new CacheEdit() {
			@Override
			public String apply(String json) throws DataException {
				return ApiJsonParser.incrementCommendCount(json);
			}
		});
	}

	/**
	 * After a local like: likes + 1 in the cached actor detail.
	 */
	public void cacheActorDetail(String actorId) throws DataException {
		editCached(PATH_ACTOR_DETAIL, actorDetailParams(actorId), new CacheEdit() {
			@Override
			public String apply(String json) throws DataException {
				return ApiJsonParser.bumpCommendCount(json);
			}
		});
	}

	public void addClick(String vid) throws DataException {
		post(PATH_VIDEO_CLICK, params("vid", vid));
	}

	public void praiseTudan(String vid) throws DataException {
		post(PATH_TUDAN_PRAISE, params("vid", vid));
	}

	public void praiseActor(String actorId) throws DataException {
		post(PATH_ACTOR_PRAISE, params("id", actorId));
	}

	public boolean deleteTudan(String vid) throws DataException {
		return ApiJsonParser.checkStatusOk(post(PATH_TUDAN_DELETE, params("vid", vid)));
	}

	public ArrayList<ActorModel> getActors(String vid) throws DataException {
		return ApiJsonParser.parseActors(get(PATH_VIDEO_ACTORS, params("vid", vid)));
	}

	public List<String> getPicUrls(String stageId) throws DataException {
		return ApiJsonParser.parseDataStringList(get(PATH_VIDEO_PICTURES, params("vid", stageId)));
	}

	public void report(String vid, String vtype, String title, String mediaId,
			TypedCallback<Boolean> callback, String tag) {
		postAsync(PATH_VIDEO_REPORT, params("vid", vid, "vtype", vtype, "title", title, "mediaId", mediaId),
				new BooleanStatusCallback(this, callback, tag));
	}

	public MediaListPageModel getTudanList(String playlistId, int page, int pageSize)
			throws DataException {
		CoreListVideoModel<MediaListPageModel> result = ApiJsonParser.parseMediaListPage(get(PATH_TUDAN_VIDEOS,
				params("vid", playlistId, "page", String.valueOf(page), "pageSize", String.valueOf(pageSize))));
		return result == null ? null : result.getData();
	}

	// ---- video lists ----

	private static Map<String, Object> pageParams(int page, int pageSize, String... pairs) {
		String[] all = new String[pairs.length + 4];
		System.arraycopy(pairs, 0, all, 0, pairs.length);
		all[pairs.length] = "page";
		all[pairs.length + 1] = String.valueOf(page);
		all[pairs.length + 2] = "pageSize";
		all[pairs.length + 3] = String.valueOf(pageSize);
		return params(all);
	}

	public void getCategoryVideos(String sortKey, int page, int pageSize,
			TypedCallback<CoreListVideoModel<VideoListModel>> callback, boolean useCache, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "sort", QueryFields.getSortKey(sortKey),
				"fields", QueryFields.getPowerFields());
		String key = query(PATH_VIDEO_SORTED, params);
		if (useCache && answerFromCache(key, new VideoListTypeToken(this).getType(), callback, tag)) {
			return;
		}
		getAsync(PATH_VIDEO_SORTED, params, new VideoListHandler(this, callback, key, tag));
	}

	public void getSortedVideos(String sortKey, int page, int pageSize,
			TypedCallback<CoreListVideoModel<VideoListModel>> callback, boolean useCache, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "sort", QueryFields.getSortKey(sortKey),
				"fields", QueryFields.getPowerFields());
		String key = query(PATH_VIDEO_SORTED, params);
		if (useCache && answerFromCache(key, new VideoListFetchTypeToken(this).getType(), callback, tag)) {
			return;
		}
		getAsync(PATH_VIDEO_SORTED, params, new VideoListCachedHandler(this, callback, key, tag));
	}

	public void getChannelVideos(String channelId, int page, int pageSize,
			TypedCallback<CoreListVideoModel<VideoListModel>> callback, boolean useCache, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "channel", channelId,
				"fields", QueryFields.getSimpleFields());
		String key = query(PATH_CHANNEL_VIDEOS, params);
		if (useCache && answerFromCache(key, new VideoListCallTypeToken(this).getType(), callback, tag)) {
			return;
		}
		getAsync(PATH_CHANNEL_VIDEOS, params, new VideoListRetryHandler(this, callback, key, tag));
	}

	public void getChannelVideosAsync(String channelId, int page, int pageSize,
			TypedCallback<CoreListVideoModel<VideoListModel>> callback, boolean useCache, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "channel", channelId,
				"fields", QueryFields.getSimpleFields());
		String key = query(PATH_CHANNEL_VIDEOS, params);
		if (useCache && answerFromCache(key, new VideoListType(this).getType(), callback, tag)) {
			return;
		}
		getAsync(PATH_CHANNEL_VIDEOS, params, new VideoListCallback(this, callback, key, tag));
	}

	public void getChannelVideosAsync(String channelId, int page, int pageSize,
			TypedCallback<CoreListVideoModel<VideoListModel>> callback, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "channel", channelId,
				"fields", QueryFields.getSimpleFields());
		getAsync(PATH_CHANNEL_VIDEOS, params, new VideoListCallback(this, callback, query(PATH_CHANNEL_VIDEOS, params), tag));
	}

	public void getChannelVideosAsync(int categoryId, String type, String area, String year,
			int page, int pageSize, String sort, TypedCallback<CoreListVideoModel<VideoListModel>> callback,
			String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "category", String.valueOf(categoryId),
				"type", type, "area", area, "year", year, "sort", QueryFields.getSortKey(sort),
				"fields", QueryFields.getSimpleFields());
		getAsync(PATH_CATEGORY_FILTER, params, new VideoListHandler(this, callback, query(PATH_CATEGORY_FILTER, params), tag));
	}

	public void getSubjectVideos(TypedCallback<CoreListVideoModel<VideoListModel>> callback, String topicId,
			int page, int pageSize, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "topic", topicId,
				"fields", QueryFields.getSeriesFields());
		getAsync(PATH_TOPIC_VIDEOS, params, new VideoListRetryHandler(this, callback, query(PATH_TOPIC_VIDEOS, params), tag));
	}

	public void getActorVideosAsync(String actorName, int page, int pageSize,
			TypedCallback<CoreListVideoModel<VideoListModel>> callback, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "actor", actorName,
				"fields", QueryFields.getSimpleFields());
		getAsync(PATH_ACTOR_VIDEOS, params, new VideoPageCallback(this, callback, query(PATH_ACTOR_VIDEOS, params), tag));
	}

	// ---- menus, categories, index ----

	public ArrayList<CategoryModel> getCategories() throws DataException {
		return ApiJsonParser.parseCategories(getCached(PATH_CATEGORY_LIST, params()));
	}

	public HashMap<String, CategoryCoverModel> getCategoryCovers() throws DataException {
		return ApiJsonParser.parseCategoryCovers(getCached(PATH_CATEGORY_COVERS, params()));
	}

	public void getChannelList(String menuType, int page, int pageSize,
			TypedCallback<VoVideoChannelModels> callback, String tag) {
		getAsync(PATH_CHANNEL_LIST, pageParams(page, pageSize, "menu", menuType),
				new ParsedHandler<VoVideoChannelModels>(callback, tag) {
					@Override
					VoVideoChannelModels parse(String text) {
						return gson.fromJson(text, VoVideoChannelModels.class);
					}
				});
	}

	public void getSpecialSubjectListAsync(String categoryId, TypedCallback<VoVideoTopicModels> callback,
			int page, int pageSize, String tag) {
		getAsync(PATH_TOPIC_LIST, pageParams(page, pageSize, "category", categoryId),
				new ParsedHandler<VoVideoTopicModels>(callback, tag) {
					@Override
					VoVideoTopicModels parse(String text) {
						return gson.fromJson(text, VoVideoTopicModels.class);
					}
				});
	}

	public void getTagList(String type, TypedCallback<VoTudanTagModels> callback, int page, int pageSize,
			boolean useCache, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "type", type);
		String key = query(PATH_TUDAN_TAGS, params);
		String cached = useCache ? cache.getAsString(key) : null;
		if (!TextUtils.isEmpty(cached)) {
			if (callback != null) {
				callback.onSuccess(tag, gson.fromJson(cached, VoTudanTagModels.class));
			}
			return;
		}
		getAsync(PATH_TUDAN_TAGS, params, new TudanTagHandler(this, callback, key, tag));
	}

	public void loadTags(String type, TypedCallback<VoTudanTagModels> callback, int page, int pageSize,
			boolean useCache, String tag) {
		getTagList(type, callback, page, pageSize, useCache, tag);
	}

	public void getTalent(TypedCallback<TudanTalentModel> callback, String tag) {
		Map<String, Object> params = params();
		getAsync(PATH_TUDAN_TALENT, params, new TudanTalentHandler(this, callback, tag, query(PATH_TUDAN_TALENT, params)));
	}

	public void loadTudanUserAvatar(TypedCallback<String> callback, String tag) {
		Map<String, Object> params = params();
		getAsync(PATH_TUDAN_TALENT, params, new StringPayloadHandler(this, callback, tag, query(PATH_TUDAN_TALENT, params)));
	}

	public void loadTudanConfigs(TypedCallback<ArrayList<IndexTudanConfig>> callback, String tag) {
		Map<String, Object> params = params();
		getAsync(PATH_INDEX_TUDANS, params, new IndexTudanConfigHandler(this, callback, tag, query(PATH_INDEX_TUDANS, params)));
	}

	public void getRecommend(int page, TypedCallback<Tuzi3CommonRecommendModel> callback, String tag)
			throws DataException {
		Map<String, Object> params = params("page", String.valueOf(page));
		getAsync(PATH_INDEX_RECOMMEND, params, new RecommendCallback(this, callback, query(PATH_INDEX_RECOMMEND, params), tag));
	}

	public String getPageConfig(String sysInfo) throws DataException {
		return get(PATH_INDEX_CONFIG, params("version", sysInfo));
	}

	public void requestHostConfig(String sysInfo, TypedCallback<String> callback, String tag) {
		getAsync(PATH_CONFIG_HOST, params("version", sysInfo), new RawStringHandler(this, callback, tag));
	}

	public void requestRankConfig(TypedCallback<String> callback, String tag) {
		getAsync(PATH_RANK_CONFIG, params("fields", QueryFields.getSubheadFields()), new RawStringHandler(this, callback, tag));
	}

	public void loadRankIndex(final String ids, TypedCallback<HashMap<String, ArrayList<RankIndexModel>>> callback,
			String tag) {
		getAsync(PATH_RANK_INDEX, params("ids", ids),
				new ParsedHandler<HashMap<String, ArrayList<RankIndexModel>>>(callback, tag) {
					@Override
					HashMap<String, ArrayList<RankIndexModel>> parse(String text) throws DataException {
						return ApiJsonParser.parseRankMap(text, ids);
					}
				});
	}

	public void getBillboardPage(final String billboardId, TypedCallback<BillboardPageModel> callback, String tag) {
		getAsync(PATH_RANK_BILLBOARD, params("id", billboardId),
				new ParsedHandler<BillboardPageModel>(callback, tag) {
					@Override
					BillboardPageModel parse(String text) throws DataException {
						return ApiJsonParser.parseBillboardPage(text, billboardId);
					}
				});
	}

	public void loadAdDetail(String adId, TypedCallback<ArrayList<String>> callback, String tag) {
		Map<String, Object> params = params("id", adId);
		getAsync(PATH_AD_DETAIL, params, new StringListHandler(this, callback, query(PATH_AD_DETAIL, params), tag));
	}

	public VoAdNetData loadSplashAd() throws DataException {
		String json = get(PATH_AD_SPLASH, params());
		VoAdNetData data = gson.fromJson(json, VoAdNetData.class);
		if (data != null) {
			data.setJson(json);
		}
		return data;
	}

	public void getWeather(String city, TypedCallback<WeatherModel> callback, String key) {
		getAsync(PATH_WEATHER, params("city", city), new ParsedHandler<WeatherModel>(callback, key) {
			@Override
			WeatherModel parse(String text) throws DataException {
				return ApiJsonParser.parseWeather(text);
			}
		});
	}

	public void fetchWeather(String city, TypedCallback<WeatherModel> callback, String key) {
		getWeather(city, callback, key);
	}

	public void requestCity(String city, TypedCallback<WeatherModel> callback, String key) {
		getWeather(city, callback, key);
	}

	public List<ProvinceModel> loadProvinces() throws DataException {
		String json = getCached(PATH_WEATHER_PROVINCES, params());
		try {
			JsonElement data = JsonParser.parseString(json).getAsJsonObject().get("data");
			List<ProvinceModel> provinces = gson.fromJson(data, new TypeToken<List<ProvinceModel>>() {
			}.getType());
			if (provinces != null) {
				for (ProvinceModel province : provinces) {
					// links each city back to its province
					province.setCityList(province.getCityList());
				}
			}
			return provinces;
		} catch (RuntimeException e) {
			throw new DataException(e);
		}
	}

	// ---- actors and search ----

	public void getActors(int page, int pageSize, TypedCallback<VoSearchActorModels> callback, String tag) {
		Map<String, Object> params = pageParams(page, pageSize);
		getAsync(PATH_ACTOR_LIST, params, new SearchActorCachedHandler(this, callback, query(PATH_ACTOR_LIST, params), tag));
	}

	public void searchActors(String keyword, int page, int pageSize, String type,
			TypedCallback<VoSearchActorModels> callback, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "keyword", keyword, "type", type);
		getAsync(PATH_SEARCH_ACTORS, params, new SearchActorHandler(this, callback, query(PATH_SEARCH_ACTORS, params), tag));
	}

	public void getVideoPage(int page, int pageSize, TypedCallback<VoSearchVideoModels> callback, String tag) {
		Map<String, Object> params = pageParams(page, pageSize);
		getAsync(PATH_VIDEO_LIST, params, new SearchVideoListHandler(this, callback, query(PATH_VIDEO_LIST, params), tag));
	}

	public void getSearchVideoPage(String categoryName, String keyword, int page, int pageSize, String sourceId,
			TypedCallback<VoSearchVideoModels> callback, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "keyword", keyword, "category", categoryName,
				"source", sourceId);
		getAsync(PATH_SEARCH_VIDEOS, params, new SearchVideoHandler(this, callback, query(PATH_SEARCH_VIDEOS, params), tag));
	}

	public void getPlaylistPage(int page, int pageSize, TypedCallback<VoSearchVideoModels> callback, String tag) {
		Map<String, Object> params = pageParams(page, pageSize);
		getAsync(PATH_TUDAN_LIST, params, new SearchVideoCacheHandler(this, callback, query(PATH_TUDAN_LIST, params), tag));
	}

	public void getTudanPage(String keyword, int page, int pageSize, String sourceId,
			TypedCallback<VoSearchVideoModels> callback, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "keyword", keyword, "source", sourceId);
		getAsync(PATH_SEARCH_TUDANS, params, new SearchVideoCachedHandler(this, callback, query(PATH_SEARCH_TUDANS, params), tag));
	}

	public void requestUsers(int page, int pageSize, TypedCallback<VoSearchUserModels> callback, String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "fields", QueryFields.getAccountFields());
		getAsync(PATH_USER_LIST, params, new SearchUserCachedHandler(this, callback, query(PATH_USER_LIST, params), tag));
	}

	public void searchUsers(String keyword, int page, int pageSize, TypedCallback<VoSearchUserModels> callback,
			String tag) {
		Map<String, Object> params = pageParams(page, pageSize, "keyword", keyword,
				"fields", QueryFields.getAccountFields());
		getAsync(PATH_SEARCH_USERS, params, new SearchUserHandler(this, callback, query(PATH_SEARCH_USERS, params), tag));
	}

	// ---- apps ----

	public AppDownloadJsonModel fetchAppDetail(String packageName) throws DataException {
		return ApiJsonParser.parseAppDownload(get(PATH_APP_DETAIL, params("packagename", packageName,
				"fields", QueryFields.getAppFields())));
	}

	public AppDownloadJsonModel getAppInfo(String appId) throws DataException {
		return ApiJsonParser.parseAppDownload(get(PATH_APP_DETAIL, params("id", appId,
				"fields", QueryFields.getAppFields())));
	}

	public RecommendAppPageModel fetchRecommendApps(String keyword, String category, int page, int pageSize)
			throws DataException {
		return ApiJsonParser.parseRecommendApps(get(PATH_APP_RECOMMEND,
				pageParams(page, pageSize, "keyword", keyword, "category", category)));
	}

	public void reportAppAction(String appId, String action) throws DataException {
		post(PATH_APP_ACTION, params("id", appId, "action", action));
	}

	// ---- favourites, history, user media state ----

	private static Map<String, Object> mediaParams(MediaDetailModel detail) {
		return params("vid", detail.getVid(), "vtype", detail.getVtype(), "name", detail.getName(),
				"cover", detail.getCover(), "category", String.valueOf(detail.getCategory()));
	}

	public ResultStatus saveFavorite(MediaDetailModel detail) throws DataException {
		ResultStatus status = ApiJsonParser.parseIntegralStatus(post(PATH_FAVORITE_ADD, mediaParams(detail)));
		if (status != null) {
			mediaStatusDb.addFavourite(userId(), detail);
		}
		return status;
	}

	public ResultStatus addFavorite(MediaDetailModel detail) throws DataException {
		return saveFavorite(detail);
	}

	public void collectMedia(MediaModel media, TypedCallback<ResultStatus> callback, Object tag)
			throws DataException {
		postAsync(PATH_FAVORITE_ADD, params("vid", media.getVid(), "vtype", media.getType(), "name", media.getName(),
				"cover", media.getPic(), "category", media.getCategory()), new ResultStatusCallback2(this, callback, tag));
	}

	public boolean removeFavorite(MediaListModel media) throws DataException {
		boolean ok = ApiJsonParser.checkStatusOkLogged(post(PATH_FAVORITE_DELETE,
				params("vid", media.getVid(), "vtype", media.getVtype())));
		if (ok) {
			mediaStatusDb.removeFavourite(userId(), media);
		}
		return ok;
	}

	public boolean removeFavoriteItem(MediaDetailModel detail) throws DataException {
		boolean ok = ApiJsonParser.isStatusOkStrict(post(PATH_FAVORITE_DELETE,
				params("vid", detail.getVid(), "vtype", detail.getVtype())));
		if (ok) {
			mediaStatusDb.removeFavouriteDetail(userId(), detail);
		}
		return ok;
	}

	public void deleteCollect(String vid, TypedCallback<Boolean> callback, Object tag) throws DataException {
		postAsync(PATH_FAVORITE_DELETE, params("vid", vid), new FavoriteCheckCallback(this, callback, tag));
	}

	public boolean hasLocalMedia(String vid, String vtype) throws DataException {
		return ApiJsonParser.isStatusOkEquals(get(PATH_FAVORITE_CHECK, params("vid", vid, "vtype", vtype)));
	}

	public String removeMark(String vid, String vtype) throws DataException {
		return ApiJsonParser.parseCollectUpdateCount(post(PATH_FAVORITE_MARK, params("vid", vid, "vtype", vtype)));
	}

	public MediaListPageModel getFavoriteListPage(String uid, int page, int pageSize, String categoryId)
			throws DataException {
		MediaListPageModel cached = mediaStatusDb.getFavouritePage(uid, page, pageSize, categoryId);
		if (cached != null) {
			return cached;
		}
		CoreListVideoModel<MediaListPageModel> result = ApiJsonParser.parseMediaListPage(get(PATH_FAVORITE_LIST,
				pageParams(page, pageSize, "uid", uid, "category", categoryId)));
		MediaListPageModel data = result == null ? null : result.getData();
		if (data != null && TextUtils.isEmpty(categoryId)) {
			mediaStatusDb.saveFavouritePage(uid, data);
			mediaStatusDb.saveCategoryFilters(uid, data.getCategory());
		}
		return data;
	}

	public void getCollectUpdates(TypedCallback<VoVideoFavUpdateModels> callback, String tag) throws DataException {
		getAsync(PATH_FAVORITE_UPDATES, params(), new VideoFavUpdateHandler(this, callback, tag));
	}

	public void getFavoriteList(TypedCallback<ArrayList<UserMsgModel>> callback) throws DataException {
		getAsync(PATH_FAVORITE_FEED, params(), new ItemListCallback(this, callback));
	}

	public void saveHistory(MediaDetailModel detail, TypedCallback<Boolean> callback, Object tag)
			throws DataException {
		mediaStatusDb.addHistory(userId(), detail);
		Map<String, Object> params = mediaParams(detail);
		params.put("num", encode(detail.getPlayNum()));
		params.put("point", encode(detail.getPlayPoint()));
		params.put("source", encode(detail.getPlaySource()));
		postAsync(PATH_HISTORY_SAVE, params, new BooleanCheckHandler(this, callback, tag));
	}

	public boolean removeHistory(MediaListModel media) throws DataException {
		boolean ok = ApiJsonParser.checkStatusIntOk(post(PATH_HISTORY_DELETE,
				params("vid", media.getVid(), "vtype", media.getVtype())));
		if (ok) {
			mediaStatusDb.removeHistory(userId(), media);
		}
		return ok;
	}

	public MediaListPageModel getHistoryPage(String uid, int page, int pageSize) throws DataException {
		MediaListPageModel cached = mediaStatusDb.getHistoryPage(uid, page, pageSize);
		if (cached != null) {
			return cached;
		}
		CoreListVideoModel<MediaListPageModel> result = ApiJsonParser.parseMediaListPageByUtime(
				get(PATH_HISTORY_LIST, pageParams(page, pageSize, "uid", uid)));
		MediaListPageModel data = result == null ? null : result.getData();
		if (data != null) {
			mediaStatusDb.saveHistoryPage(uid, data);
		}
		return data;
	}

	public MediaUserInfoModel getMediaUserStatus(String vid, String vtype) throws DataException {
		String uid = userId();
		MediaUserInfoModel cached = mediaStatusDb.getMediaUserInfo(uid, vid, vtype);
		if (cached != null) {
			return cached;
		}
		MediaUserInfoModel info = ApiJsonParser.parseMediaUserInfo(get(PATH_MEDIA_STATUS,
				params("vids", vid, "vtype", vtype)), vid, vtype);
		mediaStatusDb.saveMediaUserInfo(uid, info);
		return info;
	}

	public HashMap<MediaItemKey, MediaUserInfoModel> getMediaUserStatuses(String vids, String vtype)
			throws DataException {
		HashMap<MediaItemKey, MediaUserInfoModel> map = ApiJsonParser.parseMediaUserInfoMap(
				get(PATH_MEDIA_STATUS, params("vids", vids, "vtype", vtype)), vids, vtype);
		if (map != null) {
			String uid = userId();
			for (Map.Entry<MediaItemKey, MediaUserInfoModel> e : map.entrySet()) {
				mediaStatusDb.saveMediaUserInfoForVid(uid, e.getKey().getVid(), e.getValue());
			}
		}
		return map;
	}

	// ---- friends and messages ----

	private static Map<String, Object> friendParams(String uid, String type, String sort, int page, int pageSize) {
		return pageParams(page, pageSize, "uid", uid, "act", QueryFields.getFriendsType(type), "sort", sort);
	}

	/**
	 * uuid "" asks for the signed-in user's own list, which FriendListCallback also keeps.
	 */
	public void getFriendList(String uuid, String type, int page, int pageSize,
			TypedCallback<VoFriendListModels> callback, String tag) {
		getAsync(PATH_FRIEND_LIST, friendParams(uuid, type, "", page, pageSize),
				new FriendListCallback(this, callback, tag, type, uuid));
	}

	public void requestFriendList(String uid, String type, int page, int pageSize,
			TypedCallback<VoFriendListModels> callback, String sortKey) {
		getAsync(PATH_FRIEND_LIST, friendParams(uid, type, sortKey, page, pageSize),
				new FriendListCallback(this, callback, sortKey, type, uid));
	}

	public VoFriendListModels getFollowList(String uid, String type, int page, int pageSize)
			throws DataException {
		VoFriendListModels cached = mediaStatusDb.getFriends(uid, page, pageSize);
		if (cached != null && cached.getStatus() == 200) {
			return cached;
		}
		VoFriendListModels result = gson.fromJson(get(PATH_FRIEND_LIST, friendParams(uid, type, "", page, pageSize)),
				VoFriendListModels.class);
		if (result != null && result.getStatus() == 200 && page == 1) {
			mediaStatusDb.saveFriends(uid, result);
		}
		return result;
	}

	public String focusUser(String uuid) throws DataException {
		return ApiJsonParser.parseRelationship(post(PATH_FRIEND_FOLLOW, params("uuid", uuid)));
	}

	public String cancelFocus(String uuid) throws DataException {
		return ApiJsonParser.parseRelationship(post(PATH_FRIEND_UNFOLLOW, params("uuid", uuid)));
	}

	public void requestFriendStatus(String uuid, TypedCallback<String> callback, String tag) {
		getAsync(PATH_FRIEND_STATUS, params("uuid", uuid), new TextResponseHandler(this, callback, tag));
	}

	public boolean pushFollow(String uid, String type, String friendUid) throws DataException {
		return ApiJsonParser.checkStatusIntOkAlt(post(PATH_FRIEND_SHARE,
				params("uid", uid, "type", type, "friend", friendUid)));
	}

	public UserMsgList337Models getFanMessages(String uid, int page, int pageSize) throws DataException {
		return ApiJsonParser.parseUserMsgList(get(PATH_MESSAGE_RECOMMEND, pageParams(page, pageSize, "uid", uid)));
	}

	public UserMsgList337Models getFollowMessages(String uid, int page, int pageSize) throws DataException {
		return ApiJsonParser.parseUserMsgList(get(PATH_MESSAGE_DYNAMIC, pageParams(page, pageSize, "uid", uid)));
	}

	public void getIndexPush(TypedCallback<IndexPushModel> callback) throws DataException {
		getAsync(PATH_MESSAGE_COUNTS, params(), new IndexPushCallback(this, callback));
	}

	// ---- prizes ----

	public void loadPrizeList(TypedCallback<VoPrizeListModel> callback, String tag) {
		getAsync(PATH_PRIZE_LIST, params(), new ParsedHandler<VoPrizeListModel>(callback, tag) {
			@Override
			VoPrizeListModel parse(String text) throws DataException {
				return ApiJsonParser.parsePrizeList(text);
			}
		});
	}

	public void loadScore(TypedCallback<VoPrizerScoreModel> callback, String tag) {
		getAsync(PATH_PRIZE_SCORE, params(), new ParsedHandler<VoPrizerScoreModel>(callback, tag) {
			@Override
			VoPrizerScoreModel parse(String text) throws DataException {
				return ApiJsonParser.parsePrizerScore(text);
			}
		});
	}

	public void spinPrize(TypedCallback<VoPrizerResultIModel> callback, String tag) {
		postAsync(PATH_PRIZE_DRAW, params(), new ParsedHandler<VoPrizerResultIModel>(callback, tag) {
			@Override
			VoPrizerResultIModel parse(String text) throws DataException {
				return ApiJsonParser.parsePrizerResult(text);
			}
		});
	}

	// ---- reports ----

	public void submitErrorReport(String vid, String tvParentId, String model, String os, String channel,
			String version, String msg, String code, TypedCallback<Boolean> callback, Object tag)
			throws DataException {
		postAsync(PATH_REPORT_ERROR, params("vid", vid, "tv_parent_id", tvParentId, "model", model, "os", os,
				"channel", channel, "version", version, "msg", msg, "code", code),
				new BooleanResponseHandler(this, callback, tag));
	}

	/**
	 * Best effort: a failure is only logged.
	 */
	public void reportPlay(String category, String action, String label, String packageName, String extra1,
			String extra2, String uid) {
		try {
			post(PATH_REPORT_PLAY, params("category", category, "action", action, "label", label,
					"package", packageName, "extra1", extra1, "extra2", extra2, "uid", uid));
		} catch (DataException e) {
			e.printStackTrace();
		}
	}

	public void reportDeadLink(String vid, String tvId, String model, String channel, String version, String os,
			TypedCallback<Boolean> callback, Object tag) throws DataException {
		postAsync(PATH_REPORT_DEADLINK, params("vid", vid, "tvid", tvId, "model", model, "channel", channel,
				"version", version, "os", os), new BooleanStatusCallback(this, callback, tag));
	}

	public void reportPlayerInfo(String vid, String screenRatio, String playRatio, String definition, String tvId,
			TypedCallback<Boolean> callback, Object tag) throws DataException {
		postAsync(PATH_REPORT_PLAYER, params("vid", vid, "screen", screenRatio, "play", playRatio,
				"definition", definition, "tvid", tvId), new FavoriteCheckCallback(this, callback, tag));
	}

	/**
	 * Best effort: a failure is only logged.
	 */
	public void reportData(String json) {
		try {
			post(PATH_REPORT_DATA, params("data", json));
		} catch (DataException e) {
			e.printStackTrace();
		}
	}
}
