/*
 * Builds the JSON status strings that a remote controller reads: which media is loaded, whether it
 * plays, and its position, duration, volume and screen scale. The state lives in static fields.
 * active() stores the player proxy and play manager, updateMedia() stores the current Media, and
 * the getters read both later, so those two calls must come before a full status can be built.
 * Without a proxy or media, getPlayerState() falls back to a fixed no-player JSON and
 * getTotalDuration() reports zeros. destroy() drops the singleton and the proxy but keeps the
 * stored Media and play manager.
 */
package com.prirofen.tvplayer.common;

import android.content.Context;
import android.view.SurfaceView;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.Constant;
import com.prirofen.tvplayer.base.model.Media;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteFeedBackImpl implements IRemoteFeedBack {

	private static final String TAG="RemoteFeedBack";
	/**
	 * Static, so every instance shares it. active() sets it and destroy() clears it. The getters
	 * that check it for null answer -1, false or zeroed fields when it is missing.
	 */
	private static IPlayerProxy mPalyerProxy;
	/**
	 * Set only by updateMedia() and never cleared by destroy(), so it outlives the instance that
	 * stored it.
	 */
	private static Media mMedia;
	public static boolean isActive=false;
	private static IRemoteFeedBack  instance;
	 private static PlayManager mPlayManager;
	 private Context mContext;
	
	/**
	 * Synchronized so that racing first calls create a single object. After destroy() nulls the
	 * field, the next call builds a fresh instance.
	 */
	public static synchronized IRemoteFeedBack getInstance(){
		if(instance==null){
			instance= new RemoteFeedBackImpl();
		}
		Logger.info(TAG, "getInstance is called intance is "+instance);
		return instance;
	}
	
	@Override
	public  IRemoteFeedBack active(Context context, IPlayerProxy palyerProxy, PlayManager playManager) {
		isActive=true;
		this.mContext=context;
		mPalyerProxy=palyerProxy;
		mPlayManager= playManager;
		// Returns the static instance rather than this. After destroy() that field is null until
		// getInstance() runs again.
		return instance;
	}
	

	@Override
	public void destroy() {
		Logger.warn(TAG, "destroy is called mPalyerProxy is "+mPalyerProxy);
	    instance=null;	
		isActive=false;
		mPalyerProxy=null;
	}

	@Override
	public int getCurrentDuration() {
		// -1 tells the caller there is no proxy to ask.
		int currentPosition=-1;
		if(mPalyerProxy!=null){
			Logger.debug(TAG, "getCurrentDuration is called CurrentPositio is "+mPalyerProxy.getCurrentPosition());
			currentPosition=mPalyerProxy.getCurrentPosition();	
		}
		return currentPosition;
	}


	/**
	 * A null media or a missing proxy falls back to the no-player JSON. Otherwise the play manager
	 * must be set. On JSONException the partly filled
	 * object is still returned. Numbers are sent as strings.
	 */
	private String media2FeedBackjson(Media media) {
		Logger.info(TAG, "media2FeedBackjson is called meidia is "+media);
		if(media==null || mPalyerProxy==null){
			return  noPlayerState();
		}
		JSONObject result=new JSONObject();
		try {
            // "1" marks a loaded media, against the "0" that noPlayerState() sends.
            result.put("state", "1");
			JSONObject param=new JSONObject();
			// Taken from the proxy's live playback state, not from whether a media is set.
			param.put("playing", transferState());
			param.put("vid", media.getVid());
			param.put("tv_id", media.getFenjiTVid());
			param.put("tv_vid", media.getFenjiId());
			// "3" when the media reports isTudan(), otherwise "1".
			param.put("vtype", media.isTudan()?"3":"1");
			param.put("video_name", media.getName());
			param.put("cate", media.getCate());
			param.put("media_type", media.getType());
			// Before a source is chosen (and on the apiVersion 1 path) there is no source data
			// model; source and definition are left out then.
			if(media.getSourceDataModel() != null){
				param.put("source", media.getSourceDataModel().getSource());
				param.put("sourcename", media.getSourceDataModel().getSourceName());
				if(media.getSourceDataModel().getSelectedDefinition() != null){
					param.put("definition", media.getSourceDataModel().getSelectedDefinition().getName());
				}
			}
			param.put("screen_type", mPlayManager.getCurrentSacleType()+"");
			param.put("fenji_id", media.getFenjiId());
			param.put("url", media.getHtml_url());
			param.put("fenji_name", media.getFenjiTvName());
			// This cannot be -1 here because the proxy was checked non-null at the top.
			param.put("position", getCurrentDuration()+"");
			param.put("duration", mPalyerProxy.getDuration()+"");
			param.put("volume", mPalyerProxy.getCurrentVolume()+"");
			param.put("max_volume",mPalyerProxy.getMaxVolume()+"");// 视频声音最大值
			param.put("html_url", media.getHtml_url());
			param.put("pic", media.getPic());
			// Only added when active() was given a context. Without one, the key is absent rather
			// than defaulted.
			if(mContext!=null){
				param.put("barrage", PlayerSave.getSavedBarrage(mContext));
			}
			result.put("param", param);
			
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error(TAG, "media2FeedBackjson error is "+e.toString());
		}
		
		return result.toString();
	}


	/**
	 * Unlike the full status, this one carries a "command" key. "media_type" is put twice, and the
	 * second put replaces the first, so the sent value is "1".
	 */
	private String noPlayerState() {
		String result="";
		JSONObject resultJson=new JSONObject();
		try {
			resultJson.put("command", "state");
			resultJson.put("state", "0");
			JSONObject jsonObject=new JSONObject();
			jsonObject.put("playing", "0");
			jsonObject.put("media_type", "0");
			jsonObject.put("session", "0");
			jsonObject.put("media_type", "1");
			jsonObject.put("screen_type", Constant.SCREENSTATUS);
			resultJson.put("param", jsonObject);
			result=resultJson.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}


	@Override
	public String getPlayerState() {
		  // Reads the static media, so whatever updateMedia() last stored decides between the full
		  // and the no-player JSON.
		  String resultJson=media2FeedBackjson(mMedia);
		  Logger.info(TAG, "getPlayerState is called playerState is "+resultJson);
		  return resultJson;
	}
	

	@Override
	public String getTv_id() {
		String tvId=null;
		if(mMedia!=null){
			tvId=mMedia.getFenjiTVid();
		}
		return tvId;
	}

	@Override
	public String getVid() {
		String vid=null;
		if(mMedia!=null){
			vid=mMedia.getVid();
		}
		return vid;
	}

	@Override
	public boolean getVideoPlaying() {
		Logger.debug(TAG, "getVideoPlaying is called mPalyerProxy is "+mPalyerProxy);
		boolean isplaying=false;
		if(mPalyerProxy!=null){
			isplaying=mPalyerProxy.isPlaying();
		}		
		return isplaying;
	}


	@Override
	public SurfaceView getVideoView() {
		return mPalyerProxy.getSurfaceView();
	}


	/**
	 * Depends only on whether a media is stored, not on actual playback. That differs from
	 * transferState(), which asks the proxy.
	 */
	private String playingState() {
		String playingState="0";
		if(mMedia==null){
			playingState="0"; // 当没有播放视频的时候 播放字段设置为0
		}else{
			playingState="1";
		}
		Logger.debug(TAG, "playingState is called PlayingState is "+playingState);
		return playingState;
	}


	@Override
	public void updateMedia(Media media) {
		Logger.warn(TAG, " set cullent video ");
		mMedia=media;
	}


	/**
	 * "0" covers both a paused proxy and no proxy at all.
	 */
	private String transferState() {
        if(mPalyerProxy!=null){
        	 if(mPalyerProxy.isPlaying()){
        		 return "1";
        	 }else{
        		 return "0";
        	 }
        }else{
        	 return "0";
        }
      
	}

	  /**
	   * Per-instance rather than static, so a new instance after destroy() no longer returns what
	   * the old one held.
	   */
	  private String mRealUrl="";
	  
	
	@Override
	public void setRealJson(String json) {
		this.mRealUrl=json;
	}


	@Override
	public String getRealJson() {
		return mRealUrl;
	}
	
	

@Override
	public String getTotalDuration() {
		JSONObject resultJson=new JSONObject();
		if(mPalyerProxy!=null){
			int totalDuration=mPalyerProxy.getDuration();	
			try {				
				resultJson.put("command", "current");
				JSONObject jsonObject=new JSONObject();
				jsonObject.put("vid", getVid());
				jsonObject.put("tv_id", getTv_id());
				jsonObject.put("duration", totalDuration);
				jsonObject.put("position", getCurrentDuration());
				resultJson.put("param", jsonObject);
				resultJson.put("state", playingState());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			Logger.debug(TAG, "getTotalDuration is called resultJson is  is "+resultJson.toString()+" mPalyerProxy is "+mPalyerProxy);
		return  resultJson.toString();		
  }else{
	  try {
		    resultJson.put("command", "current");
			JSONObject jsonObject=new JSONObject();
			jsonObject.put("vid", getVid());
			jsonObject.put("tv_id", getTv_id());
			jsonObject.put("duration", "0");
			jsonObject.put("position", "0");
			resultJson.put("param", jsonObject);
			resultJson.put("state", "0");
	  } catch (Exception e) {
		e.printStackTrace();
	}
	  Logger.debug(TAG, "getTotalDuration is called resultJson is  is "+resultJson.toString()+" mPalyerProxy is "+mPalyerProxy);
	 return  resultJson.toString();		
}
  
}
	
}
