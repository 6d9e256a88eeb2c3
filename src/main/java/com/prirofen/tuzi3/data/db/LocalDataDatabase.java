/*
 * Keeps local favourites and watch history in data.db, opened writable at schema version 4 through
 * one lazily created instance. Favourite and history rows are keyed by the pair vid and vtype:
 * finders return the first match, and adds check for an existing row before saving. Page reads
 * turn a 1-based page into the 0-based index passed to the helper, newest _id first. Upgrades come
 * back through LocalDataUpgradeListener into dropLegacyTables.
 */
package com.prirofen.tuzi3.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirofen.lib.database.DatabaseHelper;
import com.prirofen.lib.database.DatabaseUpgradeListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.data.db.model.UserLocalFavouriteDBModel;
import com.prirofen.tuzi3.data.db.model.UserLocalHistoryDBModel;
import com.prirofen.tuzi3.model.ResultStatus;

import java.util.List;

public class LocalDataDatabase {
	
	private static LocalDataDatabase instance;
	
	private boolean writable = true;
	
	private DatabaseUpgradeListener upgradeListener = new LocalDataUpgradeListener(this);
	
	/**
	 * Depends on writable and upgradeListener being declared above; since initializers run top to
	 * bottom, reordering them would pass false and null.
	 */
	private DatabaseHelper db = DatabaseHelper.getInstance(App.instance, "data.db", writable, 4, upgradeListener);
	
	public static synchronized LocalDataDatabase getInstance(){
		if(instance == null){
			instance = new LocalDataDatabase();
		}
		return instance;
	}
	
	private LocalDataDatabase(){
		
	}
	
	// Doubles single quotes so a value can be placed inside a SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Removes the tables named history and favourite if they exist; a failure is printed and
	 * swallowed, so the upgrade carries on.
	 */
	void dropLegacyTables(SQLiteDatabase db){
		try {
			db.execSQL("drop table if exists history;");
			db.execSQL("drop table if exists favourite;");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves only when no row with the same vid and vtype exists; the returned status is 200 in
	 * both cases.
	 */
	public ResultStatus addFavourite(UserLocalFavouriteDBModel favourite){
		UserLocalFavouriteDBModel fav = findFavourite(favourite.getVid(),favourite.getVtype());
		ResultStatus r = new ResultStatus();
		if(fav != null){
			r.setStatus(200);
		}else{
			r.setStatus(200);
			db.save(favourite);
		}
		return r;
	}
	
	/**
	 * Page 1 and any page of 0 or below map to index 0; page 3 maps to 2.
	 */
	public List<UserLocalHistoryDBModel> getHistory(int page, int rows) {
		if (page - 1 < 0) {
			page = 0;
		} else {
			page = page - 1;
		}
		return db.findPageByWhere(UserLocalHistoryDBModel.class, null, " _id desc", page, rows);
	}
	
	public List<UserLocalFavouriteDBModel> getFavourites(int page, int rows, String category, String vtype) {
		if (page - 1 < 0) {
			page = 0;
		} else {
			page = page - 1;
		}
		List<UserLocalFavouriteDBModel> list = null;
		// The category and vtype filter applies only when category is non-empty; otherwise every
		// favourite is paged, whatever its vtype.
		if (!TextUtils.isEmpty(category)) {
			list = db.findPageByWhere(UserLocalFavouriteDBModel.class, "category='" + escapeSql(category) + "' and vtype='" + escapeSql(vtype) + "'", " _id desc", page,
					rows);
		} else {
			list = db.findPageByWhere(UserLocalFavouriteDBModel.class, null, " _id desc", page, rows);
		}
		return list;
	}
	
	public void saveHistory(UserLocalHistoryDBModel history) {
		if (TextUtils.isEmpty(history.getVid()) || TextUtils.isEmpty(history.getCover()) || TextUtils.isEmpty(history.getName())) {
			// Incomplete entries are not stored
			return;
		}
		// Deleting the earlier row for the same vid and vtype before saving leaves one history row
		// per pair.
		UserLocalHistoryDBModel lastHistory = findHistory(history.getVid(),history.getVtype());
		if (lastHistory != null) {
			deleteHistory(lastHistory.getVid(), lastHistory.getVtype());
			db.save(history);
		} else {
			db.save(history);
		}
	}
	
	public void deleteFavourite(String vid, String vtype) {
		db.delete(UserLocalFavouriteDBModel.class, "vid='" + escapeSql(vid) + "' and vtype='"+escapeSql(vtype)+"'");
	}
	
	public UserLocalFavouriteDBModel findFavourite(String vid, String vtype) {
		UserLocalFavouriteDBModel favourite = null;
		List<UserLocalFavouriteDBModel> list = db.findAllByWhere(UserLocalFavouriteDBModel.class, "vid='" + escapeSql(vid) + "' and vtype='"+escapeSql(vtype)+"'");
		// A null or empty result yields null; when several rows match, only the first is returned.
		if (list != null && list.size() > 0) {
			favourite = list.get(0);
		}
		return favourite;
	}
	
	public void clearFavourites() {
		db.deleteAll(UserLocalFavouriteDBModel.class);
	}
	
	public UserLocalHistoryDBModel findHistory(String vid, String vtype) {
		UserLocalHistoryDBModel history = null;
		List<UserLocalHistoryDBModel> list = db.findAllByWhere(UserLocalHistoryDBModel.class,
				"vid='" + escapeSql(vid) + "' and vtype='"+escapeSql(vtype)+"'");
		if (list != null && list.size() > 0) {
			history = list.get(0);
		}
		return history;
	}
	
	public List<UserLocalFavouriteDBModel> getAllFavourites() {
		return db.findAll(UserLocalFavouriteDBModel.class);
	}
	
	public int countFavourites() {
		return db.count(UserLocalFavouriteDBModel.class);
	}
	
	public void deleteHistory(String vid, String vtype) {
		db.delete(UserLocalHistoryDBModel.class, "vid='" + escapeSql(vid) + "' and vtype='"+escapeSql(vtype)+"'");
	}
	
	public int countHistory() {
		return db.count(UserLocalHistoryDBModel.class);
	}
}
