/*
 * Routes user.db upgrades to version 6 into the owner's migration steps, chosen by the starting
 * version.
 */
package com.prirofen.tuzi3.data.db;

import android.database.sqlite.SQLiteDatabase;

import com.prirofen.lib.database.DatabaseUpgradeListener;

class UserUpgradeListener implements DatabaseUpgradeListener {
	
	final UserDatabase owner;
	
	UserUpgradeListener(UserDatabase owner) {
		this.owner = owner;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// v1 -> v6
		if (oldVersion == 1 && newVersion == 6) {
			// Photo columns come first because alterSystemAndUserColumns later drops isVIP and
			// bindstatus, which this step adds.
			owner.addUserPhotoColumns(db);
			owner.addLoginColumns(db);
			owner.addMobileColumn(db);
			owner.alterSystemAndUserColumns(db);
		// v2,v3,v4 -> v6
		} else if (oldVersion < 5 && newVersion == 6) {
			// Any oldVersion below 5 other than 1, including 0, lands in this branch.
			owner.addLoginColumns(db);
			owner.addMobileColumn(db);
			owner.alterSystemAndUserColumns(db);
		// v5 -> v6
		} else if(oldVersion == 5 && newVersion == 6){
			owner.alterSystemAndUserColumns(db);
		}
	}

}
