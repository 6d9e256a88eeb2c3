package com.prirofen.tuzi.live.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据：总数和本页列表
 *
 * @param <T>
 */
public class PageModel<T> {

	private String total;
	private List<T> list = new ArrayList<T>();

	public String getTotal() {
		return total;
	}

	public List<T> getList() {
		return list;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "PageModel [total=" + total + ", list=" + list + "]";
	}
}
