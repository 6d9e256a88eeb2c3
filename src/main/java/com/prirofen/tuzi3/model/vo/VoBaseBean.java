/*
 * Carries the status code and the error number and message shared by the classes that extend it,
 * such as VoAdNetData and VoSearchActorModels.
 */
package com.prirofen.tuzi3.model.vo;

public class VoBaseBean {
	
	private int status;
	private String error_no;
	private String error_msg;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getError_no() {
		return error_no;
	}
	public String getError_msg() {
		return error_msg;
	}
	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}
	public void setError_no(String error_no) {
		this.error_no = error_no;
	}
	/**
	 * The subclasses shown do not override this, so printing one of them shows only these three
	 * fields.
	 */
	@Override
	public String toString() {
		return "VoBaseBean [status=" + status + ", error_no=" + error_no
				+ ", error_msg=" + error_msg + "]";
	} 
}
