/*
 * A serializable pair of a favourite record id and a video id. LiveUserInfoModel treats a
 * non-empty favourite id as collected.
 */
package com.prirofen.tuzi.live.model;

import java.io.Serializable;

/**
 * 直播频道收藏数据
 * 
 * 
 */
public class LiveFavouriteModel implements Serializable {

	private String favorite_id;
	private String vid;

	public String getFavorite_id() {
		return favorite_id;
	}

	public String getVid() {
		return vid;
	}

	public void setFavorite_id(String favorite_id) {
		this.favorite_id = favorite_id;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	@Override
	public String toString() {
		return "MediaFavouriteModel [favorite_id=" + favorite_id + ", vid="
				+ vid + "]";
	}

}
