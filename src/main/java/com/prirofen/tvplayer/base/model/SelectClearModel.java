/*
 * Keeps three boolean availability flags, all false by default, together with a defaultSelected
 * string, each behind a plain getter and setter.
 */
package com.prirofen.tvplayer.base.model;

public class SelectClearModel {
	private boolean hasGaoqing;// 高清
	private boolean hasLiuchang;// 流畅
	private boolean hasbiaoqing;// 标清
	/**
	 * Nothing ties this string to the flags: it can name an option whose flag is false, and it
	 * stays null until set.
	 */
	private String defaultSelected;

	public String getDefaultSelected() {
		return defaultSelected;
	}

	public boolean isHasGaoqing() {
		return hasGaoqing;
	}

	public boolean isHasLiuchang() {
		return hasLiuchang;
	}

	public boolean isHasbiaoqing() {
		return hasbiaoqing;
	}

	public void setDefaultSelected(String defaultSelected) {
		this.defaultSelected = defaultSelected;
	}

	public void setHasGaoqing(boolean hasGaoqing) {
		this.hasGaoqing = hasGaoqing;
	}

	public void setHasLiuchang(boolean hasLiuchang) {
		this.hasLiuchang = hasLiuchang;
	}

	public void setHasbiaoqing(boolean hasbiaoqing) {
		this.hasbiaoqing = hasbiaoqing;
	}

}
