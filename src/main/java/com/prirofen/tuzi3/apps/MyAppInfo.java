/*
 * Plain record of one launchable app entry, mapped by the @Table annotation to tb_AppInfo with
 * dbId as its @Id. equals and hashCode use only classname and packagename, so two entries
 * differing just in title, icon, location, position or recommend flag count as equal in hash-based
 * collections, which hashListSort depends on. AllAppInfo fills iconBitmap with an icon resource id
 * written as text.
 */
package com.prirofen.tuzi3.apps;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

@Table(name="tb_AppInfo")
public class MyAppInfo {

	/**
	 * Key field for the table mapping; AllAppInfo never sets it.
	 */
	@Id
	private int dbId;

	private String packagename;
	@Override
	public String toString() {
		return "MyAppInfo [dbId=" + dbId + ", packagename=" + packagename
				+ ", classname=" + classname + ", title=" + title
				+ ", iconBitmap=" + iconBitmap + ", location=" + location
				+ ", isRecommond=" + isRecommond + ", position=" + position
				+ "]";
	}

	private String classname;

	private String title;
	private String iconBitmap;
	/**
	 * AllAppInfo sets this to "0" for every entry it builds.
	 */
	private String location;
	/**
	 * Defaults to "0" unless a setter changes it.
	 */
	private String isRecommond = "0";
	/**
	 * getInstalledApps sets -1; entries from getTaskList keep the int default 0.
	 */
	private int position;
	
	
	
	/**
	 * Built from classname and packagename only, with 0 for a null field, matching the fields
	 * equals compares.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((classname == null) ? 0 : classname.hashCode());
		result = prime * result
				+ ((packagename == null) ? 0 : packagename.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MyAppInfo other = (MyAppInfo) obj;
		if (classname == null) {
			if (other.classname != null)
				return false;
		} else if (!classname.equals(other.classname))
			return false;
		if (packagename == null) {
			if (other.packagename != null)
				return false;
		} else if (!packagename.equals(other.packagename))
			return false;
		return true;
	}

	public String getClassname() {
		return classname;
	}

	public int getDbId() {
		return dbId;
	}

	public String getIconBitmap() {
		return iconBitmap;
	}

	public String getIsRecommond() {
		return isRecommond;
	}

	public String getLocation() {
		return location;
	}

	public String getPackagename() {
		return packagename;
	}

	public int getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setDbId(int dbId) {
		this.dbId = dbId;
	}

	public void setIconBitmap(String iconBitmap) {
		this.iconBitmap = iconBitmap;
	}

	public void setIsRecommond(String isRecommond) {
		this.isRecommond = isRecommond;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
