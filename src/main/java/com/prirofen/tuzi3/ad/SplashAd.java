/*
 * Decides whether a splash ad is active by reading a cached "config" JSON from the app files
 * directory, and if so loads the ad image as a libGDX texture region. isAdExpired parses the
 * config, picks the first entry whose time window contains the current time in seconds, and stores
 * the last URL segment of its splash link in splashFileName. getSplashRegion calls isAdExpired
 * first and then looks for a file of that name. startDownload runs SplashDownloadTask, which
 * writes the config and image these methods read. releaseTexture disposes the texture held in
 * splashRegion.
 */
package com.prirofen.tuzi3.ad;

import android.text.TextUtils;
import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.google.gson.Gson;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.resource.ResourceFactory;
import com.prirofen.tuzi3.model.vo.VoAdBean;
import com.prirofen.tuzi3.model.vo.VoAdNetData;
import com.prirofen.tuzi3.util.ApkInstallUtil;
import com.prirofen.tuzi3.util.HistoryCache;

import java.io.File;

public class SplashAd {
	
	/**
	 * Page handed to ResourceFactory.findTexture; when it is null, getSplashRegion returns null
	 * even if the image file exists.
	 */
	BasePage2 host = null;
	public SplashAd(BasePage2 host) {
		this.host = host;
	}
	
	TextureRegion splashRegion = null;
	/**
	 * Returns null when no ad is current. If the image file is missing, it returns the region from
	 * an earlier call, which is null on the first call or after releaseTexture.
	 */
	public TextureRegion getSplashRegion() {
		if (isAdExpired()) {
			Log.d("AD", "广告过期");
			return null;
		}
		// splashFileName was set by the isAdExpired call just above, so that call must come first;
		// the path is plain string concatenation.
		File imgfile = new File(AdPaths.getAppFilesPath() + splashFileName);
		if (imgfile.exists() && imgfile.canRead()) {
			if (host == null)
				return null;
			Texture texture = ResourceFactory.findTexture(host, imgfile);
			splashRegion = new TextureRegion(texture);
		}
		return splashRegion;
	}
	
	public String findSplashUrl(VoAdNetData data){
		String url = "";
		// An entry is active only when startdate < now < enddate in epoch seconds, both ends
		// exclusive: with 100 and 200, now 150 matches but now 200 does not. The first active
		// entry wins; "" means none.
		if(data != null && data.getStatus() == 200){
			for(int i=0;i<data.getData().size();i++){
				VoAdBean voAdBean =  data.getData().get(i);
				if(voAdBean.getStartdate() < System.currentTimeMillis() / 1000 
						&& System.currentTimeMillis() / 1000 < voAdBean.getEnddate() ){
					return voAdBean.getSplash();
				}
			}
		}
		return url;
	}
	
	SplashDownloadTask downloadTask;
	String splashFileName;
	public String getFileName(String url) {
		String fileName = "";
		try {
			String[] str = url.split("/");
			fileName = str[str.length - 1];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}
	
	/**
	 * Uses the same active-window rule as findSplashUrl and returns the first active entry's
	 * during value, or 0 when none is active.
	 */
	public long findSplashDuring(VoAdNetData data){
		if(data != null && data.getStatus() == 200){
			for(int i=0;i<data.getData().size();i++){
				VoAdBean voAdBean =  data.getData().get(i);
				if(voAdBean.getStartdate() < System.currentTimeMillis() / 1000 
						&& System.currentTimeMillis() / 1000 < voAdBean.getEnddate() ){
					return voAdBean.getDuring();
				}
			}
		}
		return 0;
	}
	
	/**
	 * Clears the region after disposing, so a second call does nothing.
	 */
	public void releaseTexture(){
		if(splashRegion != null){
			splashRegion.getTexture().dispose();
			splashRegion = null;
		}
	} 
	
	/**
	 * Each call builds and starts a new task, passing this app's package name and install channel.
	 */
	public void startDownload(){
		downloadTask = new SplashDownloadTask(App.instance.getPackageName(),
				ApkInstallUtil.getChannel(App.instance));
		downloadTask.execute();
	}
	
	/**
	 * Returns 0 when the config is missing, empty, unparseable, not status 200, or has no active
	 * entry.
	 */
	public long readSplashDuring(){
		File configFile = new File(AdPaths.getAppFilesDir(), "config");
		String configJson = "";
		if (configFile.exists()) {
			configJson = HistoryCache.readFileText(configFile);
		}
		if (!TextUtils.isEmpty(configJson)) {
			try {
				Gson gson = new Gson();
				VoAdNetData data = gson.fromJson(configJson, VoAdNetData.class);
				if(data != null && data.getStatus() == 200){
					return findSplashDuring(data);
				}
			} catch (Exception e) {
			}
		}
		return 0;
	}
	
	/**
	 * Besides the result, sets splashFileName, which getSplashRegion relies on; parse errors are
	 * swallowed and count as expired.
	 */
	public boolean isAdExpired() {
		File configFile = new File(AdPaths.getAppFilesDir(), "config");
		String configJson = "";
		if (configFile.exists()) {
			configJson = HistoryCache.readFileText(configFile);
		}
		if (!TextUtils.isEmpty(configJson)) {
			try {
				Gson gson = new Gson();
				VoAdNetData data = gson.fromJson(configJson, VoAdNetData.class);
				if(data != null && data.getStatus() == 200){
					splashFileName = getFileName(findSplashUrl(data));
					// An empty name covers both no active entry and a splash URL with no usable
					// last segment.
					return TextUtils.isEmpty(splashFileName);
				}
			} catch (Exception e) {
			}
		}
		return true;
	}

}
