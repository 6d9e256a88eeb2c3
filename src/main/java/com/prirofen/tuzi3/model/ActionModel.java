/*
 * Plain data holder for one action: id, image, start and end times, several status strings, a
 * nested PrizeModel and a free count. All are filled and read through getters and setters that
 * store values as given. isBuySuccess turns the purchased string into a boolean.
 */
package com.prirofen.tuzi3.model;

import android.text.TextUtils;

public class ActionModel {
	private String id;
	private String actionImage;
	private String actionStatus;
	private String userStatus;
	private String reserveStatus;
	private String purchased; //0没购买  1购买成功
	/**
	 * Held by reference; setPrizeModel stores the passed object itself, so later changes to that
	 * object show here.
	 */
	private PrizeModel prizeModel;
	
	private String actionName;
	private String status;
	private String actionStartTime;
	private String actionEndTime;
	private String errorMessage;
	/**
	 * Stays 0 until setFreeNumber is called, while the String fields start as null.
	 */
	private int freeNumber;
	
	  /**
	   * time and summary have only plain accessors; nothing in this class ties them to
	   * actionStartTime or actionEndTime.
	   */
	  private String time;
	  private String summary;
	  
	  private String shopUrl;
	public String getActionImage() {
		return actionImage;
	}
	public void setActionImage(String actionImage) {
		this.actionImage = actionImage;
	}
	public String getActionStatus() {
		return actionStatus;
	}
	public void setActionStatus(String actionStatus) {
		this.actionStatus = actionStatus;
	}
	public String getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}
	public String getPurchased() {
		return purchased;
	}
	//0 没有购买  1 购买成功
	public void setPurchased(String purchased) {
		this.purchased = purchased;
	}
	/**
	 * Only the exact text "1" gives true; null, empty, "0" or anything else gives false, so " 1"
	 * with a leading space is false.
	 */
	public boolean isBuySuccess(){
		boolean purchsed = false;
		if(!TextUtils.isEmpty(this.purchased) && "1".equals(this.purchased)){
			purchsed = true;
		}
		
		return purchsed;
	}
	public String getReserveStatus() {
		return reserveStatus;
	}
	public void setReserveStatus(String reserveStatus) {
		this.reserveStatus = reserveStatus;
	}
	public String getActionName() {
		return actionName;
	}
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
	
	
	public String getActionStartTime() {
		return actionStartTime;
	}
	public void setActionStartTime(String actionStartTime) {
		this.actionStartTime = actionStartTime;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public int getFreeNumber() {
		return freeNumber;
	}
	public void setFreeNumber(int freeNumber) {
		this.freeNumber = freeNumber;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getShopUrl() {
		return shopUrl;
	}
	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}
	public PrizeModel getPrizeModel() {
		return prizeModel;
	}
	public void setPrizeModel(PrizeModel prizeModel) {
		this.prizeModel = prizeModel;
	}
	
	
	
	public String getActionEndTime() {
		return actionEndTime;
	}
	public void setActionEndTime(String actionEndTime) {
		this.actionEndTime = actionEndTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	@Override
	public String toString() {
		return "ActionModel [id=" + id + ", actionImage=" + actionImage
				+ ", actionStatus=" + actionStatus + ", userStatus="
				+ userStatus + ", reserveStatus=" + reserveStatus
				+ ", actionName=" + actionName + ", actionTime="
				+ actionStartTime + ", shopUrl=" + shopUrl + ", prizeModel="
				+ prizeModel + "]";
	}
	  
	
	  
	
   
	
	
	
	
}
