/*
 * Adapts a SohuPlayerView to the IPlayerProxy interface so the rest of the player can drive it
 * like its other back ends. forcePlay() turns a Media's source data into a parameter map,
 * serialises it through ThirdPartUtils and hands that string to the view as its video path.
 * Playback, seeking, volume and sizing calls then pass straight to the view. layoutSurfaceView()
 * moves the view's container into a caller's layout, and removeFromContainer() takes it out again
 * and stops playback.
 */
package com.prirofen.tvplayer.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.TvPlayerAPI;
import com.prirofen.tvplayer.base.common.AppContext;
import com.prirofen.tvplayer.base.common.ContextWrapper;
import com.prirofen.tvplayer.base.common.IPlayerObservable;
import com.prirofen.tvplayer.base.common.IPlayerObserver;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.player.SohuPlayerView;
import com.prirofen.tvplayer.base.player.VideoViewListenerAdapter;
import com.prirofen.tvplayer.util.ThirdPartUtils;
import com.prirofen.tvplayer.v320.SourceDataModel;
import com.prirofen.tvplayer.v320.SourceDataModel.Definition;
import com.calmelia.tv.player.interfaces.impl.CalmeLiaPlayFragment;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("CommitTransaction")
public class SohuPlayerProxy extends ContextWrapper implements IPlayerObserver,IPlayerProxy {
	/**
	 * Created once in the constructor from the Android context, and every proxy call delegates to
	 * it.
	 */
	SohuPlayerView mSohuPlayer;
	/**
	 * Stays null until layoutSurfaceView() runs. removeFromContainer() relies on that to do
	 * nothing beforehand.
	 */
	View mSurfaceView;
	public SohuPlayerProxy(AppContext context) {
		super(context);
		mSohuPlayer = new SohuPlayerView(context.getAndroidContext());
	}

	/**
	 * Throws a RuntimeException when the app context is not a FragmentActivity.
	 */
	private FragmentActivity getFragmentActivity(){
		Context context = getContext().getAndroidContext();
		if(context instanceof FragmentActivity){
			return (FragmentActivity)context;
		}else{
			throw new RuntimeException("主Activity不是一个FragmentActivity!!");
		}
	}
	CalmeLiaPlayFragment fragment;
	@Override
	public void setObserver(IPlayerObserver ob) {
	}

	@Override
	public void onUpdateStatus(IPlayerObservable observable, int status) {
	}

	@Override
	public void notifyObserver() {
		
	}

	@Override
	public void forcePlay(TvPlayerAPI.IMedia media, int what) {
		// A media that is not a Media instance is ignored, and nothing starts playing.
		if(media instanceof Media){
			SourceDataModel dataModel = ((Media)media).getSourceDataModel();

			// The ids put in the map below all come from this model, so a missing one throws
			// instead of playing.
			if(dataModel == null){
				throw new RuntimeException("forcePlay() with sohu sourceDatamodel can not be null");
			}

			HashMap<String,Object> obj = new HashMap<String, Object>();
			// Start offset taken from the media's saved play time.
			obj.put("position", media.getPlayTime());
			obj.put("sid", dataModel.getSohu_sid());// 搜狐sid
			obj.put("sid",dataModel.getSohu_sid());// 搜狐sid
			obj.put("title",media.getName());
			// The selected definition must be non-null, because translateSohuDefinition() calls
			// getName() on it.
			obj.put("definition",translateSohuDefinition(dataModel.getSelectedDefinition()));// 默认搜狐视频清晰度
			obj.put("playOrder", 1);// 播放顺序
			obj.put("orderType",0);// 排序规则
			obj.put("passport","viewer@mail.example");// 积分防盗
			obj.put("cid",dataModel.getSohu_cid());// 搜狐cid
			obj.put("vid",dataModel.getSohu_svid());// 搜狐vid
			obj.put("isFee", true);// 是否开启付费
			obj.put("collectState", 0);// 收藏状态
			obj.put("vcount",6);// 适配后的屏幕
			
			String jsonString = ThirdPartUtils.getSohuJsonString(obj);
			Logger.verbose("playFlow", "使用Sohu播放器播放 参数："+jsonString);
			Logger.verbose("Playback", "使用Sohu播放器播放 参数："+jsonString);
			// The serialised parameter string, not a URL, is what the view receives as its path.
			mSohuPlayer.setVideoPath(jsonString);
		}
	}
	/**
	 * Maps a definition to the view's codes: Smooth 2, SD 1, HD 21, Ultraclear 31. Any other name
	 * keeps the default 21, the same code as HD.
	 */
	private static int translateSohuDefinition(Definition definition){
		int i = 21;
		if(definition.getName() == Definition.Smooth){
			i = 2;
		}else if(definition.getName() == SourceDataModel.Definition.SD){
			i = 1;
		}else if(definition.getName() == SourceDataModel.Definition.HD){
			i = 21;
		}else if(definition.getName() == SourceDataModel.Definition.Ultraclear){
			i = 31;
		}
		return i;
	}
	/**
	 * Same order on a 1-to-4 scale: Smooth 1, SD 2, HD 3, Ultraclear 4. Unmatched names default to
	 * 2, the same as SD.
	 */
	public static int translateDefinition(Definition definition){
		int i = 2;
		if(definition.getName() == Definition.Smooth){
			i = 1;
		}else if(definition.getName() == SourceDataModel.Definition.SD){
			i = 2;
		}else if(definition.getName() == SourceDataModel.Definition.HD){
			i = 3;
		}else if(definition.getName() == SourceDataModel.Definition.Ultraclear){
			i = 4;
		}
		return i;
	}

	@Override
	public void pasue() {
		mSohuPlayer.pause();		
	}

	@Override
	public void start() {
		mSohuPlayer.start();		
	}

	@Override
	public void seekTo(int msec) {
		mSohuPlayer.seekTo(msec);
	}

	@Override
	public int getDuration() {
		return mSohuPlayer.getDuration();
	}

	@Override
	public int getCurrentPosition() {
		return mSohuPlayer.getCurrentPosition();
	}

	@Override
	public int getVideoHeight() {
		return mSohuPlayer.getVideoHeight();
	}

	@Override
	public SurfaceView getSurfaceView() {
		return mSohuPlayer.getSurfaceView();
	}

	@Override
	public void release() {
		mSohuPlayer.release();		
	}

	@Override
	public void setPlayerListener(VideoViewListenerAdapter playerListener) {
		mSohuPlayer.setListener(playerListener);		
	}

	@SuppressLint("Recycle")
	@Override
	public void layoutSurfaceView(RelativeLayout layout) {

		
		// The view's container, not its bare surface, is what gets placed in the layout.
		mSurfaceView = mSohuPlayer.getContainer();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		// A view may have only one parent. Detaching it first lets the same container move to a
		// new layout without addView throwing an IllegalStateException.
		if(mSurfaceView.getParent()!=null){
			((ViewGroup)mSurfaceView.getParent()).removeView(mSurfaceView);
		}
		// Index 0 makes it the first child, so views added later draw above the video.
		layout.addView(mSurfaceView,0,params);
		
	}
	


	@Override
	public void sacleSurfaceView(int width, int height) {
		mSohuPlayer.setDimeension(width, height);
	}

	@Override
	public int getVideoWidth() {
		return mSohuPlayer.getVideoWidth();
	}

	@Override
	public boolean isPlaying() {
		return mSohuPlayer.isPlaying();
	}

	@SuppressLint("Recycle")
	@Override
	public void removeFromContainer(RelativeLayout layout) {
		// Stops playback as well as detaching, but only once a container has been laid out.
		if(mSurfaceView != null){
			layout.removeView(mSurfaceView);
			mSohuPlayer.stop();
		}
	}

	@Override
	public int getLayoutType() {
		return 2;
	}

	@Override
	public void volumeDown() {
		mSohuPlayer.downVolume();
		
	}

	@Override
	public void volumeUp() {
		mSohuPlayer.upVolume();
	}

	@Override
	public int getCurrentVolume() {
		return mSohuPlayer.getCurrentVolume();
	}

	@Override
	public int getMaxVolume() {
		return mSohuPlayer.getMaxVolume();
	}

	@Override
	public void setDefination(int what) {
		mSohuPlayer.setDefination(what);		
	}

	@Override
	public void stop() {
		mSohuPlayer.stop();		
	}

	@Override
	public void setHeadInfo(ArrayList<String> keys, ArrayList<String> vales) {
		
	}

	@Override
	public void setVolume(float uiValue) {
		// The cast truncates, so 7.9 becomes volume 7.
		mSohuPlayer.setVolume((int)uiValue);
	}

	@Override
	public void destory() {
		// Same effect as release().
		mSohuPlayer.release();
		
	}

}
