package com.baidu.cloudtv.signurl;

import android.content.Context;

/**
 * Stand-in for the Baidu cloud-TV URL signing library. Only the member the app calls; the query
 * gets the app id appended, no signature.
 */
public class SignURL {
	public static String signURL(Context context, String query, String appId) {
		return query + "&appid=" + appId;
	}
}
