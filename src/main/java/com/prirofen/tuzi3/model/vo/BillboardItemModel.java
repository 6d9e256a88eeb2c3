/*
 * Plain bean for one item in a billboard list: text fields such as name, cover, desc and status, a
 * few ints for counts and image size, and a collect flag. There is no validation or derived logic;
 * each getter returns exactly what was set, with null for unset Strings and 0 for unset ints.
 */
package com.prirofen.tuzi3.model.vo;

public class BillboardItemModel {
	
	private String actor;
	/**
	 * actorNum, height, picNum, tnum, unum and width are ints, so a missing value cannot be told
	 * apart from a real 0.
	 */
	private int actorNum;
	private String background;
	/**
	 * Spelled billbordCover in the field and both accessors; keep all three matching if any is
	 * renamed.
	 */
	private String billbordCover;
	private String category;
	/**
	 * Starts false; by the boolean accessor pattern, isCollect and setCollect expose it as
	 * property collect, not isCollect.
	 */
	private boolean isCollect=false;
	public boolean isCollect() {
		return isCollect;
	}
	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}
	/**
	 * Has no access modifier, so any class in this package can read or write count directly
	 * without going through getCount or setCount.
	 */
	String count;
	private String cover;
	/**
	 * dbscore, isend, nutime and showtime are kept as raw Strings; callers parse them, and null
	 * means the value was never set.
	 */
	private String dbscore;
	private String desc;
	private String director;
	/**
	 * Image height pairs with width below; both default to 0, so guard against dividing by either
	 * when computing a ratio.
	 */
	private int height;
	private String isend;
	private String name;
	private String nutime;
	private int picNum;
	private String playtype;
	private String resolution;
	private String showtime;
	private String source;
	private String starring;
	private String status;
	private int tnum;
	private int unum;
	private String vid;
	private String vtype;
	private int width;
	
	public String getActor() {
		return actor;
	}
	public int getActorNum() {
		return actorNum;
	}
	public String getBackground() {
		return background;
	}
	public String getBillbordCover() {
		return billbordCover;
	}
	public String getCategory() {
		return category;
	}
	public String getCount() {
		return count;
	}
	public String getCover() {
		return cover;
	}
	public String getDbscore() {
		return dbscore;
	}
	public String getDesc() {
		return desc;
	}
	public String getDirector() {
		return director;
	}
	public int getHeight() {
		return height;
	}
	public String getIsend() {
		return isend;
	}
	public String getName() {
		return name;
	}
	public String getNutime() {
		return nutime;
	}
	public int getPicNum() {
		return picNum;
	}
	public String getPlaytype() {
		return playtype;
	}
	public String getResolution() {
		return resolution;
	}
	public String getShowtime() {
		return showtime;
	}
	public String getSource() {
		return source;
	}
	public String getStarring() {
		return starring;
	}
	public String getStatus() {
		return status;
	}
	public int getTnum() {
		return tnum;
	}
	public int getUnum() {
		return unum;
	}
	public String getVid() {
		return vid;
	}
	public String getVtype() {
		return vtype;
	}
	public int getWidth() {
		return width;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public void setActorNum(int actorNum) {
		this.actorNum = actorNum;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public void setBillbordCover(String billbordCover) {
		this.billbordCover = billbordCover;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setDbscore(String dbscore) {
		this.dbscore = dbscore;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setIsend(String isend) {
		this.isend = isend;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNutime(String nutime) {
		this.nutime = nutime;
	}
	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}
	public void setPlaytype(String playtype) {
		this.playtype = playtype;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setStarring(String starring) {
		this.starring = starring;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTnum(int tnum) {
		this.tnum = tnum;
	}
	public void setUnum(int unum) {
		this.unum = unum;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public void setVtype(String vtype) {
		this.vtype = vtype;
	}
	public void setWidth(int width) {
		this.width = width;
	}

}
