/*
 * Encodes a page number and name as "Page:<number>:<name>" and parses that form back.
 */
package com.prirofen.lib.gdx;

public class PageKey {

	int pageNumber;
	String pageName;

	public PageKey(int pageNumber, String pageName) {
		this.pageNumber = pageNumber;
		this.pageName = pageName;
	}

	public PageKey(String key) {
		// Splits at the first two colons: "Page:3:home" gives 3 and "home", and any later colons
		// stay in the name.
		int i = key.indexOf(":");
		int j = key.indexOf(":", i + 1);
		pageNumber = Integer.valueOf(key.substring(i + 1, j));
		pageName = key.substring(j + 1);
	}

	public String toKey() {
		return "Page:" + pageNumber + ":" + pageName;
	}

	public static boolean isPageKey(String key) {
		return key != null && key.startsWith("Page:");
	}
}
