/*
 * Response bean that adds a VoTokenModel payload to the VoBaseBean fields; data stays null until
 * set.
 */
package com.prirofen.tuzi3.model.vo;

public class VoTokenDataModel extends VoBaseBean {
	private VoTokenModel data;

	public VoTokenModel getData() {
		return data;
	}

	public void setData(VoTokenModel data) {
		this.data = data;
	}
}
