/*
 * Row model for the program table: one entry of a channel's schedule, with its date, weekday,
 * start and end times, status, whether replay is allowed and the replay address. No method of
 * LiveDbManager touches this class. Every field except _id is a string, including insertTime,
 * which is a long in the other models.
 */
package com.prirofen.tuzi.live.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 *  Table program ：存储节目
 *
 */
@Table(name = "program")
public class DBProgramModel {
	
	/**
	 * _id is the table key; id is the program's own identifier and lid links it to a channel.
	 */
	@Id
	private int _id;
	private String id;//节目id
	private String lid ;//频道lid
	private String program ;//节目名称
	private String startTime ;//节目开始时间
	private String endTime ;//节目结束时间
	private String date ;//节目日期
	private String week ;//节目星期
	private String programStatus;//节目状态
	private String lookback;//是否可以回看
	private String backUrl;//回看节目地址 
	private String category;
	/**
	 * A String here while the other models use long, so values cannot be copied between them
	 * without conversion.
	 */
	private String insertTime;
	
	public String getBackUrl() {
		return backUrl;
	}
	public String getCategory() {
		return category;
	}
	public String getDate() {
		return date;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getId() {
		return id;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public String getLid() {
		return lid;
	}
	public String getLookback() {
		return lookback;
	}
	public String getProgram() {
		return program;
	}
	public String getProgramStatus() {
		return programStatus;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getWeek() {
		return week;
	}
	public int get_id() {
		return _id;
	}
	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public void setLookback(String lookback) {
		this.lookback = lookback;
	}
	public void setProgram(String program) {
		this.program = program;
	}
	public void setProgramStatus(String programStatus) {
		this.programStatus = programStatus;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	
	
	/**
	 * Includes every field except week.
	 */
	@Override
	public String toString() {
		return "DBProgramModel [_id=" + _id + ", id=" + id + ", lid=" + lid
				+ ", program=" + program + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", date=" + date + ", programStatus="
				+ programStatus + ", lookback=" + lookback + ", backUrl="
				+ backUrl + ", category=" + category + ", insertTime="
				+ insertTime + "]";
	}
	
}
