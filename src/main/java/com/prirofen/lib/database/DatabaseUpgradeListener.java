package com.prirofen.lib.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Called when a database file is opened with a newer version than it was written with.
 */
public interface DatabaseUpgradeListener {
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
