/*
 * Shows a full-size loading view inside a given container and animates its progress bar until
 * playback is ready. showWindow attaches the view, starts a timeout message and a 500 ms timer;
 * each tick adds a fixed step to mProgresss under a lock, caps it by the current load state, then
 * posts a message so the handler redraws the bar and the speed text. onPlayProcessUpdate records
 * the player's state, can raise progress to that state's floor, and dismisses once the player is
 * prepared and isAdServerFinished is true. dismissAd detaches the view, cancels the timer and the
 * timeout, and notifies the callback.
 */
package com.prirofen.tvplayer.common;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.AppContext;
import com.prirofen.tvplayer.base.common.ContextWrapper;
import com.prirofen.tvplayer.base.common.ShowCurrentSpeed;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.ui.AdMainView;

import java.util.Timer;
import java.util.TimerTask;

public class WebLoadingModule extends ContextWrapper implements IPlayerLoading {

	private static final String TAG = "AdFlow";
	public static final String SOTU_URL = "http://www.sotu.tv";

	public AdMainView mAdView;

	public static final int MSG_FINISH_ACTIVITY = 175;
	public static final int MSG_PLAY_PROCESS_UPDATTE = 176;

	Handler mHandler;
	Callback mCallback;
	/**
	 * Holds a string resource id of the current play state; -1 means no state has been reported
	 * yet.
	 */
	int mLoadState = -1;
	/**
	 * Written on the timer thread and read on the handler thread in updateNetSpeed.
	 */
	String mNetSpeed = "0";

	/**
	 * Used both as the delay before the timeout message and to size each progress step; showWindow
	 * replaces it only with a positive duration.
	 */
	int duration_ad_time_out = 20 * 1000;
	float mProgresss = 0;
	boolean isAdshown = false;
	// 广播是否显示完毕
	boolean isAdServerFinished = true;

	Timer mTimer;
	ShowCurrentSpeed mShowCurrentSpeed;
	RelativeLayout mAdContainer;

	public WebLoadingModule(AppContext app, RelativeLayout adcontainer) {
		super(app);
		mAdContainer = adcontainer;
		init();
	}

	/**
	 * Returns the ceiling for progress in a given state, so the bar waits at that value until the
	 * player advances. States not listed keep the current progress truncated to an int: 45.5 gives
	 * 45, so the bar cannot grow.
	 */
	private float computeMaxProgressWithState(int state) {
		int max = (int) mProgresss;
		switch (state) {
		case -1:
			max = 60;
			break;
		case R.string.state_playprocess_intent_resovling:
			max = 60;
			break;
		case R.string.state_playprocess_intent_resovled:
			max = 60;
			break;
		case R.string.state_playprocess_url_confirm:
			max = 99;
			break;
		case R.string.state_playprocess_html_parsing:
			max = 80;
			break;
		case R.string.state_playprocess_player_preparing:
			max = 99;
			break;
		case R.string.state_playprocess_player_prepared:
			max = 100;
			break;
		}
		return max;
	}

	/**
	 * Returns the progress floor for a state; unlisted states, and -1, return the current progress
	 * truncated, which never exceeds mProgresss.
	 */
	private int computeProgressWithState(int state) {
		int progress = (int) mProgresss;
		switch (state) {
		case R.string.state_playprocess_intent_resovling:
			progress = 0;
			break;
		case R.string.state_playprocess_intent_resovled:
			progress = 20;
			break;
		case R.string.state_playprocess_url_confirm:
			progress = 40;
			break;
		case R.string.state_playprocess_player_prepared:
			progress = 100;
			break;
		default:
			break;
		}
		return progress;
	}

	/**
	 * Splits the bar's maximum over the number of 500 ms ticks in the timeout: a max of 100 and a
	 * 20000 ms timeout give 40 ticks of 2.5 each. The 500 must match the timer period in
	 * startProcessTask.
	 */
	private float computeUnitProgress() {
		float unit = 0f;
		float maxProgress = mAdView.getProgressMax();
		unit = maxProgress / (duration_ad_time_out / 500f);

		return unit;
	}

	/**
	 * 如果缓冲完毕，并且服务器广播也结束了
	 */
	private void dismissAdBecausePlayerPrepared() {
		// 如果已经播放成功了，但是是在显示广播， 不处理，等待广播显示完毕
		if (mLoadState == R.string.state_playprocess_player_prepared && isAdServerFinished) {
			Logger.e(TAG, "如果已经缓冲完毕，并且服务器广告也结束了，结束loading界面");
			dismissAd();
		}
	}

	private void endTimer() {
		// startTime is set in startTimer, so this measures the time since the last showWindow.
		long process_time = SystemClock.uptimeMillis() - startTime;
		Logger.i(TAG, "loading界面结束 共花费 " + (process_time / 1000.0) + " 秒");
	}

	private void init() {
		mAdView = new AdMainView(getContext().getAndroidContext());
		initHandler();
		mShowCurrentSpeed = new ShowCurrentSpeed(getContext().getAndroidContext());
	}

	private void initHandler() {
		// A Handler built with no Looper binds to the constructing thread, so its messages run
		// there and can touch the views.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_FINISH_ACTIVITY:
					doADTimeOut();
					break;
				case MSG_PLAY_PROCESS_UPDATTE:
					// Redraws from the shared mProgresss and mLoadState that the timer tick has
					// just updated.
					updateProgressBarInfo(mLoadState, (int) mProgresss);
					updateNetSpeed();
					break;
				default:
					break;
				}

			}
		};
	}

	private void startCountdown() {

		Logger.w(TAG, "开始结束倒计时超时时间 " + duration_ad_time_out + "毫秒");
		// Clears any earlier timeout so that only one is pending per showing.
		mHandler.removeMessages(MSG_FINISH_ACTIVITY);
		mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FINISH_ACTIVITY), duration_ad_time_out);
	}

	private void startLoadPage() {
		if (getContext().getPlayMedia().isZb()) {
			mAdView.loadPageUrl(SOTU_URL);
		}
	}

	private void startProcessTask() {
		Logger.i(TAG, "开始加载进度计时器");
		final float unitProgress = computeUnitProgress();
		TimerTask mTimerTasks = new TimerTask() {
			@Override
			public void run() {

				// Locks on the module, as onPlayProcessUpdate and reset do, so the read, add and
				// clamp of mProgresss happen as one step.
				synchronized (WebLoadingModule.this) {
					mProgresss += unitProgress;
					mProgresss = clampProgress(mProgresss);
				}
				mNetSpeed = mShowCurrentSpeed.getNetSpeedStr2();
				mHandler.sendMessage(mHandler.obtainMessage(MSG_PLAY_PROCESS_UPDATTE));
			}
		};
		// Cancels any running timer so that two tasks never add steps at once.
		if (mTimer != null) {
			mTimer.cancel();
		}
		// A daemon timer does not keep the process alive; the first tick runs at once, then every
		// 500 ms.
		mTimer = new Timer(true);
		mTimer.schedule(mTimerTasks, 0, 500);
	}

	private void startTimer() {
		startTime = SystemClock.uptimeMillis();
		Logger.i(TAG, "loading界面开始计时 当前时间：" + startTime);
	}

	private void stopProcessTask() {
		Logger.i(TAG, "停止进度计时器");
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = null;
	}

	final void updateProgressBarInfo(int state, int progress) {
		String PlaySelfProcessString = "";
		Logger.i(TAG, "updateProgressBarInfo  state is " + state + " progress is " + progress);
		// A negative progress leaves the bar as it is and changes only the text.
		if (progress >= 0) {
			mAdView.updateProgress(progress);
		}
		try {
			Resources res = getContext().getAndroidContext().getResources();
			// For state -1 getString throws a not-found exception; the catch leaves the info text
			// unchanged.
			PlaySelfProcessString = res.getString(state);
			mAdView.updateInfo(PlaySelfProcessString);
		} catch (Exception e) {

		}
	}

	private void updateSourceImage() {
		Media mMedia = this.getContext().getPlayMedia();
		if (mMedia != null) {
			mAdView.updateSourceImage(mMedia.getSource());
		}
	}

	protected float clampProgress(float progress) {
		float maxOfState = computeMaxProgressWithState(mLoadState);
		if (progress < 0) {
			progress = 0;
		} else if (progress > maxOfState) {
			Logger.e(TAG, "进度大于当前状态的值，maxOfState is " + maxOfState + " proress is " + progress);
			progress = maxOfState;
		}
		return progress;
	}

	@Override
	public void destory() {
		dismissAd();
	}

	@Override
	public void dismissAd() {
		// Removing the pending timeout stops doADTimeOut from running after the view has gone.
		mHandler.removeMessages(MSG_FINISH_ACTIVITY);
		isAdshown = false;
		mAdView.destory();
		mAdContainer.removeAllViews();
		if (mCallback != null) {
			mCallback.onAdDismissed(this);
		}
		stopProcessTask();
		endTimer();
	}

	protected void doADTimeOut() {
		Logger.e(TAG, "loading显示超时,如果播放缓冲完毕，则消失");
		// If the player is not yet prepared the view stays, and no new timeout is scheduled.
		if (mLoadState == R.string.state_playprocess_player_prepared) {
			dismissAd();
		}
	}

	/**
	 * 如果播放缓冲完毕，就结束loading界面
	 */
	protected void doServerNoticeCloseAd() {
		if (mLoadState == R.string.state_playprocess_player_prepared) {
			Logger.e(TAG, "服务器通知关闭广告，并且播放缓冲完成，结束loading");
			dismissAd();
		}
	}

	long startTime = 0;

	@Override
	public boolean isAdshown() {
		return isAdshown;
	}

	@Override
	public void onPlayProcessUpdate(int state) {
		this.mLoadState = state;
		// -1 is not a resource id, so it is not looked up.
		if (state != -1) {
			Resources res = getContext().getAndroidContext().getResources();
			String stateString = res.getString(state);
			Logger.d("playFlow", "播放状态为：" + stateString);
		}
		int progress = computeProgressWithState(mLoadState);
		Logger.d(TAG, "播放进度改变 stateProgress is " + progress);
		// 如果状态对应的进度比当前进度大
		synchronized (this) {
			// Progress only moves forward: a state whose floor is below the current value does not
			// lower mProgresss.
			if (progress > mProgresss) {
				mProgresss = progress;
			}
		}
		// The bar shows this state's floor until the next tick redraws it from mProgresss.
		updateProgressBarInfo(mLoadState, progress);
		dismissAdBecausePlayerPrepared();
	}

	@Override
	public void reset() {
		synchronized (this) {
			mProgresss = 0;
		}
		if (mAdView != null) {
			mAdView.updateProgress(0);
		}
	}

	@Override
	public void setAdCallback(Callback call) {
		mCallback = call;
	}

	@Override
	public void showWindow(int duration) {
		// The timeout must be set before startCountdown and startProcessTask, which both read
		// duration_ad_time_out.
		startTimer();
		isAdshown = true;
		isAdServerFinished = true;
		Logger.w(TAG, "开始显示广告 " + duration + "毫秒");
		if (duration > 0) {
			duration_ad_time_out = duration;
		}
		mAdContainer.removeAllViews();
		// -1 is MATCH_PARENT for both width and height, so the view fills the container.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		mAdContainer.addView(mAdView, params);
		updateSourceImage();
		startLoadPage();
		startCountdown();
		startProcessTask();
	}

	@Override
	public void updateLoadingInfo(String source, String selfInfo) {
		// DO Nothing
	}

	protected void updateNetSpeed() {
		mAdView.updateSpeed(mNetSpeed);
	}

	@Override
	public void updateSpeed(String speed) {

	}

	@Override
	public void updateTitle(String title) {

	}
}
