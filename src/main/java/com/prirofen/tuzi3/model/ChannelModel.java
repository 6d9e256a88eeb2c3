/*
 * Serializable bean for one channel: an int ch_id plus a string name, type, order, image and
 * have_update value. Its toString prints all six fields.
 */
package com.prirofen.tuzi3.model;

import java.io.Serializable;

public class ChannelModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Unlike ChannelCategoryModel, the id here is an int, so an unset model reports 0 rather than
	 * null.
	 */
	private int ch_id;
	private String ch_name;
	private String ch_type;
	private String have_update;
	private String order_id;
	private String img;

	public int getCh_id() {
		return ch_id;
	}

	public String getCh_name() {
		return ch_name;
	}

	public String getCh_type() {
		return ch_type;
	}

	public String getHave_update() {
		return have_update;
	}

	public String getImg() {
		return img;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setCh_id(int ch_id) {
		this.ch_id = ch_id;
	}

	public void setCh_name(String ch_name) {
		this.ch_name = ch_name;
	}

	public void setCh_type(String ch_type) {
		this.ch_type = ch_type;
	}

	public void setHave_update(String have_update) {
		this.have_update = have_update;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	@Override
	public String toString() {
		return "ChannelModel [ch_id=" + ch_id + ", ch_name=" + ch_name
				+ ", order_id=" + order_id + ", ch_type=" + ch_type + ", img="
				+ img + ", have_update=" + have_update + "]";
	}

}
