/*
 * Application subclass that supplies the UI typeface from a bundled font asset. It also holds
 * shared static state: login and init flags, three string maps, the installed-app list, the
 * player's package and activity names, the theme index and background names. Any code in the
 * process can read or replace these fields, and none of them are synchronized.
 */
package com.prirofen.tuzi3;

import android.graphics.Typeface;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.apps.MyAppInfo;
import com.prirofen.tuzi3.page.settings.AppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Tuzi3App extends App {
	public static boolean initialized=false;

    @Override
    public Typeface createTypeface() {
        // Builds a new Typeface from the asset on each call, using the static instance as the
        // context.
        return Typeface.createFromAsset(instance.getAssets(), "font/FZLTCHJW.ttf");
    }

	public static String localPort;

	public static boolean isLogin=false;

	public static HashMap<String,String> configMap=new HashMap<String,String>();

	public static HashMap<String,String> settingsMap=new HashMap<String,String>();
	
	public static HashMap<String,String> prefsMap=new HashMap<String,String>();

	
	
	public static List<MyAppInfo> installedApps=new ArrayList<MyAppInfo>();
	
	public static String playerPackage="com.prirofen.tvplayer";
	public static String playerActivity="com.prirofen.tvplayer.activity.TvPlayerActivity";
	
	public static int themeIndex = 1; 
	public static String[] backgroundNames={"bg1","bg2","bg3"};
	
	/**
	 * Starts as null and stays null until some other code assigns it.
	 */
	public static List<AppItem> settingItems;
	
	/**
	 * Needs App.instance to be set before it is called. (Named so that it does not clash with
	 * Context.getString(int).)
	 */
	public static String getResString(int id){
		return App.instance.getString(id);
	}
	public static String getAppString(int id){
		return getResString(id);
	}
	public static String statusCode="0";
	
}
