/*
 * Wraps one page of recommendation entries with a total count, a status string and three separate
 * new-item counters named cinema, friends and recommend.
 */
package com.prirofen.tuzi3.model;

import java.util.ArrayList;

public class RecommendInfoPageModel {
	/**
	 * The three NewCount ints are independent of each other, of count and of the list; all start
	 * at 0 and nothing here sums or checks them.
	 */
	private int cinemaNewCount;
	
	private int count;
	
	private int friendsNewCount;
	
	/**
	 * The list is null until setRecommendInfoList is called, so callers must check before
	 * iterating.
	 */
	private ArrayList<RecommendInfoModel> recommendInfoList;

	private int recommendNewCount;

	private String status;

	public int getCinemaNewCount() {
		return cinemaNewCount;
	}

	public int getCount() {
		return count;
	}

	public int getFriendsNewCount() {
		return friendsNewCount;
	}

	public ArrayList<RecommendInfoModel> getRecommendInfoList() {
		return recommendInfoList;
	}

	public int getRecommendNewCount() {
		return recommendNewCount;
	}

	public String getStatus() {
		return status;
	}

	public void setCinemaNewCount(int cinemaNewCount) {
		this.cinemaNewCount = cinemaNewCount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFriendsNewCount(int friendsNewCount) {
		this.friendsNewCount = friendsNewCount;
	}

	public void setRecommendInfoList(
			ArrayList<RecommendInfoModel> recommendInfoList) {
		this.recommendInfoList = recommendInfoList;
	}

	public void setRecommendNewCount(int recommendNewCount) {
		this.recommendNewCount = recommendNewCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
