package com.prirofen.tuzi3.model.vo;

/**
 * Reply holding one page of data: status and error fields from VoBaseBean, the page in data.
 */
public class CoreListVideoModel<T> extends VoBaseBean {
	private T data;
	public T getData() {
		return data;
	}
	public void setData(T data) {
		this.data = data;
	}
}
