package com.prirofen.tuzi3.model;

import java.util.ArrayList;

/**
 * Weather of one city. statusImages holds the icon URL ("icon" in the reply), background the
 * image URLs.
 */
public class WeatherModel {
	private String province;
	private String city;
	private String temp;
	private String weather;
	private String wind;
	private String pm;
	private String statusImages;
	private ArrayList<String> background;
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public String getWeather() {
		return weather;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public String getWind() {
		return wind;
	}
	public void setWind(String wind) {
		this.wind = wind;
	}
	public String getPm() {
		return pm;
	}
	public void setPm(String pm) {
		this.pm = pm;
	}
	public String getStatusImages() {
		return statusImages;
	}
	public void setStatusImages(String statusImages) {
		this.statusImages = statusImages;
	}
	public ArrayList<String> getBackground() {
		return background;
	}
	public void setBackground(ArrayList<String> background) {
		this.background = background;
	}
}
