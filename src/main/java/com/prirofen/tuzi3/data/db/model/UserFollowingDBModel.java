/*
 * Holds one row of the following table. It pairs the owning uid with another user's friendUid and
 * friendUuid and that user's login name, email, nickname, real name, avatar and score. Accessors
 * copy values in and out unchanged. The field list is identical to UserFollowerDBModel and
 * UserFriendDBModel; only the table name in @Table differs.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

@Table(name = "following")
public class UserFollowingDBModel {

	@Id
	private int _id;
	private String uid;
	private String friendUuid;
	private String loginname;
	private String email;
	private String nickname;
	private String realname;
	private String avatar;
	private String score;
	private String friendUid;
	/**
	 * insertTime is stored as a String, whereas the favourite and history models use a long, so
	 * code moving values between them must convert.
	 */
	private String insertTime;

	public String getAvatar() {
		return avatar;
	}

	public String getEmail() {
		return email;
	}

	public String getFriendUid() {
		return friendUid;
	}

	public String getFriendUuid() {
		return friendUuid;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRealname() {
		return realname;
	}

	public String getScore() {
		return score;
	}

	public String getUid() {
		return uid;
	}

	public int get_id() {
		return _id;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFriendUid(String friendUid) {
		this.friendUid = friendUid;
	}

	public void setFriendUuid(String friendUuid) {
		this.friendUuid = friendUuid;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
