/*
 * Holds a user's state for one video: status, video id and type, favourite and history models, and
 * a collected flag. isCollected also derives the flag from the favourite, so a present favourite
 * id overrides whatever setCollected stored.
 */
package com.prirofen.tuzi3.model;

import android.text.TextUtils;

public class MediaUserInfoModel {

	private String status;  //状态信息
	private boolean collected;  //是否收藏
	private String vid; //当前视频id
	private String vType;//当前视频类型	
	private MediaFavouriteModel favourite;
	private MediaHistoryModel history;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * A non-empty favorite_id sets collected to true and leaves it true; nothing here resets it to
	 * false. A later setCollected(false) is undone on the next call while that favourite remains.
	 * toString reads the field directly, so it can show false until isCollected has run.
	 */
	public boolean isCollected() {
		if(favourite!=null&&!TextUtils.isEmpty(favourite.getFavorite_id())){
			collected = true;
		}
		return collected;
	}
	public void setCollected(boolean collected) {
		this.collected = collected;
	}
	public MediaFavouriteModel getFavourite() {
		return favourite;
	}
	public void setFavourite(MediaFavouriteModel favourite) {
		this.favourite = favourite;
	}
	public MediaHistoryModel getHistory() {
		return history;
	}
	public void setHistory(MediaHistoryModel history) {
		this.history = history;
	}
	public String getVid() {
		return vid;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public String getvType() {
		return vType;
	}
	public void setvType(String vType) {
		this.vType = vType;
	}
	@Override
	public String toString() {
		return "MediaUserInfoModel [status=" + status + ", collected="
				+ collected + ", vid=" + vid + ", vType=" + vType
				+ ", favourite=" + favourite + ", history=" + history + "]";
	}
	
	
}
