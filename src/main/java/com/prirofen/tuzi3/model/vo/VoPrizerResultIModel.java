package com.prirofen.tuzi3.model.vo;

/**
 * Result of one draw: the prize won (id from "prize_id", ack from "ack_id"), the score left
 * ("integal") and the draws left.
 */
public class VoPrizerResultIModel {
	private String id;
	private String ack;
	private String name;
	private String type;
	private int score;
	private int remain;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAck() {
		return ack;
	}
	public void setAck(String ack) {
		this.ack = ack;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getRemain() {
		return remain;
	}
	public void setRemain(int remain) {
		this.remain = remain;
	}
}
