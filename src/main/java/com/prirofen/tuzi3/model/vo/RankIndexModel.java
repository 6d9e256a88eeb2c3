package com.prirofen.tuzi3.model.vo;

/**
 * One entry of a rank preview.
 */
public class RankIndexModel {
	private String name;
	private String cover;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
}
