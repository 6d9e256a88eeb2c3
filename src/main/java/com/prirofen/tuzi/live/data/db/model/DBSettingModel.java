/*
 * Row model for the setting table, holding a server time and a local time;
 * LiveDbManager.saveSetting clears any existing rows before each save, so one row remains.
 */
package com.prirofen.tuzi.live.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 *  Table setting ：存储设置信息
 *
 */
@Table(name = "setting")
public class DBSettingModel {
	
	@Id
	private int _id;
	/**
	 * Both times are longs; their unit is set by whoever fills them.
	 */
	private long serverTime;
	private long localTime;
	public long getLocalTime() {
		return localTime;
	}
	public long getServerTime() {
		return serverTime;
	}
	public int get_id() {
		return _id;
	}
	public void setLocalTime(long localTime) {
		this.localTime = localTime;
	}
	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	
	@Override
	public String toString() {
		return "DBSettingModel [_id=" + _id + ", serverTime=" + serverTime
				+ ", localTime=" + localTime + "]";
	}
	
}
