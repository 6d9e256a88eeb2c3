/*
 * Stores account rows in the userinfo table and per-account system rows in systeminfo, inside
 * user.db, opened writable at schema version 6; each instance is built from the caller's Context.
 * Finds and saves match userEmail ignoring case, but the login-status updates compare it exactly.
 * The logged-in user is whichever userinfo row has loginStatus '1'. UserUpgradeListener calls the
 * migration methods in a fixed order, and each one prints and swallows SQL errors so an upgrade
 * goes on past a failing step.
 */
package com.prirofen.tuzi3.data.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.prirofen.lib.database.DatabaseHelper;
import com.prirofen.lib.database.DatabaseUpgradeListener;
import com.prirofen.tuzi3.data.db.model.UserInfoDBModel;
import com.prirofen.tuzi3.data.db.model.UserSystemInfoDBModel;

import java.util.List;

public class UserDatabase {

	private DatabaseHelper db;
	
	private boolean writable = true;
	
	private DatabaseUpgradeListener upgradeListener = new UserUpgradeListener(this);
	
	/**
	 * Field initializers have already run when this body executes, so writable and upgradeListener
	 * are set before they are passed.
	 */
	public UserDatabase(Context context){
		db = DatabaseHelper.getInstance(context, "user.db", writable, 6, upgradeListener);
	}
	
	// Doubles single quotes so a value can be placed inside a SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * All three columns share one try block, so if the first alter fails the other two are not
	 * added.
	 */
	void addUserPhotoColumns(SQLiteDatabase db){
		try {
			db.execSQL("alter table userinfo add userPhoto;");
			db.execSQL("alter table userinfo add isVIP;");
			db.execSQL("alter table userinfo add bindstatus;");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void addLoginColumns(SQLiteDatabase db){
		try {
			db.execSQL("alter table userinfo add favLimit;");
			db.execSQL("alter table userinfo add hisLimit;");
			db.execSQL("alter table userinfo add tudanLimit;");
			db.execSQL("alter table userinfo add loginStatus;");
			db.execSQL("alter table systeminfo add userEmail;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A separate try block lets this update run even if an alter above failed; it marks every
		// existing row as logged in. Only android.database.SQLException is caught here.
		try {
			db.execSQL("update userinfo set loginStatus = '1';");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	void addMobileColumn(SQLiteDatabase db){
		try {
			db.execSQL("alter table userinfo add mobile;");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each statement has its own try block, so one failure, such as adding a column that already
	 * exists, does not stop the rest.
	 */
	void alterSystemAndUserColumns(SQLiteDatabase db){
		try {
			db.execSQL("alter table userinfo add lntype;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL("alter table userinfo add score;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL("alter table userinfo drop column isVIP;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL("alter table userinfo drop column bindstatus;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL("alter table systeminfo drop column consumer_secret;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL("alter table systeminfo add expires;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL("alter table systeminfo drop column consumer_key;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db.execSQL("alter table systeminfo drop column tocken_secret;");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses only the first logged-in row. The result is null when no one is logged in, when that
	 * row is null, or when its email is empty.
	 */
	public List<UserSystemInfoDBModel> getLoginUserSystemInfos() {
		List<UserSystemInfoDBModel> systemInfo = null;
		List<UserInfoDBModel> userInfos = getLoggedInUsers();
		if (userInfos != null && userInfos.size() > 0) {
			UserInfoDBModel model = userInfos.get(0);
			if (model == null) {
				return null;
			}
			String userEmail = model.getUserEmail();
			if (TextUtils.isEmpty(userEmail)) {
				return null;
			}
			systemInfo = db.findAllByWhere(UserSystemInfoDBModel.class, "userEmail = '" + escapeSql(userEmail) + "' COLLATE NOCASE");
		}
		return systemInfo;
	}
	
	/**
	 * Updates the row whose email matches ignoring case, or inserts one when none does; a null
	 * argument is ignored.
	 */
	public void saveUserInfo(UserInfoDBModel userInfo) {
		if (userInfo == null) {
			return;
		}
		UserInfoDBModel u = db.findByWhere("userEmail = '" + escapeSql(userInfo.getUserEmail()) + "' COLLATE NOCASE", UserInfoDBModel.class);
		if (u == null) {
			db.save(userInfo);
		} else {
			db.update(userInfo, "userEmail = '" + escapeSql(userInfo.getUserEmail()) + "' COLLATE NOCASE");
		}
	}
	
	/**
	 * Replaces rather than updates: any row with the same email, ignoring case, is deleted before
	 * the new one is saved.
	 */
	public void saveSystemInfo(UserSystemInfoDBModel systemInfo) {
		if (systemInfo == null) {
			return;
		}
		UserSystemInfoDBModel u = db.findByWhere("userEmail = '" + escapeSql(systemInfo.getUserEmail()) + "' COLLATE NOCASE", UserSystemInfoDBModel.class);
		if (u != null) {
			db.delete(UserSystemInfoDBModel.class, "userEmail = '" + escapeSql(systemInfo.getUserEmail()) + "' COLLATE NOCASE");
		}
		db.save(systemInfo);
	}
	
	public void updateScore(String score) {
		db.execSQL("update userinfo set score='" + escapeSql(score) + "' where loginStatus='1'");
	}
	
	/**
	 * Sets the status on every row whose email is not exactly userName; unlike saveUserInfo, the
	 * comparison is case-sensitive.
	 */
	public void updateLoginStatusExcept(String userName, String loginStatus) {
		db.execSQL("update userinfo set loginStatus = '" + escapeSql(loginStatus) + "' where userEmail != '" + escapeSql(userName) + "'");
	}
	
	public List<UserInfoDBModel> getLoggedInUsers() {
		return db.findAllByWhere(UserInfoDBModel.class, "loginStatus = '1'");
	}
	
	public void updateFavLimit(String favLimit) {
		db.execSQL("update userinfo set favLimit='" + escapeSql(favLimit) + "' where loginStatus='1'");
	}
	
	public void updateLoginStatusByEmail(String userEmail, String loginStatus) {
		db.execSQL("update userinfo set loginStatus = '" + escapeSql(loginStatus) + "' where userEmail = '" + escapeSql(userEmail) + "'");
	}
	
	public SQLiteDatabase getDatabase() {
		return db.getDatabase();
	}
	
	public void updateHisLimit(String hisLimit) {
		db.execSQL("update userinfo set hisLimit='" + escapeSql(hisLimit) + "' where loginStatus='1'");
	}
	
	public void updateMobile(String mobile) {
		db.execSQL("update userinfo set mobile='" + escapeSql(mobile) + "' where loginStatus='1'");
	}
	
	/**
	 * Has no where clause, so every userinfo row gets the given status.
	 */
	public void updateLoginStatus(String loginStatus) {
		db.execSQL("update userinfo set loginStatus = '" + escapeSql(loginStatus) + "'");
	}
	
	public void updateUserPhoto(String userPhoto) {
		db.execSQL("update userinfo set userPhoto = '" + escapeSql(userPhoto) + "' where loginStatus = '1'");
	}
	
	public List<UserInfoDBModel> getUsersByLoginStatus(String loginStatus) {
		return db.findAllByWhere(UserInfoDBModel.class, "loginStatus = '" + escapeSql(loginStatus) + "'");
	}
}
