/*
 * Response bean that adds a ChannelListModel payload to the VoBaseBean fields; data stays null
 * until setData.
 */
package com.prirofen.tuzi3.model.vo;

public class VoVideoChannelModels extends VoBaseBean {
	
	private ChannelListModel data;

	public ChannelListModel getData() {
		return data;
	}

	public void setData(ChannelListModel data) {
		this.data = data;
	}

}
