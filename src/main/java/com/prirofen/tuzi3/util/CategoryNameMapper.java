/*
 * Turns category ids into category names. parseCategoryName parses a numeric string and delegates
 * to getCategoryNameById; null, empty or non-numeric input gives an empty string, as does any id
 * without a case.
 */
package com.prirofen.tuzi3.util;

import android.text.TextUtils;

public class CategoryNameMapper {

	public static String parseCategoryName(String cateStr) {
		int cate = 0;
		String cateName = "";
		if (!TextUtils.isEmpty(cateStr)) {
			try {
				cate = Integer.parseInt(cateStr);
				cateName = getCategoryNameById(cate);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}
		return cateName;
	}

	// "1", "其他",
	// "2", "电影",
	// "3", "电视剧",
	// "4", "动漫",
	// "5", "纪录片",
	// "6", "综艺",
	// "7", "直播",
	// "8", "公开课",
	// "9", "音乐",
	// "10", "微电影",
	// "11", "片花",
	// "13", "片单",
	// "14", "演员", key:cateId, name:cateName
	public static String getCategoryNameById(int cate) {
		String cateName = "";
		// Id 12 and any value outside 1 to 14 have no case and return "".
		switch (cate) {
		case 1:
			cateName = "其他";
			break;
		case 2:
			cateName = "电影";
			break;
		case 3:
			cateName = "电视剧";
			break;
		case 4:
			cateName = "动漫";
			break;
		case 5:
			cateName = "纪录片";
			break;
		case 6:
			cateName = "综艺";
			break;
		case 7:
			cateName = "直播";
			break;
		case 8:
			cateName = "公开课";
			break;
		case 9:
			cateName = "音乐";
			break;
		case 10:
			cateName = "微电影";
			break;
		case 11:
			cateName = "片花";
			break;
		case 13:
			cateName = "片单";
			break;
		case 14:
			cateName = "演员";
			break;
		}
		return cateName;
	}
}
