/*
 * Carries a result: an int status plus an error number, error message and integral value, the last
 * three as Strings.
 */
package com.prirofen.tuzi3.model;

public class ResultStatus {
	private String errorMessage;
	private String integral;
	private String errorNo;
	/**
	 * status is the only numeric field and reads 0 when never set.
	 */
	private int status;

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getErrorNo() {
		return errorNo;
	}

	public String getIntegral() {
		return integral;
	}

	public int getStatus() {
		return status;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setErrorNo(String errorNo) {
		this.errorNo = errorNo;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Prints status first, unlike declaration order, and shows null for any unset String
		// field.
		return "ResultStatus [status=" + status + ", integral=" + integral + ", errorNo=" + errorNo + ", errorMessage=" + errorMessage + "]";
	}

}
