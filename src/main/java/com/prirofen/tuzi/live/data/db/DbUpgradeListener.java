/*
 * Handles schema version changes for the database LiveDbManager opens; onUpgrade runs no
 * statements, whatever the old and new version numbers.
 */
package com.prirofen.tuzi.live.data.db;

import android.database.sqlite.SQLiteDatabase;

import com.prirofen.lib.database.DatabaseUpgradeListener;

class DbUpgradeListener implements DatabaseUpgradeListener {

	final LiveDbManager owner;

	DbUpgradeListener(LiveDbManager owner) {
		this.owner = owner;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
