/*
 * Holds static ids and mutable static state shared across the player code, plus a lookup that
 * turns a video page URL into a short site tag. The AREA ids name the on-screen control zones;
 * AREA_RESULT and TEMP_AREA_RESULT hold such ids once set elsewhere.
 */
package com.prirofen.tvplayer;

public class Constant {
	
	public static final int Qingxidu_id = 4028;
	
	/**
	 * AREA_RESULT and TEMP_AREA_RESULT start at -1, which is outside the 0 to 7 range of the ids
	 * in Constant.AREA.
	 */
	public static int AREA_RESULT = -1;
	
	public static int TEMP_AREA_RESULT = -1;
	
	public static int SCREENSTATUS = 3;
	
	/**
	 * Tests the prefixes from top to bottom and returns the tag of the first match, so order
	 * decides ties; a URL matching none returns "". A null url throws NullPointerException at the
	 * first startsWith.
	 */
	public static String getSource(String url) {
		String source = "";
		if (url.startsWith("http://v.youku.com/v_show/")) {
			source = "youku";
		} else if (url.startsWith("v.youku.com/v_show/")) {
			source = "youku";
		} else if (url.startsWith("http://www.letv.com/")) {
			source = "letv";
		} else if (url.startsWith("http://tv.sohu.com/")) {
			source = "sohu";
		} else if (url.startsWith("http://tv.cntv.cn/video/")) {
			source = "cntv";
		} else if (url.startsWith("http://www.tudou.com/albumplay/")) {
			source = "tudou";
		} else if (url.startsWith("http://v.ifeng.com/")) {
			source = "ifeng";
		} else if (url.startsWith("http://www.m1905.com/")) {
			source = "m1905";
		} else if (url.startsWith("http://v.163.com/")) {
			source = "163";
		} else if (url.startsWith("http://v.pps.tv/")) {
			source = "pps";
		} else if (url.indexOf("iqiyi.com")!=-1) {
			source = "qiyi";
		} else if (url.startsWith("http://vod.kankan.com/")) {
			source = "xunlei";
		} else if (url.startsWith("http://v.ku6.com/")) {
			source = "ku6";
		} else if (url.startsWith("http://www.56.com/")) {
			source = "56";
		} else if (url.startsWith("http://video.sina.com.cn/")) {
			source = "sina";
		} else if (url.startsWith("http://v.qq.com/s")) {
			source = "qq";
		} else if (url.startsWith("http://v.pptv.com/")) {
			source = "pptv";
		} else if (url.startsWith("http://fenxiang.umiwi.com/")) {
			source = "umiwi";
		} else if (url.indexOf("tv189.com")!=-1) {
			source = "tv189";
		} else if (url.startsWith("http://v.yinyuetai.com")) {
			source = "yinyuetai";
		} else if (url.startsWith("http://v.joy.cn/")) {
			source = "joy";
		}else if (url.startsWith("http://www.funshion.com/")) {
			source = "funshion";
		}else if (url.startsWith("http://v.cyol.com/")) {
			source = "cyol";
		} else if (url.startsWith("http://pan.baidu.com/")) {
			source = "bdyun";
		}
		return source;
	}

	/**
	 * Ids 0 to 7, each used once. They are static and readable without an instance, though the
	 * constructor needs a Constant.
	 */
	public static class AREA {
		public static final int COLLECT_AREA = 2;
		public static final int DEFINITION_AREA = 4;
		public static final int PARTS_AREA = 3;
		public static final int PLAY_PAUSE_AREA = 0;
		public static final int PROGRESS_BAR = 7;
		public static final int SIZE_AREA = 1;
		public static final int VOLUME_DOWN_AREA = 5;
		public static final int VOLUME_UP_AREA = 6;
		final Constant this$0;

		public AREA(Constant constant) {
			this.this$0 = constant;
		}
	}
}
