/*
 * Wraps one page of recommended apps: a count, a status string and the list of RecommendAppModel
 * items.
 */
package com.prirofen.tuzi3.model;

import java.util.ArrayList;

public class RecommendAppPageModel {
	/**
	 * count is stored apart from the list and is not derived from its size; it stays 0 unless
	 * setCount is called.
	 */
	private int count;
	private String status;
	private ArrayList<RecommendAppModel> recommendAppModelList;

	public int getCount() {
		return count;
	}

	public ArrayList<RecommendAppModel> getRecommendAppModelList() {
		return recommendAppModelList;
	}

	public String getStatus() {
		return status;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setRecommendAppModelList(
			ArrayList<RecommendAppModel> recommendAppModelList) {
		this.recommendAppModelList = recommendAppModelList;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// RecommendAppModel has no toString override, so list items print in Object's default
		// form.
		return "RecommendAppPageModel [count=" + count + ", status=" + status
				+ ", recommendAppModelList=" + recommendAppModelList + "]";
	}

}
