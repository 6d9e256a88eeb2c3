/*
 * Pairs a favorite_id with a vid, both strings that are null until set. Implementing Serializable
 * lets Java serialization write and restore instances, and toString prints both fields.
 */
package com.prirofen.tuzi3.model;

import java.io.Serializable;

public class MediaFavouriteModel implements Serializable {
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
