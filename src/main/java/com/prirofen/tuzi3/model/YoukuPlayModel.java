/*
 * Holds the five values of a play link and rebuilds the link in toString as a custom-scheme URI
 * with showid, cats, vid, title and img as query parameters.
 */
package com.prirofen.tuzi3.model;

public class YoukuPlayModel {
	/**
	 * 	youkutv://play?showid=场次id&cats=showcates&vid=视频id&title=title&img=imgs
	 */
	private String cats;
	private String img;
	private String showid;
	private String title;
	private String vid;
	public String getCats() {return cats;}
	public String getImg() {return img;}
	public String getShowid() {return showid;}
	public String getTitle() {return title;}
	public String getVid() {return vid;}
	public void setCats(String cats) {this.cats = cats;}
	public void setImg(String img) {this.img = img;}
	public void setShowid(String showid) {this.showid = showid;}
	public void setTitle(String title) {this.title = title;}
	public void setVid(String vid) {this.vid = vid;}
	/**
	 * Parameters come out in the order showid, cats, vid, title, img, as in the field comment; an
	 * unset field appears as the text null, so vid unset gives &vid=null.
	 */
	@Override
	public String toString() {
		return "youkutv://play?showid=" + showid + "&cats=" + cats + "&vid="
				+ vid + "&title=" + title + "&img=" + img;
	}
}
