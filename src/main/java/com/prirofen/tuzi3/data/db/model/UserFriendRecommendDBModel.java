/*
 * Holds one row of the friendrecommend table. It stores the owning uid plus a separate u_id,
 * u_name and u_avatar_url for another user, and an item's v_id, v_name, v_pic and videotype. It
 * also keeps astatus, ts, description and insertTime. Every field is a String except the int _id
 * marked @Id, and the accessors copy values in and out unchanged.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

@Table(name = "friendrecommend")
public class UserFriendRecommendDBModel {

	@Id
	private int _id;

	/**
	 * uid and u_id are distinct fields. Their getters getUid and getU_id differ only by an
	 * underscore, so picking the wrong one still compiles.
	 */
	private String uid;
	private String u_id;
	private String u_avatar_url;
	private String u_name;
	private String astatus;
	private String v_id;
	private String v_pic;
	private String v_name;
	private String videotype;
	/**
	 * ts and insertTime are both Strings; nothing here converts them or checks their format.
	 */
	private String ts;
	private String description;
	private String insertTime;

	public String getAstatus() {
		return astatus;
	}

	public String getDescription() {
		return description;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public String getTs() {
		return ts;
	}

	public String getU_avatar_url() {
		return u_avatar_url;
	}

	public String getU_id() {
		return u_id;
	}

	public String getU_name() {
		return u_name;
	}

	public String getUid() {
		return uid;
	}

	public String getV_id() {
		return v_id;
	}

	public String getV_name() {
		return v_name;
	}

	public String getV_pic() {
		return v_pic;
	}

	public String getVideotype() {
		return videotype;
	}

	public int get_id() {
		return _id;
	}

	public void setAstatus(String astatus) {
		this.astatus = astatus;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public void setU_avatar_url(String u_avatar_url) {
		this.u_avatar_url = u_avatar_url;
	}

	public void setU_id(String u_id) {
		this.u_id = u_id;
	}

	public void setU_name(String u_name) {
		this.u_name = u_name;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setV_id(String v_id) {
		this.v_id = v_id;
	}

	public void setV_name(String v_name) {
		this.v_name = v_name;
	}

	public void setV_pic(String v_pic) {
		this.v_pic = v_pic;
	}

	public void setVideotype(String videotype) {
		this.videotype = videotype;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
