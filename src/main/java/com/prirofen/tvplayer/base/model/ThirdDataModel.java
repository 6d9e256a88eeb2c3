/*
 * Carries three numeric ids, vid and sid as long and cid as int, each 0 until set; no other logic.
 */
package com.prirofen.tvplayer.base.model;

public class ThirdDataModel {
  private long vid;
  private int cid;
  private long sid;
	
public int getCid() {
	return cid;
}
public long getSid() {
	return sid;
}
public long getVid() {
	return vid;
}
public void setCid(int cid) {
	this.cid = cid;
}


public void setSid(long sid) {
	this.sid = sid;
}
public void setVid(long vid) {
	this.vid = vid;
}
  
}
