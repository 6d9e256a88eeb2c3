package com.prirofen.tuzi3.model.vo;

import com.prirofen.tuzi3.usermsg.UserMsgModel;

import java.util.ArrayList;

/**
 * One page of user messages.
 */
public class UserMsgList337Models {
	private String page;
	private String pageSize;
	private int total;
	private ArrayList<UserMsgModel> list;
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
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public ArrayList<UserMsgModel> getList() {
		return list;
	}
	public void setList(ArrayList<UserMsgModel> list) {
		this.list = list;
	}
}
