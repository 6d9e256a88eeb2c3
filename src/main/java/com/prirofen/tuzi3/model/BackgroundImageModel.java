/*
 * Holds two background image references, pic and big_pic, as strings set and read through plain
 * accessors.
 */
package com.prirofen.tuzi3.model;

public class BackgroundImageModel {
	private String pic;
	private String big_pic;

	public String getBig_pic() {
		return big_pic;
	}

	public String getPic() {
		return pic;
	}

	public void setBig_pic(String big_pic) {
		this.big_pic = big_pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
