package com.prirofen.tvplayer.base.common;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.playcontrol.UrlResolver.ResolveResult;
import com.prirofen.tvplayer.common.IPlayerLoading;
import com.prirofen.tvplayer.common.VideoScaleUtil;
import com.prirofen.tvplayer.v320.PlayBackUI;
import com.prirofen.tvplayer.v320.PlayManagerVersion2;

import java.util.List;

/**
 * The on-screen controls of the player: the play manager reports play state to it and passes it
 * the keys.
 */
public interface IUIController {

	public void changeQingxiBtn(ResolveResult result);

	public void destory();

	public void dimissNoticeBtn();

	public void dismissAd();

	public void doBeforFinishPlayer();

	public void forceShowControlUI(boolean b);

	public PlayBackUI getPlayBackUI();

	public VideoScaleUtil.ScaleInfo getScaleInfo();

	public boolean isAdShown();

	public boolean isPlayBtnPlaying();

	public void layoutUI(RelativeLayout layout);

	public void noticeSeekForward();

	public void noticeSeekPause();

	public void noticeSeekResume();

	public void noticeSeekRewind();

	public boolean onKeyAll(KeyEvent event);

	public boolean onKeyBack(KeyEvent event);

	public boolean onKeyCenter(KeyEvent event);

	public boolean onKeyDown(KeyEvent event);

	public boolean onKeyLeft(KeyEvent event);

	public boolean onKeyMenu(KeyEvent event);

	public boolean onKeyRight(KeyEvent event);

	public boolean onKeyUP(KeyEvent event);

	public void onLoadingProcessUpdate(int process);

	public void onMediaInfoFixed(Media media);

	public void onParseUrlDataInited(PlayManagerVersion2 urlDataManager);

	public void onParseUrlUpdate(PlayManagerVersion2 model);

	public void onPlayerStateChanged(int state);

	public void onProgressUpdate(int progress, int dur);

	public void onSourceFenjiListConfirm(List<Fenji> fenjis);

	public void onVideoSizeConfirm(int width, int height);

	public void oneDfinitionInfoConfirm(ResolveResult result);

	public void onfenjiConfirm(List<Fenji> fenjis);

	public void onplayFenji(Fenji fenjiData);

	public void playRemoteDefinition(String des);

	public void playRemoteSource(String sourceName);

	public void scaleSurfaceView(int sacleType);

	public void setDufalutSacle();

	public void setHomeClick();

	public void setProgressBarMax(int maxTime);

	public void showAdWindow(int adTime, RelativeLayout mRootContainer, IPlayerLoading.Callback callback);

	public void showLoading(boolean b);

	public void updateLoadingInfo(String info, String icon);

	public void updatePlayBtnState(boolean b);
}
