/*
 * Holds one play source of a media item: a resolution code, a source string and a status, with
 * accessors. isHD and isSD read the resolution code the same way MediaModel does.
 */
package com.prirofen.tuzi3.model;

import android.text.TextUtils;

public class MediaSourceModel {

	private String resolution;
	private String source;
	private String status;

	public String getResolution() {
		return resolution;
	}
	/**
	 * Returns true only when resolution parses to 1, so "01" also counts. Null or "" returns false
	 * before parsing, and non-numeric text returns false after its exception is printed.
	 */
	public boolean isHD(){
		try {
			if(TextUtils.isEmpty(resolution))
				return false;
			if(1 == Integer.parseInt(resolution))
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	public boolean isSD(){
		try {
			if(TextUtils.isEmpty(resolution))
				return false;
			if(2 == Integer.parseInt(resolution))
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
