/*
 * Groups follower, following and friend totals, new follower and new following counts, a status
 * string and a list of UserInfo. The counts are ints that default to 0, so an unset count cannot
 * be told apart from a real zero.
 */
package com.prirofen.tuzi3.model;

import java.util.ArrayList;

public class FriendAndFollowerModel {
	private int FollowerCount;
	private int FollowerNewCount;
	private int FollowingCount;
	private int FollowingNewCount;
	private int FriendCount;
	private String status;
	/**
	 * Stored and returned by reference, so edits to the returned list change this model. It is
	 * null until setUserInfos is called.
	 */
	private ArrayList<UserInfo> userInfos;

	public int getFollowerCount() {
		return FollowerCount;
	}

	public int getFollowerNewCount() {
		return FollowerNewCount;
	}

	public int getFollowingCount() {
		return FollowingCount;
	}

	public int getFollowingNewCount() {
		return FollowingNewCount;
	}

	public int getFriendCount() {
		return FriendCount;
	}

	public String getStatus() {
		return status;
	}

	public ArrayList<UserInfo> getUserInfos() {
		return userInfos;
	}

	public void setFollowerCount(int followerCount) {
		FollowerCount = followerCount;
	}

	public void setFollowerNewCount(int followerNewCount) {
		FollowerNewCount = followerNewCount;
	}

	public void setFollowingCount(int followingCount) {
		FollowingCount = followingCount;
	}

	public void setFollowingNewCount(int followingNewCount) {
		FollowingNewCount = followingNewCount;
	}

	public void setFriendCount(int friendCount) {
		FriendCount = friendCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUserInfos(ArrayList<UserInfo> userInfos) {
		this.userInfos = userInfos;
	}

}
