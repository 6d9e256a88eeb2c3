/*
 * Holds a status string, a count of updated collected items kept as text, and a list of
 * MediaListModel entries. The list is stored and returned as the same reference, and every field
 * is null until set.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.tuzi3.model.vo.MediaListModel;

import java.util.ArrayList;

public class FavouriteUpdateModel {
	private String status;
	private String count_collect_update;
	private ArrayList<MediaListModel> modelList;

	public String getCount_collect_update() {
		return count_collect_update;
	}

	public ArrayList<MediaListModel> getModelList() {
		return modelList;
	}

	public String getStatus() {
		return status;
	}

	public void setCount_collect_update(String count_collect_update) {
		this.count_collect_update = count_collect_update;
	}

	public void setModelList(ArrayList<MediaListModel> modelList) {
		this.modelList = modelList;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
