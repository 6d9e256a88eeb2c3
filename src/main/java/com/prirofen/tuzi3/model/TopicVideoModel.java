/*
 * Holds one video entry of a topic as eight String fields, among them id, name, img, category and
 * the flags isNew and isPublic.
 */
package com.prirofen.tuzi3.model;

public class TopicVideoModel {
	private String category;
	/**
	 * countCommend is a String, so numeric use needs parsing, which throws NumberFormatException
	 * on text such as "".
	 */
	private String countCommend;
	private String id;
	private String img;
	/**
	 * isNew and isPublic are Strings rather than booleans, so checks on them compare text values.
	 */
	private String isNew;
	private String isPublic;
	private String name;

	private String own;

	public String getCategory() {
		return category;
	}

	public String getCountCommend() {
		return countCommend;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getIsPublic() {
		return isPublic;
	}

	public String getName() {
		return name;
	}

	public String getOwn() {
		return own;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCountCommend(String countCommend) {
		this.countCommend = countCommend;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwn(String own) {
		this.own = own;
	}

}
