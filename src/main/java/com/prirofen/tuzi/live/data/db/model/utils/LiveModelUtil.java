package com.prirofen.tuzi.live.data.db.model.utils;

import com.prirofen.tuzi.live.data.db.model.DBChannelCategoryModel;
import com.prirofen.tuzi.live.data.db.model.DBChannelModel;
import com.prirofen.tuzi.live.data.db.model.DBFavouriteModel;
import com.prirofen.tuzi.live.data.db.model.DBProgramUrlModel;
import com.prirofen.tuzi.live.data.db.model.DBSettingModel;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi.live.model.LiveSettingModel;
import com.prirofen.tuzi.live.model.ProgramModel;
import com.prirofen.tuzi.live.model.ProgramUrlModel;
import com.prirofen.tuzi.live.model.TVStationModel;

/**
 * 网络数据模型与数据库模型之间的转换。A null input gives null.
 */
public class LiveModelUtil {

	private static ProgramModel program(String lid, String name, String start, String end) {
		ProgramModel program = new ProgramModel();
		program.setLid(lid);
		program.setProgram(name);
		program.setStarttime(start);
		program.setEndtime(end);
		return program;
	}

	public static TVStationModel dbChannelModel2channelModel(DBChannelModel db) {
		if (db == null) {
			return null;
		}
		TVStationModel channel = new TVStationModel();
		channel.setId(db.getId());
		channel.setCategory(db.getCategory());
		channel.setCover(db.getCover());
		channel.setHasProgram(db.getHasProgram());
		channel.setLiveNumber(db.getLiveNumber());
		channel.setName(db.getName());
		channel.setCurrentProgram(program(db.getId(), db.getCurrentProgram(), db.getCurrentStartTime(), db.getCurrentEndTime()));
		channel.setNextProgram(program(db.getId(), db.getNextProgram(), db.getNextStartTime(), db.getNextEndTime()));
		return channel;
	}

	public static DBChannelModel channelModel2DBchannelModel(TVStationModel channel) {
		if (channel == null) {
			return null;
		}
		DBChannelModel db = new DBChannelModel();
		db.setId(channel.getId());
		db.setCategory(channel.getCategory());
		db.setCover(channel.getCover());
		db.setHasProgram(channel.getHasProgram());
		db.setLiveNumber(channel.getLiveNumber());
		db.setName(channel.getName());
		ProgramModel current = channel.getCurrentProgram();
		if (current != null) {
			db.setCurrentProgram(current.getProgram());
			db.setCurrentStartTime(current.getStarttime());
			db.setCurrentEndTime(current.getEndtime());
		}
		ProgramModel next = channel.getNextProgram();
		if (next != null) {
			db.setNextProgram(next.getProgram());
			db.setNextStartTime(next.getStarttime());
			db.setNextEndTime(next.getEndtime());
		}
		return db;
	}

	/**
	 * The server time stays in seconds here; LiveCacheManager.saveSettings turns it into ms.
	 */
	public static DBSettingModel liveSettingModel2dbSettingModel(LiveSettingModel setting) {
		if (setting == null) {
			return null;
		}
		DBSettingModel db = new DBSettingModel();
		db.setServerTime(setting.getServerTime());
		return db;
	}

	public static DBProgramUrlModel programUrlModel2DBProgramUrlModel(ProgramUrlModel url) {
		if (url == null) {
			return null;
		}
		DBProgramUrlModel db = new DBProgramUrlModel();
		db.setLid(url.getLid());
		db.setUrlId(url.getId());
		db.setName(url.getName());
		db.setUrl(url.getUrl());
		db.setDefUrl(url.getDefUrl());
		db.setSource(url.getSource());
		return db;
	}

	public static ProgramUrlModel dbProgramUrlModel2ProgramUrlModel(DBProgramUrlModel db) {
		if (db == null) {
			return null;
		}
		ProgramUrlModel url = new ProgramUrlModel();
		url.setLid(db.getLid());
		url.setId(db.getUrlId());
		url.setName(db.getName());
		url.setUrl(db.getUrl());
		url.setDefUrl(db.getDefUrl());
		url.setSource(db.getSource());
		return url;
	}

	/**
	 * The favourite's lid is the station id.
	 */
	public static DBFavouriteModel channelModel2DBFavouriteModel(TVStationModel channel) {
		if (channel == null) {
			return null;
		}
		DBFavouriteModel db = new DBFavouriteModel();
		db.setLid(channel.getId());
		db.setName(channel.getName());
		db.setCover(channel.getCover());
		db.setLiveNumber(channel.getLiveNumber());
		db.setCategory(channel.getCategory());
		return db;
	}

	public static TVStationModel dbFavouriteModel2channelModel(DBFavouriteModel db) {
		if (db == null) {
			return null;
		}
		TVStationModel channel = new TVStationModel();
		channel.setId(db.getLid());
		channel.setName(db.getName());
		channel.setCover(db.getCover());
		channel.setLiveNumber(db.getLiveNumber());
		channel.setCategory(db.getCategory());
		return channel;
	}

	public static DBChannelCategoryModel categoryModel2DBcategoryModel(LiveCategoryModel category) {
		if (category == null) {
			return null;
		}
		DBChannelCategoryModel db = new DBChannelCategoryModel();
		db.setSid(category.getSid());
		db.setLive(category.getLive());
		db.setName(category.getName());
		return db;
	}

	public static LiveCategoryModel dbCategoryModel2categoryModel(DBChannelCategoryModel db) {
		if (db == null) {
			return null;
		}
		LiveCategoryModel category = new LiveCategoryModel();
		category.setSid(db.getSid());
		category.setLive(db.getLive());
		category.setName(db.getName());
		return category;
	}
}
