/*
 * A date entry with name, value and week strings, all stored and returned unchanged.
 */
package com.prirofen.tuzi.live.model;

public class ServerDate {

	private String name;
	private String value;
	private String week;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getWeek() {
		return week;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	@Override
	public String toString() {
		// All three fields print as given, with null as null.
		return "ServerDate [name=" + name + ", value=" + value + ", week="
				+ week + "]";
	}

}
