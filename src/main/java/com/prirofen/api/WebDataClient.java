/*
 * Keeps one shared client and one shared DataManagerNative. getInstance(Context) creates the
 * manager on its first call, and getWebData forwards to it. Until that has happened, getWebData
 * returns an empty string.
 */
package com.prirofen.api;

import android.content.Context;

public class WebDataClient {
    public static  String postMethod = "POST";
    public static  String getMethod = "GET";
    
    private static WebDataClient instance;
    
    public synchronized static WebDataClient getInstance() {
        if (instance == null) {
            instance = new WebDataClient();
        }
        return instance;
    }
    
    private static DataManagerNative dataManager;
    public static WebDataClient getInstance(Context context)
    {
    	// The manager is static, so only the context from the first call is kept and later
    	// contexts are ignored.
    	if(null == dataManager) {
    		dataManager = new DataManagerNative(context);
    	} 	
        return getInstance();
    }
    
    public String getWebData(String method) {
    	return dataManager != null ? dataManager.getWebData(method) : "";
    }
}
