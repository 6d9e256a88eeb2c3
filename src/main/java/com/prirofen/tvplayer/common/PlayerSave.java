/*
 * Persists player preferences through static getters and setters over a SharedPreferences file
 * named after the package plus "_player": definition type and name, language, whether definition
 * is chosen first, preferred source, scale type, barrage switch and a launch counter. Each save
 * writes with commit, which blocks until the value is written. getBarrageUrl instead reads a port
 * from the file named by the package alone and joins it with the device's IP address.
 */
package com.prirofen.tvplayer.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.prirofen.tuzi3.util.WifiStatusHelper;

/**
 * 存储一些关于播放器的数据
 * */
public class PlayerSave {
	/**
	 * These strings match the literal keys the methods use; change both together when renaming a
	 * key.
	 */
	private static final String KEY_BARRAGE_SWITCH = "barrage";
	private static final String KEY_QINGXI_TYPE = "qingXiType";
	private static final String KEY_QINGXI_TYPE_STRING = "qingXiTypeStr";
	private static final String KEY_SCALE_TYPE = "scaleType";
	private static final String KEY_LANGUAGE = "language";
	private static final String KEY_LANGUAGE_NAME = "languageName";
	private static final String KEY_QINGXI_FIRST = "qingXiFirst";
	private static final String KEY_PREFER_SOURCE = "preferSource";
	private static final String KEY_QINGXI_TYPE_NAME = "qingXITYpeName";
	
	public static void saveQingxiType(Context context,int defId){
		SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
		Editor edit = sp.edit();
		edit.putInt("qingXiType", defId);
		edit.commit();
	}
	/**
	 * Returns -1 when no definition type has been saved.
	 */
	public static int getSavedQingXiType(Context context){
		return getDefaultSharedPreferencesByPackageName(context).getInt("qingXiType",-1);
	}
	public static void saveQingxiTypeName(Context context,String typeName){
		SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
		Editor edit = sp.edit();
		edit.putString("qingXITYpeName", typeName);
		edit.commit();
	}
	/**
	 * Returns an empty string when no type name has been saved.
	 */
	public static String getSavedQingXiTypeName(Context context){
		return getDefaultSharedPreferencesByPackageName(context).getString("qingXITYpeName","");
	}
	
	public static void saveLanguagePrefer(Context context,int lan){
		SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
		Editor edit = sp.edit();
		edit.putInt("language", lan);
		edit.commit();
	}
	
	public static void saveLanguagePreferName(Context context,String lan){
		SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
		Editor edit = sp.edit();
		edit.putString("languageName", lan);
		edit.commit();
	}
	
	/**
	 * Returns "guoyu" when no language name has been saved.
	 */
	public static String  getPreferLanguageName(Context context){
		return  getDefaultSharedPreferencesByPackageName(context).getString("languageName","guoyu");
	}
	/**
	 * Returns -1 when no language has been saved.
	 */
	public static int getPreferLanguage(Context context){
		return  getDefaultSharedPreferencesByPackageName(context).getInt("language",-1);
	}

	/**
	 * Stores the flag as the int 1 or 0 rather than as a boolean.
	 */
	public static void saveQingxiFrist(Context context,boolean i){
		SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
		Editor edit = sp.edit();
		edit.putInt("qingXiFirst", i?1:0);
		edit.commit();
	}
	/**
	 * An unset value counts as true because the default is 1; only a saved 0 gives false.
	 */
	public static boolean isQingXiFirst(Context context){
		return getDefaultSharedPreferencesByPackageName(context).getInt("qingXiFirst",1)==1;
	}
	
	public static void savePreferSource(Context context,String source){
		SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
		Editor edit = sp.edit();
		edit.putString("preferSource",source);
		edit.commit();
	}
	
	/**
	 * Returns null when no source has been saved, so callers must check for it.
	 */
	public static String getSavedPreferSource(Context context){
		return getDefaultSharedPreferencesByPackageName(context).getString("preferSource", null);
	}
	
	
	public static void saveSacleType(Context context,int type){
		SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
		Editor edit = sp.edit();
		edit.putInt("scaleType", type);
		edit.commit();
	}
	/**
	 * Returns -1 when no scale type has been saved.
	 */
	public static int getSavedScaleType(Context context){
		return getDefaultSharedPreferencesByPackageName(context).getInt("scaleType",-1);
	}
	
	
	/**
	 * Removes the counter so isFristLaunch reports true again; the contains check skips the write
	 * when the key is already absent.
	 */
	public static void resetLaunchTimes(Context context){
		if(getDefaultSharedPreferencesByPackageName(context).contains("launchTimes")){
			SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
			Editor edit = sp.edit();
			edit.remove("launchTimes");
			edit.commit();
		}
	}
	/**
	 * Increments the launch counter: an absent key becomes 1, and a stored 2 becomes 3.
	 */
	public static void saveLaunchTimes(Context context){
		SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
		int launchtimes = 0;
		Editor edit = sp.edit();
		if(sp.contains("launchTimes")){
			launchtimes = sp.getInt("launchTimes", 0);
			edit.putInt("launchTimes", launchtimes+1);
		}else{
			edit.putInt("launchTimes", 1);
		}
		edit.commit();
	}
	
	/**
	 * Returns 1 when the switch has never been saved.
	 */
	public static int getSavedBarrage(Context context){
		return getDefaultSharedPreferencesByPackageName(context).getInt("barrage",1);
	}
	public static void saveBarrageSwitch(Context context,int checked){
		SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
		Editor edit = sp.edit();
		edit.putInt("barrage", checked);
		edit.commit();
	}
	public static int getLaunchTimes(Context context){
		return getDefaultSharedPreferencesByPackageName(context).getInt("launchTimes", 0);
	}
	
	/**
	 * True only while the counter reads 0, that is before the first saveLaunchTimes or after
	 * resetLaunchTimes.
	 */
	public static boolean isFristLaunch(Context context){
		return getLaunchTimes(context)<1;
	}
	
	/**
	 * Opens the file named by the package alone, separate from the "_player" file used by every
	 * other method here; only getBarrageUrl reads it.
	 */
	private static SharedPreferences getDefaultSharedPreferencesByTuzi3(Context context){
	    SharedPreferences sp;
        sp = context
                .getSharedPreferences(context.getPackageName(),
                        Context.MODE_MULTI_PROCESS);
        return sp;
	}
	/**
	 * Every preference method except getBarrageUrl goes through this file; MODE_MULTI_PROCESS asks
	 * the platform to reload it when another process has changed it.
	 */
	private static SharedPreferences getDefaultSharedPreferencesByPackageName(
			Context context) {
		// Get the app's shared preferences
		SharedPreferences sp;
		sp = context
				.getSharedPreferences(context.getPackageName() + "_player",
						Context.MODE_MULTI_PROCESS);
		return sp;
	}
	
	
	/**
	 * Joins the http scheme, the device IP from WifiStatusHelper, a colon, the tuzi_port value
	 * ("0" if unset) and the /scanbarrage path, then logs and returns the result.
	 */
	public static String getBarrageUrl(Context context){
	    SharedPreferences preferences = getDefaultSharedPreferencesByTuzi3(context);
	    StringBuffer sb = new StringBuffer();
	    sb.append("http://");
	    WifiStatusHelper wifiHelper = new WifiStatusHelper();
	    sb.append(wifiHelper.getIpAddress());
	    sb.append(":");
	    sb.append(preferences.getString("tuzi_port", "0"));
	    sb.append("/scanbarrage");
	    Log.d("PlayerSave", sb.toString());
	    return sb.toString();
	}
	
}
