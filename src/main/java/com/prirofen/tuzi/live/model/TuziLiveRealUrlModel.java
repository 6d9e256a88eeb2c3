/*
 * Holds one stream-address record as string fields plus a list of candidate addresses in sd, with
 * a getter and setter for each. getVideoType classifies the record from status, filter and the
 * first sd entry. getRealUrl turns that class into an address to play, so both read the same state
 * and neither changes it.
 */
package com.prirofen.tuzi.live.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class TuziLiveRealUrlModel {

	public static final String VIDEO_TAOBAO = "taobao";
	public static final String VIDEO_CNTV = "cntv";
	public static final String VIDEO_NORMAL = "normal";
	private String status;
	private String sid;
	private String svid;
	private String cid;
	private String url;
	private String id;
	private String vid;
	private String num;
	private String source;
	private String sourceName;
	private String icon;
	private String time;
	private String filter;
	/**
	 * Candidate addresses, of which only the first is read. It starts empty, but setSd may replace
	 * it with null; getVideoType and the normal branch of getRealUrl allow for that.
	 */
	private ArrayList<String> sd = new ArrayList<String>();

	/**
	 * Stays null until setRawurl is called; in this class only toString reads it.
	 */
	private String rawurl = null;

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

	public String getRawurl() {
		return rawurl;
	}

	public String getRealUrl() {
		// every type plays sd[0]; taobao drops the "lua://" prefix
		String videoType = getVideoType();
		// A normal type is given even for an empty sd, which then has no address
		// to play.
		if (VIDEO_NORMAL.equals(videoType)) {
			if (sd == null || sd.isEmpty()) {
				return null;
			}
			return sd.get(0);

		} else if (VIDEO_CNTV.equals(videoType)) {
			// getVideoType answers cntv or taobao only when sd holds at least one entry, so index
			// 0 exists here.
			return sd.get(0);

		} else {
			if (VIDEO_TAOBAO.equals(videoType)) {
				String url = sd.get(0).replace("lua://", "");
				return url;
			}

		}
		// Reached when getVideoType returns null: status is not "200", or a non-empty filter comes
		// with an empty or null sd.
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

	public String getVideoType() {

		if ("200".equals(status)) {
			if (TextUtils.isEmpty(filter)) {
				return VIDEO_NORMAL;
			}

			if (sd != null && sd.size() > 0) {
				String url = sd.get(0);
				if (!TextUtils.isEmpty(url) && url.startsWith("lua")) {
					// taobao
					return VIDEO_TAOBAO;
				} else {
					// cntv and else.
					return VIDEO_CNTV;
				}
			}

		}

		return null;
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
