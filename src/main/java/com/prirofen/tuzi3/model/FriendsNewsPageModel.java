/*
 * Holds one page of friends' news: a status string, three separate new-item counters, a total
 * count and the list of FriendsNewsModel entries. Each field has a plain getter and setter with no
 * validation, and no setter derives or updates any other field.
 */
package com.prirofen.tuzi3.model;

import java.util.ArrayList;

public class FriendsNewsPageModel {
    private String status;
    private int cinemaNewCount;
    private int recommendNewCount;
    private int friendsNewCount;
	/**
	 * The setter keeps the caller's list itself and the getter hands back that same object, so
	 * changes made through either side are shared; it reads as null until set.
	 */
	private ArrayList<FriendsNewsModel> friendsNewsList;
    private int count;
	public int getCinemaNewCount() {
		return cinemaNewCount;
	}
	public int getCount() {
		return count;
	}
	public int getFriendsNewCount() {
		return friendsNewCount;
	}
	public ArrayList<FriendsNewsModel> getFriendsNewsList() {
		return friendsNewsList;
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
	public void setFriendsNewsList(ArrayList<FriendsNewsModel> friendsNewsList) {
		this.friendsNewsList = friendsNewsList;
	}
	public void setRecommendNewCount(int recommendNewCount) {
		this.recommendNewCount = recommendNewCount;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
