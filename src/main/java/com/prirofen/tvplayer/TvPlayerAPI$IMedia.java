package com.prirofen.tvplayer;

import java.util.ArrayList;

/**
 * Media description handed to TvPlayerAPI.startPlayer. The string constants are the keys for the
 * intent extras and for the JSON read by the remote entry points. Changing one changes what the
 * player receives.
 */
public interface TvPlayerAPI$IMedia extends Cloneable {
    public static final String ACTIVITY_NAME = "activityName";
    public static final String API_VERSION = "apiversion";
    public static final String CATE = "cate";
    public static final String DESC = "desc";
    public static final String DIRECTOR = "director";
    public static final String FENJI_ID = "sonid";
    public static final String FENJI_TV_ID = "tvid";
    public static final String FENJI_TV_NAME = "tvname";
    public static final String HTML_URL = "hturl";
    public static final String IS_COLLECT = "iscollect";
    public static final String IS_DIY = "isDiy";
    public static final String JSON_EXTRA = "jextra";
    public static final String MAIN_ACTORS = "mainactors";
    public static final String NAME = "name";
    public static final String PACKAGE_NAME = "packName";
    public static final String PIC = "pic";
    public static final String PLAYTYPE = "playType";
    public static final String PLAY_TIME = "playtime";
    public static final String REQUEST_FROM = "rqfrom";
    /**
     * Values stored under REQUEST_FROM to tag the caller; the four must stay distinct.
     */
    public static final int REQUEST_FROM_OTHER = 64251;
    public static final int REQUEST_FROM_REMOTE = 64252;
    public static final int REQUEST_FROM_TUZI = 64250;
    public static final int REQUEST_FROM_WEB = 64253;
    public static final String RESOLUTION = "resolution";
    public static final String SOCRE = "socre";
    public static final String SOURCE = "source";
    public static final String TYPE = "type";
    public static final String T_ID = "tid";
    public static final String URL = "url";
    public static final String VID = "vid";
    public static final String V_TYPE = "vType";

    int getApiVersion();

    String getCate();

    String getDesc();

    String getDirector();

    String getFenjiId();

    String getFenjiTVid();

    String getFenjiTvName();

    String getHTMLUrl();

    ArrayList<String> getHeaderKeys();

    ArrayList<String> getHeaderValues();

    String getJsonExtra();

    String getMainActors();

    String getName();

    String getPLayType();

    String getPic();

    int getPlayTime();

    /**
     * Several play URLs may be given; the remote JSON path always builds an array of one.
     */
    String[] getPlayUrl();

    String getPlayerActivityName();

    String getPlayerPackageName();

    int getRequestFrom();

    String getResolution();

    String getSocre();

    String getSource();

    String getTid();

    String getType();

    String getVid();

    String getvType();

    String isCollect();

    boolean isDiy();
}
