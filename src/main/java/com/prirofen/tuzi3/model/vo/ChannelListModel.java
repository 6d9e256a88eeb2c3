/*
 * Holds one page of channel entries, with paging values kept as Strings and the total as an int.
 */
package com.prirofen.tuzi3.model.vo;

import android.text.TextUtils;

import java.util.ArrayList;

public class ChannelListModel {

	private String hasTopic;
	/**
	 * Starts as an empty list, so getList is non-null until setList is given null.
	 */
	private ArrayList<ChannelMediaModel> list = new ArrayList<ChannelMediaModel>();
	private String page;
	private String pageSize;
	private String pages;

	private int total;
	
	/**
	 * True only when hasTopic parses as an integer above zero: "3" gives true, while "0", null, ""
	 * or "abc" give false, since parse failures are caught and fall through to false.
	 */
	public boolean channelHasTopic(){
		try {
			if (!TextUtils.isEmpty(hasTopic)&&Integer.parseInt(hasTopic) > 0) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	public String getHasTopic() {
		return hasTopic;
	}

	public ArrayList<ChannelMediaModel> getList() {
		return list;
	}

	public String getPage() {
		return page;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getPages() {
		return pages;
	}

	public int getTotal() {
		return total;
	}

	public void setHasTopic(String hasTopic) {
		this.hasTopic = hasTopic;
	}

	public void setList(ArrayList<ChannelMediaModel> list) {
		this.list = list;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
