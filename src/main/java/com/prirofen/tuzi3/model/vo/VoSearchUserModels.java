/*
 * Response bean that adds a SearchUserDataModel payload to the VoBaseBean fields; data stays null
 * until setData.
 */
package com.prirofen.tuzi3.model.vo;

public class VoSearchUserModels extends VoBaseBean {
	
	private SearchUserDataModel data;

	public SearchUserDataModel getData() {
		return data;
	}

	public void setData(SearchUserDataModel data) {
		this.data = data;
	}

}
