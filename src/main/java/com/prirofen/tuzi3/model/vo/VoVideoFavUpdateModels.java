/*
 * Response bean that adds a VideoFavUpdateModel payload to the VoBaseBean fields; data stays null
 * until setData.
 */
package com.prirofen.tuzi3.model.vo;

public class VoVideoFavUpdateModels extends VoBaseBean {
	private VideoFavUpdateModel data;

	public VideoFavUpdateModel getData() {
		return data;
	}

	public void setData(VideoFavUpdateModel data) {
		this.data = data;
	}
}
