/*
 * Barrage message with code 211 that holds one int value, defaulting to 0.
 */
package com.prirofen.tuzi3.protocol.message;

public class BarrageRequest extends BaseMessage {

	private int value = 0;

	public BarrageRequest() {
		super();
		setCode(211);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int Value) {
		this.value = Value;
	}
}
