/*
 * Plain holder for one resolved video: its source URL, file name and 480P stream URL, set one by
 * one and printed by toString for logging.
 */
package com.prirofen.baiduyun;

public class BaiduYunVideoBean {

	private String video_source_url;
	private String filename;

	/**
	 * Stays null unless the reply carried a non-empty 480P entry.
	 */
	private String normal480p;

	public String getVideoSourceUrl() {
		return video_source_url;
	}

	public void setNormal480p(String normal480p) {
		this.normal480p = normal480p;
	}

	public void setVideoSourceUrl(String video_source_url) {
		this.video_source_url = video_source_url;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	@Override
	public String toString() {
		return "BaiduYunVideoBean [video_source_url=" + video_source_url
				+ ", filename=" + filename + ", normal480p=" + normal480p + "]";
	}

}
