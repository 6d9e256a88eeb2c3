/*
 * Wraps UrlParserNative: it sets the parser's cache directory, starts its authentication through
 * ParserAuthenticationTask, and forwards URL and type queries to it. prepareParserAsyn must run
 * before getLocalSavedKeys, which reads through the task it creates. Source_Name maps a site name
 * to the index passed to getType.
 */
package com.prirofen.tvplayer.base.playcontrol;

import android.content.Context;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi.util.UrlParserNative;
import com.prirofen.tvplayer.base.model.UserMsg;

import java.util.ArrayList;

public class ParserProxy {
	/**
	 * The position in this array is the number passed to the native parser, so order matters;
	 * unknown names map to 0, the same as "sina".
	 */
	public static String[] Source_Name = new String[] { "sina", "youku",
			"youtube", "tudou", "ku6", "umiwi", "sohu", "qq", "qiyi",
			"cntv", "56", "m1905", "letv", "ifeng", "pps", "pptv",
			"163", "joy", "top100", "vhxsd", "chaoxing", "china", 
			"tv189", "yinyuetai", "funshion", "xunlei", "cyol",
			"bdyun"
		};
	public static final String TAG = "UrlParser";
	private UrlParserNative nativeParser;
	Context context;
	ParserAuthenticationTask mGetKeyTask;
	ParserAuthenticationTask.Callback callback;
	
	public ParserProxy(Context context) {
		this.context = context;
		nativeParser = new UrlParserNative(context);	//native解析器
		nativeParser.setFilePath(context.getCacheDir().getAbsolutePath());	//解析器使用的缓存目录
	}
	
	/** 准备解析器，验证有效性 */
	public void prepareParserAsyn(ParserAuthenticationTask.Callback callback) {
		this.callback = callback;
		mGetKeyTask = new ParserAuthenticationTask(context, callback, nativeParser);
		mGetKeyTask.startCheckAsyncTask();
	}
	
	/*
	 * 以下方法均调用底层解析器
	 */
	/** 获取视频类型 @param url 视频地址 @param webname 解析源名称*/
	public String[] getVideoType(String url, String webname) {
		// The URL goes to the parser Base64-encoded without line breaks, together with its length
		// as text, so "abc" passes "3".
		String encodeUrl = android.util.Base64.encodeToString(url.getBytes(), android.util.Base64.NO_WRAP);
		return nativeParser.getType(encodeUrl, url.length() + "",
				getWebNameIndex(webname));
	}
	
	/*
	 * 获取所有高标清视频播放地址
	 * @param context
	 * @param url 平台视频地址
	 */
	public String[] getDetailUrl(Context context, String url) { 
		String[] ass = nativeParser.getVidoeUrl(context, url);
		// Only the first address is logged, and only when the array is not empty.
		if (ass.length>0)
			Logger.debug("playFlow", "解析播放地址url : "+ass[0]); 
		return ass;
	}
	/**
	 * 根据传参 language 返回播放地址
	 */
	public String[] getDetailUrl(Context context, String url, int language) {  
		String[] aUrls = nativeParser.get3VidoeUrl(context, url, language);
		if (aUrls.length>0)
			Logger.verbose("playFlow", "解析播放地址 language ： "+language+" url : "+ aUrls[0]+" detail length :"+aUrls.length);
		return aUrls;
	}
	
	/*
	 * 手动解析单个播放地址
	 */
	public String parserUrl(String videoURL) {
		String url = nativeParser.parseWebUrl(videoURL);
		Logger.info(ParserProxy.TAG, "解析播放地址: "+videoURL+" 结果 is ："+url);
		return url;
	}
	
	/* 
	 * 获取本地保存的所有keys
	 */
	public ArrayList<UserMsg> getLocalSavedKeys() {
		// Throws NullPointerException if prepareParserAsyn has not been called yet.
		return mGetKeyTask.getSharePrenferceKey();
	}
	//返回解析平台名称对应的序号，未找到时返回0
	public int getWebNameIndex(String webname) {
		for (int i = 0; i < Source_Name.length; i++) {
			// Example: "qq" returns 7; a null webname throws.
			if (webname.equals(Source_Name[i])) {
				return i;
			}
		}
		return 0;
	}
	
	/** 解析库是否已经认证好 */
	public boolean isParserReady() {
		// Ready status comes from the native parser, not from the callback result.
		return nativeParser.isSetAuth();
	}
}
