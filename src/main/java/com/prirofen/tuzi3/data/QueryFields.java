/*
 * Supplies the fixed comma-separated field lists and codes placed in API queries, and maps short
 * numeric codes to sort keys and friend-list action names.
 */
package com.prirofen.tuzi3.data;

public class QueryFields {

	public static String getVideoFields() {
		return "name,category,cover,director,starring,desc,dbscore,isend,tnum,unum,nutime,showtime,resolution,actor,source,countCommend";
	}

	/**
	 * Maps "0" to "sort", "1" to "utime", "2" to "plays" and "3" to "score"; null or any other
	 * value falls back to "utime", the same as "1".
	 */
	public static String getSortKey(String sort) {
		if ("0".equals(sort)) {
			return "sort";
		} else if ("1".equals(sort)) {
			return "utime";
		} else if ("2".equals(sort)) {
			return "plays";
		} else if ("3".equals(sort)) {
			return "score";
		}
		return "utime";
	}

	/**
	 * getVideoFields with ",avatar" appended.
	 */
	public static String getVideoFieldsWithAvatar() {
		return "name,category,cover,director,starring,desc,dbscore,isend,tnum,unum,nutime,showtime,resolution,actor,source,countCommend,avatar";
	}

	/**
	 * Maps "1", "2" and "3" to "getfriends", "getfocus" and "getfollow"; null or any other value
	 * falls back to "getfriends".
	 */
	public static String getFriendsType(String type) {
		if ("1".equals(type)) {
			return "getfriends";
		} else if ("2".equals(type)) {
			return "getfocus";
		} else if ("3".equals(type)) {
			return "getfollow";
		}
		return "getfriends";
	}


	/**
	 * getVideoFields with countCommend replaced by year at the end.
	 */
	public static String getSeriesFields() {
		return "name,category,cover,director,starring,desc,dbscore,isend,tnum,unum,nutime,showtime,resolution,actor,source,year";
	}

	public static String getUserFields() {
		return "name,category,cover,desc,uid,clicks,live,countCommend,ctime,power,nickname,status,avatar";
	}

	public static String getSimpleFields() {
		return "name,category,cover,dbscore,isend,unum,resolution,year";
	}

	public static String getPowerFields() {
		return "name,category,cover,power,countCommend";
	}

	/**
	 * The concatenation yields one comma-separated list of ten account field names with no
	 * trailing comma.
	 */
	public static String getAccountFields() {
		return "loginname,"+"nickname,"+"avatar,"+"email,"+"mobile,"+"score,"+"lntype,"+"statushistory,"+"statuscollect,"+"statustudan";
	}

	public static String getDefaultResolution() {
		return "h720";
	}
	public static String getZeroKey() {
		return "0";
	}

	public static String getAppFields() {
		return "m_size,m_company,utime,ctime,package_name,m_icon";
	}

	public static String getProfileFields() {
		return "name,avatar,summary,professions,countCommend";
	}

	public static String getSubheadFields() {
		return "name,cover,subhead";
	}
}
