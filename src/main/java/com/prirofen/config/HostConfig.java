/*
 * Plain holder for host addresses read from the host configuration JSON.
 * HostConfigManager.parseHostConfig fills each field from the first element of a matching array. A
 * field stays null when its array is missing or empty, and HostConfigManager then falls back to a
 * fixed default.
 */
package com.prirofen.config;

public class HostConfig {
    /**
     * 获取网站域名api
     */
    private  String apiUrl;
    /**
     * 播放地址api
     */
    private  String playUrl;
    /**
     * app升级api
     */
    private  String updateUrl;  
    /**
     * 图片视频地址
     */
    private  String staticUrl;
    /**
     * 统计请求地址
     */
    private  String logUrl;
    
    /**
     * Filled from the "website" key, which unlike the other keys has no "_url" suffix.
     */
    private String websiteUrl;
    
    /**
     * Filled from the "wechart_url" array.
     */
    private String wechartUrl;
    
    /**
     * Filled from the "register_url" array.
     */
    private String registerUrl;
    
    private String wsUrl;
    
    
    
    
	public String getWsUrl() {
		return wsUrl;
	}
	public void setWsUrl(String wsUrl) {
		this.wsUrl = wsUrl;
	}
	public String getLogUrl() {
		return logUrl;
	}

    public void setWechartUrl(String wechartUrl) {
		this.wechartUrl = wechartUrl;
	}
    
    public String getWechartUrl() {
		return wechartUrl;
	}
	
	/**
	 * 注册地址
	 * @param registerUrl
	 */
	public void setRegisterUrl(String registerUrl) {
		this.registerUrl = registerUrl;
	}
	
	public String getRegisterUrl() {
		return registerUrl;
	}
	
	public void setLogUrl(String logUrl) {
		this.logUrl = logUrl;
	}
    
    public String getApiUrl() {
		return apiUrl;
	}
	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}
	public String getPlayUrl() {
		return playUrl;
	}
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
	public String getUpdateUrl() {
		return updateUrl;
	}
	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
	public String getStaticUrl() {
		return staticUrl;
	}
	public void setStaticUrl(String staticUrl) {
		this.staticUrl = staticUrl;
	}
	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}
}
