/*
 * Data holder for one page of cinema results: a list of entries, three separate new-item counts, a
 * total count and a status string, each set and read directly.
 */
package com.prirofen.tuzi3.model;

import java.util.ArrayList;

/**
 * 经典页码
 */
public class CinemaPageModel {



	/**
	 * Raw ArrayList, so its element type is unchecked; the getter returns the stored list itself,
	 * so callers' changes show here.
	 */
	private ArrayList cinemaModelList;
	/**
	 * The int counts stay 0 until set.
	 */
	private int cinemaNewCount;
	private int recommendNewCount;
	private int friendsNewCount;
	private int count;
	private String status;
	
	public ArrayList getCinemaModelList() {
		return cinemaModelList;
	}
	public void setCinemaModelList(ArrayList cinemaModelList) {
		this.cinemaModelList = cinemaModelList;
	}
	public int getCinemaNewCount() {
		return cinemaNewCount;
	}
	public void setCinemaNewCount(int cinemaNewCount) {
		this.cinemaNewCount = cinemaNewCount;
	}
	public int getRecommendNewCount() {
		return recommendNewCount;
	}
	public void setRecommendNewCount(int recommendNewCount) {
		this.recommendNewCount = recommendNewCount;
	}
	public int getFriendsNewCount() {
		return friendsNewCount;
	}
	public void setFriendsNewCount(int friendsNewCount) {
		this.friendsNewCount = friendsNewCount;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	
}
