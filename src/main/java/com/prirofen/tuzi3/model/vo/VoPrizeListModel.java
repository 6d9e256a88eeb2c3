/*
 * Gathers one prize page: an ad image, a notice, the integral description, the cost and a list of
 * VoPrizeItemModel entries.
 */
package com.prirofen.tuzi3.model.vo;

import java.util.ArrayList;

public class VoPrizeListModel {
	private String ad_image;// 奖品图
	/**
	 * The list accessors are named getmList and setmList after the field; the list starts empty,
	 * so getmList returns non-null until setmList passes null.
	 */
	private ArrayList<VoPrizeItemModel> mList = new ArrayList<VoPrizeItemModel>();
	private String notice;
	private String integral_description;// 积分规则
	/**
	 * An int that stays 0 when never set.
	 */
	private int cost;//抽奖消耗数

	public String getAd_image() {
		return ad_image;
	}

	public int getCost() {
		return cost;
	}

	public String getIntegral_description() {
		return integral_description;
	}

	public String getNotice() {
		return notice;
	}

	public ArrayList<VoPrizeItemModel> getmList() {
		return mList;
	}

	public void setAd_image(String ad_image) {
		this.ad_image = ad_image;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public void setIntegral_description(String integral_description) {
		this.integral_description = integral_description;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setmList(ArrayList<VoPrizeItemModel> mList) {
		this.mList = mList;
	}

}
