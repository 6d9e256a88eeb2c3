/*
 * Adds a single VoFriendListModel data block, null until set, to the inherited status and error
 * fields.
 */
package com.prirofen.tuzi3.model.vo;

public class VoFriendListModels extends VoBaseBean {

	private VoFriendListModel data;

	public VoFriendListModel getData() {
		return data;
	}

	public void setData(VoFriendListModel data) {
		this.data = data;
	}
}
