package com.prirofen.tuzi3.model.vo;

import java.util.List;

/**
 * One page of media items. total is protected so that subclasses can read it.
 */
public class VideoListModel {
	private String page;
	private String pageSize;
	private String pages;
	protected int total;
	private List<MediaListModel> list;
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public String getPages() {
		return pages;
	}
	public void setPages(String pages) {
		this.pages = pages;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public List<MediaListModel> getList() {
		return list;
	}
	public void setList(List<MediaListModel> list) {
		this.list = list;
	}
}
