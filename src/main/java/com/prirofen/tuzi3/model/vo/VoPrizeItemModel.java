package com.prirofen.tuzi3.model.vo;

/**
 * One prize of the prize wheel.
 */
public class VoPrizeItemModel {
	private String id;
	private String name;
	private String type;
	private String image;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
