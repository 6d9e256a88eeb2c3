/*
 * Starts playback of one series entry through TvPlayerAPI.startPlayer, aimed at an explicitly
 * named player package and activity. The constructor only stores the detail, the series and the
 * player target. launch does nothing unless detail and series are both non-null. It then packs the
 * detail metadata into a JSON string and passes it with the series URLs and ids, giving "0" in the
 * slot where HistoryPlayAction passes the saved play point.
 */
package com.prirofen.tuzi3.play;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tvplayer.TvPlayerAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接调用接口实现视频播放
 *
 */
public class DirectPlayAction implements PlayAction {

	private MediaDetailModel detail;
	private MediaSeriesModel series;
	private String playerPackage;
	private String playerActivity;
	
	/**
	 * Arguments are stored as given and nulls are not rejected here; launch checks detail and
	 * series itself.
	 */
	public DirectPlayAction(MediaDetailModel detail,MediaSeriesModel series,String playerPackage,String playerActivity) {
		this.detail = detail;
		this.series = series;
		this.playerPackage = playerPackage;
		this.playerActivity = playerActivity;
	}
	
	@Override
	public void launch() {
		if(detail != null && series != null){
			// If a put throws JSONException, the trace is printed and playback still starts with
			// whatever keys were added before the failure.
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
					"0", 
					2,
					playerPackage,
					playerActivity, 
					infoObject.toString());
		}
	}

}
