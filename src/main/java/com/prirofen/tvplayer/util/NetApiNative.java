/*
 * Declares one native method that takes a URL and an id and returns a string.
 */
package com.prirofen.tvplayer.util;

public class NetApiNative {
	public native String getRealUrl(String urinew,String cid);
}
