/*
 * Keeps one local copy of a filter Lua script and runs it against a page URL to get play data.
 * process downloads the script again when the file is missing, or when the script URL recorded
 * under the "Filter" preference is absent or differs from the requested one. It then hands the
 * file to FilterLuaCaller. A download or run failure clears the recorded URL, so the next call
 * downloads again.
 */
package com.prirofen.tvplayer.base.parse;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirofen.lib.log.Logger;

import java.io.File;

public class FilterLuaShop extends RealUrlShop {
	
	private String htmlUrl;
	private String luaUrl;
	
	public FilterLuaShop(Context context, String luaUrl , String htmlUrl) {
		super(context);
		this.luaUrl = luaUrl;
		this.htmlUrl = htmlUrl;
		init();
	}
	
	
	private void init(){
		
	}
	

	private synchronized String getFilterLuaURL() {
        String luaURl = getSharedPreferences().getString("Filter", null);
        Logger.debug(TAG, "getFilterLuaURL luaURl is " + luaURl);
        return luaURl;
    }
	
	
	
	 private synchronized void clearFilterLuaURL() {
	        Logger.debug(TAG, "clearFilterLuaURL ");
	        SharedPreferences.Editor editor = getSharedPreferences().edit();
	        editor.remove("Filter");
	        editor.commit();
	        
	 }
	 
	 
	 /**
	  * This is called only after the download finished, so a recorded URL means the file holds
	  * that script.
	  */
	 private synchronized void saveFilterLuaURL(String url) {
	        Logger.debug(TAG, "saveFilterLuaURL luaURl is " + url);
	        SharedPreferences.Editor editor = getSharedPreferences().edit();
	        editor.putString("Filter", url);
	        editor.commit();
	    }
	 
	 
	 /**
	  * Every instance uses the same path, so a new script URL overwrites the single file.
	  */
	 public static File getFilterluaFile(final Context context){
	    	String absolutePath = context.getFilesDir().getAbsolutePath();
	        String filterluaAbsolutePath = absolutePath+"/"+"script_"+"filter.lua";
	        Logger.debug(TAG, "getFilterluaPath absolutePath  is " + filterluaAbsolutePath);
	        return new File(filterluaAbsolutePath);
	    }
	 
	 private File updateLuaFile(String luaUrl) {
		
	        // process calls this outside its try block, so this exception reaches the caller of
	        // process.
	        if (luaUrl == null) {
	            throw new IllegalArgumentException("updateLuaFile() luaUrl must not be null");
	        }
	        File filterLuaFile = getFilterluaFile(getContext());
	        try {
	            wirteUrlContent(getContext(), filterLuaFile, luaUrl);
	            saveFilterLuaURL(luaUrl);
	        } catch (Exception e) {
	            clearFilterLuaURL();
	            Logger.error(TAG, "updateLuaFile 错误，清空记录的Filter url");
	        }
	        Logger.info(TAG, "updateLuaFile done file path is " + filterLuaFile.getAbsolutePath());
	        return filterLuaFile;
	 } 
	 
	 
	 @Override
	  public String process() {
		 
		 String newUrl = luaUrl;
		 
		 File luaFile =getFilterluaFile(getContext());
	        // Example: with the file present, recorded URL a.lua and requested b.lua, the equals
	        // check fails and b.lua is downloaded; an equal URL reuses the existing file.
	        if (!luaFile.exists()) {
	            luaFile = updateLuaFile(newUrl);
	        } else {
	            String filterLuaURl = getFilterLuaURL();
	            if (filterLuaURl != null) {
	                if (!filterLuaURl.equals(newUrl)) {
	                    luaFile = updateLuaFile(newUrl);
	                }
	            } else {
	                luaFile = updateLuaFile(newUrl);
	            }
	        }
	        String result = null;
	        FilterLuaCaller caller = null;
	        try {
	            caller = new FilterLuaCaller(getContext());
	            result = caller.call(luaFile, htmlUrl);
	            Logger.debug(TAG, "getFilterUrl result is " + result);
	            
	        } catch (Exception e) {
	            clearFilterLuaURL();
	            Logger.error(TAG, "执行错误，清空记录的Filter url error is " + e.toString());
	        } finally {
	            // Each call builds and closes its own Lua state, even when the script throws.
	            if (caller != null) {
	                caller.close();
	            }
	        }
	        return result;
		  
	  }
	 
	
	
	
	
	

}
