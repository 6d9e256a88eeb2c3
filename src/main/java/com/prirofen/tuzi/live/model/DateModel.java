/*
 * A date-list entry holding a name, a week label and a check flag; TimeCheckTask clears the flag
 * on all entries before setting it on the selected one.
 */
package com.prirofen.tuzi.live.model;

/**
 * 时间列表项
 *
 */
public class DateModel {

	private String timeName;
	private String timeWeek;
	private boolean ifTimeCheck;

	public String getTimeName() {
		return timeName;
	}

	public String getTimeWeek() {
		return timeWeek;
	}

	public boolean isIfTimeCheck() {
		return ifTimeCheck;
	}

	public void setIfTimeCheck(boolean ifTimeCheck) {
		this.ifTimeCheck = ifTimeCheck;
	}

	public void setTimeName(String timeName) {
		this.timeName = timeName;
	}

	public void setTimeWeek(String timeWeek) {
		this.timeWeek = timeWeek;
	}

}
