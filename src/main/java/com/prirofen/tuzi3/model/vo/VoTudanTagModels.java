/*
 * Response bean that adds a TudanTagListModel payload to the VoBaseBean fields; data stays null
 * until set.
 */
package com.prirofen.tuzi3.model.vo;

public class VoTudanTagModels extends VoBaseBean {
	private TudanTagListModel data;

	public TudanTagListModel getData() {
		return data;
	}

	public void setData(TudanTagListModel data) {
		this.data = data;
	}

}
