package com.prirofen.tuzi3.model.vo;

/**
 * Target of a home recommendation: the media, tudan or topic id and its background image.
 */
public class RecommendVideoInfo {
	private String id;
	private String background;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBackground() {
		return background;
	}
	public void setBackground(String background) {
		this.background = background;
	}
}
