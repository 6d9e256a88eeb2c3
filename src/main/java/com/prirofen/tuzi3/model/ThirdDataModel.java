/*
 * Holds three ids, vid and sid as longs and cid as an int, each 0 until set.
 */
package com.prirofen.tuzi3.model;

public class ThirdDataModel {
	private long vid;
	private long sid;
	private int cid;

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
