/*
 * Launches the player activity in the package from getPlayerPackageName, taking input as separate
 * arguments, an IMedia object, a page URL, a JSON string from a remote source, or ids plus a map.
 * The public overloads fill defaults, turn a playTime string into an int and set which caller sent
 * the request; then most of them go through the private long startPlayer and getMeidaBundle, while
 * the page-URL and simple paths build a smaller Bundle directly. All paths end in
 * startPlayer(Context, Bundle), which sends one explicit ACTION_VIEW intent. Version 1 paths carry
 * the media fields as separate extras; version 2 paths carry ids plus a JSON string under
 * JSON_EXTRA.
 */
package com.prirofen.tvplayer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;

/**
 * Static entry points that start the player activity in another package. The media fields travel
 * as intent extras under the keys in TvPlayerAPI.IMedia.
 */
public class TvPlayerAPI {
    /**
     * Values for the apiversion extra; the overloads below pass the literals 1 and 2, not these
     * names.
     */
    public static final int API_VERSION_1 = 1;
    public static final int API_VERSION_2 = 2;

    /**
     * Copies each argument into a new Bundle under its IMedia key, null strings included.
     * Parameters arrive as sonid, tvid, tvname, stored under FENJI_ID, FENJI_TV_ID and
     * FENJI_TV_NAME; these adjacent Strings are easy to swap at a call site.
     */
    private static Bundle getMeidaBundle(String vid, String name, String[] url, String hturl, String source, String cate, String playType, String tid, String pic, String director, String socre, String iscollect, String mainactors, String desc, String type, String resolution, String sonid, String tvid, String tvname, int playtime, int apiVersion, int requestFrom, boolean isDiy, String packageName, String activityName, String jsonExtra) {
        Bundle bundle = new Bundle();
        bundle.putString(TvPlayerAPI.IMedia.VID, vid);
        bundle.putString(TvPlayerAPI.IMedia.NAME, name);
        bundle.putStringArray(TvPlayerAPI.IMedia.URL, url);
        bundle.putString(TvPlayerAPI.IMedia.HTML_URL, hturl);
        bundle.putString(TvPlayerAPI.IMedia.SOURCE, source);
        bundle.putString(TvPlayerAPI.IMedia.CATE, cate);
        bundle.putString(TvPlayerAPI.IMedia.PLAYTYPE, playType);
        bundle.putInt(TvPlayerAPI.IMedia.PLAY_TIME, playtime);
        bundle.putString(TvPlayerAPI.IMedia.T_ID, tid);
        bundle.putInt(TvPlayerAPI.IMedia.API_VERSION, apiVersion);
        bundle.putString(TvPlayerAPI.IMedia.PIC, pic);
        bundle.putString(TvPlayerAPI.IMedia.DIRECTOR, director);
        bundle.putString(TvPlayerAPI.IMedia.SOCRE, socre);
        bundle.putString(TvPlayerAPI.IMedia.IS_COLLECT, iscollect);
        bundle.putString(TvPlayerAPI.IMedia.MAIN_ACTORS, mainactors);
        bundle.putString(TvPlayerAPI.IMedia.DESC, desc);
        bundle.putString(TvPlayerAPI.IMedia.TYPE, type);
        bundle.putString(TvPlayerAPI.IMedia.RESOLUTION, resolution);
        bundle.putString(TvPlayerAPI.IMedia.FENJI_TV_ID, tvid);
        bundle.putString(TvPlayerAPI.IMedia.FENJI_ID, sonid);
        bundle.putString(TvPlayerAPI.IMedia.FENJI_TV_NAME, tvname);
        bundle.putInt(TvPlayerAPI.IMedia.REQUEST_FROM, requestFrom);
        bundle.putBoolean(TvPlayerAPI.IMedia.IS_DIY, isDiy);
        bundle.putString(TvPlayerAPI.IMedia.PACKAGE_NAME, packageName);
        bundle.putString(TvPlayerAPI.IMedia.ACTIVITY_NAME, activityName);
        bundle.putString(TvPlayerAPI.IMedia.JSON_EXTRA, jsonExtra);
        return bundle;
    }

    public static String getPlayerActivityName() {
        return "com.prirofen.tvplayer.activity.TvPlayerActivity";
    }

    public static String getPlayerPackageName() {
        return "com.prirofen.tuzi3";
    }

    /**
     * Names the target package and activity explicitly, so no other app can answer the intent. If
     * that activity is not installed, the start call throws ActivityNotFoundException.
     */
    private static void startPlayer(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK lets a Service or Application context start the activity; the else branch below
        // relies on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        intent.setComponent(new ComponentName(getPlayerPackageName(), getPlayerActivityName()));
        // From an Activity the launch uses request code 1, so any result comes back to that
        // Activity's onActivityResult.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Takes each value from the IMedia getters but always sends API version 1; getApiVersion,
     * getvType, getHeaderKeys and getHeaderValues are not read here.
     */
    public static void startPlayer(Context context, TvPlayerAPI.IMedia media) {
        startPlayer(context, media.getVid(), media.getName(), media.getPlayUrl(), media.getHTMLUrl(), media.getSource(), media.getCate(), media.getPLayType(), media.getTid(), media.getPic(), media.getDirector(), media.getSocre(), media.isCollect(), media.getMainActors(), media.getDesc(), media.getType(), media.getResolution(), media.getFenjiId(), media.getFenjiTVid(), media.getFenjiTvName(), media.getPlayTime(), 1, media.getRequestFrom(), media.isDiy(), media.getPlayerPackageName(), media.getPlayerActivityName(), media.getJsonExtra());
    }

    /**
     * Sends only the web request origin and the page URL; no apiversion or vid extra is set.
     */
    public static void startPlayer(Context context, String hturl) {
        Bundle bundle = new Bundle();
        bundle.putInt(TvPlayerAPI.IMedia.REQUEST_FROM, TvPlayerAPI.IMedia.REQUEST_FROM_WEB);
        bundle.putString(TvPlayerAPI.IMedia.HTML_URL, hturl);
        startPlayer(context, bundle);
    }

    /**
     * An empty or null playTime gives 0, and so does text that is not a whole number, after a
     * stack trace is printed; "90" gives 90 and "1:30" gives 0. Director, main actors,
     * description, type and resolution go as null, the request is marked REQUEST_FROM_TUZI and
     * isDiy is false.
     */
    public static void startPlayer(Context context, String vid, String name, String[] url, String hturl, String source, String cate, String playType, String tid, String pic, String socre, String iscollect, String sonid, String tvid, String tvname, String playTime, int apiVersion, String packageName, String activityName, String jsonExtra) {
        int time = 0;
        if (!TextUtils.isEmpty(playTime)) {
            try {
                time = Integer.parseInt(playTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        startPlayer(context, vid, name, url, hturl, source, cate, playType, tid, pic, null, socre, iscollect, null, null, null, null, sonid, tvid, tvname, time, apiVersion, TvPlayerAPI.IMedia.REQUEST_FROM_TUZI, false, packageName, activityName, jsonExtra);
    }

    /**
     * Every path that sets the full field list comes through here.
     */
    private static void startPlayer(Context context, String vid, String name, String[] url, String hturl, String source, String cate, String playType, String tid, String pic, String director, String socre, String iscollect, String mainactors, String desc, String type, String resolution, String sonid, String tvid, String tvname, int playTime, int apiVersion, int requestFrom, boolean isDiy, String packageName, String activityName, String jsonExtra) {
        startPlayer(context, getMeidaBundle(vid, name, url, hturl, source, cate, playType, tid, pic, director, socre, iscollect, mainactors, desc, type, resolution, sonid, tvid, tvname, playTime, apiVersion, requestFrom, isDiy, packageName, activityName, jsonExtra));
    }

    /**
     * Sends only ids, URLs, source, category and play type with API version 1; playTime is parsed
     * as in the overload above.
     */
    public static void startPlayerBasic(Context context, String vid, String name, String[] url, String hturl, String source, String cate, String playType, String sonid, String tvid, String playTime) {
        int time = 0;
        if (!TextUtils.isEmpty(playTime)) {
            try {
                time = Integer.parseInt(playTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        startPlayer(context, vid, name, url, hturl, source, cate, playType, null, null, null, null, null, null, null, null, null, sonid, tvid, null, time, 1, TvPlayerAPI.IMedia.REQUEST_FROM_TUZI, false, null, null, null);
    }

    /**
     * Every key read here is required; org.json getString throws JSONException when one is absent,
     * and it returns a number such as 120 as the text "120". The single "url" value becomes a
     * one-element array. The request is marked REQUEST_FROM_REMOTE.
     */
    public static void startPlayerBasicWithJsonForRemote(Context context, String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        String vid = obj.getString(TvPlayerAPI.IMedia.VID);
        String name = obj.getString(TvPlayerAPI.IMedia.NAME);
        String[] url = new String[]{obj.getString(TvPlayerAPI.IMedia.URL)};
        String hturl = obj.getString(TvPlayerAPI.IMedia.HTML_URL);
        String source = obj.getString(TvPlayerAPI.IMedia.SOURCE);
        String cate = obj.getString(TvPlayerAPI.IMedia.CATE);
        String playType = obj.getString(TvPlayerAPI.IMedia.PLAYTYPE);
        String sonid = obj.getString(TvPlayerAPI.IMedia.FENJI_ID);
        String tvid = obj.getString(TvPlayerAPI.IMedia.FENJI_TV_ID);
        String playTime = obj.getString(TvPlayerAPI.IMedia.PLAY_TIME);
        int time = 0;
        if (!TextUtils.isEmpty(playTime)) {
            try {
                time = Integer.parseInt(playTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        startPlayer(context, vid, name, url, hturl, source, cate, playType, null, null, null, null, null, null, null, null, null, sonid, tvid, null, time, 1, TvPlayerAPI.IMedia.REQUEST_FROM_REMOTE, false, null, null, null);
    }

    /**
     * A payload with request "web" starts the page-URL path when "hturl" is present and otherwise
     * does nothing; both cases return before any other key is read.
     */
    public static void startPlayerBasicWithJsonForRemoteWithVersion2(Context context, String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        if (obj.has("request")) {
            if ("web".equals(obj.optString("request"))) {
                if (obj.has(TvPlayerAPI.IMedia.HTML_URL)) {
                    startPlayer(context, obj.getString(TvPlayerAPI.IMedia.HTML_URL));
                }
                return;
            }
        }
        String pic = "";
        // The id, vType, play type, tvid and playtime keys are required here; pic and name default
        // to "".
        String vid = obj.getString(TvPlayerAPI.IMedia.VID);
        String name = "";
        String vType = obj.getString(TvPlayerAPI.IMedia.V_TYPE);
        String playType = obj.getString(TvPlayerAPI.IMedia.PLAYTYPE);
        String tvid = obj.getString(TvPlayerAPI.IMedia.FENJI_TV_ID);
        String playTime = obj.getString(TvPlayerAPI.IMedia.PLAY_TIME);
        if (obj.has(TvPlayerAPI.IMedia.PIC)) {
            pic = obj.getString(TvPlayerAPI.IMedia.PIC);
        }
        if (obj.has(TvPlayerAPI.IMedia.NAME)) {
            name = obj.getString(TvPlayerAPI.IMedia.NAME);
        }
        String sonid;
        // vType "3" needs sonid, hturl and source too. It goes as version 2 with no play URLs,
        // cate "13", tid "tid", empty score and episode name, iscollect "0", and an extra JSON
        // holding only vType and source.
        if (!TextUtils.isEmpty(vType) && "3".equals(vType)) {
            sonid = obj.getString(TvPlayerAPI.IMedia.FENJI_ID);
            String hturl = obj.getString(TvPlayerAPI.IMedia.HTML_URL);
            String source = obj.getString(TvPlayerAPI.IMedia.SOURCE);
            if (TextUtils.isEmpty(playTime)) {
                playTime = "0";
            }
            JSONObject jject = new JSONObject();
            jject.put(TvPlayerAPI.IMedia.V_TYPE, vType);
            jject.put(TvPlayerAPI.IMedia.SOURCE, source);
            startPlayer(context, vid, name, new String[0], hturl, source, "13", playType, "tid", pic, "", "0", sonid, tvid, "", playTime, 2, null, null, jject.toString());
            return;
        }
        // Any other vType needs cate, and sonid becomes "" when absent. The play type read above
        // is not sent; the map always has playType "0". Example: vType "1", cate "2" and playtime
        // "" send a JSON extra with name, pic, cate "2", playType "0", vType "1" and playtime "0".
        String cate = obj.getString(TvPlayerAPI.IMedia.CATE);
        Map<String, String> param = new HashMap<>();
        param.put(TvPlayerAPI.IMedia.NAME, name);
        param.put(TvPlayerAPI.IMedia.PIC, pic);
        param.put(TvPlayerAPI.IMedia.CATE, cate);
        param.put(TvPlayerAPI.IMedia.PLAYTYPE, "0");
        param.put(TvPlayerAPI.IMedia.V_TYPE, vType);
        if (obj.has(TvPlayerAPI.IMedia.FENJI_ID)) {
            sonid = obj.getString(TvPlayerAPI.IMedia.FENJI_ID);
        } else {
            sonid = "";
        }
        if (TextUtils.isEmpty(playTime)) {
            playTime = "0";
        }
        param.put(TvPlayerAPI.IMedia.PLAY_TIME, playTime);
        startPlayerSimpleWithMap(context, vid, tvid, sonid, param);
    }

    /**
     * Same as the full path but with no play type and marked REQUEST_FROM_REMOTE; idDiy is sent as
     * the isDiy extra.
     */
    public static void startPlayerFromRemote(Context context, String vid, String name, String[] url, String hturl, String source, String cate, String tid, String pic, String director, String socre, String iscollect, String mainactors, String desc, String type, String resolution, String sonid, String tvid, String tvname, int playTime, int apiVersion, boolean idDiy) {
        startPlayer(context, vid, name, url, hturl, source, cate, null, tid, pic, director, socre, iscollect, mainactors, desc, type, resolution, sonid, tvid, tvname, playTime, apiVersion, TvPlayerAPI.IMedia.REQUEST_FROM_REMOTE, idDiy, null, null, null);
    }

    /**
     * Sends just the three ids, the extra JSON, API version 2 and REQUEST_FROM_TUZI. A null or
     * empty jsonExtra is stored as null, so the receiver sees the two the same way.
     */
    public static void startPlayerSimple(Context context, String vid, String tvid, String sonid, String jsonExtra) {
        Bundle bundle = new Bundle();
        bundle.putString(TvPlayerAPI.IMedia.VID, vid);
        bundle.putString(TvPlayerAPI.IMedia.FENJI_TV_ID, tvid);
        bundle.putString(TvPlayerAPI.IMedia.FENJI_ID, sonid);
        if (jsonExtra == null || "".equals(jsonExtra)) {
            bundle.putString(TvPlayerAPI.IMedia.JSON_EXTRA, null);
        } else {
            bundle.putString(TvPlayerAPI.IMedia.JSON_EXTRA, jsonExtra);
        }
        bundle.putInt(TvPlayerAPI.IMedia.API_VERSION, 2);
        bundle.putInt(TvPlayerAPI.IMedia.REQUEST_FROM, TvPlayerAPI.IMedia.REQUEST_FROM_TUZI);
        startPlayer(context, bundle);
    }

    /**
     * Puts each map entry into a JSON object; key order follows HashMap iteration and is not
     * fixed. A null map sends "", which startPlayerSimple stores as null.
     */
    public static void startPlayerSimpleWithMap(Context context, String vid, String tvid, String sonid, Map<String, String> map) {
        if (map != null) {
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                try {
                    obj.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            startPlayerSimple(context, vid, tvid, sonid, obj.toString());
            return;
        }
        startPlayerSimple(context, vid, tvid, sonid, "");
    }

    /**
     * Its constants are the extra names written by getMeidaBundle and the key names read from JSON
     * payloads. REQUEST_FROM_* are the int values written under "rqfrom". Its getters give the
     * values read by startPlayer(Context, IMedia).
     */
    public interface IMedia extends Cloneable {
        public static final String ACTIVITY_NAME = "activityName";
        public static final String API_VERSION = "apiversion";
        public static final String CATE = "cate";
        public static final String DESC = "desc";
        public static final String DIRECTOR = "director";
        /**
         * The key strings differ from the constant names: FENJI_ID is "sonid" and FENJI_TV_ID is
         * "tvid", and JSON payloads must use these strings.
         */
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
}
