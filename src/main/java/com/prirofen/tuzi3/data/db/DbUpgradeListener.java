/*
 * Handles upgrades of the user database: when the old schema version is 1 it has the owning DAO
 * drop its tables, and any other version changes nothing.
 */
package com.prirofen.tuzi3.data.db;

import android.database.sqlite.SQLiteDatabase;

import com.prirofen.lib.database.DatabaseUpgradeListener;

class DbUpgradeListener implements DatabaseUpgradeListener{
	final UserDataDao owner;
	DbUpgradeListener(UserDataDao owner){
		this.owner = owner;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		switch (oldVersion) {
		case 1:
			owner.dropAllTables(db);
			break;
		default:
			break;
		}
	}
}
