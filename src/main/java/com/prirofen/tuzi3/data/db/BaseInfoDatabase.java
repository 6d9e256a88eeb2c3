/*
 * Keeps one lazily created connection to baseInfo.db, opened with writable false at schema version
 * 3. It reads player and skin entries and writes player info and user filters through the shared
 * DatabaseHelper. When the helper reports an upgrade, BaseInfoUpgradeListener calls migrateToV3 on
 * this same object.
 */
package com.prirofen.tuzi3.data.db;

import android.database.sqlite.SQLiteDatabase;

import com.prirofen.lib.database.DatabaseHelper;
import com.prirofen.lib.database.DatabaseUpgradeListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.model.PlayerInfoEntry;
import com.prirofen.tuzi3.model.SkinInfoEntry;
import com.prirofen.tuzi3.model.UserFilter;

import java.util.List;

public class BaseInfoDatabase {
	
	private static BaseInfoDatabase instance; 
	
	private boolean writable = false;
	
	private DatabaseUpgradeListener upgradeListener = new BaseInfoUpgradeListener(this);
	
	/**
	 * Field initializers run top to bottom, so writable and upgradeListener must stay declared
	 * above this line; below it they would be passed as false and null. App.instance is read here,
	 * on the first getInstance call.
	 */
	private DatabaseHelper db = DatabaseHelper.getInstance(App.instance, "baseInfo.db", writable, 3, upgradeListener);
	
	public static synchronized BaseInfoDatabase getInstance(){
		if(instance == null){
			instance = new BaseInfoDatabase();
		}
		return instance;
	}
	
	private BaseInfoDatabase(){
		
	}
	
	// Doubles single quotes so a value can be placed inside a SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Empties tb_userFileter before adding sortId and sortName. All three statements share one try
	 * block, so a failing statement skips the ones after it, and the error is only printed.
	 */
	void migrateToV3(SQLiteDatabase db){
		try {
			db.execSQL("delete from tb_userFileter;");
			db.execSQL("alter table tb_userFileter add sortId;");
			db.execSQL("alter table tb_userFileter add sortName;");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void savePlayerInfo(PlayerInfoEntry playerInfo){
		db.insert(playerInfo);
	}
	
	public void saveUserFilter(UserFilter filter){
		db.save(filter);
	}
	
	public void deleteUserFilter(String categoryId){
		db.delete(UserFilter.class, "categoryId='"+escapeSql(categoryId)+"'");
	}
	
	public List<PlayerInfoEntry> getPlayerInfos(){
		return db.findAll(PlayerInfoEntry.class);
	}
	
	public void clearPlayerInfos(){
		db.delete(PlayerInfoEntry.class, null);
	}
	
	public List<SkinInfoEntry> getSkinInfos(){
		return db.findAll(SkinInfoEntry.class);
	}
}
