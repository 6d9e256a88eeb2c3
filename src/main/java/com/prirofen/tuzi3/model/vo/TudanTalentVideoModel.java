/*
 * Holds one video tile from the TudanTalentModel list: vid, name and cover plus clicks and
 * countCommend, both kept as strings, so sorting or summing them needs parsing first.
 */
package com.prirofen.tuzi3.model.vo;

public class TudanTalentVideoModel {
	private String clicks;
	private String countCommend;
	private String cover;
	private String name;
	private String vid;

	public String getClicks() {
		return clicks;
	}

	public String getCountCommend() {
		return countCommend;
	}

	public String getCover() {
		return cover;
	}

	public String getName() {
		return name;
	}

	public String getVid() {
		return vid;
	}

	public void setClicks(String clicks) {
		this.clicks = clicks;
	}

	public void setCountCommend(String countCommend) {
		this.countCommend = countCommend;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

}
