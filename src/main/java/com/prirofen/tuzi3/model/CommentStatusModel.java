package com.prirofen.tuzi3.model;

/**
 * Status and text of a comment reply.
 */
public class CommentStatusModel {
	private int status;
	private String data;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
}
