package com.prirofen.tuzi3.model.vo;

import java.util.List;

/**
 * One page of friends.
 */
public class VoFriendListModel {
	private int page;
	private int pageSize;
	private int total;
	private List<VoFriendListItemModel> list;
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public List<VoFriendListItemModel> getList() {
		return list;
	}
	public void setList(List<VoFriendListItemModel> list) {
		this.list = list;
	}
}
