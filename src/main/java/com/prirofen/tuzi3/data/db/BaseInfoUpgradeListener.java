/*
 * Forwards baseInfo.db upgrades to its owning BaseInfoDatabase; only the exact step from version 2
 * to 3 runs migrateToV3, and any other pair does nothing.
 */
package com.prirofen.tuzi3.data.db;

import android.database.sqlite.SQLiteDatabase;

import com.prirofen.lib.database.DatabaseUpgradeListener;

class BaseInfoUpgradeListener implements DatabaseUpgradeListener {

	final BaseInfoDatabase owner;
	
	BaseInfoUpgradeListener(BaseInfoDatabase owner) {
		this.owner = owner;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == 2 && newVersion == 3) {
			owner.migrateToV3(db);
		}
	}

}
