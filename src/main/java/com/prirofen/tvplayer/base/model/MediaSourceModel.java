/*
 * Holds a media source's resolution, source and status strings; isHD is the only logic, reporting
 * whether resolution parses to the integer 1.
 */
package com.prirofen.tvplayer.base.model;

import android.text.TextUtils;

/**
 * 视频的源站信息
 * 
 */
public class MediaSourceModel {
	private String resolution;
	private String source;
	private String status;

	public String getResolution() {
		return resolution;
	}

	public String getSource() {
		return source;
	}

	public String getStatus() {
		return status;
	}

	public boolean isHD() {
		try {
			// TextUtils.isEmpty skips parsing for null and ""; text such as "720p" throws, prints
			// a stack trace and yields false.
			if (!TextUtils.isEmpty(resolution) && (Integer.parseInt(resolution) == 1)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
