/*
 * Links a city name and its weather id string to a ProvinceModel. setProvince stores only this
 * reference and adds nothing to the province.
 */
package com.prirofen.tuzi3.model;

public class CityModel {
	private String cityName;
	private String weatherId;
	private ProvinceModel province;

	public String getCityName() {
		return cityName;
	}

	public ProvinceModel getProvince() {
		return province;
	}

	public String getWeatherId() {
		return weatherId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setProvince(ProvinceModel province) {
		this.province = province;
	}

	public void setWeatherId(String weatherId) {
		this.weatherId = weatherId;
	}
}
