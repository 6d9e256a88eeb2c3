/*
 * Serializable wrapper pairing a list of ChannelCategoryModel entries with a status string. The
 * list reference is stored and returned as given, so a change made through either side shows in
 * both.
 */
package com.prirofen.tuzi3.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelCategorysModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<ChannelCategoryModel> channelCategoryModelList;
	private String status;
	public ArrayList<ChannelCategoryModel> getChannelCategoryModelList() {
		return channelCategoryModelList;
	}
	public void setChannelCategoryModelList(
			ArrayList<ChannelCategoryModel> channelCategoryModelList) {
		this.channelCategoryModelList = channelCategoryModelList;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
