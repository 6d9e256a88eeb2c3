/*
 * Row model for the backurl table, describing one replay source address for a program on a
 * channel. No method of LiveDbManager reads or writes this class.
 */
package com.prirofen.tuzi.live.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 *  Table backurl ：存储节目回看源地址
 *
 */
@Table(name = "backurl")
public class DBProgramBackUrlModel {
	
	/**
	 * _id is the table key; programId, lid and backUrlId are plain columns that the annotation
	 * does not mark.
	 */
	@Id
	private int _id;
	private String programId;//节目id
	private String lid ;//频道lid
	private String url ;//频道回看节目源地址
	/**
	 * Stored as a string, so its unit and format come from whoever sets it.
	 */
	private String duration ;//回看节目单时长
	private String backUrlId;//回看源地址id
	private long insertTime; //存入时间
	
	public String getBackUrlId() {
		return backUrlId;
	}
	public String getDuration() {
		return duration;
	}
	public long getInsertTime() {
		return insertTime;
	}
	public String getLid() {
		return lid;
	}
	public String getProgramId() {
		return programId;
	}
	public String getUrl() {
		return url;
	}
	public int get_id() {
		return _id;
	}
	public void setBackUrlId(String backUrlId) {
		this.backUrlId = backUrlId;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public void setProgramId(String programId) {
		this.programId = programId;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	
	/**
	 * Prints only _id, url, duration and insertTime; programId, lid and backUrlId are left out.
	 */
	@Override
	public String toString() {
		return "DBProgramBackUrlModel [_id=" + _id + ", url=" + url
				+ ", duration=" + duration + ", insertTime=" + insertTime + "]";
	}
	
}
