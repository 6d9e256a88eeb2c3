package com.prirofen.tuzi3.model;

/**
 * The area picked in the city chooser.
 */
public class AreaModel {
	private String areaId;
	private String areaName;
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
