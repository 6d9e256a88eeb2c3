/*
 * Row model for the channel table, holding one channel's display data plus the names and times of
 * its current and next programs. LiveDbManager matches rows on the string id, not on the @Id
 * column _id. All schedule times and the hasProgram flag are kept as strings, so their format is
 * whatever the writer supplied.
 */
package com.prirofen.tuzi.live.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 *  Table channel ：存储直播频道信息
 *
 */
@Table(name = "channel")
public class DBChannelModel {
	
	/**
	 * _id is the table key; id holds the channel's own identifier, which lookups, updates and
	 * deletes use.
	 */
	@Id
	private int _id;
	private String category;//频道分类
	private String cover;//频道封面
	private String currentEndTime;//当前节目的结束时间
	private String currentProgram;//当前正在播放节目
	private String currentStartTime;//当前节目的开始时间
	private String hasProgram;//是否有节目单
	/**
	 * Quoted and escaped by LiveDbManager before it goes into a where clause, so it may contain
	 * single quotes.
	 */
	private String id;//频道id
	private long insertTime;//入库时间
	private String liveNumber;//直播房间号
	private String name;//频道名称
	private String nextEndTime;//接下来要播放的节目的结束时间
	private String nextProgram;//下一个要播放的节目名称
	private String nextStartTime;//下一个要播放的节目的开始时间
	
	public String getCategory() {
		return category;
	}
	public String getCover() {
		return cover;
	}
	public String getCurrentEndTime() {
		return currentEndTime;
	}
	public String getCurrentProgram() {
		return currentProgram;
	}
	public String getCurrentStartTime() {
		return currentStartTime;
	}
	public String getHasProgram() {
		return hasProgram;
	}
	public String getId() {
		return id;
	}
	public long getInsertTime() {
		return insertTime;
	}
	public String getLiveNumber() {
		return liveNumber;
	}
	public String getName() {
		return name;
	}
	public String getNextEndTime() {
		return nextEndTime;
	}
	public String getNextProgram() {
		return nextProgram;
	}
	public String getNextStartTime() {
		return nextStartTime;
	}
	public int get_id() {
		return _id;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setCurrentEndTime(String currentEndTime) {
		this.currentEndTime = currentEndTime;
	}
	public void setCurrentProgram(String currentProgram) {
		this.currentProgram = currentProgram;
	}
	public void setCurrentStartTime(String currentStartTime) {
		this.currentStartTime = currentStartTime;
	}
	public void setHasProgram(String hasProgram) {
		this.hasProgram = hasProgram;
	}
	/**
	 * Changing id before updateChannel makes the update target rows with the new id, not the old
	 * one.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}
	public void setLiveNumber(String liveNumber) {
		this.liveNumber = liveNumber;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNextEndTime(String nextEndTime) {
		this.nextEndTime = nextEndTime;
	}
	public void setNextProgram(String nextProgram) {
		this.nextProgram = nextProgram;
	}
	public void setNextStartTime(String nextStartTime) {
		this.nextStartTime = nextStartTime;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	
}
