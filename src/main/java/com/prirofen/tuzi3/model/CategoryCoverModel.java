/*
 * Plain bean for a category cover. It groups image fields (img_word, img_word_big, pic and their
 * _new counterparts), three URLs f0_url to f2_url, an id, a sid, a count and a hasAction value.
 * Every field is a String with no parsing or defaults, so the reader must convert a numeric count
 * or a flag in hasAction. Unset fields are null.
 */
package com.prirofen.tuzi3.model;

public class CategoryCoverModel {

	/**
	 * The _new image fields are separate from img_word_big, img_word and pic declared further
	 * down; setting one never changes its counterpart.
	 */
	private String img_word_big_new;
	private String img_word_new;
	private String pic_new;
	private String hasAction;

	public String getImg_word_big_new() {
		return img_word_big_new;
	}

	public void setImg_word_big_new(String img_word_big_new) {
		this.img_word_big_new = img_word_big_new;
	}

	public String getImg_word_new() {
		return img_word_new;
	}

	public void setImg_word_new(String img_word_new) {
		this.img_word_new = img_word_new;
	}

	public String getPic_new() {
		return pic_new;
	}

	public void setPic_new(String pic_new) {
		this.pic_new = pic_new;
	}

	/**
	 * count is held as text, so callers comparing or adding it must parse it first.
	 */
	private String count;
	private String img_word_big;
	private String img_word;
	private String pic;
	private String id;

	private String f0_url;
	private String f1_url;
	private String f2_url;
	private String sid;

	public String getF0_url() {
		return f0_url;
	}

	public void setF0_url(String f0_url) {
		this.f0_url = f0_url;
	}

	public String getF1_url() {
		return f1_url;
	}

	public void setF1_url(String f1_url) {
		this.f1_url = f1_url;
	}

	public String getF2_url() {
		return f2_url;
	}

	public void setF2_url(String f2_url) {
		this.f2_url = f2_url;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getImg_word_big() {
		return img_word_big;
	}

	public void setImg_word_big(String img_word_big) {
		this.img_word_big = img_word_big;
	}

	public String getImg_word() {
		return img_word;
	}

	public void setImg_word(String img_word) {
		this.img_word = img_word;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getId() {
		return id;
	}

	public void setId(String mID) {
		id = mID;
	}

	public String getHasAction() {
		return hasAction;
	}

	public void setHasAction(String hasAction) {
		this.hasAction = hasAction;
	}

}
