package com.prirofen.tuzi3.model.vo;

/**
 * One rank (billboard) of the rank index.
 */
public class RankInfoModel {
	private String id;
	private String name;
	private String cover;
	private String subhead;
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
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getSubhead() {
		return subhead;
	}
	public void setSubhead(String subhead) {
		this.subhead = subhead;
	}
}
