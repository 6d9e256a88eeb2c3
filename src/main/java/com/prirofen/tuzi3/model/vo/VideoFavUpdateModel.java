/*
 * Holds a count next to a list of MediaListModel entries; the two are set separately, so count
 * need not equal the list size.
 */
package com.prirofen.tuzi3.model.vo;

import java.util.ArrayList;

public class VideoFavUpdateModel {
	private int count;
	private ArrayList<MediaListModel> list = new ArrayList<MediaListModel>();
	public int getCount() {
		return count;
	}
	public ArrayList<MediaListModel> getList() {
		return list;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setList(ArrayList<MediaListModel> list) {
		this.list = list;
	}
}
