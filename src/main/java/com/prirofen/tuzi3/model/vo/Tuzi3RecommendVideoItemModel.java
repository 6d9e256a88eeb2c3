/*
 * Describes one recommended item: a cover, a RecommendVideoInfo block, and order, reason and type
 * values.
 */
package com.prirofen.tuzi3.model.vo;

public class Tuzi3RecommendVideoItemModel {
	
	private String cover;
	private RecommendVideoInfo info;
	/**
	 * order is a string, so sorting by it compares text: "10" comes before "9" unless it is parsed
	 * to a number first.
	 */
	private String order;
	private String reason;
	private String type;
	public String getCover() {
		return cover;
	}
	public RecommendVideoInfo getInfo() {
		return info;
	}
	public String getOrder() {
		return order;
	}
	public String getReason() {
		return reason;
	}
	public String getType() {
		return type;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setInfo(RecommendVideoInfo info) {
		this.info = info;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
