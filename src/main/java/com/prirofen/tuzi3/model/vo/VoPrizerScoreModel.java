/*
 * Holds three int counters, remain, score and drawn, each 0 until set; nothing here keeps them
 * consistent with one another.
 */
package com.prirofen.tuzi3.model.vo;

public class VoPrizerScoreModel {
	private int remain;
	private int score;
	private int drawn;

	public int getDrawn() {
		return drawn;
	}

	public int getRemain() {
		return remain;
	}

	public int getScore() {
		return score;
	}

	public void setDrawn(int drawn) {
		this.drawn = drawn;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
