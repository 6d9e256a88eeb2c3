/*
 * Carries an error number and an error message as strings plus an int status. modelstatus defaults
 * to 0 and the strings to null until set, and no value is checked.
 */
package com.prirofen.tuzi3.model;

public class BaseModel {
	private String error_no;
	private String error_msg;

	private int modelstatus;

	public String getError_msg() {
		return error_msg;
	}

	public String getError_no() {
		return error_no;
	}

	public int getModelstatus() {
		return modelstatus;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	public void setError_no(String error_no) {
		this.error_no = error_no;
	}

	public void setModelstatus(int modelstatus) {
		this.modelstatus = modelstatus;
	}
}
