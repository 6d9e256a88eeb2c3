/*
 * Response bean that adds a SearchVideoDataModel payload to the VoBaseBean fields; data stays null
 * until setData.
 */
package com.prirofen.tuzi3.model.vo;

public class VoSearchVideoModels extends VoBaseBean {
	
	private SearchVideoDataModel data;

	public SearchVideoDataModel getData() {
		return data;
	}

	public void setData(SearchVideoDataModel data) {
		this.data = data;
	}

}
