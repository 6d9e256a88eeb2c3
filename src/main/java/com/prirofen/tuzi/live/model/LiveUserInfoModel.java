/*
 * A login status together with a collected flag and the favourite record behind it.
 */
package com.prirofen.tuzi.live.model;

import android.text.TextUtils;

/**
 * 登陆状态
 * 
 * 
 */
public class LiveUserInfoModel {

	private String status;
	private boolean collected;
	private LiveFavouriteModel favourite;

	public LiveFavouriteModel getFavourite() {
		return favourite;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * If a favourite with a non-empty id is present, the flag is set to true and stays true even
	 * after an earlier setCollected(false); without one the stored flag is returned.
	 */
	public boolean isCollected() {
		if (favourite != null && !TextUtils.isEmpty(favourite.getFavorite_id())) {
			collected = true;
		}
		return collected;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	public void setFavourite(LiveFavouriteModel favourite) {
		this.favourite = favourite;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "LiveUserInfoModel [status=" + status + ", collected="
				+ collected + ", favourite=" + favourite + "]";
	}

}
