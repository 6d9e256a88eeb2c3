/*
 * Holds the "systeminfo" row with a user email, an access_tocken string and an expires string,
 * through plain getters and setters. Unlike the other table models here, no field carries the Id
 * annotation; id is an ordinary int that defaults to 0.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Table;

/**
 * 本地用户信息的数据表实体
 */

@Table(name="systeminfo")
public class UserSystemInfoDBModel{
	private int id;
	private String userEmail;
	private String access_tocken;
	private String expires;
	public String getAccess_tocken() {
		return access_tocken;
	}
	public String getExpires() {
		return expires;
	}
	public int getId() {
		return id;
	}
	public String getUserEmail() {
		return userEmail;
	}
	public void setAccess_tocken(String access_tocken) {
		this.access_tocken = access_tocken;
	}
	public void setExpires(String expires) {
		this.expires = expires;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	@Override
	public String toString() {
		// The printed label is "DBSystemInfo", not the class name, so searches in logs must use
		// that text.
		return "DBSystemInfo [id=" + id + ", userEmail=" + userEmail
				+ ", access_tocken=" + access_tocken + ", expires=" + expires
				+ "]";
	}
	
	
	
}
