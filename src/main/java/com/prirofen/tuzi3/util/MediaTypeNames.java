/*
 * Picks a display name from an item's vtype: "3" and "2" each map to one fixed name, "1" chooses
 * by category for ids 2 to 6, 8 and 9, and any other vtype or category keeps the default.
 */
package com.prirofen.tuzi3.util;

import com.prirofen.tuzi3.model.vo.MediaDetailModel;

public class MediaTypeNames {
	public static String getMediaTypeName(MediaDetailModel item) {
		String typeName = "未知";
		if ("3".equals(item.getVtype())) {
			typeName = "片单";
		} else if("1".equals(item.getVtype())){
			switch (item.getCategory()) {
			case 2:
				typeName = "电影";
				break;
			case 3:
				typeName = "电视剧";
				break;
			case 4:
				typeName = "动漫";
				break;
			case 5:
				typeName = "纪录片";
				break;
			case 6:
				typeName = "综艺";
				break;
			case 8:
				typeName = "公开课";
				break;
			case 9:
				typeName = "音乐";
				break;

			}
		}else if("2".equals(item.getVtype())){
			typeName = "直播";
		}
		return typeName;
	}
}
