/*
 * Carries one page of video search results: the query key and its ktype, the matching
 * MediaListModel list, a category block and the paging counters.
 */
package com.prirofen.tuzi3.model.vo;

import java.util.ArrayList;

public class SearchVideoDataModel {
	private VoSearchCategoryModel category;
	private String key;
	private String ktype;
	/**
	 * Starts as an empty list, so getList is non-null unless setList is given null; getList hands
	 * back the live list, so a caller adding to it changes this object.
	 */
	private ArrayList<MediaListModel> list = new ArrayList<MediaListModel>();
	/**
	 * page, pageSize and pages are strings while total is an int, so callers must parse the first
	 * three before any arithmetic.
	 */
	private String page;
	private String pageSize;
	private String pages;
	private int total;
	public VoSearchCategoryModel getCategory() {
		return category;
	}
	public String getKey() {
		return key;
	}
	public String getKtype() {
		return ktype;
	}
	public ArrayList<MediaListModel> getList() {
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
	public void setCategory(VoSearchCategoryModel category) {
		this.category = category;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setKtype(String ktype) {
		this.ktype = ktype;
	}
	public void setList(ArrayList<MediaListModel> list) {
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
