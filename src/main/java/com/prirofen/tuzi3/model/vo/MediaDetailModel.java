/*
 * Holds the full detail record of one media entry as a Serializable bean: descriptive text,
 * credits, play data and counters, mostly Strings with a few ints. Beyond accessors it adds four
 * boolean checks that turn String codes into yes/no answers: hasActor, isTudan, tudanIsLimit and
 * tudanIsPublic. Each check is an exact equals against a literal, so values with spaces or other
 * text fall to that check's default outcome. toString prints a subset of the fields.
 */
package com.prirofen.tuzi3.model.vo;

import java.io.Serializable;

/**
 * All fields are Strings or ints, so default Java serialization covers each of them without custom
 * code.
 */
public class MediaDetailModel implements Serializable {

	private String actor;
	/**
	 * actorNum, category, picNum, tnum and unum are ints and read 0 when unset; category here is
	 * an int, while BillboardItemModel keeps category as a String.
	 */
	private int actorNum;
	private String avatar;
	private int category;
	private String clicks;
	private String countCommend;
	private String cover;
	private String ctime;
	private String dbscore;
	private String desc;
	private String director;
	/**
	 * A plain String field named exception, not a Throwable; it only holds text that was set.
	 */
	private String exception;
	/**
	 * Raw text read by hasActor(); getHasActor returns it unchanged.
	 */
	private String hasActor;
	private String isend;
	private String live;
	private String name;
	private String nickname;
	private String nutime;
	private int picNum;
	private String playNum;
	private String playPoint;
	private String playSource;
	private String playtype;
	/**
	 * power and status drive tudanIsPublic and tudanIsLimit; only the exact text "1" counts as
	 * true for either.
	 */
	private String power;
	private String resolution;
	private String showtime;
	private String source;
	private String starring;
	private String status;
	private int tnum;
	private String uid;
	private int unum;
	private String vid;
	private String vtype;
	/**
	 * year is a String; no format is checked.
	 */
	private String year;
	
	public String getActor() {
		return actor;
	}
	public int getActorNum() {
		return actorNum;
	}
	public String getAvatar() {
		return avatar;
	}
	public int getCategory() {
		return category;
	}
	public String getClicks() {
		return clicks;
	}
	public String getCountCommend() {
		return countCommend;
	}
	public String getCover() {
		return cover;
	}
	public String getCtime() {
		return ctime;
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
	public String getException() {
		return exception;
	}
	public String getHasActor() {
		return hasActor;
	}
	public String getIsend() {
		return isend;
	}
	public String getLive() {
		return live;
	}
	public String getName() {
		return name;
	}
	public String getNickname() {
		return nickname;
	}
	public String getNutime() {
		return nutime;
	}
	public int getPicNum() {
		return picNum;
	}
	public String getPlayNum() {
		return playNum;
	}
	public String getPlayPoint() {
		return playPoint;
	}
	public String getPlaySource() {
		return playSource;
	}
	public String getPlaytype() {
		return playtype;
	}
	public String getPower() {
		return power;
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
	public String getUid() {
		return uid;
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
	public String getYear() {
		return year;
	}
	/**
	 * Defaults to true: only the exact string "0" gives false, so null, "" or "1" all give true.
	 */
	public boolean hasActor(){
		return !"0".equals(hasActor);
	}
	/**
	 * True only when vtype equals "2"; null, "1" or " 2" give false.
	 */
	public boolean isTudan(){
		return "2".equals(vtype);
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public void setActorNum(int actorNum) {
		this.actorNum = actorNum;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	public void setClicks(String clicks) {
		this.clicks = clicks;
	}
	public void setCountCommend(String countCommend) {
		this.countCommend = countCommend;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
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
	public void setException(String exception) {
		this.exception = exception;
	}
	public void setHasActor(String hasActor) {
		this.hasActor = hasActor;
	}
	public void setIsend(String isend) {
		this.isend = isend;
	}
	public void setLive(String live) {
		this.live = live;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setNutime(String nutime) {
		this.nutime = nutime;
	}
	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}
	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}
	public void setPlayPoint(String playPoint) {
		this.playPoint = playPoint;
	}
	public void setPlaySource(String playSource) {
		this.playSource = playSource;
	}
	public void setPlaytype(String playtype) {
		this.playtype = playtype;
	}
	public void setPower(String power) {
		this.power = power;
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
	public void setUid(String uid) {
		this.uid = uid;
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
	public void setYear(String year) {
		this.year = year;
	}
	/**
	 * True only for status "1"; null or "0" give false, the opposite default from hasActor.
	 */
	public boolean tudanIsLimit(){
		return "1".equals(status);
	}
	/**
	 * True only for power "1"; null gives false.
	 */
	public boolean tudanIsPublic(){
		return "1".equals(power);
	}
	/**
	 * Lists every field except avatar, hasActor, nickname, status and year, in an order different
	 * from the declarations; a null field prints as null.
	 */
	@Override
	public String toString() {
		return "MediaDetailModel [vid=" + vid + ", cover=" + cover + ", name="
				+ name + ", desc=" + desc + ", category=" + category
				+ ", vtype=" + vtype + ", dbscore=" + dbscore
				+ ", resolution=" + resolution + ", isend=" + isend
				+ ", director=" + director + ", starring=" + starring
				+ ", actor=" + actor + ", playtype=" + playtype
				+ ", showtime=" + showtime + ", tnum=" + tnum + ", unum="
				+ unum + ", nutime=" + nutime + ", source=" + source
				+ ", actorNum=" + actorNum + ", picNum=" + picNum + ", uid="
				+ uid + ", clicks=" + clicks + ", live=" + live
				+ ", countCommend=" + countCommend + ", ctime=" + ctime
				+ ", power=" + power + ", exception=" + exception
				+ ", playNum=" + playNum + ", playPoint=" + playPoint
				+ ", playSource=" + playSource + "]";
	}
	
	
}
