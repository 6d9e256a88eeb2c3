/*
 * Plain bean of five per-user counters (favoriteCount, follow, foucs, friends, historyCount), each
 * kept as a string. There are no initializers, so every getter returns null until its setter runs.
 * No conversion or checking happens here, so any number parsing belongs to the caller.
 * VoUserInfoExtendDataModel carries one instance as its data payload.
 */
package com.prirofen.tuzi3.model.vo;

public class VoUserInfoExtend {
	private String favoriteCount;

	private String follow;

	private String foucs;

	private String friends;

	private String historyCount;

	public String getFavoriteCount() {
		return favoriteCount;
	}

	public String getFollow() {
		return follow;
	}

	public String getFoucs() {
		return foucs;
	}

	public String getFriends() {
		return friends;
	}

	public String getHistoryCount() {
		return historyCount;
	}

	public void setFavoriteCount(String favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public void setFoucs(String foucs) {
		this.foucs = foucs;
	}

	public void setFriends(String friends) {
		this.friends = friends;
	}

	public void setHistoryCount(String historyCount) {
		this.historyCount = historyCount;
	}

	
	
	
	
}
