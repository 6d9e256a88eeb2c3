/*
 * Adds a page's category filter list, a today timestamp and an overall count to the paging fields
 * inherited from VideoListModel.
 */
package com.prirofen.tuzi3.model.vo;

import com.prirofen.tuzi3.model.CategoryFilterModel;

import java.util.List;

public class MediaListPageModel  extends VideoListModel{
	private List<CategoryFilterModel> category;
	private long todaytime;
	private int totalAll;
	
	public List<CategoryFilterModel> getCategory() {
		return category;
	}
	public long getTodaytime() {
		return todaytime;
	}
	/**
	 * Falls back to the inherited total when totalAll is 0: totalAll 0 with total 35 gives 35,
	 * while totalAll 120 gives 120.
	 */
	public int getTotalAll() {
		return totalAll == 0 ? total : totalAll;
	}
	public void setCategory(List<CategoryFilterModel> category) {
		this.category = category;
	}
	public void setTodaytime(long todaytime) {
		this.todaytime = todaytime;
	}
	public void setTotalAll(int totalAll) {
		this.totalAll = totalAll;
	}
	@Override
	public String toString() {
		return "MediaListPageModel [todaytime=" + todaytime + ", totalAll="
				+ totalAll + ", category=" + category + "]";
	}
	
	
}
