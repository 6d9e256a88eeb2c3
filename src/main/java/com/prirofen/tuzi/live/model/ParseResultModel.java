package com.prirofen.tuzi.live.model;

/**
 * 一个节目源解析出的一个真实播放地址
 *
 */
public class ParseResultModel {

	private String url;
	/**
	 * True once this address has been played, so the fallback skips it.
	 */
	private boolean selected;

	public String getUrl() {
		return url;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "ParseResultModel [url=" + url + ", selected=" + selected + "]";
	}
}
