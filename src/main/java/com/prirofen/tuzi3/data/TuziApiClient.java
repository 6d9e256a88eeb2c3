package com.prirofen.tuzi3.data;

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
 * body: the transport turns it into onError(DataException) / a thrown DataException.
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
	/** GET vid,page,pageSize. getTudanList: videos of one tudan. parseMediaListPage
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
	/** GET category,page,pageSize. getChannelVideosAsync(String categoryId,..): videos of one category */
	public static final String PATH_CATEGORY_VIDEOS = "/category/videos";
	/** GET category,type,area,year,sort (as PATH_VIDEO_SORTED),page,pageSize ("" = any).
	 * getChannelVideosAsync(int cateId,..): videos of a category, filtered */
	public static final String PATH_CATEGORY_FILTER = "/category/filter";
	/** GET sort (QueryFields.getSortKey of the page's code: "0" "sort" recommended order, "1" "utime" newest,
	 * "2" "plays" most played, "3" "score" most liked),page,pageSize. getCategoryVideos, getSortedVideos:
	 * all tudans in that order */
	public static final String PATH_VIDEO_SORTED = "/video/sorted";
	/** GET channel,page,pageSize. getChannelVideos, getChannelVideosAsync(String sortValue,..,String): a channel */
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
	 * "0" none,"1" I follow,"2" follows me,"3" both}} */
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

}
