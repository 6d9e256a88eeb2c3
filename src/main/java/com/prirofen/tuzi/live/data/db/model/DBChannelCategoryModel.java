/*
 * Row model for the channelcategory table, mapped by the @Table annotation; LiveDbManager reads
 * and writes it, using sid as the matching key for find, update, delete and upsert.
 */
package com.prirofen.tuzi.live.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 *  Table channelcategory ：存储直播频道的分类信息
 *
 */
@Table(name = "channelcategory")
public class DBChannelCategoryModel {
	
	@Id
	private int _id;
	private String sid;//分类sid 
	private String live;//所属直播
	private String name;//分类名称
	private long insertTime;//入库时间
	
	public long getInsertTime() {
		return insertTime;
	}
	public String getLive() {
		return live;
	}
	public String getName() {
		return name;
	}
	public String getSid() {
		return sid;
	}
	public int get_id() {
		return _id;
	}
	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}
	public void setLive(String live) {
		this.live = live;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	@Override
	public String toString() {
		return "DBChannelCategoryModel [_id=" + _id + ", sid=" + sid
				+ ", live=" + live + ", name=" + name + ", insertTime="
				+ insertTime + "]";
	}
	
	
}
