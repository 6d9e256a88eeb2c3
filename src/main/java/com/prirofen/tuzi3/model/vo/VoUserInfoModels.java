package com.prirofen.tuzi3.model.vo;

/**
 * Reply carrying one user's account data in "data".
 */
public class VoUserInfoModels extends VoBaseBean {
	private VoUserInfo data;
	public VoUserInfo getVoUserInfo() {
		return data;
	}
	public void setVoUserInfo(VoUserInfo data) {
		this.data = data;
	}
}
