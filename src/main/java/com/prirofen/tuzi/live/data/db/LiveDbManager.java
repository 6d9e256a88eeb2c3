/*
 * Single shared gateway to the app's SQLite file tuzilive.db, opened at schema version 1 through
 * DatabaseHelper with a DbUpgradeListener. Each section serves one model table and builds its
 * where clause by wrapping a column value in single quotes after escape doubles any quote inside
 * it. Most writes find or delete by a key before saving, so a save overwrites or replaces earlier
 * rows with the same key: sid for categories, id for channels, type for counts, lid for play
 * history, uid and lid for favourites, lid and urlId for program URLs, and the whole table for
 * settings.
 */
package com.prirofen.tuzi.live.data.db;

import android.text.TextUtils;

import com.prirofen.lib.database.DatabaseHelper;
import com.prirofen.lib.database.DatabaseUpgradeListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi.live.data.db.model.DBChannelCategoryModel;
import com.prirofen.tuzi.live.data.db.model.DBChannelModel;
import com.prirofen.tuzi.live.data.db.model.DBCountModel;
import com.prirofen.tuzi.live.data.db.model.DBFavouriteModel;
import com.prirofen.tuzi.live.data.db.model.DBPlayHistoryInfo;
import com.prirofen.tuzi.live.data.db.model.DBProgramUrlModel;
import com.prirofen.tuzi.live.data.db.model.DBSettingModel;

import java.util.List;

public class LiveDbManager {

	private static LiveDbManager instance;

	private boolean debug = true;

	private DatabaseUpgradeListener upgradeListener;

	private DatabaseHelper database;

	/**
	 * Don't let anyone else instantiate this class
	 */
	private LiveDbManager() {
		// The listener must exist before DatabaseHelper.getInstance, because getInstance takes it as an argument.
		upgradeListener = new DbUpgradeListener(this); // 数据库升级管理器
		database = DatabaseHelper.getInstance(App.instance, "tuzilive.db", debug,
				1, upgradeListener); // 数据库版本１
	}

	/**
	 * synchronized so that two threads calling at once cannot both see null and open the database
	 * twice.
	 */
	public static synchronized LiveDbManager getInstance() {
		if (instance == null) {
			instance = new LiveDbManager();
		}
		return instance;
	}

	/**
	 * 转义where条件中的单引号
	 */
	private static String escape(String value) {
		// Example: O'Neil becomes O''Neil, which SQL reads as one quote inside the literal; a null
		// passes through, and the concatenation then writes the text null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	/*****************直播tuzilive频道分类操作 start**********************/

	public List<DBChannelCategoryModel> findAllChannelCategories() {
		List<DBChannelCategoryModel> list = database.findByWhere(
				DBChannelCategoryModel.class, null);
		return list;
	}
	
	public List<DBChannelCategoryModel> findChannelCategories(DBChannelCategoryModel category) {
		// category must be non-null; its escaped sid goes into the clause, so a stored sid a'b is
		// matched as sid='a''b'.
		List<DBChannelCategoryModel> list = database.findByWhere(
				DBChannelCategoryModel.class, "sid='" + escape(category.getSid()) + "'");
		return list;
	}
	
	public void updateChannelCategory(DBChannelCategoryModel category) {
		if(category == null) return;
		// Every row with the same sid receives the values of category; a null argument returns
		// without touching the database.
		database.update(category, "sid='" + escape(category.getSid()) + "'");
	}
	
	public void deleteChannelCategories(DBChannelCategoryModel category) {
		// No null check: a null category throws NullPointerException at getSid.
		database.deleteByWhere(DBChannelCategoryModel.class, "sid='" + escape(category.getSid()) + "'");
	}
	
	public void upsertChannelCategory(DBChannelCategoryModel category){
		if(category == null) return;
		List<DBChannelCategoryModel> list = findChannelCategories(category);
		// Any existing row with this sid takes the update path; otherwise the delete runs on the
		// same sid just found absent, and save inserts a new row.
		if(list != null && list.size() > 0){
			updateChannelCategory(category);
		} else {
			// 插入前先删除同sid的记录
			deleteChannelCategories(category);
			database.save(category);
		}
		
	}

	/*****************直播tuzilive频道分类操作 end**********************/
	
	/*****************直播tuzilive计数 start**********************/

	public List<DBCountModel> findCountsByType(DBCountModel model) {
		List<DBCountModel> list = database.findByWhere(
				DBCountModel.class, "type='" + escape(model.getType()) + "'");
		return list;
	}
	
	public List<DBCountModel> findCountsByTypeName(String type) {
		List<DBCountModel> list = database.findByWhere(
				DBCountModel.class, "type='" + escape(type) + "'");
		return list;
	}
	
	
	public void deleteCountsByType(DBCountModel model) {
		if(model == null) return;
		// Runs an update, not a delete: rows whose type matches are overwritten with this model's
		// values, such as its count.
		database.update(model, "type='" + escape(model.getType()) + "'");
	}
	
	public void saveCount(DBCountModel model){
		if(model == null) return;
		List<DBCountModel> counts = findCountsByType(model);
		// If a row of this type exists, deleteCountsByType overwrites it; otherwise save inserts
		// one, so with only this method writing, each type ends up with one row.
		if(counts != null && counts.size() > 0){
			deleteCountsByType(model);
		} else {
			database.save(model);
		}
	}
	
	/*****************直播tuzilive计数 end**********************/

	/*****************直播tuzilive频道 start**********************/
	public List<DBChannelModel> findAllChannels() {

		List<DBChannelModel> list = database.findByWhere(
				DBChannelModel.class, null);

		return list;
	}

	public List<DBChannelModel> findChannelsById(DBChannelModel channelInfo) {
		// channelInfo must be non-null; rows are matched on the string id, not on _id.
		List<DBChannelModel> list = database.findByWhere(
				DBChannelModel.class, "id='" + escape(channelInfo.getId()) + "'");
		return list;
	}
	
	public List<DBChannelModel> findChannelsByIdString(String lid) {
		List<DBChannelModel> list = database.findByWhere(
				DBChannelModel.class, "id='" + escape(lid) + "'");
		return list;
	}
	
	public void updateChannel(DBChannelModel channelInfo) {
		if(channelInfo == null)return;
		database.update(channelInfo, "id='" + escape(channelInfo.getId()) + "'");
	}
	
	public void deleteChannelsById(DBChannelModel channelInfo) {
		// No null check, unlike updateChannel; a null argument throws at getId.
		database.deleteByWhere(DBChannelModel.class, "id='" + escape(channelInfo.getId()) + "'");
	}
	
	public void upsertChannel(DBChannelModel channelInfo){
		if(channelInfo == null) return;
		List<DBChannelModel> list = findChannelsById(channelInfo);
		// Update when any row has this id; otherwise delete by the same id and insert, mirroring
		// upsertChannelCategory.
		if(list != null && list.size() > 0){
			updateChannel(channelInfo);
		} else {
			// 插入前先删除同id的记录
			deleteChannelsById(channelInfo);
			database.save(channelInfo);
		}
		
	}
	
	public void deleteAllChannels() {
		database.deleteByWhere(DBChannelModel.class,  null);
	}

	/*****************直播tuzilive频道 end**********************/

	/*****************直播tuzilive历史节目单 start**********************/
	public void savePlayHistory(DBPlayHistoryInfo historyInfo) {

		if (historyInfo == null) {
			return;
		}

		// 存到落库
		deletePlayHistory(historyInfo);
		// With the delete first, repeated saves for one lid leave a single row carrying the latest
		// insertTime, as long as only this method inserts history.
		database.save(historyInfo);

	}
	
	public void deletePlayHistory(DBPlayHistoryInfo historyInfo) {

		if (historyInfo == null) {
			return;
		}

		database.deleteByWhere(DBPlayHistoryInfo.class, "lid='"
				+ escape(historyInfo.getLid()) + "'");

	}

	public List<DBPlayHistoryInfo> findPlayHistoryByLid(String lid) {
	
		List<DBPlayHistoryInfo> playHistoryInfo = database.findByWhere(
				DBPlayHistoryInfo.class, "lid='" + escape(lid) + "'");

		return playHistoryInfo;
	}
	
	public List<DBPlayHistoryInfo> findPlayHistoryOldestFirst() {
		
		// Ascending insertTime: rows saved at 100, 300 and 200 come back as 100, 200, 300; the
		// null where clause applies no filter.
		List<DBPlayHistoryInfo> playHistoryInfo = database.findByWhereOrdered(
				DBPlayHistoryInfo.class, null, "insertTime asc");

		return playHistoryInfo;
	}
	
	public List<DBPlayHistoryInfo> findPlayHistoryNewestFirst() {
		
		// Same rows in reverse order, so the most recently saved one comes first.
		List<DBPlayHistoryInfo> playHistoryInfo = database.findByWhereOrdered(
				DBPlayHistoryInfo.class, null, "insertTime desc");

		return playHistoryInfo;
	}
	
	public int countPlayHistory(){
		return database.count(DBPlayHistoryInfo.class);
	}
	
	/*****************直播tuzilive历史节目单end**********************/
	
	/*****************直播tuzilive设置  start**********************/
	
	public void saveSetting(DBSettingModel settingModel) {
		if(settingModel == null) return;
		//每次只保留一条记录。
		List<DBSettingModel> models = findAllSettings();
		if(models != null && models.size() > 0){
			// The delete runs only when rows exist; the save below runs either way, so after each
			// call the table holds just settingModel.
			deleteAllSettings();
		}
		database.save(settingModel);
	}
	
	public List<DBSettingModel> findAllSettings() {
	
		List<DBSettingModel> settingModels = database
				.findByWhere(DBSettingModel.class,null);

		return settingModels;
	}
	
	public void deleteAllSettings() {
		database.deleteByWhere(DBSettingModel.class,null);
	}
	
	
	
	/*****************直播tuzilive设置 end**********************/
	
	
	/*****************直播云直播频道收藏 start**********************/

	public void saveFavourite(DBFavouriteModel liveInfo) {
		if(liveInfo == null) return;
		// Deleting by uid and lid first means re-saving a favourite replaces its row instead of
		// adding a second.
		deleteFavourite(liveInfo);
		database.save(liveInfo);
	}
	
	public List<DBFavouriteModel> findFavouritesByUid(String uid) {
		List<DBFavouriteModel> favouriteModels = database
				.findByWhereOrdered(DBFavouriteModel.class,"uid='" + escape(uid) + "'","_id desc");

		return favouriteModels;
	}
	
	public List<DBFavouriteModel> findFavourites(String uid,String lid) {
		
		List<DBFavouriteModel> favouriteModels = database
				.findByWhereOrdered(DBFavouriteModel.class,"uid='" + escape(uid) + "' and lid='" + escape(lid) + "'","_id desc");
		
		return favouriteModels;
	}
	
	
	
	public void deleteFavourite(DBFavouriteModel liveInfo) {
		if(liveInfo == null) return;
		database.deleteByWhere(DBFavouriteModel.class, "uid='"
				+ escape(liveInfo.getUid()) + "' and lid='"
				+ escape(liveInfo.getLid()) + "'");
	}
	
	public void deleteFavouriteByUid(String uid, String lid) {
		// Null or empty uid or lid returns early, a check deleteFavourite does not make on the
		// model's fields.
		if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(lid)){
			return;
		}
		database.deleteByWhere(DBFavouriteModel.class, "uid='"
				+ escape(uid) + "' and lid='"
				+ escape(lid) + "'");
		
	}

	/*****************直播云直播频道收藏 end**********************/
	
	/*****************直播节目源地址 start**********************/
	
	public void saveProgramUrl(DBProgramUrlModel urlModel) {
		if(urlModel == null) return;
		deleteProgramUrl(urlModel);
		database.save(urlModel);
	}
	
	/**
	 * 根据频道lid ，得到频道的所有地址
	 */
	public List<DBProgramUrlModel> findProgramUrlsByLid(String lid) {
	
		List<DBProgramUrlModel> urlModels = database
				.findByWhere(DBProgramUrlModel.class,"lid='" + escape(lid) + "'");

		return urlModels;
	}
	
	public List<DBProgramUrlModel> findBackupUrls(String lid) {
		
		List<DBProgramUrlModel> urlModels = database
				.findByWhere(DBProgramUrlModel.class,"lid='" + escape(lid) + "' and defUrl='0'");
		
		return urlModels;
	}
	
	/**
	 * 得到频道的默认节目地址
	 */
	public List<DBProgramUrlModel> findDefaultUrls(String lid) {
		
		// Returns null, not an empty list, for a null or empty lid.
		if(TextUtils.isEmpty(lid)) return null;
		
		List<DBProgramUrlModel> urlModels = database
				.findByWhere(DBProgramUrlModel.class,"lid='" + escape(lid) + "' and defUrl='1'");
		return urlModels;
	}
	
	/**
	 * 删除lid频道节目源地址
	 */
	public void deleteProgramUrlsByLid(String lid) {
		database.deleteByWhere(DBProgramUrlModel.class, "lid='"+ escape(lid)+"'");
	}
	
	public void deleteProgramUrl(DBProgramUrlModel urlModel) {
		database.deleteByWhere(DBProgramUrlModel.class, "lid='"
				+ escape(urlModel.getLid()) + "' and urlId='"
				+ escape(urlModel.getUrlId()) + "'");
	}

	
	/*****************直播节目源地址 end**********************/
	
}
