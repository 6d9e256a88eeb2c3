/*
 * Saves a filter choice for one category as a row of table tb_userFileter, with dbId as the @Id
 * key. A sort, type, area and time selection are each stored as a String beside a matching name
 * field.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

@Table(name = "tb_userFileter")
public class UserFilter {
	@Id
	private int dbId;
	/**
	 * categoryId is an int that reads 0 when unset, while every other selection is a String that
	 * starts null.
	 */
	private int categoryId;
	private String sortId;
	private String sortName;
	private String type;// 风格
	private String type_name;
	private String area;
	private String area_name;
	/**
	 * time pairs with year_name, not a time_name field, so code that builds names from a field
	 * prefix will miss it.
	 */
	private String time;
	private String year_name;

	public String getArea() {
		return area;
	}

	public String getArea_name() {
		return area_name;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getDbId() {
		return dbId;
	}

	public String getSortId() {
		return sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getType_name() {
		return type_name;
	}

	public String getYear_name() {
		return year_name;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setDbId(int dbId) {
		this.dbId = dbId;
	}

	public void setSortId(String sortId) {
		this.sortId = sortId;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setYear_name(String year_name) {
		this.year_name = year_name;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order and shows null for any unset String.
		return "UserFilter [dbId=" + dbId + ", categoryId=" + categoryId + ", sortId=" + sortId + ", sortName=" + sortName + ", type=" + type + ", type_name=" + type_name + ", area=" + area
				+ ", area_name=" + area_name + ", time=" + time + ", year_name=" + year_name + "]";
	}

}
