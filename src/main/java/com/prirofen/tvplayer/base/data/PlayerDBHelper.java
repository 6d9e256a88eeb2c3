package com.prirofen.tvplayer.base.data;

import com.prirofen.lib.database.DatabaseHelper;
import com.prirofen.lib.gdx.App;
import com.prirofen.tvplayer.base.model.PlayHistoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The sources that played, per video (table PlayHistoryInfo of tuziplayer.db). Rows come back in
 * insert order, oldest first.
 */
public class PlayerDBHelper {

	private static PlayerDBHelper instance;

	private DatabaseHelper database;

	private PlayerDBHelper() {
		database = DatabaseHelper.getInstance(App.instance, "tuziplayer.db", false, 1, null);
	}

	public static synchronized PlayerDBHelper getInstance() {
		if (instance == null) {
			instance = new PlayerDBHelper();
		}
		return instance;
	}

	public List<PlayHistoryInfo> selectAllPlayHistoryInfo() {
		return database.findAllByWhereOrdered(PlayHistoryInfo.class, null, "_id asc");
	}

	public List<PlayHistoryInfo> selectPlayHistoryInfo(String vid) {
		List<PlayHistoryInfo> list = new ArrayList<PlayHistoryInfo>();
		for (PlayHistoryInfo info : selectAllPlayHistoryInfo()) {
			if (vid != null && vid.equals(info.getVid())) {
				list.add(info);
			}
		}
		return list;
	}

	public int selectPlayHistoryInfoTotalCount() {
		return database.count(PlayHistoryInfo.class);
	}

	public void deletePlayHistoryInfo(PlayHistoryInfo info) {
		database.delete(info);
	}

	public void insertPlayHistoryInfo(PlayHistoryInfo info) {
		if (info.getInsertTime() == null) {
			info.setInsertTime(String.valueOf(System.currentTimeMillis()));
		}
		database.save(info);
	}
}
