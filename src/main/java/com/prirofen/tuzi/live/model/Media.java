/*
 * Implements IMedia, but only the play URL array holds data; every other getter returns null or 0,
 * and parsing a Bundle yields an empty Media.
 */
package com.prirofen.tuzi.live.model;

import android.os.Bundle;

import java.util.Arrays;

public class Media implements IMedia {
	public final static String TAG = "playFlow";
	private String[] playUrl;

	/**
	 * Delegates to parseBundle.
	 */
	public static Media initMediaWidthBundle(Bundle b) {
		return parseBundle(b);
	}

	/**
	 * A null bundle (the activity started without extras) gives an empty Media. The values read
	 * are not stored on the returned Media.
	 */
	public static Media parseBundle(Bundle bundle) {
		Media media = new Media();
		if (bundle == null) {
			return media;
		}
		bundle.getString(VID);
		bundle.getString(NAME);
		return media;
	}

	public String getName() {

		return null;
	}

	public String getPic() {

		return null;
	}

	public String getCate() {

		return null;
	}

	public String getVid() {

		return null;
	}

	public String getTid() {

		return null;
	}

	public String getSource() {

		return null;
	}

	public String getHTMLUrl() {

		return null;
	}

	public String getType() {

		return null;
	}

	public int getPlayTime() {

		return 0;
	}

	public String getPLayType() {

		return null;
	}

	public String getPlayerPackageName() {

		return null;
	}

	public String getPlayerActivityName() {

		return null;
	}

	public String getResolution() {

		return null;
	}

	public String getJsonExtra() {

		return null;
	}

	public int getApiVersion() {

		return 0;
	}

	public int getRequestFrom() {

		return 0;
	}

	/**
	 * Returns the stored array itself, so changes to it show in this Media; null until setPlayUrl.
	 */
	public String[] getPlayUrl() {
		return playUrl;
	}

	@Override
	public String isCollect() {

		return null;
	}

	public void setPlayUrl(String[] playUrl) {
		this.playUrl = playUrl;
	}

	@Override
	public String toString() {
		// Arrays.toString prints a null array as null rather than throwing.
		return "Media [playUrl=" + Arrays.toString(playUrl) + "]";
	}

}
