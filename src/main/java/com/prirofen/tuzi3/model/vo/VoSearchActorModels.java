/*
 * Wraps a SearchActorDataModel, null until set, together with the inherited status and error
 * fields.
 */
package com.prirofen.tuzi3.model.vo;

public class VoSearchActorModels extends VoBaseBean {
	private SearchActorDataModel data;

	public SearchActorDataModel getData() {
		return data;
	}

	public void setData(SearchActorDataModel data) {
		this.data = data;
	}
}
