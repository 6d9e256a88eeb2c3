package com.prirofen.tuzi3.model.vo;

/**
 * Registration reply: VoBaseBean plus the score granted.
 */
public class VoRegBean extends VoBaseBean {
	private String score;
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
}
