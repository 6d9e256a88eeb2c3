/*
 * Stores per-user data (category filters, counts, favourites, followers, followings, friends,
 * history, media info and a time record) through one lazily created shared instance that wraps a
 * DatabaseHelper on userdata.db at schema version 2. Every query is built as where-clause text,
 * and every value that comes from a caller goes through quote. Most tables are keyed by uid plus
 * one other column. Save methods first run a find and then either update the matching rows or
 * insert a new row, all while holding this instance's monitor. The upgrade listener created in the
 * constructor calls back into dropAllTables on this same instance.
 */
package com.prirofen.tuzi3.data.db;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirofen.lib.database.DatabaseHelper;
import com.prirofen.lib.database.DatabaseUpgradeListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.data.db.model.UserCategoryFilterDBModel;
import com.prirofen.tuzi3.data.db.model.UserCountDBModel;
import com.prirofen.tuzi3.data.db.model.UserFavouriteDBModel;
import com.prirofen.tuzi3.data.db.model.UserFollowerDBModel;
import com.prirofen.tuzi3.data.db.model.UserFollowingDBModel;
import com.prirofen.tuzi3.data.db.model.UserFriendDBModel;
import com.prirofen.tuzi3.data.db.model.UserHistoryDBModel;
import com.prirofen.tuzi3.data.db.model.UserMediaInfoDBModel;
import com.prirofen.tuzi3.data.db.model.UserTimeDBModel;

import java.util.List;

public class UserDataDao {
	/**
	 * Read only once, when it is passed to the helper at construction; it is a primitive passed by
	 * value, so changing it afterwards would not reach the helper.
	 */
	private boolean autoCommit=true;
	/**
	 * Created on the first getInstance call and then reused for every later call.
	 */
	private static UserDataDao instance;
	/**
	 * Static monitor taken only by listCategoryFilters and saveCategoryFilter. Both take it while
	 * already holding this instance's monitor, so the two always acquire the locks in the same
	 * order.
	 */
	private static Object lock = new Object();
	private DatabaseHelper dbHelper;
	private DatabaseUpgradeListener upgradeListener;
	
	/**
	 * Synchronized on the class, so concurrent first calls still create a single instance.
	 */
	public static synchronized UserDataDao getInstance(){
		if (instance==null){
			instance = new UserDataDao();
		}
		return instance;
	}
	
	private UserDataDao(){
		// The listener holds a reference back to this DAO so it can reach dropAllTables. It has to
		// exist before the helper is requested because it is passed in.
		upgradeListener = new DbUpgradeListener(this);
		// The version passed here is 2, while DbUpgradeListener acts only when the old version is
		// 1, so that is the only case in which tables are dropped.
		dbHelper = DatabaseHelper.getInstance(App.instance, "userdata.db", autoCommit, 2, upgradeListener);
	}
	
	/**
	 * Turns any value into text and escapes it as an SQL string literal. For example,
	 * quote("it's") yields 'it''s', and quote(5) yields '5'. A null value becomes the literal
	 * 'null', because String.valueOf turns null into "null".
	 */
	private static String quote(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * Works on the database handed to the upgrade listener, not through dbHelper. The statements
	 * run in order; if one throws, its stack trace is printed and the drops after it are skipped.
	 */
	void dropAllTables(SQLiteDatabase db) {
		try{
			db.execSQL("drop table if exists time;");
			db.execSQL("drop table if exists mediauserinfo;");
			db.execSQL("drop table if exists history;");
			db.execSQL("drop table if exists favourite;");
			db.execSQL("drop table if exists count;");
			db.execSQL("drop table if exists favouritecategory;");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null for a null model instead of querying. Otherwise it matches rows on uid and
	 * category, the same key that the update, delete and save methods for category filters use.
	 */
	public  List<UserCategoryFilterDBModel> findCategoryFilter(UserCategoryFilterDBModel userCategoryFilterDBModel){
		if (userCategoryFilterDBModel==null){
			return null;
		}
		return dbHelper.findAllByWhere(UserCategoryFilterDBModel.class, "uid="+quote(userCategoryFilterDBModel.getUid())+" and category="+quote(userCategoryFilterDBModel.getCategory()));
	}
	
	/**
	 * There is no null check here, so a null model throws NullPointerException as soon as its uid
	 * is read; the same holds for the other find methods below.
	 */
	public  List<UserCountDBModel> findCount(UserCountDBModel userCountDBModel){
		return dbHelper.findAllByWhere(UserCountDBModel.class, "uid="+quote(userCountDBModel.getUid())+" and type="+quote(userCountDBModel.getType()));
	}
	
	/**
	 * Favourites and history are keyed by uid and vid. The leading space in the clause does not
	 * change the SQL.
	 */
	public  List<UserFavouriteDBModel> findFavourite(UserFavouriteDBModel userFavouriteDBModel){
		return dbHelper.findAllByWhere(UserFavouriteDBModel.class, " uid="+quote(userFavouriteDBModel.getUid())+" and vid="+quote(userFavouriteDBModel.getVid()));
	}
	
	/**
	 * Followers, followings and friends all use the key uid plus friendUid, each in its own model
	 * class.
	 */
	public  List<UserFollowerDBModel> findFollower(UserFollowerDBModel userFollowerDBModel){
		return dbHelper.findAllByWhere(UserFollowerDBModel.class, " uid="+quote(userFollowerDBModel.getUid())+" and friendUid="+quote(userFollowerDBModel.getFriendUid()));
	}
	
	public  List<UserFollowingDBModel> findFollowing(UserFollowingDBModel userFollowingDBModel){
		return dbHelper.findAllByWhere(UserFollowingDBModel.class, " uid="+quote(userFollowingDBModel.getUid())+" and friendUid="+quote(userFollowingDBModel.getFriendUid()));
	}
	
	public  List<UserFriendDBModel> findFriend(UserFriendDBModel userFriendDBModel){
		return dbHelper.findAllByWhere(UserFriendDBModel.class, " uid="+quote(userFriendDBModel.getUid())+" and friendUid="+quote(userFriendDBModel.getFriendUid()));
	}
	
	public  List<UserHistoryDBModel> findHistory(UserHistoryDBModel userHistoryDBModel){
		return dbHelper.findAllByWhere(UserHistoryDBModel.class, "uid="+quote(userHistoryDBModel.getUid())+" and vid="+quote(userHistoryDBModel.getVid()));
	}
	
	/**
	 * Media info uses a three-part key, so uid, vid and vtype must all match.
	 */
	public  List<UserMediaInfoDBModel> findMediaInfo(UserMediaInfoDBModel userMediaInfoDBModel){
		return dbHelper.findAllByWhere(UserMediaInfoDBModel.class, "uid="+quote(userMediaInfoDBModel.getUid())+" and vid="+quote(userMediaInfoDBModel.getVid())+" and vtype="+quote(userMediaInfoDBModel.getVtype()));
	}
	
	/**
	 * A null or empty uid returns null without running a query. Otherwise the query runs holding
	 * both this instance's monitor and the static lock, with results ordered by category
	 * ascending.
	 */
	public synchronized List<UserCategoryFilterDBModel> listCategoryFilters(String uid){
		if (TextUtils.isEmpty(uid)){
			return null;
		}
		synchronized(lock){
			return dbHelper.findAllByWhereOrdered(UserCategoryFilterDBModel.class, "uid="+quote(uid), " category asc ");
		}
	}
	
	/**
	 * Converts the caller's one-based page number into a zero-based index clamped at 0: pageno 3
	 * gives 2, and both 1 and 0 give 0. Rows come back with the newest updateTime first.
	 */
	public List<UserHistoryDBModel> listHistoryPage(String uid,int pageno, int pagesize){
		int p = pageno -1 ;
		p = p<0?0:p;
		return dbHelper.findPageByWhere(UserHistoryDBModel.class,"uid="+quote(uid),"updateTime desc", p, pagesize);
	}
	
	/**
	 * A null or empty category pages through all of the user's favourites; otherwise only rows in
	 * that category are returned. Both cases sort by newest updateTime first.
	 */
	public List<UserFavouriteDBModel> listFavouritePage(String uid,int pageno, int pagesize,String category){
		int p = pageno -1 ;
		p = p<0?0:p;
		if (TextUtils.isEmpty(category)){
			return dbHelper.findPageByWhere(UserFavouriteDBModel.class,"uid="+quote(uid),"updateTime desc", p, pagesize);
		}else{
			return dbHelper.findPageByWhere(UserFavouriteDBModel.class,"uid="+quote(uid)+" and category="+quote(category),"updateTime desc", p, pagesize);
		}
	}
	
	/**
	 * Deletes each existing time row one at a time and then saves the new one, leaving dbModel as
	 * the only stored time row. deleteTime is synchronized on the same instance, so these nested
	 * calls re-enter the monitor this method already holds.
	 */
	public synchronized void replaceTime(UserTimeDBModel dbModel){
		List<UserTimeDBModel> times = listTimes();
		// A null or empty list simply skips the deletion loop.
		if (times!=null&&times.size()>0){
			for (UserTimeDBModel time:times){
				deleteTime(time);
			}
		}
		dbHelper.save(dbModel);
	}
	
	/**
	 * Returns every time row with no filter. It is not synchronized, so it can run alongside a
	 * writer.
	 */
	public List<UserTimeDBModel> listTimes(){
		return dbHelper.findAll(UserTimeDBModel.class);
	}
	
	/**
	 * Uses the same page conversion as listHistoryPage. Passing a null order clause leaves the row
	 * order to the helper.
	 */
	public List<UserFollowerDBModel> listFollowerPage(String uid,int pageno, int pagesize){
		int p = pageno -1 ;
		p = p<0?0:p;
		return dbHelper.findPageByWhere(UserFollowerDBModel.class,"uid="+quote(uid),null, p, pagesize);
	}
	
	/**
	 * A null model is ignored. Every row matching uid and category is updated, so duplicate rows
	 * all receive the same values.
	 */
	public synchronized void updateCategoryFilter(UserCategoryFilterDBModel userCategoryFilterDBModel){
		if (userCategoryFilterDBModel==null){
			return ;
		}
		dbHelper.update(userCategoryFilterDBModel, "uid="+quote(userCategoryFilterDBModel.getUid())+" and category="+quote(userCategoryFilterDBModel.getCategory()));
	}
	
	public synchronized void updateCount(UserCountDBModel userCountDBModel){
		dbHelper.update(userCountDBModel, "uid="+quote(userCountDBModel.getUid())+" and type="+quote(userCountDBModel.getType()));
	}
	
	public synchronized void updateFavourite(UserFavouriteDBModel userFavouriteDBModel){
		dbHelper.update(userFavouriteDBModel, " uid="+quote(userFavouriteDBModel.getUid())+" and vid="+quote(userFavouriteDBModel.getVid()));
	}
	
	public synchronized void updateFollower(UserFollowerDBModel userFollowerDBModel){
		dbHelper.update(userFollowerDBModel, " uid="+quote(userFollowerDBModel.getUid())+" and friendUid="+quote(userFollowerDBModel.getFriendUid()));
	}
	
	public synchronized void updateFollowing(UserFollowingDBModel userFollowingDBModel){
		dbHelper.update(userFollowingDBModel, " uid="+quote(userFollowingDBModel.getUid())+" and friendUid="+quote(userFollowingDBModel.getFriendUid()));
	}
	
	public synchronized void updateFriend(UserFriendDBModel userFriendDBModel){
		dbHelper.update(userFriendDBModel, " uid="+quote(userFriendDBModel.getUid())+" and friendUid="+quote(userFriendDBModel.getFriendUid()));
	}
	
	public synchronized void updateHistory(UserHistoryDBModel userHistoryDBModel){
		dbHelper.update(userHistoryDBModel, "uid="+quote(userHistoryDBModel.getUid())+" and vid="+quote(userHistoryDBModel.getVid()));
	}
	
	public synchronized void updateMediaInfo(UserMediaInfoDBModel userMediaInfoDBModel){
		dbHelper.update(userMediaInfoDBModel, "uid="+quote(userMediaInfoDBModel.getUid())+" and vid="+quote(userMediaInfoDBModel.getVid())+" and vtype="+quote(userMediaInfoDBModel.getVtype()));
	}
	
	/**
	 * Deletes by the model object rather than by a where clause; replaceTime calls it once for
	 * each row returned by listTimes.
	 */
	public synchronized void deleteTime(UserTimeDBModel dbModel){
		dbHelper.delete(dbModel);
	}
	
	public synchronized void clearHistory(String uid) {
		dbHelper.deleteByWhere(UserHistoryDBModel.class, "uid="+quote(uid));
	}
	
	public List<UserFollowingDBModel> listFollowingPage(String uid,int pageno, int pagesize){
		int p = pageno -1 ;
		p = p<0?0:p;
		return dbHelper.findPageByWhere(UserFollowingDBModel.class,"uid="+quote(uid),null, p, pagesize);
	}
	
	/**
	 * Performs the upsert while holding both monitors, taken in the same order as in
	 * listCategoryFilters.
	 */
	public synchronized void saveCategoryFilter(UserCategoryFilterDBModel userCategoryFilterDBModel){
		if (userCategoryFilterDBModel==null){
			return;
		}
		synchronized(lock){
			List<UserCategoryFilterDBModel> userCategoryFilterDBModels = findCategoryFilter(userCategoryFilterDBModel);
			if (userCategoryFilterDBModels!=null&&userCategoryFilterDBModels.size()>0){
				// At least one row matched, so every matching row is overwritten with this model.
				updateCategoryFilter(userCategoryFilterDBModel);
			}else{
				// Clears the key before inserting, so the new row is the only one with this uid
				// and category.
				dbHelper.deleteByWhere(UserCategoryFilterDBModel.class, "uid="+quote(userCategoryFilterDBModel.getUid())+" and category="+quote(userCategoryFilterDBModel.getCategory()));
				dbHelper.save(userCategoryFilterDBModel);
			}
		}
	}
	
	/**
	 * The lookup and the write both happen under this instance's monitor, so two synchronized
	 * calls on the DAO cannot interleave between the find and the insert.
	 */
	public synchronized void saveCount(UserCountDBModel userCountDBModel){
		List<UserCountDBModel> userCountDBModels = findCount(userCountDBModel);
		if (userCountDBModels!=null&&userCountDBModels.size()>0){
			updateCount(userCountDBModel);
		}else{
			dbHelper.save(userCountDBModel);
		}
	}
	
	/**
	 * Removes every favourite with this uid and vid; the model's other fields play no part.
	 */
	public synchronized void deleteFavourite(UserFavouriteDBModel userFavouriteDBModel){
		dbHelper.deleteByWhere(UserFavouriteDBModel.class, " uid="+quote(userFavouriteDBModel.getUid())+" and vid="+quote(userFavouriteDBModel.getVid()));
	}
	
	public synchronized void saveFollower(UserFollowerDBModel userFollowerDBModel){
		List<UserFollowerDBModel> userFollowingDBModels = findFollower(userFollowerDBModel);
		if (userFollowingDBModels!=null&&userFollowingDBModels.size()>0){
			updateFollower(userFollowerDBModel);
		}else{
			dbHelper.save(userFollowerDBModel);
		}
	}
	
	public synchronized void deleteFollowing(UserFollowingDBModel userFollowingDBModel){
		dbHelper.deleteByWhere(UserFollowingDBModel.class, " uid="+quote(userFollowingDBModel.getUid())+" and friendUid="+quote(userFollowingDBModel.getFriendUid()));
	}
	
	public synchronized void deleteFriend(UserFriendDBModel userFriendDBModel){
		dbHelper.deleteByWhere(UserFriendDBModel.class, " uid="+quote(userFriendDBModel.getUid())+" and friendUid="+quote(userFriendDBModel.getFriendUid()));
	}
	
	public synchronized void deleteHistoryItem(UserHistoryDBModel userHistoryDBModel){
		dbHelper.deleteByWhere(UserHistoryDBModel.class, "uid="+quote(userHistoryDBModel.getUid())+" and vid="+quote(userHistoryDBModel.getVid()));
	}
	
	/**
	 * Inserts only when no row matches all of uid, vid and vtype; otherwise it updates the rows
	 * that match.
	 */
	public synchronized void saveMediaInfo(UserMediaInfoDBModel userMediaInfoDBModel){
		List<UserMediaInfoDBModel> userMediaInfoDBModels = findMediaInfo(userMediaInfoDBModel);
		if (userMediaInfoDBModels!=null&&userMediaInfoDBModels.size()>0){
			updateMediaInfo(userMediaInfoDBModel);
		}else{
			dbHelper.save(userMediaInfoDBModel);
		}
	}
	
	public synchronized void clearFavourites(String uid) {
		dbHelper.deleteByWhere(UserFavouriteDBModel.class, " uid="+quote(uid));
	}
	
	/**
	 * Returns all of the user's favourites, oldest insertTime first, with no paging.
	 */
	public List<UserFavouriteDBModel> listAllFavourites(String uid) {
		return dbHelper.findAllByWhereOrdered(UserFavouriteDBModel.class, "uid="+quote(uid),"insertTime asc");
	}
	
	public List<UserFriendDBModel> listFriendPage(String uid,int pageno, int pagesize){
		int p = pageno -1 ;
		p = p<0?0:p;
		return dbHelper.findPageByWhere(UserFriendDBModel.class,"uid="+quote(uid),null, p, pagesize);
	}
	
	/**
	 * A null model is ignored; otherwise every row with this uid and category is removed.
	 */
	public synchronized void deleteCategoryFilter(UserCategoryFilterDBModel userCategoryFilterDBModel){
		if (userCategoryFilterDBModel==null){
			return ;
		}
		dbHelper.deleteByWhere(UserCategoryFilterDBModel.class, "uid="+quote(userCategoryFilterDBModel.getUid())+" and category="+quote(userCategoryFilterDBModel.getCategory()));
	}
	
	public synchronized void deleteCount(UserCountDBModel userCountDBModel){
		dbHelper.deleteByWhere(UserCountDBModel.class, "uid="+quote(userCountDBModel.getUid())+" and type="+quote(userCountDBModel.getType()));
	}
	
	public synchronized void saveFavourite(UserFavouriteDBModel userFavouriteDBModel){
		List<UserFavouriteDBModel> userFavouriteDBModels = findFavourite(userFavouriteDBModel);
		if (userFavouriteDBModels!=null&&userFavouriteDBModels.size()>0){
			updateFavourite(userFavouriteDBModel);
		}else{
			dbHelper.save(userFavouriteDBModel);
		}
	}
	
	public synchronized void saveFollowing(UserFollowingDBModel userFollowingDBModel){
		List<UserFollowingDBModel> userFollowingDBModels = findFollowing(userFollowingDBModel);
		if (userFollowingDBModels!=null&&userFollowingDBModels.size()>0){
			updateFollowing(userFollowingDBModel);
		}else{
			dbHelper.save(userFollowingDBModel);
		}
	}
	
	public synchronized void saveFriend(UserFriendDBModel userFriendDBModel){
		List<UserFriendDBModel> userFriendDBModels = findFriend(userFriendDBModel);
		if (userFriendDBModels!=null&&userFriendDBModels.size()>0){
			updateFriend(userFriendDBModel);
		}else{
			dbHelper.save(userFriendDBModel);
		}
	}
	
	/**
	 * Returns without saving when vid, cover or name is null or empty, so incomplete entries never
	 * enter the table through this method. Otherwise it upserts by uid and vid.
	 */
	public synchronized void saveHistory(UserHistoryDBModel userHistoryDBModel){
		if (TextUtils.isEmpty(userHistoryDBModel.getVid())||TextUtils.isEmpty(userHistoryDBModel.getCover())||TextUtils.isEmpty(userHistoryDBModel.getName())){
			return ;
		}
		List<UserHistoryDBModel> userHistoryDBModels = findHistory(userHistoryDBModel);
		if (userHistoryDBModels!=null&&userHistoryDBModels.size()>0){
			updateHistory(userHistoryDBModel);
		}else{
			dbHelper.save(userHistoryDBModel);
		}
	}

	/**
	 * Selects the user's favourites whose haveUpdate column equals the fixed text '1', oldest
	 * insertTime first.
	 */
	public List<UserFavouriteDBModel>  listUnsyncedFavourites(String uid) {
		return dbHelper.findAllByWhereOrdered(UserFavouriteDBModel.class, "uid="+quote(uid)+" and haveUpdate = '1' ","insertTime asc");
	}

	/**
	 * Orders the whole history by insertion time, unlike listHistoryPage, which sorts by
	 * updateTime descending.
	 */
	public List<UserHistoryDBModel>  listAllHistory(String uid) {
		return dbHelper.findAllByWhereOrdered(UserHistoryDBModel.class, "uid="+quote(uid),"insertTime asc");
	}
	
	/**
	 * Removes every follower row of the user in a single where-based delete.
	 */
	public synchronized void clearFollowers(String uid) {
		dbHelper.deleteByWhere(UserFollowerDBModel.class, " uid="+quote(uid));
	}

	public List<UserFollowerDBModel>  listAllFollowers(String uid) {
		return dbHelper.findAllByWhereOrdered(UserFollowerDBModel.class, "uid="+quote(uid),"insertTime asc");
	}
	
	public List<UserFollowingDBModel>  listAllFollowings(String uid) {
		return dbHelper.findAllByWhereOrdered(UserFollowingDBModel.class, "uid="+quote(uid),"insertTime asc");
	}
	
	
	public synchronized void clearFollowings(String uid) {
		dbHelper.deleteByWhere(UserFollowingDBModel.class, " uid="+quote(uid));
	}
	
	public synchronized void clearFriends(String uid) {
		dbHelper.deleteByWhere(UserFriendDBModel.class, " uid="+quote(uid));
	}
	
	public List<UserFriendDBModel>  listAllFriends(String uid) {
		return dbHelper.findAllByWhereOrdered(UserFriendDBModel.class, "uid="+quote(uid),"insertTime asc");
	}
}
