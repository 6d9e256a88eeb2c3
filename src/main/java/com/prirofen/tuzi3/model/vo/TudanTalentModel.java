/*
 * Groups a person's avatar, nickname and uid with follow and foucs values and a list of
 * TudanTalentVideoModel entries.
 */
package com.prirofen.tuzi3.model.vo;

import java.util.ArrayList;

public class TudanTalentModel {

	private String avatar;
	/**
	 * follow and foucs are strings, not numbers, so any counts they carry must be parsed by the
	 * caller.
	 */
	private String follow;
	private String foucs;
	/**
	 * Starts empty, so getList returns a non-null list until setList passes null; the returned
	 * list is the live one held here.
	 */
	private ArrayList<TudanTalentVideoModel> list = new ArrayList<TudanTalentVideoModel>();
	private String nickname;
	private String uid;

	public String getAvatar() {
		return avatar;
	}

	public String getFollow() {
		return follow;
	}

	public String getFoucs() {
		return foucs;
	}

	public ArrayList<TudanTalentVideoModel> getList() {
		return list;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUid() {
		return uid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public void setFoucs(String foucs) {
		this.foucs = foucs;
	}

	public void setList(ArrayList<TudanTalentVideoModel> list) {
		this.list = list;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
