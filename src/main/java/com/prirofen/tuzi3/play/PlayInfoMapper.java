/*
 * Copies nine playback fields of a MediaDetailModel into a new string map, with updateStatus
 * turned into its string form by concatenating "". A null detail throws NullPointerException. Null
 * getter results are stored as null values, which HashMap allows.
 */
package com.prirofen.tuzi3.play;

import com.prirofen.tuzi3.model.vo.MediaDetailModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 用于生成播放信息
 *
 */
public class PlayInfoMapper {

	public static Map<String, String> buildInfoMap(MediaDetailModel detail) {
		Map<String, String> infoMap = new HashMap<String, String>();
		//设置pv：vType，resolution，commendCount，isFinish，isPublic,score,updateStatus,exception,source
		infoMap.put("vType", detail.getVtype());
		infoMap.put("resolution", detail.getResolution());
		infoMap.put("commendCount", detail.getCountCommend());
		infoMap.put("isFinish", detail.getIsend());
		infoMap.put("isPublic", detail.getPower());
		infoMap.put("score", detail.getDbscore());
		infoMap.put("updateStatus", detail.getUnum() + "");
		infoMap.put("exception", detail.getException());
		infoMap.put("source", detail.getPlaySource());
		return infoMap;
	}

}
