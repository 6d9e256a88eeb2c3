/*
 * Contract for a playable media item, whose string constants are key names; Media reads VID and
 * NAME from a Bundle with them. Each getter returns the value for one key.
 */
package com.prirofen.tuzi.live.model;

public interface IMedia {

	public static final String NAME = "name";

	public static final String PIC = "pic";

	public static final String CATE = "cate";

	public static final String VID = "vid";

	public static final String T_ID = "tid";

	public static final String SOURCE = "source";

	public static final String HTML_URL = "hturl";

	public static final String TYPE = "type";

	public static final String URL = "url";

	public static final String PLAY_TIME = "playtime";

	public static final String PACKAGE_NAME = "packName";

	public static final String ACTIVITY_NAME = "activityName";

	public static final String RESOLUTION = "resolution";

	public static final String PLAYTYPE = "playType";

	public static final String JSON_EXTRA = "jextra";

	public static final String API_VERSION = "apiversion";

	public static final String REQUEST_FROM = "rqfrom";

	public String getName();

	public String getPic();

	public String getCate();

	public String getVid();

	public String getTid();

	public String getSource();

	public String getHTMLUrl();

	public String getType();

	public int getPlayTime();

	public String getPLayType();

	public String getPlayerPackageName();

	public String getPlayerActivityName();

	public String getResolution();

	public String getJsonExtra();

	public int getApiVersion();

	public int getRequestFrom();

	/**
	 * Returns an array, so one item can carry several play addresses.
	 */
	public String[] getPlayUrl();

	/**
	 * Returns a String rather than a boolean; this interface gives no format for it.
	 */
	public String isCollect();

}
