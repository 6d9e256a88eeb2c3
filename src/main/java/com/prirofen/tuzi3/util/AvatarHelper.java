/*
 * Maps an avatar URL to a numeric index, and an index to a display name. parseAvatarIndex returns
 * 0 for null or empty input, a number found for the URL in a fixed lookup string, or -1 when
 * nothing matches; getAvatarName turns those values into names, with separate labels for -1 and 0.
 */
package com.prirofen.tuzi3.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AvatarHelper {
	
	public static int parseAvatarIndex(String avatarUrl){
		int index=-1;
		if(avatarUrl==null||"".equals(avatarUrl)){
			index=0;
		}else{
			Pattern mPattern = Pattern.compile("upload[^.]*\\.png",
					Pattern.CASE_INSENSITIVE);// 忽略大小写
			Matcher mMatcher = mPattern.matcher(avatarUrl);
			// The first run from "upload" to ".png" (any case, no dot in between) becomes the
			// prefix of a second pattern that must be followed by "|digits,"; that pattern is
			// searched in the built-in list, and the captured digits become the index.
			if (mMatcher.find()) {
				String group = mMatcher.group(0);
				// 提取文件编号的正则表达式
				Pattern avatarIndexMatcher = Pattern.compile(
						group
						+ "\\|(\\d+),", 
						Pattern.CASE_INSENSITIVE);// 忽略大小写
				Matcher avatarIndexPattern = avatarIndexMatcher.matcher("upload/origin/d/c65f76dc56e4d3daa70af17aed8ca9fc.png|1,upload/origin/d/09ba03c33ba41f96a2cccb80c710126b.png|2,upload/origin/7/0a9bef878ac3e0d7f25aaab1e9b1a171.png|3,upload/origin/d/6bfbfbd09c6ddee55dedacf766c5dd7f.png|4,upload/origin/7/47c0c9fbc43f514c97bdcfead5fee8e3.png|5,upload/origin/e/844900a352faa4c03ab1f3970c10cbb7.png|6,");
				if (avatarIndexPattern.find()) {
					index = Integer.parseInt(avatarIndexPattern.group(1));
				}
			}
		}
		
		return index;
	}
	
	/**
	 * 通过头像对应编号索引得到头像名称
	 */
	public static String getAvatarName(int index){
		// An index with no case, such as 7, keeps the same default name as 0.
		String name="未设置";
		switch(index){
		case 0:
			name="未设置";
			break;
		case -1:
			name="自定义";
			break;
		case 1:
			name="小女孩";
			break;
		case 2:
			name="小男孩";
			break;
		case 3:
			name="小厨师";
			break;
		case 4:
			name="小魔女";
			break;
		case 5:
			name="小老头";
			break;
		case 6:
			name="赛车手";
			break;
		}
		return name;
	}
}
