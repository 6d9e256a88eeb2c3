/*
 * Response bean that adds a TopicListModel payload to the VoBaseBean fields; data stays null until
 * set.
 */
package com.prirofen.tuzi3.model.vo;

public class VoVideoTopicModels extends VoBaseBean {
	
	private TopicListModel data;

	public TopicListModel getData() {
		return data;
	}

	public void setData(TopicListModel data) {
		this.data = data;
	}

}
