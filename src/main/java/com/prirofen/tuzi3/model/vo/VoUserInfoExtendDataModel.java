/*
 * Response bean that adds a VoUserInfoExtend payload to the VoBaseBean fields; data stays null
 * until set.
 */
package com.prirofen.tuzi3.model.vo;

public class VoUserInfoExtendDataModel extends VoBaseBean {

	private VoUserInfoExtend data;

	public VoUserInfoExtend getData() {
		return data;
	}

	public void setData(VoUserInfoExtend data) {
		this.data = data;
	}
	
}
