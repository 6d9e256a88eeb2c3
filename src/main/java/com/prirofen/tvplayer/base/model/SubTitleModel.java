/*
 * Holds one record's fields: letterurl, tvid, id, type, language, vid and isdel as strings plus
 * ctime as an int. Every member is a plain getter or setter, so no field is validated or derived
 * from another.
 */
package com.prirofen.tvplayer.base.model;

/**   
 * 描述：字幕信息
 */
public class SubTitleModel {
	 private String letterurl;
	 private String tvid;
	 private String id;
	 private String type;
	 private String language;
	 /**
	  * ctime is the only numeric field; it reads 0 until set and can hold values up to
	  * Integer.MAX_VALUE, 2147483647.
	  */
	 private int ctime;
	 private String vid;
	 private String isdel;
	 
	 
	public int getCtime() {
		return ctime;
	}
	public void setCtime(int ctime) {
		this.ctime = ctime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIsdel() {
		return isdel;
	}
	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}
	public String getVid() {
		return vid;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public String getLetterurl() {
		return letterurl;
	}
	public void setLetterurl(String letterurl) {
		this.letterurl = letterurl;
	}
	public String getTvid() {
		return tvid;
	}
	public void setTvid(String tvid) {
		this.tvid = tvid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	 
	
	
	
	
}
