/*
 * Groups a status string, a MediaHistoryModel and a collected flag. Unlike MediaUserInfoModel,
 * this class returns the collected flag exactly as it was set.
 */
package com.prirofen.tuzi3.model;

public class MediaStatusModel {

	private String status;
	private MediaHistoryModel historyModel;
	private boolean collected;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public MediaHistoryModel getHistoryModel() {
		return historyModel;
	}
	public void setHistoryModel(MediaHistoryModel historyModel) {
		this.historyModel = historyModel;
	}
	public boolean isCollected() {
		return collected;
	}
	public void setCollected(boolean collected) {
		this.collected = collected;
	}
	
}
