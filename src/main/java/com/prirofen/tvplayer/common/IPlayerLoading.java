/*
 * Contract for a loading screen shown before playback: it takes title, loading-info, speed and
 * progress updates, can show or dismiss an ad, and reports dismissal through Callback.
 */
package com.prirofen.tvplayer.common;

public interface IPlayerLoading {
	public void updateTitle(String title);
	public void updateLoadingInfo(String info,String filePath);
	public void updateSpeed(String speed);
	public void reset();
	public void destory();
	public boolean isAdshown();
	public void dismissAd();
	public void showWindow(int type);
	public void setAdCallback(Callback cb) ;
	
	public void onPlayProcessUpdate(int percent);

	public interface Callback{
		public void onAdDismissed(IPlayerLoading player);
	}
}
