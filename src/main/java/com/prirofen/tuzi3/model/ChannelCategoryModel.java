/*
 * Serializable bean for one channel category entry: id, name, type and order, cover and background
 * images, a layout position and size, a description, and new_add and lastTag values. Every field
 * is a string. vid alone starts as an empty string instead of null, so getVid returns null only
 * after setVid(null).
 */
package com.prirofen.tuzi3.model;

import java.io.Serializable;

public class ChannelCategoryModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ch_id;
	private String ch_name;
	private String ch_type;
	private String order_id;

	private String vid = "";

	public String getCh_id() {
		return ch_id;
	}

	public void setCh_id(String ch_id) {
		this.ch_id = ch_id;
	}

	public String getCh_name() {
		return ch_name;
	}

	public void setCh_name(String ch_name) {
		this.ch_name = ch_name;
	}

	public String getCh_type() {
		return ch_type;
	}

	public void setCh_type(String ch_type) {
		this.ch_type = ch_type;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	/**
	 * The accessor names spell it Bg_Img while the field is bg_img.
	 */
	public String getBg_Img() {
		return bg_img;
	}

	public void setBg_Img(String bg_img) {
		this.bg_img = bg_img;
	}

	private String cover_img;
	private String bg_img;
	
	/**
	 * Position and size are kept as text, so a layout using them must parse them to numbers. Null
	 * means the value was never set.
	 */
	private String position_x;
	private String position_y;
	private String desc;
	private String width;
	private String height;
	private String new_add;
	private String lastTag;
	public String getPosition_x() {
		return position_x;
	}
	public void setPosition_x(String position_x) {
		this.position_x = position_x;
	}
	public String getPosition_y() {
		return position_y;
	}
	public void setPosition_y(String position_y) {
		this.position_y = position_y;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getNew_add() {
		return new_add;
	}
	public void setNew_add(String new_add) {
		this.new_add = new_add;
	}
	public String getLastTag() {
		return lastTag;
	}
	public void setLastTag(String lastTag) {
		this.lastTag = lastTag;
	}
	public String getVid() {
		return vid;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}

}
