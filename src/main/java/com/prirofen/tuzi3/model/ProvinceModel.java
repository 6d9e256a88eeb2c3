/*
 * Holds a province's id, name and city list, and keeps each city in that list pointing back at
 * this province.
 */
package com.prirofen.tuzi3.model;

import java.util.List;

public class ProvinceModel {
	private String id;

	/**
	 * 省名称
	 */
	private String name;

	/**
	 * 城市的列表
	 */
	private List<CityModel> mcityList;


	public List<CityModel> getCityList() {
		return mcityList;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setCityList(List<CityModel> mcityList) {
		this.mcityList = mcityList;
		// A null list skips the loop. Cities added later through getCityList().add do not get the
		// back-link, because only this setter calls setProvince.
		if (this.mcityList != null) {
			for (CityModel cm : this.mcityList) {
				cm.setProvince(this);
			}
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}


}
