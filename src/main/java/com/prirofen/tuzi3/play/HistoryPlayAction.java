/*
 * Resumes playback of a series entry from its saved history point through the player library's own
 * player. launch needs non-null detail and series and a non-empty vid. When vtype is "3" it calls
 * startPlayer with a JSON metadata string and null package and activity. Any other vtype goes
 * through startPlayerSimpleWithMap with a string map, part of which is built by PlayInfoMapper.
 */
package com.prirofen.tuzi3.play;

import android.text.TextUtils;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tvplayer.TvPlayerAPI;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于History进行视频的播放
 *
 */
public class HistoryPlayAction implements PlayAction {

	private MediaDetailModel detail;
	private MediaSeriesModel series;
	private MediaHistoryModel history;
	
	/**
	 * Parameter order differs from field order: history comes second and series third, matching
	 * PlayerFactory's call.
	 */
	public HistoryPlayAction(MediaDetailModel detail,MediaHistoryModel history,MediaSeriesModel series) {
		this.detail = detail;
		this.series = series;
		this.history = history;
	}
	
	@Override
	public void launch() {
		if(detail != null && series != null){
			// A null or empty vid ends launch quietly without starting anything.
			if(!TextUtils.isEmpty(detail.getVid())){
				if ("3".equals(detail.getVtype())) {
					JSONObject infoObject = new JSONObject();
					try {
						if(detail != null){
							infoObject.put("hd", detail.getResolution());
							infoObject.put("vType", detail.getVtype());					
							infoObject.put("resolution", detail.getResolution());					
							infoObject.put("commendCount", detail.getCountCommend());					
							infoObject.put("isFinish", detail.getIsend());					
							infoObject.put("isPublic", detail.getPower());					
							infoObject.put("score", detail.getDbscore());					
							infoObject.put("updateStatus", detail.getUnum()+"");
							infoObject.put("exception", detail.getException());
							infoObject.put("source",detail.getPlaySource());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					 
					// The point falls back to "0" both without history and when history holds a
					// null or empty point; for example "" becomes "0", while "1250" is passed on
					// unchanged.
					String playpoint = "0";
					if(null != history){
						playpoint = history.getPoint();
					}
					if(TextUtils.isEmpty(playpoint)){
						playpoint = "0";
					}
					TvPlayerAPI.startPlayer(
							App.instance,
							detail.getVid(), 
							detail.getName(), 
							new String[]{series.getRealurl()}, 
							series.getTv_url(), 
							series.getSource(), 
							(detail.getCategory()+""), 
							detail.getLive(),
							"tid", 
							detail.getCover(), 
							detail.getDbscore(), 
							"0", 
							series.getId(), 
							series.getTv_id(), 
							series.getTv_name(),
							playpoint, 
							2,
							null,
							null, 
							infoObject.toString());
				} else {
					HashMap<String, String> infoMap = new HashMap<String, String>();
						//设置pv：name,pic,cate,playType,playtime,vType，resolution，commendCount，isFinish，isPublic,score,updateStatus,exception,source
					infoMap.put("name", detail.getName());
					infoMap.put("pic", detail.getCover());
					infoMap.put("cate", detail.getCategory() + "");
					infoMap.put("playType", "0");
					// Keys from buildInfoMap overwrite same-named keys put above, but the names
					// differ, so name, pic, cate and playType all survive.
					infoMap.putAll(PlayInfoMapper.buildInfoMap(detail));
					String playpoint = "0";
					if(null != history){
						playpoint = history.getPoint();
					}
					if(TextUtils.isEmpty(playpoint)){
						playpoint = "0";
					}
					// playtime is added only when a history object exists, so without history the
					// map has no playtime key, while a history with an empty point yields playtime
					// "0".
					if(null != history){
						infoMap.put("playtime", playpoint);
					}
					
					TvPlayerAPI.startPlayerSimpleWithMap(
							App.instance,
							detail.getVid(), 
							series.getTv_id(), 
							series.getId(), 
							infoMap);
				}
				
			}
		}		
	}

}
