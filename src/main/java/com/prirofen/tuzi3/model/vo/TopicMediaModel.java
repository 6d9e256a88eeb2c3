/*
 * Holds the display data for one topic entry: background and cover images, name, sid and topic,
 * all strings with no defaults, so any that are never set read as null.
 */
package com.prirofen.tuzi3.model.vo;

public class TopicMediaModel {
	private String background;
	private String cover;
	private String name;
	private String sid;
	private String topic;

	public String getBackground() {
		return background;
	}
	public String getCover() {
		return cover;
	}
	public String getName() {
		return name;
	}
	public String getSid() {
		return sid;
	}
	public String getTopic() {
		return topic;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}

}
