package com.prirofen.tuzi3.data.user;

public class CounterState {
	private static CounterState instance = null;

	private int firstCount = 0;
	private int secondCount = 0;
	private int thirdCount = 0;
	private int fourthCount = 0;
	private int fifthCount = 0;
	private int sixthCount = 0;

	public synchronized static CounterState getInstance() {
		if (instance == null) {
			instance = new CounterState();
		}
		return instance;
	};

	public void setFirstCount(int count) {
		this.firstCount = count;
	}

	public int getFirstCount() {
		return firstCount;
	}

	public void setSecondCount(int count) {
		this.secondCount = count;
	}

	public int getSecondCount() {
		return secondCount;
	}

	public void setThirdCount(int count) {
		this.thirdCount = count;
	}

	public int getThirdCount() {
		return thirdCount;
	}

	public void setFourthCount(int count) {
		this.fourthCount = count;
	}

	public int getFourthCount() {
		return fourthCount;
	}

	public void setFifthCount(int count) {
		this.fifthCount = count;
	}

	public int getFifthCount() {
		return fifthCount;
	}

	public void setSixthCount(int count) {
		this.sixthCount = count;
	}

	public int getSixthCount() {
		return sixthCount;
	}

	public void reset() {
		firstCount = 0;
		secondCount = 0;
		thirdCount = 0;
		fourthCount = 0;
		fifthCount = 0;
		sixthCount = 0;

	}
}
