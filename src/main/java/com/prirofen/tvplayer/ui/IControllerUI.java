/*
 * The contract between a player controller and its screen. Getters expose the seek bar, the
 * control-panel buttons and the Fenji list. Update methods push state into the view: title, play
 * state, time, scale icon, QingxiDu, collect state and speed text. Show and is methods toggle and
 * query the control panel, loading view, QingxiDu selector, Fenji list, speed display and notice
 * button. The interface holds no state or behaviour of its own.
 */
package com.prirofen.tvplayer.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import com.prirofen.tvplayer.base.playcontrol.UrlResolver.ResolveResult;

/**
 * 控制器界面接口
 * 
 */
public interface IControllerUI {

	/******************************** 主界面 **************************************/
	/** 进度条滑动监听器(fastforward, rewind) **/
	public void setTimeSeekBarCallback(TimeSeekBar.Callback callback);

	/** 控制面板控件获取 **/
	public SeekBar getSeekBar();

	/**
	 * Each button getter returns a plain View, so callers depend only on View methods and not on a
	 * concrete widget type.
	 */
	public View getBtnPlay();

	public View getBtnSacle();

	public View getBtnVolumeDown();

	public View getBtnVolumeUp();

	public View getBtnQingxi();

	public View getBtnFenji();

	public View getBtnCollect();

	/** 更新控制面板UI **/
	public void setProgressBarMax(int max);

	public void updateMediaTitle(String text);

	/** 更新播放状态 **/
	public void updatePlayBtnState(boolean isplaying);

	public void updateTimeProgressBar(int position, int time);

	/** 更新显示比例 **/
	public void updateScaleBtnRes(int resId);

	public void updateQingxiDu(ResolveResult result, int index);

	/** 显示控制面板 **/
	public void showControlPanel(boolean show);

	public boolean isQxdSelectorShown();

	/** 显示清晰度选择列表 **/
	public void showQingxiDuSelector(ResolveResult result,
			boolean controlorshown, View.OnClickListener listener);

	/** 控制面板是否显示 **/
	public boolean isControlPanelShown();

	public boolean isLoadingShown();

	/******************************** 剧集列表 **************************************/
	public void showLoading(boolean show);

	public boolean isFenJiListShown();

	public ListView getFenjiListView();

	/** 更新播放数据列表 **/
	public void updateListView(BaseAdapter adapter);

	/** 更新剧集播放位置 **/
	public void updateFenjiCheckedPosition(int checkedposition);

	/** 更新收藏按钮样式 **/
	public void updateCollectBtn(boolean isCollect);

	/** 是否收藏 **/
	public boolean isBtnCollectTrue();

	/**
	 * 显示/收回剧集 animate: 是否需要动画
	 **/
	public void showFenListView(boolean isshow, boolean animate, int speed);

	public View getContentView();

	public void showSpeed(boolean show);

	public void updateSpeedInfo(String speedinfo);

	public void showNoticeBtn(int visibility);

	/** 消息按钮 **/
	public void dismissNoticeBtn();

}
