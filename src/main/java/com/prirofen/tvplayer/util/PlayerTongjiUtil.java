/*
 * Sends playback statistics by two routes. tongjiPlayer joins its arguments into one key=value
 * query string and hands it to TongjiTask, which posts it in the background. tongji_playStart and
 * tongji_playEnd instead pass their values to Tuzi3Service under the fixed actions "playstart" and
 * "playend". getCurrentTimeStr supplies a millisecond timestamp string for callers.
 */
package com.prirofen.tvplayer.util;

import android.content.Context;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.service.Tuzi3Service;

public class PlayerTongjiUtil{
	private static final String TAG = "PlayerTongji";
	
	private static String getTuzi3Version(Context context) {
		return null;
	}

	public static void tongjiPlayer(
			Context context,
			String num,
			String vid,
			String macAdress,
			String ip,
			String playtimes,
			String time,
			String version,
			String package1,
			String source,
			String action,
			String uid){
		StringBuffer buff = new StringBuffer();
		buff.append("num="+num);
		buff.append("&vid="+vid);
		buff.append("&macaddress="+macAdress);
		buff.append("&ip="+ip);
		// playtimes, source and uid must be non-null because equals is called on them. An empty
		// value drops that key, so playtimes "" gives "...&ip=x&time=..." with no playtimes pair.
		if(!playtimes.equals("")){
			buff.append("&playtimes="+playtimes);
		}
		buff.append("&time="+time);
		buff.append("&version="+version);
		buff.append("&package="+package1);
		if(!source.equals("")){
			buff.append("&source="+source);
		}
		buff.append("&action="+action);
		
		if(!uid.equals("")){
			buff.append("&uid="+uid);
		}
		// Values are appended as given, with no URL encoding.
		String args = buff.toString();
		try{
			// Any exception while creating or starting the task is printed and that report is
			// dropped.
			TongjiTask task = new TongjiTask(context, "http://log.stats.example/logo.gif?", args);
			task.execute();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	public static String getIp(Context context) {
		return null;
	}

	public static String getMacAdress(Context context) {
		return null;
	}

	public static String getCurrentTimeStr() {
		// Milliseconds since the epoch as a decimal string, for example "1700000000000".
		return System.currentTimeMillis()+"";
	}

	private static String getTuzi3PackageName(Context context) {
		   return context.getPackageName();
		  }

	public static void tongji_playStart(Context context, 
			   String num, 
			   String vid, 
			   String playTimes, 
			   String source) {
		    Logger.debug(TAG, "tongji_playStart" + " num is " + num + " vid is " + vid + " playTimes is " + playTimes + " source is " + source);
		    Tuzi3Service.sendReportPlayTimes(context, "playstart", num, vid, playTimes, source);
	}

	public static void tongji_playEnd(Context context, 
			String num, 
			String vid, 
			String playTimes, 
			String source) {
		   Tuzi3Service.sendReportPlayTimes(context, "playend", num, vid, playTimes, source);
    	   Logger.verbose(TAG, "tongji_playEnd" + " num is " + num + " vid is " + vid + " playTimes is " + playTimes + " source is " + source);
	}


}
