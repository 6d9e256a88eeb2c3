/*
 * Holds one key and key_value string pair.
 */
package com.prirofen.tvplayer.base.model;

/**   
 * 类名：UserMsg    
 * 描述：用戶数据库
 */
public class UserMsg {
	private String key;
	private String key_value;
	
	
	/**
	 * Leaves both fields null until the setters run.
	 */
	public UserMsg(){}
	
	/**
	 * Sets both fields at once; super() only runs Object's constructor, as Java would implicitly.
	 */
	public UserMsg(String key, String key_value) {
		super();
		this.key = key;
		this.key_value = key_value;
	}
	public String getKey() {
		return key;
	}
	public String getKey_value() {
		return key_value;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setKey_value(String key_value) {
		this.key_value = key_value;
	}
	

}
