/*
 * Holds a status string and a result list in which each entry maps a String key to a list of
 * Strings; both stay null until set.
 */
package com.prirofen.tuzi3.model;

import java.util.List;
import java.util.Map;

public class VideoPictureModel {
	private String status;
	private List<Map<String, List<String>>> result;
	public List<Map<String, List<String>>> getResult() {return result;}
	public String getStatus() {return status;}
	public void setResult(List<Map<String, List<String>>> result) {this.result = result;}
	public void setStatus(String status) {this.status = status;}
}
