/*
 * Records a user's relation to one video: favorite ids, history id and episode, plus source and
 * point, all kept as strings.
 */
package com.prirofen.tuzi3.model.vo;

import android.text.TextUtils;

public class UserVideoStateModel {
	/**
	 * Every field starts non-null ("" here, "0" for point), so a getter returns null only after a
	 * setter has stored null.
	 */
	private String fvid = ""; 		//影视收藏id
	private String fav_id = "";     //合集收藏id
	private String his_id = ""; 	//影视观看历史id
	private String num = ""; 		//影视历史观看集数
	private String hvid = ""; 		//合集ID、专辑ID
	private String source = "";
	private String  point = "0";

	public String getFav_id() {
		return fav_id;
	}

	public String getFvid() {
		return fvid;
	}
	
	public String getHis_id() {
		return his_id;
	}
	
	public String getHvid() {
		return hvid;
	}

	public String getNum() {
		return num;
	}

	public String getPoint() {
		return point;
	}

	public String getSource() {
		return source;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so collection is decided by fvid alone; fav_id
	 * is not consulted.
	 */
	public boolean isCollect(){
		return !TextUtils.isEmpty(fvid);
	}
	public void setFav_id(String fav_id) {
		this.fav_id = fav_id;
	}
	
	public void setFvid(String fvid) {
		this.fvid = fvid;
	}
	
	public void setHis_id(String his_id) {
		this.his_id = his_id;
	}
	
	public void setHvid(String hvid) {
		this.hvid = hvid;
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
	
}
