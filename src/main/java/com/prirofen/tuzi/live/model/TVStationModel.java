/*
 * One TV station's data: descriptive strings, the current and next program, a default play address
 * and two view-state flags. Fields are set and read through accessors with no checks. Unset
 * references stay null and unset flags stay false.
 */
package com.prirofen.tuzi.live.model;

/**
 * 电台基础数据类
 * 
 * 
 */
public class TVStationModel {

	private String id;
	private String name;
	private String desc;
	private String cover;
	private String category;
	/**
	 * Kept as a string, so any numeric ordering or arithmetic needs the caller to parse it.
	 */
	private String liveNumber;
	private ProgramModel currentProgram;
	private ProgramModel nextProgram;
	/**
	 * A string, not a boolean; no accepted values are checked here.
	 */
	private String hasProgram;
	/**
	 * ifChecked and ifFocused carry selection and focus state next to the data; toString leaves
	 * both out.
	 */
	private boolean ifChecked;
	private boolean ifFocused;
	/**
	 * Held by reference; null until setDefaultUrl.
	 */
	private ProgramUrlModel defaultUrl;

	public String getCategory() {
		return category;
	}

	public String getCover() {
		return cover;
	}

	public ProgramModel getCurrentProgram() {
		return currentProgram;
	}

	public ProgramUrlModel getDefaultUrl() {
		return defaultUrl;
	}

	public String getDesc() {
		return desc;
	}

	public String getHasProgram() {
		return hasProgram;
	}

	public String getId() {
		return id;
	}

	public String getLiveNumber() {
		return liveNumber;
	}

	public String getName() {
		return name;
	}

	public ProgramModel getNextProgram() {
		return nextProgram;
	}

	public boolean isIfChecked() {
		return ifChecked;
	}

	public boolean isIfFocused() {
		return ifFocused;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCurrentProgram(ProgramModel currentProgram) {
		this.currentProgram = currentProgram;
	}

	public void setDefaultUrl(ProgramUrlModel defaultUrl) {
		this.defaultUrl = defaultUrl;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setHasProgram(String hasProgram) {
		this.hasProgram = hasProgram;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIfChecked(boolean ifChecked) {
		this.ifChecked = ifChecked;
	}

	public void setIfFocused(boolean ifFocused) {
		this.ifFocused = ifFocused;
	}

	public void setLiveNumber(String liveNumber) {
		this.liveNumber = liveNumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNextProgram(ProgramModel nextProgram) {
		this.nextProgram = nextProgram;
	}

	@Override
	public String toString() {
		// Nested programs and defaultUrl print through their own toString, so one station can
		// produce long output.
		return "TVStationModel [id=" + id + ", name=" + name + ", desc="
				+ desc + ", cover=" + cover + ", category=" + category
				+ ", liveNumber=" + liveNumber + ", currentProgram="
				+ currentProgram + ", nextProgram=" + nextProgram
				+ ", hasProgram=" + hasProgram + ", defaultUrl=" + defaultUrl
				+ "]";
	}

}
