/*
 * Contract for reporting player state to a remote side: active binds it to a context, player proxy
 * and PlayManager, then it answers playing-state, duration, id and JSON queries.
 */
package com.prirofen.tvplayer.common;

import android.content.Context;
import android.view.SurfaceView;

import com.prirofen.tvplayer.base.model.Media;

public interface IRemoteFeedBack {
	void updateMedia(Media iMedia2);
	SurfaceView getVideoView();
	IRemoteFeedBack active(Context context,IPlayerProxy playerProxy,PlayManager playManager);
	void destroy();
	String getPlayerState();
	String getTotalDuration();
	int getCurrentDuration();
	String getVid();
	String getTv_id();
	void setRealJson(String real);
	String getRealJson();
	boolean getVideoPlaying();
	
}
