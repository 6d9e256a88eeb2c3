/*
 * Row model for the count table: one integer counter per type string, which
 * LiveDbManager.saveCount inserts or overwrites, keyed by type.
 */
package com.prirofen.tuzi.live.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 *  Table count ：	直播用于计数
 *
 */
@Table(name = "count")
public class DBCountModel {
	
	/**
	 * _id is the table key; counters are matched by type instead.
	 */
	@Id
	private int _id;
	private String type;//计数类型
	private int count;//计数
	
	public int getCount() {
		return count;
	}
	public String getType() {
		return type;
	}
	public int get_id() {
		return _id;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	@Override
	public String toString() {
		return "DBCountModel [_id=" + _id + ", type=" + type + ", count="
				+ count + "]";
	}
	
}
