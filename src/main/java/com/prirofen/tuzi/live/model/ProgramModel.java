/*
 * A serializable record for one program in a schedule. It holds ids, title, times, date, category,
 * a live flag, a lookback marker with replay addresses and view-state flags. Accessors store and
 * return values without checks. Unset strings and backurl stay null, and the int and booleans stay
 * 0 or false.
 */
package com.prirofen.tuzi.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * 节目单类
 * 
 * 
 */
public class ProgramModel implements Serializable {

	private String id;
	private String lid;
	private String program;
	/**
	 * Start, end and date are kept as strings; nothing here parses, validates or orders them.
	 */
	private String starttime;
	private String endtime;
	private String date;
	private String category;
	/**
	 * Defaults to 0 until set; no range is enforced.
	 */
	private int zhibozhongPosition;
	private boolean ifZhibo;
	private String programstatus;
	/**
	 * lookback and backurl are set separately, and nothing here keeps them consistent.
	 */
	private String lookback;
	/**
	 * Stored and returned by reference, so changes through one holder show to every other.
	 */
	private List<ProgramUrlModel> backurl;
	/**
	 * ifChecked and ifFocus hold selection and focus state next to the schedule data.
	 */
	private boolean ifChecked;
	private boolean ifFocus;
	private String timeTag;

	public List<ProgramUrlModel> getBackurl() {
		return backurl;
	}

	public String getCategory() {
		return category;
	}

	public String getDate() {
		return date;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getId() {
		return id;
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

	public String getProgramstatus() {
		return programstatus;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getTimeTag() {
		return timeTag;
	}

	public int getZhibozhongPosition() {
		return zhibozhongPosition;
	}

	public boolean isIfChecked() {
		return ifChecked;
	}

	public boolean isIfFocus() {
		return ifFocus;
	}

	public boolean isIfZhibo() {
		return ifZhibo;
	}

	public void setBackurl(List<ProgramUrlModel> backurl) {
		this.backurl = backurl;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIfChecked(boolean ifChecked) {
		this.ifChecked = ifChecked;
	}

	public void setIfFocus(boolean ifFocus) {
		this.ifFocus = ifFocus;
	}

	public void setIfZhibo(boolean ifZhibo) {
		this.ifZhibo = ifZhibo;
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

	public void setProgramstatus(String programstatus) {
		this.programstatus = programstatus;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setTimeTag(String timeTag) {
		this.timeTag = timeTag;
	}

	public void setZhibozhongPosition(int zhibozhongPosition) {
		this.zhibozhongPosition = zhibozhongPosition;
	}

	/**
	 * Leaves out category, zhibozhongPosition, ifZhibo, both view flags and timeTag, so these
	 * never appear in logged output.
	 */
	@Override
	public String toString() {
		return "ProgramModel [id=" + id + ", lid=" + lid + ", program="
				+ program + ", starttime=" + starttime + ", endtime=" + endtime
				+ ", date=" + date + ", programstatus=" + programstatus
				+ ", lookback=" + lookback + ", backurl=" + backurl + "]";
	}

}
