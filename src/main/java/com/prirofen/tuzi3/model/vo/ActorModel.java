/*
 * Plain bean for one actor entry: avatar, name, professions, summary, a vid and a countCommend
 * value, all Strings with no parsing or checks, so a numeric-looking value such as countCommend
 * must be parsed by whoever reads it.
 */
package com.prirofen.tuzi3.model.vo;

public class ActorModel {

	private String avatar;
	private String countCommend;
	private String name;
	private String professions;
	private String summary;
	private String vid;
	
	public String getAvatar() {
		return avatar;
	}
	public String getCountCommend() {
		return countCommend;
	}
	public String getName() {
		return name;
	}
	public String getProfessions() {
		return professions;
	}
	public String getSummary() {
		return summary;
	}
	public String getVid() {
		return vid;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCountCommend(String countCommend) {
		this.countCommend = countCommend;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProfessions(String professions) {
		this.professions = professions;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}

}
