/*
 * Holds one play history entry: an insert time kept as a string, an int _id, vid, source and
 * sourceName, each with a plain getter and setter and no checks. _id carries the @Id annotation
 * from com.prirofen.lib.db.annotation and, being an int, reads 0 until set_id is called.
 */
package com.prirofen.tvplayer.base.model;

import com.prirofen.lib.db.annotation.Id;

/**
 * 播放历史记录
 * 
 */
public class PlayHistoryInfo {
	/**
	 * 获取该记录的时间
	 */
	private String insertTime;
	/**
	 * 记录id
	 */
	@Id
	private int _id;

	private String vid;
	/**
	 * 视频来源
	 */
	private String source;
	/**
	 * 视频来源名称
	 */
	private String sourceName;

	public String getInsertTime() {
		return insertTime;
	}

	public String getSource() {
		return source;
	}

	public String getSourceName() {
		return sourceName;
	}

	public String getVid() {
		return vid;
	}

	public int get_id() {
		return _id;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
}
