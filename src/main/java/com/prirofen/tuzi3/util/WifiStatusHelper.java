/*
 * Picks a network-status drawable and reports the device IP address. It combines
 * ConnectivityManager and WifiManager state with wlan system properties, which getSystemProperty
 * reads from android.os.SystemProperties through reflection. The connectivityManager, networkInfo
 * and wifiManager fields are reassigned by every method that uses them, so they hold whatever the
 * latest call fetched.
 */
package com.prirofen.tuzi3.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;

import java.lang.reflect.Method;

public class WifiStatusHelper {


    private int wifiSignal1Icon = R.drawable.common_wifi_1;

    private int wifiSignal2Icon = R.drawable.common_wifi_2;

    private int wifiSignal3Icon = R.drawable.common_wifi_3;

    private int wifiSignal4Icon = R.drawable.common_wifi_4;
    
    private int lanIcon = R.drawable.common_lan;
    private int noSignalIcon = R.drawable.common_nosingle;
	private WifiManager wifiManager;
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;
	
    /**
     * Returns 0 when v is null, or when Wi-Fi is connected but no connection info exists.
     * Otherwise there are four outcomes. No network gives noSignalIcon. An active non-Wi-Fi
     * network gives lanIcon. Wi-Fi whose state is not CONNECTED gives wifiSignal1Icon. Connected
     * Wi-Fi with an SSID shows the signal icon only when the wlan property reads "ok", and lanIcon
     * otherwise.
     */
    public  int getNetworkIconRes(BasePage2 v) {
    	int value = 0;
    	if(v != null){
	    	// 读取 wlan 驱动状态与 DHCP 结果，"ok" 表示可用
	        String eth0Status = getSystemProperty("wlan.driver.status");			
	        String eth0Result = getSystemProperty("dhcp.wlan0.result");
            if (!isNetworkAvailable()) {
            	value = noSignalIcon;
            } else {
            	int android_sdk_version = Build.VERSION.SDK_INT;

                if (!this.isWifiNetwork()) {
                	value = lanIcon;
                } else {
                	connectivityManager = (ConnectivityManager) App.instance
            		.getSystemService(Context.CONNECTIVITY_SERVICE);
                	networkInfo = connectivityManager
            		.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                	wifiManager = (WifiManager) App.instance
            		.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						// 没有连接信息时返回 0
						if(wifiInfo != null){
                    		if(wifiInfo.getSSID() != null){
                    			// API level 10 checks the DHCP result property; every other level
                    			// checks the wlan driver status.
                    			if (android_sdk_version != 10) {
                            		if("ok".equals(eth0Status)){
                            			value = getWifiIconRes(v);
                            			
                            		}else{
                            			value = lanIcon;
                            		}
                        		} else {
                        			if("ok".equals(eth0Result)){
                        				value = getWifiIconRes(v);
                        				
                        			}else{
                            			value = lanIcon;
                            		}
                        		}
                    		}else{
                    			value = lanIcon;
									
                    		}
                		}
                		
                	} else {
                		value = wifiSignal1Icon;
                	}
                }
            }
    	}
        return value;
    }
    
    
    /**
     * Returns null if any reflective step throws. Callers that use "ok".equals treat null the same
     * as a value other than "ok".
     */
    public String getSystemProperty(String property) {
        String value = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethd = clazz.getMethod("get", new Class<?>[] { String.class });
            Object object = clazz.newInstance();
            value = (String) getMethd.invoke(object, new Object[] { property });
        } catch (Exception e) {
            value = null;
            e.printStackTrace();
        }
        return value;
    }

    /**
     * False when there is no active network at all, otherwise whatever isAvailable reports for the
     * active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.instance
    		.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean state = false;
        if (activeNetworkInfo != null) {
            state = activeNetworkInfo.isAvailable();
        } 
        return state;
    }
    /**
     * calculateSignalLevel with 4 gives levels 0 to 3, and a higher level picks a lower-numbered
     * drawable. For example, level 3 gives common_wifi_1 and level 0 gives common_wifi_4. Wi-Fi
     * that is not CONNECTED also gives common_wifi_4, and a null v gives 0.
     */
    public int getWifiIconRes(BasePage2 v) {
    	int value = 0;
    	if(v != null){
	    	connectivityManager = (ConnectivityManager) App.instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			wifiManager = (WifiManager) App.instance
				.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				// 获取与接入点的相对可用信号
				int wifiLevel = WifiManager.calculateSignalLevel(
					wifiInfo.getRssi(), 4);
				Logger.d("jack.log", "wifi strong:" + wifiLevel);
				switch (wifiLevel) {
					case 3:
						value = wifiSignal1Icon;
						break;
					case 2:
						value = wifiSignal2Icon;
						break;
					case 1:
						value = wifiSignal3Icon;
						break;
					case 0:
	                    value = wifiSignal4Icon;
	                    break;
					default:
	                    value = wifiSignal4Icon;
	                    break;
				}
			} else {
	            value = wifiSignal4Icon;
	        }
    	}
    	
        return value;
    }
    
    /**
     * True only when the active network is of type TYPE_WIFI; false when there is no active
     * network.
     */
    public boolean isWifiNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.instance
    		.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            return ConnectivityManager.TYPE_WIFI == activeNetInfo.getType();
        }
        return false;
    }

    //获取ip地址 方法
    public  String getIpAddress() {  
    	// There are four outcomes. No network returns null. An active non-Wi-Fi network returns
    	// NetworkAddressUtil.getLocalIp(), which can be the string "null". Connected Wi-Fi with
    	// info returns either "dhcp.wlan0.ipaddress" or the local IP, depending on the "ok"
    	// property. Connected Wi-Fi without info stays "".
    	String ip = "";
        String eth0Status = getSystemProperty("wlan.driver.status");
        String eth0Result = getSystemProperty("dhcp.wlan0.result");
        if (isNetworkAvailable()) {
        	int android_sdk_version = Build.VERSION.SDK_INT;
            if(isWifiNetwork()) {
            	connectivityManager = (ConnectivityManager) App.instance
            		.getSystemService(Context.CONNECTIVITY_SERVICE);
            	networkInfo = connectivityManager
            		.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            	wifiManager = (WifiManager) App.instance
            		.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            		if(wifiInfo != null){
                		if(wifiInfo.getSSID() != null){
                			if (android_sdk_version != 10) {
                        		if("ok".equals(eth0Status)){
                        			ip = getSystemProperty("dhcp.wlan0.ipaddress");
                        		}else{
                        			ip = NetworkAddressUtil.getLocalIp();
                        		}
                    		} else {
                    			if("ok".equals(eth0Result)){
                    				ip = getSystemProperty("dhcp.wlan0.ipaddress");
                    				
                    			}else{
                        			ip = NetworkAddressUtil.getLocalIp();
                        		}
                    		}
                		}else{
                			ip =  NetworkAddressUtil.getLocalIp();
                		}
            		}
            		
            	} else {
            		if(wifiInfo != null){
            			try {
                		if(wifiInfo.getSSID() != null){
                			if (android_sdk_version != 10) {
                        		// If getSystemProperty returned null, this equals call throws. The
                        		// surrounding catch then leaves ip as "".
                        		if(eth0Status.equals("ok")){
                        			ip = getSystemProperty("dhcp.wlan0.ipaddress");
                        		}else{
                        			ip = NetworkAddressUtil.getLocalIp();
                        		}
                    		} else {
                    			if(eth0Result.equals("ok")){
                    				ip = getSystemProperty("dhcp.wlan0.ipaddress");
                    				
                    			}else{
                        			ip =  NetworkAddressUtil.getLocalIp();
                        		}
                    		}
                		}else{
                			ip =  NetworkAddressUtil.getLocalIp();
                		}
            			} catch (Exception e) {
            				// 出错时返回空字符串
            			}
            		}
            	}
        	} else {
        		ip = NetworkAddressUtil.getLocalIp();
        	}
        } else {
        	ip = null;
        }
        return ip;  
    }  

}
