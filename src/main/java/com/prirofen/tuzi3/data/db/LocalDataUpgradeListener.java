/*
 * Passes data.db upgrades to LocalDataDatabase: moving from version 1, 2 or 3 to version 4 drops
 * the legacy tables, while any other pair, such as 1 to 3, does nothing.
 */
package com.prirofen.tuzi3.data.db;

import android.database.sqlite.SQLiteDatabase;

import com.prirofen.lib.database.DatabaseUpgradeListener;

class LocalDataUpgradeListener implements DatabaseUpgradeListener {
	
	final LocalDataDatabase owner;
	
	LocalDataUpgradeListener(LocalDataDatabase owner) {
		this.owner = owner;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == 1 && newVersion == 4) {
			owner.dropLegacyTables(db);
		} else if (oldVersion == 2 && newVersion == 4) {
			owner.dropLegacyTables(db);
		} else if (oldVersion == 3 && newVersion == 4) {
			owner.dropLegacyTables(db);
		}
			
	}
	
}
