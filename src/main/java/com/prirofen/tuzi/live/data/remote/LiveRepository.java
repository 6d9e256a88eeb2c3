package com.prirofen.tuzi.live.data.remote;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirofen.config.HostConfigManager;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.concurrent.Job;
import com.prirofen.lib.concurrent.JobContext;
import com.prirofen.tuzi.live.LiveSessionManager;
import com.prirofen.tuzi.live.data.db.LiveCacheManager;
import com.prirofen.tuzi.live.http.HttpCallback;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi.live.model.LiveSettingModel;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.ProgramCategoryModel;
import com.prirofen.tuzi.live.model.ProgramUrlModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.tuzi.live.model.TuziLiveRealUrlModel;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播数据接口：频道分类、频道、节目单、节目源、设置、收藏和真实播放地址。
 * <p>
 * Every request is a form POST to the API host (HostConfigManager.getApiUrl()) plus one of the
 * paths below; the reply is JSON {"status":200,"data":...}. Times are epoch seconds.
 * <ul>
 * <li>{@link #PATH_CATEGORIES}: data {"total","list":[{"sid","live","name"}]}</li>
 * <li>{@link #PATH_STATIONS}: data {"total","list":[station]}, station = {"id","category","cover",
 * "desc","hasProgram" ("1" when it has a schedule),"liveNumber","name",
 * "currentProgram":{"program","starttime","endtime"},"nextProgram":{same},
 * "defaultUrl":{"id","lid","name","url","source"}}; currentProgram and nextProgram must be present
 * (RemoteJsonParser)</li>
 * <li>{@link #PATH_FAVORITES} (uid): the user's favourite stations, as above but with the station
 * id in "lid" instead of "id"</li>
 * <li>{@link #PATH_FAVORITE_ADD}, {@link #PATH_FAVORITE_REMOVE} (uid, lid): {"status":200}</li>
 * <li>{@link #PATH_URLS} (lid): a station's sources, data {"total","list":[{"id","lid","name",
 * "url","source"}]}; source "cntv" and "taobao" are resolved by scripts, anything else is played
 * as given</li>
 * <li>{@link #PATH_PROGRAMS} (lid): seven days of schedule, data {"total","list":[{"date" ("今天"
 * for today),"week","list":[{"id","lid","program","starttime","endtime","programstatus" ("1", "2",
 * "3" or "zhibozhong"),"lookback" ("1" when it can be replayed),"backurl":[source],
 * "category"}]}]}</li>
 * <li>{@link #PATH_SETTINGS}: data {"serverTime"}</li>
 * <li>{@link #PATH_REAL_URL} (url = a source's url): data [{"id","sid","svid","cid","vid","num",
 * "source","sourceName","icon","time","url","filter","playUrl":{"guoyu":{"SD":[...]}}}]; an empty
 * filter plays SD[0]; otherwise SD[0] is a script: "lua://&lt;url&gt;" the taobao script, any other
 * url the cntv one (RemoteJsonParser.parseRealUrl, TuziLiveRealUrlModel.getVideoType)</li>
 * </ul>
 * The async members answer on a pool thread; callers post to the UI thread themselves.
 */
public class LiveRepository {

	public static final String PATH_CATEGORIES = "/live/categories";
	public static final String PATH_STATIONS = "/live/stations";
	public static final String PATH_FAVORITES = "/live/favorites";
	public static final String PATH_FAVORITE_ADD = "/live/favorite/add";
	public static final String PATH_FAVORITE_REMOVE = "/live/favorite/remove";
	public static final String PATH_URLS = "/live/urls";
	public static final String PATH_PROGRAMS = "/live/programs";
	public static final String PATH_SETTINGS = "/live/settings";
	public static final String PATH_REAL_URL = "/live/realurl";

	/**
	 * The live module has no sign-in of its own: favourites are kept for the box, under this user.
	 */
	static final String UID = "0";

	private final Context context;
	final LiveCacheManager cacheManager;
	final Gson gson = new Gson();

	public LiveRepository(Context context) {
		this.context = context;
		this.cacheManager = LiveCacheManager.getInstance();
	}

	private String url(String path) {
		return HostConfigManager.getInstance(context).getApiUrl() + path;
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	private static Map<String, Object> params(String... pairs) {
		Map<String, Object> params = new HashMap<String, Object>();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			params.put(pairs[i], encode(pairs[i + 1]));
		}
		return params;
	}

	private static <T> StatusModel<PageModel<T>> page(List<T> list) {
		PageModel<T> page = new PageModel<T>();
		page.setTotal(String.valueOf(list.size()));
		page.setList(list);
		StatusModel<PageModel<T>> status = new StatusModel<PageModel<T>>();
		status.setStatus(StatusModel.STATUS_200);
		status.setData(page);
		return status;
	}

	/**
	 * Sync POST; null when the request fails.
	 */
	private String post(String path, Map<String, Object> params) {
		try {
			return LiveSessionManager.getEngine().post(url(path), params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private <T> T parse(String text, Type type) {
		try {
			return text == null ? null : gson.<T>fromJson(text, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Async POST on the default pool: the reply goes through parser, and then to callback.
	 */
	private <T> void postAsync(String path, Map<String, Object> params, final ResultCallback<T> callback,
			final Object tag, final ReplyParser<T> parser) {
		LiveSessionManager.getEngine().postAsync(url(path), params, new HttpCallback() {
			@Override
			public void onSuccess(String result) {
				T data;
				try {
					data = parser.parse(result);
				} catch (Exception e) {
					onError(e);
					return;
				}
				if (callback != null) {
					callback.onSuccess(tag, data);
				}
			}

			@Override
			public void onError(Exception e) {
				if (callback != null) {
					callback.onError(e instanceof ApiException ? (ApiException) e : new ApiException(e));
				}
			}
		});
	}

	/**
	 * Runs work on the default pool and answers callback with its result.
	 */
	private <T> void runAsync(final Job<T> work, final ResultCallback<T> callback, final Object tag) {
		LiveSessionManager.getDefaultPool().submit(work, new ImageCallback<T>() {
			@Override
			public void onFutureDone(ImageResult<T> future) {
				if (callback != null) {
					callback.onSuccess(tag, future.get());
				}
			}
		});
	}

	interface ReplyParser<T> {
		T parse(String text) throws Exception;
	}

	/************************** 频道 **************************/

	public void fetchStationList(ResultCallback<StatusModel<PageModel<TVStationModel>>> callback, Object tag) {
		postAsync(PATH_STATIONS, params(), callback, tag, new ReplyParser<StatusModel<PageModel<TVStationModel>>>() {
			@Override
			public StatusModel<PageModel<TVStationModel>> parse(String text) throws Exception {
				return RemoteJsonParser.parseStationPage(text);
			}
		});
	}

	public StatusModel<PageModel<TVStationModel>> getCachedStations() {
		List<TVStationModel> channels = cacheManager.getCachedChannels();
		return channels == null ? null : page(channels);
	}

	public StatusModel<PageModel<TVStationModel>> fetchStationsSync() {
		try {
			return RemoteJsonParser.parseStationPage(post(PATH_STATIONS, params()));
		} catch (ApiException e) {
			return null;
		}
	}

	public void cacheStations(StatusModel<PageModel<TVStationModel>> status) {
		if (status != null && status.getData() != null) {
			cacheManager.saveChannels(status.getData().getList());
		}
	}

	/************************** 分类 **************************/

	public StatusModel<PageModel<LiveCategoryModel>> getCachedCategories() {
		List<LiveCategoryModel> categories = cacheManager.getCategories();
		return categories == null ? null : page(categories);
	}

	public StatusModel<PageModel<LiveCategoryModel>> fetchCategories() {
		return parse(post(PATH_CATEGORIES, params()),
				new TypeToken<StatusModel<PageModel<LiveCategoryModel>>>() {
				}.getType());
	}

	public void cacheCategories(StatusModel<PageModel<LiveCategoryModel>> status) {
		if (status != null && status.getData() != null) {
			cacheManager.saveCategories(status.getData().getList());
		}
	}

	/************************** 收藏 **************************/

	/**
	 * Null when no favourite is stored, so that the server's list is fetched.
	 */
	public StatusModel<PageModel<TVStationModel>> getCachedFavorites() {
		List<TVStationModel> favourites = cacheManager.getFavourites(UID);
		return favourites.isEmpty() ? null : page(favourites);
	}

	public StatusModel<PageModel<TVStationModel>> fetchFavorites() {
		try {
			return RemoteJsonParser.parseLidStationPage(post(PATH_FAVORITES, params("uid", UID)));
		} catch (ApiException e) {
			return null;
		}
	}

	public void cacheFavorites(StatusModel<PageModel<TVStationModel>> status) {
		if (status != null && status.getData() != null) {
			cacheManager.addFavourites(UID, status.getData().getList());
		}
	}

	public void isFavorite(final String channelId, ResultCallback<Boolean> callback, Object tag) {
		runAsync(new Job<Boolean>() {
			@Override
			public Boolean run(JobContext jc) {
				return cacheManager.isFavourite(UID, channelId);
			}
		}, callback, tag);
	}

	/**
	 * Stored in tuzilive.db at once and then sent to the server.
	 */
	public void addFavorite(final TVStationModel channel, ResultCallback<Object> callback, Object tag) {
		runAsync(new Job<Object>() {
			@Override
			public Object run(JobContext jc) {
				cacheManager.addFavourite(UID, channel);
				return post(PATH_FAVORITE_ADD, params("uid", UID, "lid", channel.getId()));
			}
		}, callback, tag);
	}

	public void removeFavorite(final String id, ResultCallback<Object> callback, Object tag) {
		runAsync(new Job<Object>() {
			@Override
			public Object run(JobContext jc) {
				cacheManager.removeFavourite(UID, id);
				return post(PATH_FAVORITE_REMOVE, params("uid", UID, "lid", id));
			}
		}, callback, tag);
	}

	/************************** 节目源与节目单 **************************/

	/**
	 * A station's sources come from tuzilive.db while its backup sources there are under an hour
	 * old; otherwise from the server, and are then stored.
	 */
	public void fetchProgramUrls(final String stationId, ResultCallback<StatusModel<PageModel<ProgramUrlModel>>> callback,
			Object tag) {
		if (cacheManager.countProgramUrls(stationId) > 0) {
			final List<ProgramUrlModel> urls = cacheManager.getProgramUrls(stationId);
			if (urls != null && urls.size() > 0) {
				runAsync(new Job<StatusModel<PageModel<ProgramUrlModel>>>() {
					@Override
					public StatusModel<PageModel<ProgramUrlModel>> run(JobContext jc) {
						return page(urls);
					}
				}, callback, tag);
				return;
			}
		}
		postAsync(PATH_URLS, params("lid", stationId), callback, tag,
				new ReplyParser<StatusModel<PageModel<ProgramUrlModel>>>() {
					@Override
					public StatusModel<PageModel<ProgramUrlModel>> parse(String text) {
						StatusModel<PageModel<ProgramUrlModel>> status = gson.fromJson(text,
								new TypeToken<StatusModel<PageModel<ProgramUrlModel>>>() {
								}.getType());
						if (status != null && status.getData() != null) {
							cacheManager.saveProgramUrls(status.getData().getList(), false);
						}
						return status;
					}
				});
	}

	public void fetchSevenDayPrograms(String stationId,
			ResultCallback<StatusModel<PageModel<ProgramCategoryModel>>> callback, Object tag) {
		postAsync(PATH_PROGRAMS, params("lid", stationId), callback, tag,
				new ReplyParser<StatusModel<PageModel<ProgramCategoryModel>>>() {
					@Override
					public StatusModel<PageModel<ProgramCategoryModel>> parse(String text) {
						return gson.fromJson(text, new TypeToken<StatusModel<PageModel<ProgramCategoryModel>>>() {
						}.getType());
					}
				});
	}

	/************************** 设置 **************************/

	public void fetchLiveSettings(ResultCallback<StatusModel<LiveSettingModel>> callback,
			Object tag) {
		LiveSessionManager.getEngine().postAsync(url(PATH_SETTINGS), params(),
				new LiveSettingCallback(this, callback, tag));
	}

	/************************** 真实播放地址 **************************/

	public TuziLiveRealUrlModel getRealUrl(String requestUrl) throws ApiException {
		String text;
		try {
			text = LiveSessionManager.getEngine().post(url(PATH_REAL_URL), params("url", requestUrl));
		} catch (Exception e) {
			throw new ApiException(e);
		}
		TuziLiveRealUrlModel model = RemoteJsonParser.parseRealUrl(text);
		if (model == null) {
			throw new ApiException("empty reply for " + requestUrl);
		}
		return model;
	}
}
