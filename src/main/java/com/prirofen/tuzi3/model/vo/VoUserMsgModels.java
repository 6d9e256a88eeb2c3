package com.prirofen.tuzi3.model.vo;

/**
 * Response wrapper carrying UserMsgList337Models; data stays null until set.
 */
public class VoUserMsgModels extends VoBaseBean {
	
	private UserMsgList337Models data;

	public UserMsgList337Models getData() {
		return data;
	}

	public void setData(UserMsgList337Models data) {
		this.data = data;
	}

}
