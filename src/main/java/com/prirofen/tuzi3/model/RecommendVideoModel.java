/*
 * Holds one recommended video as seven String fields: category, cover, name, order, reason,
 * recommendId and type.
 */
package com.prirofen.tuzi3.model;

public class RecommendVideoModel {
	private String category;
	private String cover;
	private String name;
	/**
	 * order is a String, so sorting on it compares text: "10" sorts before "9" unless callers
	 * parse it to a number first.
	 */
	private String order;
	private String reason;
	private String recommendId;
	private String type;

	public String getCategory() {
		return category;
	}

	public String getCover() {
		return cover;
	}

	public String getName() {
		return name;
	}

	public String getOrder() {
		return order;
	}

	public String getReason() {
		return reason;
	}

	public String getRecommendId() {
		return recommendId;
	}

	public String getType() {
		return type;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRecommendId(String recommendId) {
		this.recommendId = recommendId;
	}

	public void setType(String type) {
		this.type = type;
	}

}
