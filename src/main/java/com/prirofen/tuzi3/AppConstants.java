/*
 * Holds process-wide static settings that any code can change: session strings that start empty,
 * tab identifiers, three parallel arrays describing bundled apps, and six code strings. The arrays
 * line up by index, so entry i of each one describes the same app.
 */
package com.prirofen.tuzi3;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.util.ApkInstallUtil;

public class AppConstants {
	public static String loginToken="";
	public static String serverPath="";
	public static String apiKey="";
    public static String channelId="";
    public static String deviceId="";
    
    public static String homeTabId="6";
    public static String moviesTabId="8";
    public static String musicTabId="2";
    public static String newsTabId="9";
    public static String gamesTabId="5";
    
    public static String[] appPackages = {"com.prirofen.tuzihelper","com.cloud.tv"};
    public static String[] appNames = {"兔子助手","CoudTV"};
    public static String[] appIconFiles = {"common_app_icon0.png","common_app_icon1.png"};
    
    
    public static String firstCode = "566";
    public static String secondCode = "430";
    public static String thirdCode = "571";
    public static String fourthCode = "432";
    public static String fifthCode = "574";
    public static String sixthCode = "575";
    
    /**
     * Computed once, when this class is first initialized, so App.instance must already be set by
     * then.
     */
    public static final String sysInfo = ApkInstallUtil.getSysInfo(App.instance);
}
