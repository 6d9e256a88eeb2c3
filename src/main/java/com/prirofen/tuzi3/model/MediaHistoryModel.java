/*
 * Records one history entry as five strings (history_id, vid, source, num and point), all null
 * until set. A fixed serialVersionUID serves Java serialization, and toString prints every field
 * in declaration order.
 */
package com.prirofen.tuzi3.model;

import java.io.Serializable;

public class MediaHistoryModel implements Serializable{
	private static final long serialVersionUID = 1;

	private String history_id;
	private String vid;
	private String source;
	private String num;
	private String point;

	/**
	 * Returns the literal 1L, the same value as serialVersionUID, so changing one does not change
	 * the other; keep them equal by hand.
	 */
	public static long getSerialversionuid()
	{
		return 1L;
	}

	public String getHistory_id() {
		return this.history_id;
	}

	public String getNum() {
		return this.num;
	}

	public String getPoint() {
		return this.point;
	}

	public String getSource() {
		return this.source;
	}

	public String getVid() {
		return this.vid;
	}

	public void setHistory_id(String history_id) {
		this.history_id = history_id;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String toString() {
		return "MediaHistoryModel [history_id=" + this.history_id + ", vid="
				+ this.vid + ", source=" + this.source + ", num=" + this.num
				+ ", point=" + this.point + "]";
	}
}
