/*
 * Describes one recommended app for table tb_appRecommend: icon URL, package name, title, version
 * code, apk id and a location string, with dbid as the @Id key. localIconUrl and className carry
 * @Transient, which marks them as held in memory and left out of the table mapping, unlike the
 * other fields.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;
import com.prirofen.lib.db.annotation.Transient;

@Table(name = "tb_appRecommend")
public class RecommendAppModel {
	@Id
	private int dbid;

	private String iconUrl;
	
	@Transient	
	private String localIconUrl;

	private String packagename;

	private String title;

	/**
	 * versionCode is an int and reads 0 when never set.
	 */
	private int versionCode;

	private String apkId;
	
	@Transient	
	private String className;

	/**
	 * Starts as the string "0" rather than null, so getLocation returns "0" until setLocation is
	 * called; setLocation(null) does replace it with null.
	 */
	private String location = "0";

	public String getApkId() {
		return apkId;
	}

	public String getClassName() {
		return className;
	}

	public int getDbid() {
		return dbid;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getLocalIconUrl() {
		return localIconUrl;
	}

	public String getLocation() {
		return location;
	}

	public String getPackagename() {
		return packagename;
	}

	public String getTitle() {
		return title;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setApkId(String apkId) {
		this.apkId = apkId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setDbid(int dbid) {
		this.dbid = dbid;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setLocalIconUrl(String localIconUrl) {
		this.localIconUrl = localIconUrl;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}


}
