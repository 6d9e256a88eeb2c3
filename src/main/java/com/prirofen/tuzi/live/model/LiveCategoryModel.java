/*
 * A live-channel category with a name, an sid, a live value and a check flag; accessors store and
 * return values without checks.
 */
package com.prirofen.tuzi.live.model;

/**
 * 直播频道类别
 * 
 * 
 */
public class LiveCategoryModel {

	private String live;
	private String name;
	private String sid;
	/**
	 * Selection state kept next to the data; false until set.
	 */
	private boolean ifChecked;

	public String getLive() {
		return live;
	}

	public String getName() {
		return name;
	}

	public String getSid() {
		return sid;
	}

	public boolean isIfChecked() {
		return ifChecked;
	}

	public void setIfChecked(boolean ifChecked) {
		this.ifChecked = ifChecked;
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

}
