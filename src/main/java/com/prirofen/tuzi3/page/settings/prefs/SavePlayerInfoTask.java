/*
 * Saves the globally chosen player's package and activity as a PlayerInfoEntry in baseInfo.db on
 * its own thread. It reads the globals at run time and calls createTable before save.
 */
package com.prirofen.tuzi3.page.settings.prefs;

import com.prirofen.lib.database.DatabaseHelper;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.PlayerInfoEntry;

class SavePlayerInfoTask implements Runnable{
	final PlayerSettingsPrefsController controller;
	
	SavePlayerInfoTask(PlayerSettingsPrefsController controller) {
		this.controller = controller;
	}
	public void run() {
		DatabaseHelper baseInfoDB = DatabaseHelper.getInstance(App.instance, "baseInfo.db", false, 3, null);
		baseInfoDB.createTable(PlayerInfoEntry.class, null);
		PlayerInfoEntry entry = new PlayerInfoEntry();
		entry.setMediaPlayerPackage(Tuzi3App.playerPackage);
		entry.setMediaPlayerActivity(Tuzi3App.playerActivity);
		baseInfoDB.save(entry);	
	}
};
