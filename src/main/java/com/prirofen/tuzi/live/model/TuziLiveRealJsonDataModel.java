/*
 * Parses a live-play JSON response into flat channel and stream fields, then decides from them
 * which address to play. The constructor reads the status, the first entry of data and the stream
 * list under playUrl, guoyu and SD. getVideoType classifies the result from status, filter and
 * that list, and getRealUrl picks the address for that class. Fields the parse never reaches keep
 * their defaults: null strings and an empty sd list.
 */
package com.prirofen.tuzi.live.model;

import android.text.TextUtils;

import com.prirofen.tuzi.live.data.remote.RemoteJsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuziLiveRealJsonDataModel {

    /**
     * 状态码
     */
    private String status;
    /**
     * 频道id
     */
    private String sid;
    private String svid;
    /**
     * 类别
     */
    private String cid;
    /**
     * 当前直播节目远程取流url
     */
    private String url;
    /**
     * 直播频道标记id
     */
    private String id;
    /**
     * 直播节目id
     */
    private String vid;

    private String num;

    /**
     * 视频来源
     */
    private String source;

    /**
     * 服务来源
     */
    private String sourceName;

    /**
     * 频道logo
     */
    private String icon;

    /**
     * 时间
     */
    private String time;

    /**
     * 视频类型
     */
    private String filter;

    /**
     * 视频类型
     * *
     */
    public static final String VIDEO_NORMAL = "normal";
    /**
     * These constants are the values getVideoType returns and getRealUrl branches on.
     */
    public static final String VIDEO_CNTV = "cntv";
    public static final String VIDEO_TAOBAO = "taobao";

    /**
     * 直播节目url地址
     */
    private ArrayList<String> sd = new ArrayList<String>();
    /*
     * 原始cntv取流地址
     */
    private String rawurl = null;

    public TuziLiveRealJsonDataModel(String jsonBuff) {

        // A null or empty buffer skips parsing, so status stays null and getVideoType returns
        // null.
        if (!TextUtils.isEmpty(jsonBuff)) {
            try {
                JSONObject rootJson = new JSONObject(jsonBuff);
                // A missing status reads as 0. It is stored as text, so 200 becomes "200", the
                // form getVideoType compares against.
                int status = RemoteJsonParser.getIntOrDefault(rootJson, "status", 0);
                setStatus(status + "");
                // For any status other than 200, only status is set.
                if (StatusModel.STATUS_200 != status) {
                    return;
                }

                JSONArray array = RemoteJsonParser.getJsonArray(rootJson, "data");
                if (array == null || array.length() <= 0) {
                    return;
                }

                // Only the first element of data is read; later elements are ignored.
                JSONObject data = array.getJSONObject(0);
                setCid(RemoteJsonParser.getStringOrNull(data, "cid"));
                setFilter(RemoteJsonParser.getStringOrNull(data, "filter"));
                setIcon(RemoteJsonParser.getStringOrNull(data, "icon"));
                setSid(RemoteJsonParser.getStringOrNull(data, "sid"));
                setVid(RemoteJsonParser.getStringOrNull(data, "vid"));
                setNum(RemoteJsonParser.getStringOrNull(data, "num"));
                setId(RemoteJsonParser.getStringOrNull(data, "id"));
                setSourceName(RemoteJsonParser.getStringOrNull(data,
                        "sourceName"));
                setSource(RemoteJsonParser.getStringOrNull(data, "source"));
                setSvid(RemoteJsonParser.getStringOrNull(data, "svid"));
                setTime(RemoteJsonParser.getStringOrNull(data, "time"));
                setUrl(RemoteJsonParser.getStringOrNull(data, "url"));
                JSONObject playUrl = RemoteJsonParser
                        .getJsonObject(data, "playUrl");
                // Each level of playUrl, guoyu and SD is optional. A missing level ends parsing
                // with the scalar fields already set and sd still the initial empty list.
                if (playUrl == null) {
                    return;
                }
                JSONObject guoyuUrl = RemoteJsonParser.getJsonObject(playUrl,
                        "guoyu");
                if (guoyuUrl == null) {
                    return;
                }

                JSONArray sdArray = RemoteJsonParser.getJsonArray(guoyuUrl,
                        "SD");
                if (sdArray == null) {
                    return;
                }

                // Entries go into a fresh list that replaces sd only after the whole array is
                // read, so a JSONException partway through leaves sd unchanged.
                ArrayList<String> sdList = new ArrayList<String>();
                for (int i = 0; i < sdArray.length(); ++i) {
                    sdList.add(sdArray.getString(i));
                }

                setSd(sdList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an empty model to be filled through setters; sd starts as an empty list and rawurl as
     * null.
     */
    public TuziLiveRealJsonDataModel() {

    }

    public String getCid() {
        return cid;
    }

    public String getFilter() {
        return filter;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    /**
     * The parsing constructor never fills rawurl; only setRawurl sets it.
     */
    public String getRawurl() {
        return rawurl;
    }

    /**
     * 根据视频类型返回播放地址
     */
    public String getRealUrl() {
        String type = getVideoType();
        if (VIDEO_NORMAL.equals(type)) {
            return url;
        } else if (VIDEO_CNTV.equals(type)) {
            return sd.get(0);
        } else if (VIDEO_TAOBAO.equals(type)) {
            return sd.get(0).replace("lua://", "");
        }
        return null;
    }

    public ArrayList<String> getSd() {
        return sd;
    }

    public String getSid() {
        return sid;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getStatus() {
        return status;
    }

    public String getSvid() {
        return svid;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }

    /**
     * 获取类型
     */
    public String getVideoType() {
        String type = null;
        // Only a status of exactly "200" yields a type; anything else, including null, gives null.
        if ("200".equals(status)) {
            // An empty or null filter means normal, played from url, whatever sd holds.
            if (TextUtils.isEmpty(filter)) {
                type = VIDEO_NORMAL;
            } else if (null != sd && sd.size() > 0) {
                String realUrl = sd.get(0);
                if (TextUtils.isEmpty(realUrl)) {
                    type = VIDEO_CNTV;
                } else if (realUrl.startsWith("lua")) {
                    type = VIDEO_TAOBAO;
                } else {
                    type = VIDEO_CNTV;
                }
            }
        }
        return type;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRawurl(String rawurl) {
        this.rawurl = rawurl;
    }

    /**
     * Accepts null. With a non-empty filter, getVideoType and getRealUrl then both return null.
     */
    public void setSd(ArrayList<String> sd) {
        this.sd = sd;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSvid(String svid) {
        this.svid = svid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        return "TuziLiveRealUrlModel [status=" + status + ", sid=" + sid
                + ", svid=" + svid + ", cid=" + cid + ", url=" + url + ", id="
                + id + ", vid=" + vid + ", num=" + num + ", source=" + source
                + ", sourceName=" + sourceName + ", icon=" + icon + ", time="
                + time + ", filter=" + filter + ", sd=" + sd + ", rawurl="
                + rawurl + "]";
    }
}
