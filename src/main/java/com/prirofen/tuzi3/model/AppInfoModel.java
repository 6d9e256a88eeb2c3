/*
 * Plain holder for a download URL, a description, a file name and an MD5 string, all null until
 * set through the setters.
 */
package com.prirofen.tuzi3.model;

public class AppInfoModel {
	private String downUrl;
	private String desc;
	private String fileName;
	private String MD5;

	public String getDesc() {
		return desc;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public String getMD5() {
		return MD5;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setMD5(String mD5) {
		MD5 = mD5;
	}
}
