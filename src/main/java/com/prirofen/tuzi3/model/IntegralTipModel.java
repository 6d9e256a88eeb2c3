/*
 * Pairs an int type, zero by default, with an integral value kept as a string, which is null until
 * set.
 */
package com.prirofen.tuzi3.model;

public class IntegralTipModel {
	private int type;
	private String  integral;
	public String getIntegral() {
		return integral;
	}
	public int getType() {
		return type;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public void setType(int type) {
		this.type = type;
	}
}
