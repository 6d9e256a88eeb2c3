/*
 * Wraps one page of ChannelMediaModel entries with its page number, page size, page count and
 * total.
 */
package com.prirofen.tuzi3.model.vo;

import java.util.ArrayList;

public class TudanTagListModel {
	/**
	 * Initialised empty, so getList returns a usable list until setList replaces it, possibly with
	 * null.
	 */
	private ArrayList<ChannelMediaModel> list = new ArrayList<ChannelMediaModel>();
	/**
	 * Every counter except total is a string and needs parsing before it is used as a number.
	 */
	private String page;
	private String pageSize;
	private String pages;
	private int total;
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
