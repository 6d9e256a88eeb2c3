package com.prirofen.tuzi3.model.vo;

/**
 * Response wrapper carrying UserMsgListModels; data stays null until set.
 */
public class VoUserMsgModels extends VoBaseBean {
	
	private UserMsgListModels data;

	public UserMsgListModels getData() {
		return data;
	}

	public void setData(UserMsgListModels data) {
		this.data = data;
	}

}
