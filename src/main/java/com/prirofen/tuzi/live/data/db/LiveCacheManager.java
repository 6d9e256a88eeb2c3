/*
 * Gives the live-TV screens one cache over the local database: server data about categories,
 * channels, play URLs, favourites, play history and settings is written through the shared
 * LiveDbManager and read back only while it is still fresh and complete. Freshness uses
 * getSyncedTime, a clock that moves forward from the server time stored by saveSettings. Each
 * entity has its own lifetime: one day for categories, twenty minutes for channels and one hour
 * for URLs. Saved batches also store a count row ("1" for categories, "3" for channels), and reads
 * return null unless at least that many rows are present. Current and next program details are
 * also kept in an in-memory map keyed by channel id.
 */
package com.prirofen.tuzi.live.data.db;

import android.text.TextUtils;

import com.prirofen.tuzi.live.data.db.model.DBChannelCategoryModel;
import com.prirofen.tuzi.live.data.db.model.DBChannelModel;
import com.prirofen.tuzi.live.data.db.model.DBCountModel;
import com.prirofen.tuzi.live.data.db.model.DBFavouriteModel;
import com.prirofen.tuzi.live.data.db.model.DBPlayHistoryInfo;
import com.prirofen.tuzi.live.data.db.model.DBProgramUrlModel;
import com.prirofen.tuzi.live.data.db.model.DBSettingModel;
import com.prirofen.tuzi.live.data.db.model.utils.LiveModelUtil;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi.live.model.LiveSettingModel;
import com.prirofen.tuzi.live.model.ProgramDetailModel;
import com.prirofen.tuzi.live.model.ProgramModel;
import com.prirofen.tuzi.live.model.ProgramUrlModel;
import com.prirofen.tuzi.live.model.TVStationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveCacheManager {

	private static LiveCacheManager instance;
	/**
	 * Channel id to current/next program detail. getProgramDetail fills it from the channel rows,
	 * and updateCurrentProgram removes an id so the next read picks up the updated row.
	 */
	private HashMap<String, ProgramDetailModel> programDetailCache;
	private LiveDbManager dao;
	private static final String TAG = LiveCacheManager.class.getSimpleName();

	private LiveCacheManager() {
		super();
		programDetailCache = new HashMap<String, ProgramDetailModel>();
		dao = LiveDbManager.getInstance();
	}

	/**
	 * Lazy singleton. The method is synchronized so that threads racing on first use share one
	 * instance and one dao.
	 */
	public synchronized static LiveCacheManager getInstance() {
		if (instance == null) {
			instance = new LiveCacheManager();
		}
		return instance;
	}

	/**
	 * Only the first non-null entry with a positive insert time decides the result. Entries
	 * without such a time are skipped, and if none has one, or the list is empty, the categories
	 * count as expired.
	 */
	private boolean isCategoryExpired(List<DBChannelCategoryModel> list) {
		long currentTime = getSyncedTime();
		boolean result = true;
		for (DBChannelCategoryModel channel : list) {
			if (null == channel) {
				continue;
			}
			long cacheTime = channel.getInsertTime();
			if (cacheTime <= 0) {
				continue;
			}
			try {
				// one day
				result = currentTime > (cacheTime + 1000 * 60 * 60 * 24);
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			break;
		}
		return result;
	}

	/**
	 * Same scan as isCategoryExpired, but with a 1,200,000 ms (20 minute) lifetime. A list with no
	 * usable insert time counts as expired, which makes getCachedChannels clear the channels.
	 */
	private boolean isChannelExpired(List<DBChannelModel> list) {
		long currentTime = getSyncedTime();
		boolean result = true;
		for (DBChannelModel channel : list) {
			if (null == channel) {
				continue;
			}
			long cacheTime = channel.getInsertTime();
			if (cacheTime <= 0) {
				continue;
			}
			try {
				// 20 minutes
				result = currentTime > (cacheTime + 1000 * 60 * 20);
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			break;
		}
		return result;
	}

	/**
	 * Unlike the two expiry checks, the default here is true. A URL list where no entry has a
	 * positive insert time is treated as valid. Otherwise the first usable entry stays valid up to
	 * 3,600,000 ms after insertion.
	 */
	private boolean isProgramUrlValid(List<DBProgramUrlModel> urls) {
		long currentTime = getSyncedTime();
		boolean result = true;
		for (DBProgramUrlModel programurl : urls) {
			if (null == programurl) {
				continue;
			}
			long cacheTime = programurl.getInsertTime();
			if (cacheTime <= 0) {
				continue;
			}
			try {
				// one hour
				result = currentTime <= (cacheTime + 1000 * 60 * 60);
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			break;
		}
		return result;
	}

	/**
	 * Converts every stored row for the id. Returns null rather than an empty list when nothing
	 * matches.
	 */
	public List<TVStationModel> getChannelsById(String channelId) {
		List<DBChannelModel> dbChannels = dao.findChannelsByIdString(channelId);
		if (dbChannels != null && dbChannels.size() > 0) {
			List<TVStationModel> channels = new ArrayList<TVStationModel>();
			for (DBChannelModel channel : dbChannels) {
				TVStationModel tempChannelModel = LiveModelUtil.dbChannelModel2channelModel(channel);
				channels.add(tempChannelModel);
			}
			return channels;
		} else {
			return null;
		}
	}

	public void addPlayHistory(DBPlayHistoryInfo info) {
		if (info != null) {
			int number = dao.countPlayHistory();
			// Keeps history near 100 rows. At 100 or more, the first row of the oldest-first query
			// is deleted before the new one is saved, so 100 rows become 100 again.
			if (number > 0 && number >= 100) {
				List<DBPlayHistoryInfo> list = dao.findPlayHistoryOldestFirst();
				if (list != null && list.size() > 0) {
					DBPlayHistoryInfo info2 = list.get(0);
					if (info2 != null) {
						dao.deletePlayHistory(info2);
					}
				}
			}
			dao.savePlayHistory(info);
		}
	}

	/**
	 * 缓存网络获取设置信息
	 */
	public void saveSettings(LiveSettingModel liveSetting) {
		DBSettingModel dbSettting = LiveModelUtil.liveSettingModel2dbSettingModel(liveSetting);
		if (dbSettting != null) {
			// The server time is multiplied by 1000 so it is on the same millisecond scale as
			// System.currentTimeMillis, which getSyncedTime adds to it.
			dbSettting.setServerTime(dbSettting.getServerTime() * 1000);
			// The local time is recorded at the same moment, so getSyncedTime can add the elapsed
			// local time to the server time.
			dbSettting.setLocalTime(System.currentTimeMillis());
			dao.saveSetting(dbSettting);
		}
	}

	public void saveProgramUrl(ProgramUrlModel url, boolean isPlayUrl) {
		if (url != null) {
			// The flag is set on the caller's model before conversion: "1" marks a play (default)
			// URL and "0" marks a backup URL.
			url.setDefUrl(isPlayUrl ? "1" : "0");
			DBProgramUrlModel dbPrgUrl = LiveModelUtil.programUrlModel2DBProgramUrlModel(url);
			if (dbPrgUrl != null) {
				dbPrgUrl.setInsertTime(getSyncedTime());
				dao.saveProgramUrl(dbPrgUrl);
			}
		}
	}

	/**
	 * Copies the current and next program fields onto the first stored row for the id. A null part
	 * of pd leaves that part of the row unchanged.
	 */
	public void updateCurrentProgram(String id, ProgramDetailModel pd) {
		if (pd != null && !TextUtils.isEmpty(id)) {
			List<DBChannelModel> channels = dao.findChannelsByIdString(id);
			if (channels != null && channels.size() > 0) {
				DBChannelModel channel = channels.get(0);
				if (channel != null) {
					ProgramModel nextProgram = pd.getNextProgram();
					ProgramModel currentProgram = pd.getCurrentProgram();
					if (nextProgram != null) {
						channel.setNextEndTime(nextProgram.getEndtime());
						channel.setNextProgram(nextProgram.getProgram());
						channel.setNextStartTime(nextProgram.getStarttime());
					}
					if (currentProgram != null) {
						channel.setCurrentStartTime(currentProgram.getStarttime());
						channel.setCurrentEndTime(currentProgram.getEndtime());
						channel.setCurrentProgram(currentProgram.getProgram());
					}
					// Drops the in-memory entry, otherwise getProgramDetail would keep returning
					// the detail built before this update.
					programDetailCache.remove(id);
					dao.updateChannel(channel);
				}
			}
		}
	}

	/**
	 * 添加收藏
	 */
	public void addFavourite(String uid, TVStationModel channel) {
		DBFavouriteModel favModel = LiveModelUtil.channelModel2DBFavouriteModel(channel);
		// A channel that converts to null, or that has no lid, is silently skipped.
		if (favModel != null && !TextUtils.isEmpty(favModel.getLid())) {
			favModel.setUid(uid);
			favModel.setInsertTime(getSyncedTime());
			favModel.setCategory("collect");
			dao.saveFavourite(favModel);
		}
	}

	/**
	 * 批量添加收藏
	 */
	public void addFavourites(String uid, List<TVStationModel> list) {
		if (list != null && list.size() > 0) {
			// One timestamp for the whole batch, so every favourite in it shares the same insert
			// time.
			long now = getSyncedTime();
			for (TVStationModel channel : list) {
				DBFavouriteModel favModel = LiveModelUtil.channelModel2DBFavouriteModel(channel);
				if (favModel != null && !TextUtils.isEmpty(favModel.getLid())) {
					favModel.setUid(uid);
					favModel.setInsertTime(now);
					favModel.setCategory("collect");
					dao.saveFavourite(favModel);
				}
			}
		}
	}

	/**
	 * 缓存网络获取分类信息
	 */
	public void saveCategories(List<LiveCategoryModel> list) {
		if (list != null && list.size() > 0) {
			long now = getSyncedTime();
			DBCountModel dbCount = new DBCountModel();
			dbCount.setCount(list.size());
			dbCount.setType("1");

			// The count row is written before the category rows. getCategories later compares the
			// stored row count against it to decide whether the cache is complete.
			dao.saveCount(dbCount);
			for (LiveCategoryModel category : list) {
				DBChannelCategoryModel channel = LiveModelUtil.categoryModel2DBcategoryModel(category);
				// All rows of the batch share one insert time, and isCategoryExpired reads the
				// first row with a usable one.
				channel.setInsertTime(now);
				dao.upsertChannelCategory(channel);
			}
		}

	}

	/**
	 * 保存节目播放地址
	 */
	public void saveProgramUrls(List<ProgramUrlModel> list, boolean isPlayUrl) {
		if (list != null && list.size() > 0) {
			for (ProgramUrlModel url : list) {
				url.setDefUrl(isPlayUrl ? "1" : "0");
				DBProgramUrlModel dbPrgUrl = LiveModelUtil.programUrlModel2DBProgramUrlModel(url);
				if (dbPrgUrl != null) {
					// The synced time is read again for each URL, so URLs in one batch can get
					// slightly different insert times.
					dbPrgUrl.setInsertTime(getSyncedTime());
					dao.saveProgramUrl(dbPrgUrl);
				}
			}
		}
	}

	/**
	 * 判断频道是否已收藏
	 */
	public boolean isFavourite(String uid, String lid) {
		boolean result = false;
		List<DBFavouriteModel> list = dao.findFavourites(uid, lid);
		if (list != null && list.size() > 0) {
			result = true;
		}
		return result;
	}

	/**
	 * Cache-aside lookup. The first call for a channel id builds the detail from the first stored
	 * channel row and keeps it. Returns null when no row exists, and nothing is cached in that
	 * case.
	 */
	public ProgramDetailModel getProgramDetail(String channelId) {
		ProgramDetailModel result = null;
		if(programDetailCache.get(channelId) != null) {
			result = programDetailCache.get(channelId);
		} else {
			List<TVStationModel> channels = getChannelsById(channelId);
			if (channels != null && null != channels && channels.size() > 0) {
				TVStationModel channel = channels.get(0);
				result = new ProgramDetailModel();
				result.setCurrentProgram(channel.getCurrentProgram());
				result.setNextProgram(channel.getNextProgram());
				programDetailCache.put(channelId, result);
			}
		}

		return result;
	}

	/**
	 * 获取分类信息
	 */
	public List<LiveCategoryModel> getCategories() {
		List<LiveCategoryModel> categories = null;

		List<DBChannelCategoryModel> dbCategories = dao.findAllChannelCategories();
		if (dbCategories != null && dbCategories.size() > 0) {
			List<DBCountModel> dbCountModels = dao.findCountsByTypeName("1");
			if (dbCountModels != null && dbCountModels.size() > 0) {
				DBCountModel dbCount = dbCountModels.get(0);
				// Returns data only if the type "1" count is positive, at least that many rows
				// exist and the rows are not expired. Example: count 12 with 10 stored rows gives
				// null, so the caller must fetch again.
				if (dbCount != null && dbCount.getCount() > 0) {
					int totalNum = dbCount.getCount();
					if (dbCategories.size() >= totalNum) {// 分类数据完整
						if (!isCategoryExpired(dbCategories)) {
							categories = new ArrayList<LiveCategoryModel>();
							LiveCategoryModel categoryModel;
							for (DBChannelCategoryModel category : dbCategories) {
								categoryModel = LiveModelUtil.dbCategoryModel2categoryModel(category);
								categories.add(categoryModel);
							}
						}
					}
				}
			}
		}

		return categories;
	}

	/**
	 * 删除收藏
	 */
	public void removeFavourite(String uid, String lid) {
		dao.deleteFavouriteByUid(uid, lid);
	}

	/**
	 * Writes the type "3" count, then each channel's default URL (flagged as a play URL), then the
	 * channel row, all under one insert time.
	 */
	public void saveChannels(List<TVStationModel> list) {
		if (list != null && list.size() > 0) {
			DBCountModel dbChannelCount = new DBCountModel();
			dbChannelCount.setCount(list.size());
			dbChannelCount.setType("3");
			dao.saveCount(dbChannelCount);

			long insertTime = getSyncedTime();
			for (TVStationModel channel : list) {
				ProgramUrlModel defaultUrl = channel.getDefaultUrl();
				if (defaultUrl != null) {
					saveProgramUrl(defaultUrl, true);
				}

				DBChannelModel dbChannel = LiveModelUtil.channelModel2DBchannelModel(channel);
				dbChannel.setInsertTime(insertTime);
				dao.upsertChannel(dbChannel);
			}
		}
	}

	/**
	 * 获取播放记录
	 */
	public DBPlayHistoryInfo getPlayHistory(String lid) {
		DBPlayHistoryInfo playHistoryInfo = null;
		List<DBPlayHistoryInfo> list = dao.findPlayHistoryByLid(lid);
		if (list != null && list.size() > 0) {
			playHistoryInfo = list.get(0);
		}
		return playHistoryInfo;
	}

	/**
	 * 获取缓存频道信息
	 */
	public List<TVStationModel> getCachedChannels() {
		// Returns null when the cache is empty, expired, has no positive type "3" count or has
		// fewer rows than that count. An expired cache is also deleted.
		List<TVStationModel> channels = null;
		List<DBChannelModel> dbChannels = dao.findAllChannels();
		if (dbChannels != null && dbChannels.size() > 0) {
			if (isChannelExpired(dbChannels)) {
				// Expired channels are removed here, so a later saveChannels starts from an empty
				// table.
				clearChannels();
			} else {
				List<DBCountModel> dbCountModels = dao.findCountsByTypeName("3");
				if (dbCountModels != null && dbCountModels.size() > 0) {
					DBCountModel dbCount = dbCountModels.get(0);
					if (dbCount != null && dbCount.getCount() > 0) {
						int totalNum = dbCount.getCount();

						// Example: a saved count of 50 with only 48 rows stored means an
						// incomplete cache, and null is returned.
						if (dbChannels.size() >= totalNum) {
							channels = new ArrayList<TVStationModel>();
							TVStationModel tempModel;
							for (DBChannelModel dbChannel : dbChannels) {
								tempModel = LiveModelUtil.dbChannelModel2channelModel(dbChannel);
								List<DBProgramUrlModel> defUrls = dao.findDefaultUrls(dbChannel.getId());
								if (defUrls != null && defUrls.size() > 0) {
									tempModel.setDefaultUrl(LiveModelUtil.dbProgramUrlModel2ProgramUrlModel(defUrls.get(0)));
								}
								channels.add(tempModel);
							}
						}
					}
				}
			}
		}
		return channels;
	}

	/**
	 * 获取用户收藏频道信息
	 */
	public List<TVStationModel> getFavourites(String uid) {
		// Always returns a list, possibly empty, never null. Favourites that convert to null or
		// have an empty id are left out.
		List<TVStationModel> channels = new ArrayList<TVStationModel>();
		List<DBFavouriteModel> dbFavourites = dao.findFavouritesByUid(uid);
		if (dbFavourites != null && dbFavourites.size() > 0) {
			TVStationModel channel;
			for (DBFavouriteModel dbFav : dbFavourites) {
				channel = LiveModelUtil.dbFavouriteModel2channelModel(dbFav);
				if (channel != null && !TextUtils.isEmpty(channel.getId())) {
					List<DBProgramUrlModel> defUrls = dao.findDefaultUrls(channel.getId());
					if (defUrls != null && defUrls.size() > 0) {
						DBProgramUrlModel defUrl = defUrls.get(0);
						if (defUrl != null && !TextUtils.isEmpty(defUrl.getUrl())) {
							channel.setDefaultUrl(LiveModelUtil.dbProgramUrlModel2ProgramUrlModel(defUrl));
						} else {
							// 默认地址无效时取第一个有效的备用地址
							List<DBProgramUrlModel> backupUrls = dao.findProgramUrlsByLid(channel.getId());
							if (backupUrls != null && backupUrls.size() > 0) {
								for (DBProgramUrlModel programurl : backupUrls) {
									if (programurl != null && !TextUtils.isEmpty(programurl.getUrl())) {
										channel.setDefaultUrl(LiveModelUtil.dbProgramUrlModel2ProgramUrlModel(programurl));
										break;
									}
								}
							}
						}
					}

					// Fills current and next program info through the same in-memory cache that
					// getProgramDetail uses.
					ProgramDetailModel pd = getProgramDetail(channel.getId());
					if (pd != null) {
						channel.setCurrentProgram(pd.getCurrentProgram());
						channel.setNextProgram(pd.getNextProgram());
					}
					channels.add(channel);
				}
			}
		}
		return channels;
	}

	/**
	 * 清除缓存频道
	 */
	public void clearChannels() {
		dao.deleteAllChannels();
	}

	public DBPlayHistoryInfo getLastPlayHistory() {
		DBPlayHistoryInfo playHistoryInfo = null;
		List<DBPlayHistoryInfo> list = dao.findPlayHistoryNewestFirst();
		if (list != null && list.size() > 0) {
			playHistoryInfo = list.get(0);
		}
		return playHistoryInfo;
	}

	/**
	 * Returns null when no URLs are stored for the id. Stale URLs are deleted here and also give
	 * null, so the caller must fetch again.
	 */
	public List<ProgramUrlModel> getProgramUrls(String id) {
		List<ProgramUrlModel> channelUrls = null;
		List<DBProgramUrlModel> dbProgramUrls = dao.findProgramUrlsByLid(id);

		if (dbProgramUrls != null && dbProgramUrls.size() > 0) {
			if (isProgramUrlValid(dbProgramUrls)) {
				channelUrls = new ArrayList<ProgramUrlModel>();
				ProgramUrlModel tempModel;

				for (DBProgramUrlModel dbProgramUrl : dbProgramUrls) {
					tempModel = LiveModelUtil.dbProgramUrlModel2ProgramUrlModel(dbProgramUrl);
					if (tempModel != null) {
						channelUrls.add(tempModel);
					}
				}
			} else {
				// Deletes every URL row for the lid, not only the stale ones.
				dao.deleteProgramUrlsByLid(id);
			}
		}
		return channelUrls;
	}

	/**
	 * Counts the backup URLs for the id. Stale rows are deleted and 0 is returned, just as when
	 * there are none.
	 */
	public int countProgramUrls(String id) {
		List<DBProgramUrlModel> dbProgramUrls = dao.findBackupUrls(id);
		if (null != dbProgramUrls && dbProgramUrls.size() > 0) {
			if (!isProgramUrlValid(dbProgramUrls)) {
				dao.deleteProgramUrlsByLid(id);
			} else {
				return dbProgramUrls.size();
			}
		}
		return 0;
	}
	
	/**
	 * 获取当前时间戳（按缓存的服务器时间推算，无有效记录时取本地时间）
	 */
	public long getSyncedTime() {
		List<DBSettingModel> dbTimes = dao.findAllSettings();
		if (dbTimes != null && dbTimes.size() > 0) {
			DBSettingModel dbTime = dbTimes.get(0);
			if (dbTime != null && dbTime.getServerTime() > 0 && dbTime.getLocalTime() > 0) {
				long serverTime = dbTime.getServerTime();
				long localTime = dbTime.getLocalTime();
				long now = System.currentTimeMillis();
				// Moves the saved server time forward by the local time elapsed since it was
				// saved. Example: server 1,000,000, saved local 400,000, now 500,000 gives
				// 1,100,000.
				long result = serverTime + (now - localTime);
				dbTime.setLocalTime(now);
				dbTime.setServerTime(result);	
				if (result > 0) {
					return result;
				}
			}
		}
		// Falls back to the device clock when no settings row exists, either stored time is not
		// positive, or the result is not positive.
		return System.currentTimeMillis();
	}
	

}
