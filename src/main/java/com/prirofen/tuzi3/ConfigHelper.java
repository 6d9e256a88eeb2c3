/*
 * Reads integer config flags through ConfigUtil from the application context and turns them into
 * booleans, and fetches description strings from resources. Each flag method returns true only
 * when the stored value is exactly 1, so every other value reads as false.
 */
package com.prirofen.tuzi3;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.util.ConfigUtil;

public class ConfigHelper {

    public static boolean isExitViewEnabled() {
        int flag = ConfigUtil.getInt(App.instance, "config_disPlayExitView");
        return  flag == 1;
    }

    public static boolean isAppViewEnabled() {
        int flag = ConfigUtil.getInt(App.instance, "config_displayAppview");
        return  flag == 1;
    }
    public static boolean isWeatherShown() {
        int flag = ConfigUtil.getInt(App.instance, "config_showWeather");
        return  flag == 1;
    }
    
    public static String getYoukuDesc(){ 
    	// Each description getter needs App.instance to be set before it is called.
    	return App.instance.getString(R.string.decs_youku);
    }
    
    public static String getBaiduDesc(){
    	return App.instance.getString(R.string.decs_baidu);
    }
    
    public static String getVooleDesc(){
    	return App.instance.getString(R.string.decs_voole);
    }
    
    public static Object getBdyunDesc() {
    	return App.instance.getString(R.string.decs_bdyun);
    }

	public static Object getSouhuDesc() {
		return App.instance.getString(R.string.decs_souhu);
	}
}
