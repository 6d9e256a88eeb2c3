/*
 * Holds one row of the "time" table: a server value and a local value, both longs named as
 * milliseconds, kept side by side with _id marked by the Id annotation. Only plain getters and
 * setters; nothing is derived from the two values here.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 * 时间数据表
 */

@Table(name="time")
public class UserTimeDBModel{
	@Id
	private int _id;
	/**
	 * Both values default to 0 until set, so a reader cannot tell a value never stored from a
	 * stored 0.
	 */
	private long serverTimeMillis; 
	private long localTimeMillis; 
	public long getLocalTimeMillis() {
		return localTimeMillis;
	}
	public long getServerTimeMillis() {
		return serverTimeMillis;
	}
	public int get_id() {
		return _id;
	}
	public void setLocalTimeMillis(long localTimeMillis) {
		this.localTimeMillis = localTimeMillis;
	}
	public void setServerTimeMillis(long serverTimeMillis) {
		this.serverTimeMillis = serverTimeMillis;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	@Override
	public String toString() {
		return "UserTimeDBModel [_id=" + _id + ", serverTimeMillis="
				+ serverTimeMillis + ", localTimeMillis=" + localTimeMillis
				+ "]";
	}
	
}
