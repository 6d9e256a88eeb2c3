/*
 * Requests barrage data one minute of playback at a time and routes the results back through the
 * proxy. startloadBarrageWithCurrentTime turns the play position into a minute page and asks
 * PlayManager to load each page once, recording it in a map. onTaskDone forwards returned data to
 * the barrage only if it belongs to the media still playing. onTaskError removes the page's
 * record, so a later position update in that minute can request it again. reset clears every
 * record.
 */
package com.prirofen.tvplayer.base.barrage;

import android.text.TextUtils;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.common.IPlayManager;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.playcontrol.BackGroudTask.BarrageMinsCallBack;
import com.prirofen.tvplayer.common.PlayManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 弹幕数据加载类，按分钟分页调度弹幕加载
 */
public class BarrageDataloader implements BarrageMinsCallBack {

	private PlayManager mPlayManager;
	private IBarrageProxy mBarrageProxy;
	/**
	 * Holds the page numbers already requested; a value is only ever checked for emptiness.
	 */
	private ConcurrentHashMap<Integer,String> mLoadDataMap = new ConcurrentHashMap<Integer,String>();
	/**
	 * One page spans 60,000 ms.
	 */
	private static final int during = 1*1000*60;

	public BarrageDataloader(IPlayManager mPlayManager, IBarrageProxy mBarrageProxy) {
		// The cast requires the manager passed in to be a PlayManager.
		this.mPlayManager = (PlayManager)mPlayManager;
		this.mBarrageProxy = mBarrageProxy;
	}

	@Override
	public void onTaskError(String vid, String vtype, String num, String mins, String during) {
		Logger.log("Barrage", "正在拉取弹幕失败： vid： "
				+ vid
				+ " vtype:"
				+ vtype
				+ " num:"
				+ num
				+ " mins:"
				+ mins
				+ " during:"
				+ during
				);
		if(checkIsplayingMovie(vid,vtype,num)){
			int startTime = getCurrentPage(mins);
			if(startTime != -1){
				mLoadDataMap.remove( startTime);
			}
		}

	}

	@Override
	public void onTaskDone(String full, String vid, String vtype, String num, String mins, String during) {
		Logger.log("Barrage", "正在拉取弹幕成功：结果是"+full
				+" vid： "
				+ vid
				+ " vtype:"
				+ vtype
				+ " num:"
				+ num
				+ " mins:"
				+ mins
				+ " during:"
				+ during
				);
		if(checkIsplayingMovie(vid,vtype,num)){
			mBarrageProxy.getBarrage().addBarrageFromWebData(full);
		}
	}


	public void reset(){
		mLoadDataMap.clear();
	}
	
	public void startloadBarrageWithCurrentTime(long currentPosition){
		
		// Example: position 125,000 ms gives page 2 and a request starting at 120,000 ms for
		// 60,000 ms. The page is marked before the request is made, so repeated calls within the
		// same minute send nothing more.
		int page = (int)currentPosition/during;
		String value = mLoadDataMap.get(page);
		if(TextUtils.isEmpty(value)){
			mLoadDataMap.put(page, "1");
			startLoadBarrageAtTime(during*page);
		}
	}
	
	/***
	 *  检查是不是在播放当前页的电影
	 */
	private boolean checkIsplayingMovie(String vid,String vtype,String num){
		boolean isNowPlaying = false;
		
		// Tudan media compare num against getFenjiId; all other media use getFenjiTVid. An
		// exception inside the check, for example from a null vid, vtype or num, leaves the result
		// false.
		Media media = mPlayManager.getPlayMedia();
		String nowPlayNum = media.getFenjiTVid();
		if(media.isTudan()){
			nowPlayNum = media.getFenjiId();
		}else{
			nowPlayNum = media.getFenjiTVid();
		}
		try{
			if(vid.equals(media.getVid()) && vtype.equals(media.getvType()) && num.equals(nowPlayNum) ){
				isNowPlaying = true;
			}
		}catch (Exception e) {
			
		}
		return isNowPlaying;
		
		
	}
	/**
	 * 将毫秒数换算成页码，解析失败返回-1
	 */
	private int getCurrentPage(String mins){
		try {
			// mins is treated as milliseconds, so 120000 maps back to page 2. A non-numeric value
			// gives -1, and the caller then removes nothing.
			int currentPage =  Integer.parseInt(mins)/during;
			return currentPage;
		} catch (Exception e) {
			return -1;
		}
	}
	private void startLoadBarrageAtTime(long startTime){
		Logger.log("Barrage", "正在拉取弹幕播放毫秒数："+startTime);
		mPlayManager.startLoadBarrageByMins(startTime+"", during+"",this);
	}


}
