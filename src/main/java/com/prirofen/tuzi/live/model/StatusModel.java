/*
 * A generic request result holding an int status, a typed payload and an untyped tag. The JSON
 * model compares its parsed status against STATUS_200 to decide success.
 */
package com.prirofen.tuzi.live.model;

/**
 * 请求返回的状态码、数据和附加标记
 * 
 * 
 * @param <T>
 */
public class StatusModel<T> {

	public static final int STATUS_200 = 200;

	/**
	 * 0 until setStatus is called.
	 */
	private int status;

	private T data;

	private Object tag;

	public T getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	public Object getTag() {
		return tag;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		return "StatusModel [status=" + status + ", data=" + data + ", tag="
				+ tag + "]";
	}

}
