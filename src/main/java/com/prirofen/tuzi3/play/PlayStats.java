/*
 * Sends a play event to two analytics calls and then launches the action chosen by PlayerFactory.
 * The events go out only when detail and series are both present, but the launch happens
 * regardless, and both action types check those nulls themselves.
 */
package com.prirofen.tuzi3.play;

import com.baidu.mobstat.StatService;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.util.MediaTypeNames;

import java.util.HashMap;

/**
 * 用于统计播放信息
 * 
 */
public class PlayStats {

	/**
	 * 播放与统计相关信息
	 * 
	 * 
	 */
	public static void reportAndPlay(MediaDetailModel detail,MediaHistoryModel history,MediaSeriesModel series){
		// 统计播放
		if (detail != null && series != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("vid", detail.getVid());
			map.put("name", detail.getName());
			map.put("cate", MediaTypeNames.getMediaTypeName(detail));
			map.put("name", detail.getName());
			map.put("source", series.getSource());
			com.b.a.f.a(App.instance, "play", map);
			// StatService receives only the title as its event label, while the map above also
			// carries vid, cate and source.
			StatService.onEvent(App.instance, "play", detail.getName());

		}
		PlayerFactory.create(detail,history,series).launch();
	}
}
