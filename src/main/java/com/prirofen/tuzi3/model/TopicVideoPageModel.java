/*
 * Wraps one page of topic videos: the topic's name and background, a count, a status and the
 * TopicVideoModel list.
 */
package com.prirofen.tuzi3.model;

import java.util.ArrayList;

public class TopicVideoPageModel {
	/**
	 * count is set separately and not derived from the list size; it stays 0 if never set.
	 */
	private int count;
	private String status;
	private String topicBackground;
	private String topicName;
	/**
	 * The list starts null, so callers must check it before iterating.
	 */
	private ArrayList<TopicVideoModel> topicVideoModelList;

	public int getCount() {
		return count;
	}

	public String getStatus() {
		return status;
	}

	public String getTopicBackground() {
		return topicBackground;
	}

	public String getTopicName() {
		return topicName;
	}

	public ArrayList<TopicVideoModel> getTopicVideoModelList() {
		return topicVideoModelList;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTopicBackground(String topicBackground) {
		this.topicBackground = topicBackground;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public void setTopicVideoModelList(
			ArrayList<TopicVideoModel> topicVideoModelList) {
		this.topicVideoModelList = topicVideoModelList;
	}

}
