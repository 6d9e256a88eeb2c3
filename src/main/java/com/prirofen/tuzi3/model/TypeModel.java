package com.prirofen.tuzi3.model;

/**
 * One filter choice of a category (a tag, year, area or sort): its key and display name.
 */
public class TypeModel {
	private String id;
	private String name;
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
}
