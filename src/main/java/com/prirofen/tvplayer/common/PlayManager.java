/*
 * Runs one playback session: the constructor lays out the player surface, subtitle, barrage, QR,
 * controller UI and ad views, then registers itself as the player's observer and listener. A play
 * request goes to one of two paths, chosen by where it came from and its API version. One path
 * resolves the page URL locally with UrlResolver and plays the chosen quality. The other hands the
 * media to a PlayManagerVersion2. Player callbacks then drive the loading UI, retries, source
 * fallback, advancing through episodes or URLs, and exit. Two daemon timers post progress ticks
 * and save history. Every exit goes through finishApp, which saves state and ends in finish,
 * killing the process.
 */
package com.prirofen.tvplayer.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tvplayer.TvPlayerAPI;
import com.prirofen.tvplayer.activity.TvPlayerActivity;
import com.prirofen.tvplayer.base.barrage.BarrageChatProxy;
import com.prirofen.tvplayer.base.barrage.IBarrageProxy;
import com.prirofen.tvplayer.base.common.AppContext;
import com.prirofen.tvplayer.base.common.AppExcption;
import com.prirofen.tvplayer.base.common.AppToast;
import com.prirofen.tvplayer.base.common.IManageObject;
import com.prirofen.tvplayer.base.common.IPlayManager;
import com.prirofen.tvplayer.base.common.IPlayerObservable;
import com.prirofen.tvplayer.base.common.IUIController;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.base.data.ErrorReportUtil;
import com.prirofen.tvplayer.base.data.TuziDAO;
import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.model.SubTitleModel;
import com.prirofen.tvplayer.base.playcontrol.BackGroudTask;
import com.prirofen.tvplayer.base.playcontrol.ParserAuthenticationTask;
import com.prirofen.tvplayer.base.playcontrol.UrlResolver;
import com.prirofen.tvplayer.base.playcontrol.UrlResolver.ResolveResult;
import com.prirofen.tvplayer.base.player.VideoViewListenerAdapter;
import com.prirofen.tvplayer.base.subtitle.PlayerSubTitleProxy;
import com.prirofen.tvplayer.ui.PlayerContentView;
import com.prirofen.tvplayer.v320.PlayManagerVersion2;
import com.prirofen.tvplayer.v320.PlayerExitDialog;
import com.prirofen.tvplayer.v320.UIControllerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlayManager extends VideoViewListenerAdapter implements IManageObject,IPlayManager{
	
	AppContext mContext;
	IPlayerProxy mPlayerProxy;
	IUIController mUIController;
	PlayerContentView mContainerView;
	Timer mSaveHistroyTimer;
	/**
	 * Start at 640x480; resetPlayManagerValues sets both to 0, and getPlayVideoRatio reports them
	 * as they stand.
	 */
	int mVideoWidth = VIDEO_DEFAULT_WIDTH, mVideoHeight = VIDEO_DEFAULT_HEIGHT;
	/**
	 * Set once onVideoSizeChanged sees positive width and height; resumePlay checks it to hide the
	 * loading view when playback restarts.
	 */
	boolean isVideoSizeConfrim = false;
	int mStatus = 0;
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * this manager; timer threads post to it so that player and UI calls happen on that thread.
	 */
	Handler mHandler;
	final static private int MSG_FINISH_APP = 0;
	final static private int MSG_UI_PROGRESS_UPDATTE = 1;
	final static private int MSG_START_RESOLVE_AND_PLAY = 6;
	/**
	 * Cleared whenever an ad window is shown and set again only when that ad is dismissed.
	 */
	boolean isSaveHistory = false;
	public static final String TAG = "playFlow";
	public static final String TAG_ERROR = "playError";
	public static final int VIDEO_DEFAULT_WIDTH = 640;
	public static final int VIDEO_DEFAULT_HEIGHT = 480;
	/**
	 * Stays null until initResolverlibrary runs from forcePlayIfNeed; the non-live branch of
	 * startResovleUrlAndPlay relies on it being set.
	 */
	public UrlResolver mResolver ;
	BackGroudTask mBackGroudTask;
	Timer mProgressTimer;
	PlayerSubTitleProxy mPlayerSubTitleProxy;
	RemoteCommandHandler mRemoteCommandHandler;
	IBarrageProxy mIBarrageProxy;
	/**
	 * Created for version 2 Tuzi requests and for web requests, replacing any earlier instance;
	 * stays null on the version 1 path, so every use is guarded.
	 */
	PlayManagerVersion2 mUrlPlayBackManager;
	RelativeLayout mAdView;
	IRemoteFeedBack mRemoteFeedBack;
	/**
	 * Captured in onPrepared; setPlayTime writes a position only while the media's current episode
	 * equals this one, so a position read during an episode switch is not stored on the new
	 * episode.
	 */
	Fenji mCurrentfenji;
	/**
	 * Counts progress ticks with a positive position that differs from lastPast; a value above 0
	 * makes the retryable error codes replay instead of falling through to source fallback.
	 */
	int playedTimeCount = 0;
	/**
	 * Counts calls to retryPlay; it is only ever incremented, so the limit of three replays spans
	 * this manager's whole lifetime.
	 */
	int retryPlayTime = 0;
	int lastPast = -1;
	/**
	 * Starts at 1 and is reset to 1 by each version 1 request; reSolveAndPlay raises it once per
	 * resolve timeout.
	 */
	int resolveTry = 1;
	
	/**
	 * The proxy must be non-null, because initialize lays it out and registers listeners on it at
	 * once.
	 */
	public PlayManager(AppContext context ,IPlayerProxy player){
		mContext = context;
		mPlayerProxy = player;
		initialize();
		
	}
	public AppContext getAppContext(){
		return mContext;
	}
	/**
	 * Views are added in stacking order: surface, subtitles, barrage, QR, controller UI, then the
	 * ad container last. Listener wiring comes after the views exist.
	 */
	private void initialize() {
		
		mContainerView = new PlayerContentView(getAppContext());
		mContainerView.layoutSurfaceView(mPlayerProxy);
		mPlayerSubTitleProxy = new PlayerSubTitleProxy(getAppContext().getAndroidContext(),this); 
		mContainerView.layoutSubTitle(mPlayerSubTitleProxy);
		mIBarrageProxy = new BarrageChatProxy(getAppContext().getAndroidContext(),this); 
		mContainerView.layoutSurfaceView(mIBarrageProxy);
		mContainerView.layoutQRView();
		mUIController = new UIControllerImpl(mContext);
		mUIController.layoutUI(mContainerView);
		layoutAdView(mContainerView);
		mPlayerProxy.setObserver(this);
		mPlayerProxy.setPlayerListener(this);
		mBackGroudTask = new  BackGroudTask(getAppContext().getAndroidContext());
		mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Kills the process directly, skipping the history save and the barrage command
				// that finish performs.
				case MSG_FINISH_APP:
					Logger.error(TAG, "退出超时，直接退出！！");
					android.os.Process.killProcess(android.os.Process.myPid());
					break;
				// Re-runs URL resolution for whatever media the context holds when the message is
				// handled.
				case MSG_START_RESOLVE_AND_PLAY:
					startResovleUrlAndPlay(getAppContext().getPlayMedia());
					break;
				case MSG_UI_PROGRESS_UPDATTE:
					// Each tick feeds one position into the progress UI and the played-tick
					// counter, then reads the position again to keep the barrage and subtitle in
					// sync.
					int past = mPlayerProxy.getCurrentPosition() ;
					onProgressUpdate(past,
							mPlayerProxy.getDuration());
					mIBarrageProxy.adjustBarrageProgress(mPlayerProxy.getCurrentPosition());
					mPlayerSubTitleProxy.updatCurrentSubTitle(mPlayerProxy.getCurrentPosition());
					break;
				default:
					break;
				}
			}
			
		};
		// Must run before updateUIWithMediaIfneed, which calls mRemoteFeedBack.updateMedia; that
		// call always happens because isPlayingRemoteMedia returns true.
		setupRemoteEffect();
		updateUIWithMediaIfneed();
	}
	/**
	 * Builds the full-size container that showAdWindow passes to the UI controller for ads.
	 */
	private void layoutAdView(PlayerContentView containerView){
		final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mAdView = new RelativeLayout(getAppContext().getAndroidContext());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mAdView.bringToFront();
		containerView.addView(mAdView, lp);
	}
	private void setupRemoteEffect() {
		mRemoteCommandHandler = new RemoteCommandHandler(this);
		mRemoteCommandHandler.startRemoteCommandListener();
		// The feedback object is bound to the current player proxy; resetPlayerProxy activates it
		// again when the proxy changes.
		mRemoteFeedBack = RemoteFeedBackImpl.getInstance().active(getAppContext().getAndroidContext(),mPlayerProxy,this);
		
	}

	/**
	 * Needs a play media, since the web-request check and the barrage command read it. Killing the
	 * process right after finishing the activity means nothing queued after this call runs.
	 */
	final void finish() {
		Logger.debug(TAG, "播放器完成退出！！");
		if (!isPlayWithWebRequest()) {
			Tuzi3Service.sendBarrageCommand(getAcitivty(), "1002", getAppContext().getPlayMedia().getVid(),
					getAppContext().getPlayMedia().getvType());
		}
		getAcitivty().finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Reports against whatever media the context holds at the moment of the call.
	 */
	final void sendErrorReport(String reason,String requestFrom){
		Media media = getAppContext().getPlayMedia();
		ErrorReportUtil.errorReport(getAcitivty(), media, reason, requestFrom);
		
	}

	@Override
	public void HandleError(AppExcption excption) {
		Logger.debug("howay", "未知错误====" + excption.toString());
		sendErrorReport(excption.toString(), "ERROR_UNKNOWN");
	}

	/**
	 * Reset to 0 at each completion and at the start of each resolve.
	 */
	int retryWhenPlayTimeLessthenDuration = 0;
	@Override
	public void onCompletion(DecodeType type) {

		// When both position and duration are 0 or less, completion is treated as a player failure
		// and ignored. If reading them throws, the error is only logged and completion goes on as
		// normal.
		try {
			Logger.info(TAG, "已经播放完毕，current is " + getPlayerProxy().getCurrentPosition() + " duration is " + getPlayerProxy().getDuration());
			if(getPlayerProxy().getCurrentPosition() <= 0 && getPlayerProxy().getDuration() <= 0) {
				Logger.error(TAG, "此时不继续播放是因为，当这俩个值都<=0时，可能是因为播放器出错。所以不处理");
				return;
			}
		} catch (Exception e) {
			Logger.error(TAG, "onCompletion时getCurrentPosition() Error");
		}
		
		retryWhenPlayTimeLessthenDuration = 0;
		playedTimeCount = 0;
		
		// The version 2 manager hears of the completion before the next URL or episode is chosen.
		final int apiVersio = getApiVersion();
		if(apiVersio == 2){
			mUrlPlayBackManager.onPlayCompleted();
		}
		playNextFenjiIfNeed(true);
		
	}
	@Override
	public boolean onError(final int what,final int extra,final DecodeType type) {
		
		Logger.debug("howay", "bofangqi错误===="+what);
		sendErrorReport(what+"", "ERROR_PLAYER");
		Logger.error(TAG_ERROR, "播放器异常"+" errorcode is " + what +" extra code is "+extra);
		// When the handler returns false, the progress and history timers are stopped and false is
		// passed back to the player.
		if(handlePLayerError(what, extra, type)){
			return true;
		}
		onPlayerStoped();

		return false;

	}

	public int getPlayedTimeCount() {
		return playedTimeCount;
	}
	private void handleEorrorWithRetryPlay(int what, int extra) {
		
		// With no counted playback the call does nothing, and handlePLayerError falls through to
		// source fallback and playlist advance.
		if ( getPlayedTimeCount() > 0) { //播放时间大于0就认为是未知因素退出。
			Logger.warn(TAG, "此时证明视频已经播放了一段时间，但是未知原因退出，重新播放");
			retryPlay(what, extra);
		}
		
	}

	/**
	 * The steps run in this order: code-specific handling, the player reset for code 100, version
	 * 2 source fallback, playlist advance, then unknown-error exit. The switch does not return, so
	 * the later steps still run after it, except that a retry ends handling after the player reset.
	 */
	protected boolean handlePLayerError(final int what, final int extra,
			final DecodeType type) {
		Logger.error(TAG, "播放器出错 错误码是："+what + "附加码:"+extra);
		// Mirrors the condition inside handleEorrorWithRetryPlay. For example, code -110 with
		// playedTimeCount 5 replays and returns true; with 0 it goes on to notifyPlayFailIfneed.
		boolean retried = false;
			switch (what) {
			case -1010:
			case -1007:
				finishWithErrorFormat(what);
				break;
			case -1004:
			case -110:
			case 38:
			case 100:
				retried = getPlayedTimeCount() > 0;
				handleEorrorWithRetryPlay(what, extra);
				break;
			default:
				break;
			}
			
		if(what == 100){
			
			
			Logger.error(TAG, "100错误，重新初始化videoView");
			
			// Exceptions from releasing the old proxy are swallowed, so the activity still gets to
			// install a new one.
			try {
				if(mPlayerProxy != null) {
					mPlayerProxy.release();					
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			getTvPlayerActivity().resetPlayerProxy();
		}
		if(retried) return true;
		// True when the version 2 manager takes over the failed source, which ends handling here.
		boolean result = notifyPlayFailIfneed();
		if(result) return true;
			
		Logger.error(TAG, "未知错误，播放器的错误没有处理！！！！");
		mUIController.showLoading(false);
		
		result = handlePlayTudanError();
		
		// An error not absorbed by any step shows the unknown-error toast and exits.
		if (!result) {
			finishWithErrorUnkown(what);			
		}
		return result;
	}
	/**
	 * Runs at the start of every quality change, so the ratio sent by sendPlayInfo2Server right
	 * after reads "0x0".
	 */
	private void resetPlayManagerValues() {
		mVideoWidth = 0;
		mVideoHeight = 0;
		isVideoSizeConfrim = false;
		mUIController.dimissNoticeBtn();
	}

	/**
	 * Handles codes -1010 and -1007: toast with the code, error report, then exit.
	 */
	private void finishWithErrorFormat(int errorNum){
		Logger.error(TAG,"已经出现播放器解码错误，退出应用");
		String msg  = getAcitivty().getResources().getString(R.string.error_player_num_format);
		AppToast.show(getAppContext().getAndroidContext(),
				msg + "错误代码：" + errorNum);
		Logger.debug("howay", "播放器错误=退出应用===" + errorNum);
		sendErrorReport(errorNum+"", String.valueOf("ERROR_RESOLVE"));
		finishApp(false);
	}
	
	/**
	 * Reached only once retryPlay has used its three replays.
	 */
	private void finishWithErrorNum38And100(int errorNum){
		Logger.error(TAG,"出现38或者100错误，没有处理，退出应用");
		String msg  = getAcitivty().getResources().getString(R.string.error_player_num_38_100);
		AppToast.show(getAppContext().getAndroidContext(),msg + "错误代码：" + errorNum);
		finishApp(false);
	}
	private void finishWithErrorUnkown(int errorNum){
		Logger.error(TAG,"出现38或者100错误，没有处理，退出应用");
		String msg  = getAcitivty().getResources().getString(R.string.error_player_num_unkown);
		AppToast.show(getAppContext().getAndroidContext(),msg + "错误代码：" + errorNum);
		finishApp(false);
	}
	private void retryPlay(int what, int extra) {
		//播放失败，重新播放。
		Logger.warn(TAG, "retryPlay retryPlayTime : " + retryPlayTime);
		// With retryPlayTime at 0, 1 and 2 the media replays; the fourth call exits with the code
		// 38 and 100 message.
		if(retryPlayTime < 3){
			
			replayMedia();
			
		}else{
			
			finishWithErrorNum38And100(what);
			
		}
		retryPlayTime++;
	}
	private void replayMedia() {
		// Always restarts from URL index 0 of the current media.
		playMedia(getAppContext().getPlayMedia(), 0);
		Logger.info(TAG, "重新播放视频");
		AppToast.show(getAcitivty(), R.string.info_replay_media);
	}
	protected boolean handlePlayTudanError() {
		boolean result = false;
		Media media = getPlayMedia();
		Logger.error(TAG, "播放出错：handlePlayTudanError " + "是否正在播放片单：" + isTuDan() + " 分集数： " + media.getFenjiCount());
		// Advances only inside a playlist with a later item. For example, 5 items at index 3
		// passes 3 < 4, but index 4 does not. For live media it only shows a toast and returns
		// false.
		if(isTuDan() && media.getFenjiCount()> 0 && media.getCurrentFenjiIndex() < media.getFenjiCount() -1){
			if (!isZB()) {
				AppToast.show(getAppContext().getAndroidContext(),"播放错误，开始播放下一个节目");
				result = playNextFenjiIfNeed(true);
			} else {
				AppToast.show(getAppContext().getAndroidContext(),"播放失败，请确保直播源有效");
			}
		}
		return result;
		
	}
			
	@Override
	public void onVideoSizeChanged(int width, int height,DecodeType type) {
		// Loading is hidden only for positive sizes, but updateVideoSize still runs for any size.
		if (width > 0 && height > 0) {
			isVideoSizeConfrim = true;
			mUIController.showLoading(false);
		}
		updateVideoSize(width, height);
	}
	
	private void updateVideoSize(int width, int height){
		// Values of 50 or less fall back to the defaults, so a report of 0x0 reaches the UI as
		// 640x480.
		if(width <= 50){
			width = VIDEO_DEFAULT_WIDTH;
		}
		if(height <= 50){
			height = VIDEO_DEFAULT_HEIGHT;
		}
		mUIController.onVideoSizeConfirm(width,height);
	}
	
	public void onPlayProcessUpdate(int processResId) {
		mUIController.onLoadingProcessUpdate(processResId); 
	}
	@Override
	public void onBufferingUpdate(int percent,DecodeType type) {

	}

	@Override
	public void onVideoViewStateChanged(int state) {
		super.onVideoViewStateChanged(state);
		// State 1 forces the loading view and the playing button state. Every state, 1 included,
		// is then passed to the UI controller.
		switch (state) {
		case 1:
			mUIController.showLoading(true);
			mUIController.updatePlayBtnState(true);
			break;
		default:
			break;
		}
		mUIController.onPlayerStateChanged(state);
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		super.surfaceChanged(holder, format, w, h);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
	}

	@Override
	public boolean onInfo(int what, int extra,DecodeType type) {
		// Code 701 shows the loading view and 702 hides it; every code is reported as handled by
		// returning true.
		if(what == 701 ){
			mUIController.showLoading(true);
		}else if(what == 702){
			mUIController.showLoading(false);
		}
		return true;
	}

	private void onPlayerStoped() {
		stopProgressTask();
		stopSaveHistoryTask();
		
	}
	protected void onProgressUpdate(int pastInt, int durationInt) {
		// A position of 0 is not written to the media, so a stopped or reset player does not wipe
		// the saved play time.
		if(pastInt > 0) {
			setPlayTime(pastInt);
		}
		mUIController.onProgressUpdate(pastInt, durationInt);
		
		if(pastInt > 0 && pastInt != lastPast){
			playedTimeCount += 1;
		}
		
	}

	@Override
	public View getContainer() {
		return mContainerView;
	}

	public String getPlayVideoRatio() {
		return mVideoWidth+"x"+mVideoHeight;
	}

	
	@Override
	public void onPrepared(DecodeType type) {
		Logger.info(TAG, "视频已经缓冲完毕！！视频总长度为："+getPlayerProxy().getDuration());
		
		// resumePlay may decline to start, for example while paused, while the activity is paused
		// or while an ad shows; the ad dismissal starts playback later.
		resumePlay();
		mIBarrageProxy.onPlayerPrepare();
		// Recording the episode here is what enables setPlayTime writes for it.
		mCurrentfenji = getPlayMedia().getCurrentFenji();
		onPlayProcessUpdate(R.string.state_playprocess_player_prepared);
		mUIController.setProgressBarMax(getPlayerProxy().getDuration());
		mUIController.showLoading(false);
		// The QR view is hidden whenever getBarrageSwitch returns true, meaning a web request or a
		// saved barrage setting of 0.
		int barrageState = getBarrageSwitch()?View.GONE:View.VISIBLE; 
		mContainerView.updateQrViewVisible(barrageState);
		
		notifyPlaySucceedIfNeed();
	}
	
	public boolean getBarrageSwitch(){
		// Returns true for web requests or when the saved barrage value is 0.
		return isPlayWithWebRequest() ||PlayerSave.getSavedBarrage(getAppContext().getAndroidContext()) == 0; 
	}
	@Override
	public void playMedia(Media media,int playUrlIndex) {
		
		if (getResolver() != null && getResolver().getResolveResult() != null) {
			Logger.warn(TAG,
					"playMedia type is "
							+ getResolver().getResolveResult()
									.getCurrentType()
							+ " language is "
							+ getResolver().getResolveResult()
									.getCurentLanguage());
		}
		// A media naming both an external package and an activity is handed to that app, and the
		// process then exits; otherwise the proxy plays the URL at playUrlIndex.
		if(isThirdPartyPlayer()){
			onPlayProcessUpdate(R.string.state_playprocess_player_prepared);
			startThirdPartyPlayer(media);
		}else{
			onPlayProcessUpdate(R.string.state_playprocess_player_preparing);
			getAppContext().getPlayerProxy().forcePlay(media, playUrlIndex);
		}

	}
	

	final void handlePlayReqeust() {

		Media media = getAppContext().getPlayMedia();
		// Without a media the request is ignored, and an unlisted origin does nothing.
		if (media == null) {
			Logger.warn(TAG, "没有需要播放的媒体文件");
			return;
		}
		final int requestFrom = media.getRequestFrom();
		switch (requestFrom) {
		case TvPlayerAPI.IMedia.REQUEST_FROM_REMOTE:
			handlePlayRequestFromRemote(media);
			break;
		case TvPlayerAPI.IMedia.REQUEST_FROM_TUZI:
			handlePlayRequestFromTuzi(media);
			break;
		case TvPlayerAPI.IMedia.REQUEST_FROM_OTHER:
			handlePlayRequestFromOther(media);
			// The "other" handler is empty, so this origin plays the media's URL at index 0
			// straight away.
			playMedia(media, 0);
			break;
		case TvPlayerAPI.IMedia.REQUEST_FROM_WEB:
			handlePlayRequestFromWeb(media);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean isTuDan() {
		return getPlayMedia() != null ? getPlayMedia().isTudan() : false;
	}

	private void handlePlayRequestFromRemote(Media media) {

		// Stops any current playback, then takes the same route as a Tuzi request.
		if (mPlayerProxy.isPlaying()) {
			mPlayerProxy.stop();
		}
		handlePlayRequestFromTuzi(media);


	}

	public boolean isPlayingRemoteMedia() {
		// Always true, so updateUIWithMediaIfneed always pushes the media to the remote feedback.
		return true;
	}

	private void handlePlayRequestFromTuzi(Media media) {

		Logger.debug(TAG, "handlePlayRequestFromTuzi api vision is " + media.getApi_version());
		
		final int playMode = media.getApiVersion();

		// Only versions 1 and 2 start playback; any other value leaves the request unhandled.
		switch (playMode) {
		case 1:
			handlePlayRequestFromTuziVersion_1(media);
			break;
		case 2:
			handlePlayRequestFromTuziVersion_2(media);
			break;

		}

	}

	private void handlePlayRequestFromTuziVersion_1(Media media) {
		Logger.info(TAG, "处理客户端apiversion为1的时候的播放请求 category is " + media.getCate() + "是否是片单： " + isTuDan());
		onPlayProcessUpdate(R.string.state_playprocess_intent_resovled);
		resolveTry = 1;
		// Live media resolves before the episode list is fetched, while other media fetches the
		// list first. Non-live media without an HTML URL only gets the progress update.
		if (isZB()) {
			handleZBPlayRequest(media);
			startGetFenjiList(media);
		} else if (media.getHTMLUrl() != null) {
			startGetFenjiList(media);
			startResovleUrlAndPlay(media);
			
		}

	}

	public void handleZBPlayRequest(Media media) {
		startResovleUrlAndPlay(media);
	}
	
	private void handlePlayRequestFromTuziVersion_2(Media media) {
		Logger.info(TAG, "处理客户端apiversion为2的时候的播放请求 category is " + media.getCate() + "是否是片单： " + isTuDan());
		
		// Saves history with the media's stored play time before the ad and the new version 2
		// manager start.
		saveCurrentHistoryImmediately(getPlayMedia().getPlayTime());
		showAdWindow();
		startGetFenjiList(getPlayMedia());
		// Every request builds a new manager, dropping the previous one and its source state.
		mUrlPlayBackManager = new PlayManagerVersion2(this, (UIControllerImpl)mUIController);
		mUrlPlayBackManager.startPlay(media);
		startLoadBarrage(media);
		startLoadSubTitle();
	}

	private void handlePlayRequestFromWeb(Media media) {
		handlePlayRequestFromWebVersion_2(media);
	}

	private void handlePlayRequestFromWebVersion_2(Media media) {
		// Web requests skip history, episode lists, barrage and subtitles, and only show the ad
		// and start the version 2 manager.
		Logger.info(TAG, "处理远程播放请求 category is " + media.getCate() + "是否是片单： " + isTuDan());
		showAdWindow();
		mUrlPlayBackManager = new PlayManagerVersion2(this, (UIControllerImpl)mUIController);
		mUrlPlayBackManager.startPlay(media);
	}

	// ////////////////////////////影片地址解析/////////////////////////////////////

	private void handlePlayRequestFromOther(Media media) {
	}
	private boolean isHandleByVersion2(){
		// Once every version 2 source has failed this turns false, so errors fall through to
		// playlist advance or exit.
		return getApiVersion() == 2 && mUrlPlayBackManager != null && !mUrlPlayBackManager.isAllSourceFail(); 
	}
	
	/**
	 * 通知当前播放的源播放失败
	 * @return
	 */
	private boolean notifyPlayFailIfneed(){
		// Applies the version 2 check instead of forcing the notice.
		return notifyPlayFailIfneed(false);
	}
	
	final boolean notifyPlayFailIfneed(boolean forceNotify){
		boolean result = false;
		// forceNotify skips the version check but still needs a version 2 manager. The first URL
		// of the current episode is passed, or null when the episode or its URLs are missing.
		if(forceNotify || isHandleByVersion2()){
			if(mUrlPlayBackManager != null && getPlayMedia() != null && getPlayMedia().getCurrentFenji() != null && getPlayMedia().getCurrentFenji().getPlayUrl() != null && getPlayMedia().getCurrentFenji().getPlayUrl().length > 0){
				result = mUrlPlayBackManager.notifyPlayFail(getPlayMedia().getCurrentFenji().getPlayUrl()[0]);
			}else if(mUrlPlayBackManager != null){
				result = mUrlPlayBackManager.notifyPlayFail(null);
			}
		}
		return result;
	}
	public void notifyPlaySucceedIfNeed(){
		// Reports success only for version 2 handling and only with the current episode's first
		// URL.
		if(isHandleByVersion2() && getPlayMedia() != null && getPlayMedia().getCurrentFenji() != null && getPlayMedia().getCurrentFenji().getPlayUrl() != null && getPlayMedia().getCurrentFenji().getPlayUrl().length > 0){
			mUrlPlayBackManager.notifyPlaySucceed(getPlayMedia().getCurrentFenji().getPlayUrl()[0]);
		}
	}
	
	private void obtainSourceFenjiList(String vid, String tvId) {
		// The callback writes to the media held when the request started, even if the context's
		// media has changed since.
		final Media media = getAppContext().getPlayMedia();
		getBackGroudTask().startGetSourceFenjiList(vid, tvId, new BackGroudTask.FenjiCallback() {

			@Override
			public void onTaskDone(List<Fenji> fenjis, String resultVid) {
				media.setSourceInfoForCurrentFenji(fenjis);
				mUIController.onSourceFenjiListConfirm(fenjis);
			}
		});
	}
	
	@Override
	public void startResovleUrlAndPlay(Media media) {
		
		// Counters reset at the start of each resolve, so retries count from the most recently
		// resolved playback.
		playedTimeCount = 0;
		retryWhenPlayTimeLessthenDuration = 0;
		onPlayProcessUpdate(R.string.state_playprocess_html_parsing);
		mUIController.showLoading(true);
		Logger.info(TAG, "开始解析地址，解析库是否准备完毕："+ getAppContext().getAppState().isResolverReady());
		// Returns after showing loading; onKeyFixed in initResolverlibrary calls handlePlayReqeust
		// again once the library is ready.
		if (!getAppContext().getAppState().isResolverReady()) {
			Logger.warn(TAG, "解析库没有准备完毕，不执行播放动作");
			return;
		}
		showAdWindow();
		// A fixed play URL skips resolution and goes straight to quality selection.
		if (getPlayUrl(media) != null) {
			doResolveComplete(null);
		} else {
			// The source list of the current episode is fetched only outside version 2, where
			// PlayManagerVersion2 manages sources.
			if (media.getCurrentFenji() != null && media.getApiVersion() != 2) {
				String vid = media.getVid();
				final String cid =media.getCurrentFenji().getTv_id();
				obtainSourceFenjiList(vid, cid);
			}
			if (!isZB()) {
				Logger.info(TAG, "不是直播，开始解析播放地址 " + media.getCate() + " !!");
				mResolver.startResovleHtml(
						media.getHTMLUrl(),
						media.getSource(),
						new UrlResolver.ResolveCallback() {

							@Override
							public void onResolveComplete(
									ResolveResult resolveResult) {
								Logger.info(TAG, "地址解析完毕");
								doResolveComplete(resolveResult);
							}

							@Override
							public void onResolveFail(ResolveResult result) {
								Logger.error(TAG, "地址解析错误");
								Logger.error(TAG_ERROR, "地址解析错误");
								Logger.error("howay", "地址解析错误===" + result.getError());
								// Version 2 source fallback comes first; only when it declines is
								// an error reported and a message chosen.
								boolean canByPass = notifyPlayFailIfneed(true);
								if(canByPass) return;
								sendErrorReport(result.getError(), "ERROR_RESOLVE");
								Resources r = getAcitivty().getResources();
								String msg = r.getString(R.string.error_reslove_fail);
								
								// Types 1 to 3 replace the default message. Type 4 retries through
								// reSolveAndPlay and skips the exit, and any other type keeps the
								// resource string.
								switch (result.getErrorType()) {
								case 1:
									msg = "对不起，解析失败：没有对应的解析规则";
									Logger.error(TAG, "解析失败：没有对应的解析规则");
									break;
								case 2:
									Logger.error(TAG, "解析失败：该视频源地址失效");
									msg = "对不起，该视频源地址失效，请使用其他接入点播放";
									break;
								case 3:
									Logger.error(TAG, "解析失败：SO过期");
									msg ="对不起，解析失败：解析库版本过低";
									break;	
								case 4:
									Logger.error(TAG, "解析失败：链接超时");
					                reSolveAndPlay("");
					                return;
								}
								
								// A playlist with a later item moves on to it; otherwise the toast
								// is shown and the player exits.
								if(!handleResolveError() ){									
									AppToast.show(getAppContext().getAndroidContext(),msg);
									finishApp(false);
								}
								
							}
						});
			} else {
				Logger.info(TAG, "是直播，不用解析播放地址 cate is s" + media.getCate());
				doResolveComplete(null);
			}
		}
	}
	
	final void reSolveAndPlay(String msg) {
		Logger.error(TAG, "解析超时正在重试第" + resolveTry + "次");
		// With resolveTry at 1, 2 and 3 the resolve is retried and the counter rises to 4; the
		// next timeout exits, giving three retries. An empty msg skips the toast.
		if(resolveTry > 3){
			if(!TextUtils.isEmpty(msg)){
				AppToast.show(getAppContext().getAndroidContext(),msg);	
			}
			Logger.error("howay", "地址解析超时===" + msg);
			sendErrorReport(msg, String.valueOf("ERROR_RESOLVE"));
			finishApp(false);
			return;
			
		}
		resolveTry += 1;
		
		startResovleUrlAndPlay(getAppContext().getPlayMedia());
	}
	
	@Override
	public void reLayoutSurfaceView() {
		
		mUIController.setDufalutSacle();
	}
	
	final void resumePlay() {
		final boolean isActivityPasue = getAppContext().getAppState()
				.isActivityPasue();
		// Needs the play button in the playing state, the activity not paused and no ad showing;
		// only then are the two timers started.
		if (!mUIController.isPlayBtnPlaying()
				|| isActivityPasue || mUIController.isAdShown()) {
			Logger.warn(TAG, "resumePlay 当前不符合播放条件，暂停播放");
			return;
		}
		Logger.info(TAG, "resumePlay " + "用户没有控制，正常播放");
		mPlayerProxy.start();
		startProgressTask();
		startSaveHistoryTask();
		if (isVideoSizeConfrim) {
			mUIController.showLoading(false);
		}
	}

	private String getPlayUrl(Media media) {

		String playUrl = null;
		// A URL counts only when the media marks it fixed and the first array element is
		// non-empty.
		if (media.isPlayUrlFixed() && media.getPlayUrl() != null
				&& media.getPlayUrl().length > 0
				&& media.getPlayUrl()[0].length() > 0)
			playUrl = media.getPlayUrl()[0];
		return playUrl;
	}
	@Override
	public boolean playMediaWithQxdType(int type) {
		// An index of -1 asks the resolver for the default URL list of the type.
		return playMediaWithQxdType(type, -1);
	}
	@Override
	public boolean playMediaWithQxdType(int type,int playUrlIndex) {
		resetPlayManagerValues();
		boolean success = true;
		Media media = getAppContext().getPlayMedia();
		if (!isZB()) {
			Logger.info(TAG, "开始播放对应清晰度的地址 type is " + type);
			ResolveResult result = getAppContext().getResolver()
					.getResolveResult();
			String[] playUrls = null;
			boolean mediaHasUrl = getPlayUrl(media) != null;
			// With no resolve result and no fixed URL this only shows a toast and returns false,
			// without exiting.
			if (result == null && !mediaHasUrl) {
				AppToast.show(getAppContext().getAndroidContext(), R.string.error_reslove_fail);
				return false;
			}
			onPlayProcessUpdate(R.string.state_playprocess_url_confirm);
			if (mediaHasUrl) {
				playUrls = media.getPlayUrl();
			}else{
				
				// The controller's quality button and the version 2 manager are both told of the
				// new type before the URLs are looked up.
				result.setCurrentType(type);
				mUIController.changeQingxiBtn(result);
				if(isHandleByVersion2()){
					mUrlPlayBackManager.onChangeDefinitionLocal(type);
				}
				
				if(playUrlIndex < 0){                       
					playUrls = mResolver.getPlayUrl(type);
				}else{
					playUrls = mResolver.getPlayUrl(type,playUrlIndex);
				}
				
				
				// No URLs for the type is fatal: report, toast and exit.
				if (playUrls == null) {
					
					success = false;
				}
			}
			if (success) {
				media.setPlayUrl(playUrls);
				int len = playUrls.length;
				for (int i = 0; i < len; i++) {
					Logger.info(TAG, "解析到的播放地址为 : " + playUrls[i]);
				}
			} else {
				Logger.error(TAG,"没有对应清晰度的影片 type is " + type);
				Logger.error("howay","没有对应清晰度的影片" + "==地址解析错误===" + result.getError());
				sendErrorReport("地址解析失败", String.valueOf("ERROR_RESOLVE"));
				AppToast.show(getAppContext().getAndroidContext(), "对不起，地址解析失败!");
				finishApp(false);
				return false;
			}

		} else {

			// Live media plays its HTML URL directly as the single play URL.
			media.setPlayUrl(new String[] { media.getHtml_url() });
			onPlayProcessUpdate(R.string.state_playprocess_url_confirm);

		}
		
		// Statistics go out before playback starts, carrying the requested type.
		sendPlayInfo2Server(media,type);
		
		playMedia(media,0);

		return success;
	}

	protected void doResolveComplete(ResolveResult resolveResult) {
		
		if (!isZB()) {

			if (resolveResult != null) {
				// The chosen language is stored on the result and also passed as the URL index
				// argument of playMediaWithQxdType.
				int qxdType = getDefaultQingxiType(resolveResult);
				int language = getDefaultLanguage(resolveResult);
				resolveResult.setCurentLanguage(language);
				resolveResult.setCurrentType(qxdType);
				playMediaWithQxdType(qxdType,language);
				if(isHandleByVersion2()){
					mUrlPlayBackManager.onLocalResolveComplete(resolveResult);
				}
				
				Logger.warn(TAG, "地址解析完毕 本地保存的清晰度类型 " + qxdType + " 语言类型："
						+ language);
			} else {

				// A null result means a fixed URL, so type 2 is requested and the fixed URL is
				// used whatever the type.
				playMediaWithQxdType(2);

			}
			mUIController.onMediaInfoFixed(getAppContext().getPlayMedia());
		} else {
			playMediaWithQxdType(2);
		}
	}

	public boolean hasQingxiType(ArrayList<Integer> types, int Type) {
		boolean flag = false;
		// Comparing an Integer with an int unboxes it, so values are compared; a null element
		// would throw.
		for (Integer integer : types) {
			if(integer == Type){
				flag = true;
			}
		}
		return flag;
	}
	/**采用本地码流类型保存
	 * @param resolveResult
	 * @return
	 */
	private int getDefaultQingxiType(ResolveResult resolveResult) {

		// A saved type that the result offers wins. Otherwise the first or last offered type is
		// used, depending on the saved preference: for [3, 2, 1] with saved 5, quality-first gives
		// 3 and otherwise 1. An empty type list makes get throw.
		int type = 0;
		ArrayList<Integer> QingXiType = resolveResult.getTypes();
		int count = QingXiType.size();
		Logger.info(TAG, "getDefaultQingxiType count is " + count);
		int saveType = PlayerSave.getSavedQingXiType(getAcitivty());
		Logger.info(TAG, "getDefaultQingxiType saveType is " + saveType);
		boolean hasSave = hasQingxiType(QingXiType,saveType);
		if (hasSave) {
			type = PlayerSave.getSavedQingXiType(getAcitivty());
		} else {
			boolean QingxiFirst = PlayerSave.isQingXiFirst(getAcitivty());
			Logger.info(TAG, "准备播放，是否是以清晰优先：" + QingxiFirst);

			if (QingxiFirst) {
				type = QingXiType.get(0);
			} else {
				type = QingXiType.get(count-1);
			}
		}

		return type;
	}

	private int getDefaultLanguage(ResolveResult resolveResult) {
		int language = PlayerSave.getPreferLanguage(getAcitivty());
		Logger.error(TAG, "本地保存语言类型：" + language);
		// A preferred language the result lacks falls back to 0.
		if (!resolveResult.hasLanguage(language)) {

			language = 0;
		}
		return language;
	}

	public int getSeekUnit(boolean isSeekForWord) {
		// One step is a fiftieth of the duration. With duration 100000 and position 99000, forward
		// gives 101000, clamped to 100000; rewind from 1000 gives -1000, clamped to 0.
		int unitTime = (int) (mPlayerProxy.getDuration() / 50.0f);
		int currentPogress = 0;
		if (isSeekForWord) {
			currentPogress = mPlayerProxy.getCurrentPosition() + unitTime;
		} else {
			currentPogress = mPlayerProxy.getCurrentPosition() - unitTime;
		}
		if (currentPogress > mPlayerProxy.getDuration()) {
			currentPogress = mPlayerProxy.getDuration();
		} else if (currentPogress < 0) {
			currentPogress = 0;
		}
		return currentPogress;
	}

	private void startThirdPartyPlayer(Media media) {
		String packageName = getAppContext().getPlayMedia()
				.getPlayerPackageName();
		String activityName = getAppContext().getPlayMedia()
				.getPlayerActivityName();
		// Needs a non-empty play URL array, since index 0 is read both for the log and for the
		// intent.
		Logger.info(TAG, "使用第三方播放器播放 url is " + "\t" + media.getPlayUrl()[0]);

		Intent localIntent = new Intent(Intent.ACTION_VIEW);
		localIntent.setDataAndType(Uri.parse(media.getPlayUrl()[0]),
				"video/*");
		// An explicit component sends the video to the named app only; finishApp(true) then ends
		// this process.
		localIntent.setComponent(new ComponentName(packageName, activityName));
		localIntent.putExtra("media_vid", media.getVid());
		localIntent.putExtra("media_title", media.getName());
		getAcitivty().startActivity(localIntent);
		finishApp(true);
	}

	final void saveCurrentHistory(BackGroudTask.Callback callback) {
		final Media media = getAppContext().getPlayMedia();
		// Web requests, DIY media and media without a current episode are never saved. This runs
		// on the timer thread, and a play time of 0 or less is not saved.
		if (media.getRequestFrom() != TvPlayerAPI.IMedia.REQUEST_FROM_WEB && media.getCurrentFenji() != null
				&& !media.isDiy()) {
			
			updatePlayTime();
			Logger.verbose(TAG, "saveCurrentHistory playTime is " + media.getPlayTime());
			if(media.getPlayTime() > 0){
				Tuzi3Service.saveMediaInfo(getAcitivty(), media.toIntent());
			}
		}
		
	}
	
	/**
	 * 立即保存当前播放数据
	 */
	private void saveCurrentHistoryImmediately(int playTime){
		
		// Unlike the timed save, this writes even a play time of 0, which playFenji uses to record
		// the start of a new episode.
		final Media media = getAppContext().getPlayMedia();
		if (media.getRequestFrom() != TvPlayerAPI.IMedia.REQUEST_FROM_WEB && media.getCurrentFenji() != null
				&& !media.isDiy()) {
			Logger.error("test", "saveCurrentHistoryImmediately");
			setPlayTime(playTime);
			Tuzi3Service.saveMediaInfo(getAcitivty(), media.toIntent(true));
		}
		
	}
	
	public void updateLoadingInfo(String title,String tiptxt){
		mUIController.updateLoadingInfo(title, tiptxt);
	}
	
	private void showQuitDialog() {
		final PlayerExitDialog dialog = new PlayerExitDialog(getAppContext().getAndroidContext());
		// The barrage toggle is hidden for web requests, and listeners are set after the dialog is
		// shown.
		dialog.updateBarrageButtonVisiable(!isPlayWithWebRequest());
		dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setPositiveButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				finishApp(true);
			}
		});
		dialog.setBarrageButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A saved value of 1 switches barrage off and saves 0. Any other value switches it
				// on and saves 1; for web requests the QR view stays hidden.
				if(PlayerSave.getSavedBarrage(getAppContext().getAndroidContext()) == 1){
					//当前状态状态为开,应设置为关
					mContainerView.updateQrViewVisible(View.GONE);
					mUIController.getPlayBackUI().mPausedUI.updateQRVisiable(true);
					mIBarrageProxy.hide();
					PlayerSave.saveBarrageSwitch(getAppContext().getAndroidContext(),0);
				}else{
					if(isPlayWithWebRequest()){
						mContainerView.updateQrViewVisible(View.GONE);
						mUIController.getPlayBackUI().mPausedUI.updateQRVisiable(false);
					}else{
						mContainerView.updateQrViewVisible(View.VISIBLE);
						mUIController.getPlayBackUI().mPausedUI.updateQRVisiable(true);
					}
					
					mIBarrageProxy.show();
					PlayerSave.saveBarrageSwitch(getAppContext().getAndroidContext(),1);
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	public void savePlayInfoBeforExit(final boolean ajustBofangTime) {
		final Media media = getAppContext().getPlayMedia();
		// DIY media, or an ad on screen, exits without saving anything.
		if (media.isDiy() || mUIController.isAdShown()) {
			finish();
			return;
		}
		
		// Only non-web requests save history and let the version 2 manager do its own pre-exit
		// work.
		if(media.getRequestFrom() != TvPlayerAPI.IMedia.REQUEST_FROM_WEB){
			Tuzi3Service.saveMediaInfo(getAcitivty(), media.toIntent(true));
			if(getApiVersion() == 2 && mUrlPlayBackManager != null){
				mUrlPlayBackManager.doBeforFinishApp();
			}
		}
		
		mUIController.doBeforFinishPlayer();
			
		finish();
	}

	@Override
	public void updatePlayTime() {
		int position = mPlayerProxy.getCurrentPosition();
		Logger.info(TAG, "updatePlayTime position is " + position );
		setPlayTime(position);
	}
	
	private void setPlayTime(int past){
		final Media media = getPlayMedia();
		if(media != null){
			// Needs a current episode on the media. Before the first onPrepared mCurrentfenji is
			// null, so equals fails and nothing is written.
			if(media.getCurrentFenji().equals(mCurrentfenji)){
				Logger.verbose(TAG, "setPlayTime past is " + past );
				media.setPlayTime(past);
			}else{
				Logger.warn(TAG, "setPlayTime 当前分集与播放的分集不一致");
			}
		}
	}
	/**
	 * do nothing
	 * */
	@Deprecated
	protected void sendDeadLinkReport(Media media) {

	}
	
	

	
	public Media getPlayMedia() {
		// Reads through the context each time, so it reflects any media swap.
		return getAppContext().getPlayMedia();
	}
	@Override
	public IBarrageProxy getBarrageProxy(){
		
		return mIBarrageProxy;
	}

	public int getCurrentSacleType() {
		return mUIController.getScaleInfo().getCurrentType();
	}

	public int getPlayerApiVersion() {
		// Returns 0 when there is no media, unlike getApiVersion.
		return getPlayMedia() != null ? getPlayMedia().getApiVersion() : 0 ;
	}

	@Override
	public IPlayerProxy getPlayerProxy() {
		return mPlayerProxy;
	}

	@Override
	public PlayManagerVersion2 getUrlPlayBackManager() {
		return mUrlPlayBackManager;
	}

	@Override
	public void play_seek_forward() {
		int pross = getSeekUnit(true);
		// Player and barrage move to the same clamped position.
		mPlayerProxy.seekTo(pross);
		mIBarrageProxy.seekTo(pross);
		mUIController.noticeSeekForward();
	}

	@Override
	public void play_seek_rewind() {
		int pross = getSeekUnit(false);
		mPlayerProxy.seekTo(pross);
		mIBarrageProxy.seekTo(pross);
		mUIController.noticeSeekRewind();
	}

	@Override
	public void destory() {
		mUIController.destory();
		mRemoteFeedBack.destroy();
		// The player is released before finishApp, which saves state and then kills the process.
		if(mPlayerProxy != null){
			mPlayerProxy.release();
		}
		finishApp(true);
	}
	/**
	 * Stops this manager's timers, remote command listener and player without the exit path, for
	 * a manager that a new intent replaces.
	 */
	public void release() {
		// Pending handler messages are dropped first, so no queued progress tick reaches the
		// released player.
		mHandler.removeCallbacksAndMessages(null);
		stopProgressTask();
		stopSaveHistoryTask();
		mRemoteCommandHandler.endRemoteCommandListener();
		mUIController.destory();
		mPlayerProxy.release();
	}
	protected boolean handleResolveError() {
		// A resolve failure gets the same playlist advance as a player error.
		return handlePlayTudanError();
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		boolean result = false;
		// Only key-down events are handled. For the listed keys the specific handler's result
		// replaces onKeyAll's, while other keys return onKeyAll's result.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			
			result = mUIController.onKeyAll(event);
			
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_MENU:
				result = mUIController.onKeyMenu(event);
				break;
			case KeyEvent.KEYCODE_BACK:

				result = mUIController.onKeyBack(event);
				// When the controller does not consume Back, the quit dialog is shown.
				if (!result) {
					showQuitDialog();
				}
				break;
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				result = mUIController.onKeyCenter(event);
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				result = mUIController.onKeyLeft(event);
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				result = mUIController.onKeyUP(event);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				result = mUIController.onKeyDown(event);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				result = mUIController.onKeyRight(event);
				break;
			}
		}
		return result;
	}

	@Override
	public void finishApp(final boolean ajustBofangTime) {
		Logger.info(TAG, "确认退出播放器，开始退出");
		// The finally block makes sure saving and exiting happen even if the UI or remote listener
		// calls throw.
		try {
			mUIController.showLoading(true);
			mRemoteCommandHandler.endRemoteCommandListener();
			 
			stopSaveHistoryTask();
		} finally {
			savePlayInfoBeforExit(ajustBofangTime);
		}
	}
	@Override
	public void forcePlayIfNeed() {
		// The library check must come before the request; if the library is not ready yet, the
		// request pauses in startResovleUrlAndPlay until onKeyFixed runs it again.
		onPlayProcessUpdate(R.string.state_playprocess_intent_resovling);
		checkResolverlibrary();
		handlePlayReqeust();
	}

	@Override
	public void resumePlayIfNeed() {
		// Setting the button back to playing is what lets resumePlay pass its first condition.
		mUIController.updatePlayBtnState(true);
		resumePlay();
	}
	public TvPlayerActivity getTvPlayerActivity() {
		// Requires the Android context to be a TvPlayerActivity.
		return (TvPlayerActivity) getAcitivty();
	}
	@Override
	public void pausePlayIfNeed() {
		// With the button state off, later resumePlay calls do nothing until resumePlayIfNeed.
		mUIController.updatePlayBtnState(false);
		mPlayerProxy.pasue();
		getBarrageProxy().pause();
	}

	public void changeToNormalSurfaceView() {
		getTvPlayerActivity().swithToTuziPlayerProxy();
	}

	public void changeToSohuSurfaceView() {
		getTvPlayerActivity().swithToSohuPlayerProxy();
	}
	@Override
	public void resetPlayerProxy(IPlayerProxy playerProxy) {
		
		Logger.warn(TAG, "重置PlayerProxy！！！！");
		// The old proxy is released only when a different one is passed in. Listeners and remote
		// feedback are rewired only once the container exists.
		if(mPlayerProxy != null && mPlayerProxy != playerProxy){
			mPlayerProxy.release();
		}
		mPlayerProxy  = playerProxy;
		if(mContainerView !=  null){
			mContainerView.clearContainer();
			mContainerView.layoutSurfaceView(playerProxy);
			playerProxy.setObserver(this);
			playerProxy.setPlayerListener(this);
			mRemoteFeedBack = RemoteFeedBackImpl.getInstance().active(getAppContext().getAndroidContext(),mPlayerProxy,this);
		}
	}

	@Override
	public void onUpdateStatus(IPlayerObservable o, int status) {
		mStatus = status;
	}
	
	public int getApiVersion() {
		// Has no null check and reads getApi_version, unlike getPlayerApiVersion.
		return getPlayMedia().getApi_version();
	}
	
	@Override
	public UrlResolver getResolver() {
		return mResolver;
	}
	
	public Activity getAcitivty(){
		// Requires the context's Android context to be an Activity.
		return (Activity)getAppContext().getAndroidContext();
	}
	private void startSaveHistoryTask() {
		
		// Any running timer is cancelled before a new daemon timer is made, so at most one save
		// timer runs. The first save happens at once.
		if (mSaveHistroyTimer != null) {
			mSaveHistroyTimer.cancel();
		}
		
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				saveCurrentHistory(null);
			}
		};
		stopSaveHistoryTask();
		mSaveHistroyTimer = new Timer(true);
		mSaveHistroyTimer.schedule(timerTask, 0, Tuzi3Service.httpPort);
	}
	private void startProgressTask() {
		// At most one progress timer runs; it posts a tick every 1000 ms to the handler thread.
		if (mProgressTimer != null) {
			mProgressTimer.cancel();
		}
		
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendMessage(mHandler.obtainMessage(MSG_UI_PROGRESS_UPDATTE));
			}
		};
		
		stopProgressTask();
		mProgressTimer = new Timer(true);
		mProgressTimer.schedule(timerTask, 0, 1000);
	}
	
	private void stopSaveHistoryTask() {
		if (mSaveHistroyTimer != null) {
			mSaveHistroyTimer.cancel();
		}
		
	}
	
	private void stopProgressTask(){
		if (mProgressTimer != null) {
			mProgressTimer.cancel();
		}
	}
	
	@Override
	public BackGroudTask getBackGroudTask(){
		return mBackGroudTask;
	}
	final void updateUIWithMediaIfneed() {
		
		final Media media = getAppContext().getPlayMedia();
		// The remote feedback is updated even when the media is null.
		if (media != null) {
			mUIController.onMediaInfoFixed(media);
		}
		if (isPlayingRemoteMedia()) {
			mRemoteFeedBack.updateMedia(media);
		}
		
	}
	/**
	 *解析库初始化未成功启动时，直接标记解析库为就绪
	 */
	private void checkResolverlibrary() {

		// When initialize returns false the library is marked ready at once; otherwise readiness
		// waits for onKeyFixed.
		if (!initResolverlibrary()){
			getAppContext().getAppState().setResolverReady(true);
		}
	}
	private boolean initResolverlibrary() {
		mResolver = new UrlResolver(getAppContext().getAndroidContext(),
				new ParserAuthenticationTask.Callback() {

					@Override
					public void onGetKeyFail() {

						Logger.debug("howay", "解析库初始化失败");
						sendErrorReport("解析库初始化失败", String.valueOf("ERROR_RESOLVE"));
						Logger.error(TAG, "解析库初始化失败");
						// A key failure shows a toast and finishes, which kills the process.
						AppToast.show(getAcitivty(),
								"对不起，解析库加载失败，请在确保网络通畅后重试！");
						finish();
					}

					@Override
					public void onKeyFixed() {
						Logger.info(TAG, "解析库初始化完毕");
						PlayManager.this.getAppContext().getAppState()
								.setResolverReady(true);
						// Re-runs the request that startResovleUrlAndPlay skipped while the
						// library was not ready.
						handlePlayReqeust();
					}
				});

		return mResolver.initialize();
	}
	@Override
	public void playCurrentMedia() {
		Media media = getAppContext().getPlayMedia();
		// Plays from the current episode's own URL index rather than from 0.
		playMedia(media,media.getCurrentFenji().getPlayIndex());
		
	}
	@Override
	public void playFenji(Fenji fenji) {
		// Timers stop before the switch so no save or tick runs against a half-changed media.
		stopProgressTask();
		stopSaveHistoryTask();
		Logger.info(TAG, "需要播放的分集信息是 " + fenji.toString());
		final Media media = getAppContext().getPlayMedia();
		sendUmengCountInfo(media);
		mUIController.onplayFenji(fenji);
		if(isHandleByVersion2()){
			// The version 2 manager prepares before the media's episode changes.
			mUrlPlayBackManager.doBeforChangeFenji();
		}
		media.setCurrentFenji(fenji);
		saveCurrentHistoryImmediately(0);
		// resetPlayerIfNeed calls updatePlayTime, but mCurrentfenji still holds the old episode,
		// so the 0 saved just above stays in place.
		resetPlayerIfNeed();
		updateUIWithMediaIfneed();
		if(isHandleByVersion2()){
			playFenjiForVersion2(fenji);
		}else{
			startResovleUrlAndPlay(media);
		}
		startLoadBarrage(getPlayMedia());
		startLoadSubTitle();
	}
	private void playFenjiForVersion2(Fenji fenji) {
		if(mUrlPlayBackManager != null){
			mUrlPlayBackManager.playFenji(fenji);
			showAdWindow();
		}
	}
	@Override
	public boolean isZB(){
		final Media media = getAppContext().getPlayMedia();
		// Live when the media says so or its category is "7"; a null media is not live.
		return media != null?(media.getISZB() || "7".equals(media.getCate())):false;
	}
	@Override
	public void resetPlayerIfNeed() {
		mPlayerProxy.stop();
		updatePlayTime();
		
	}
	public void remote_barrage(String value) {
		// An empty value is ignored. A value that fails to parse leaves the switch at 0 and is not
		// saved, so "abc" hides the barrage while "1" shows it.
		if (!TextUtils.isEmpty(value)) {
			int barrageSwitch = 0;
			try {
				barrageSwitch = Integer.parseInt(value);
				PlayerSave.saveBarrageSwitch(getAppContext().getAndroidContext(), barrageSwitch);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (barrageSwitch == 0) {
				mContainerView.updateQrViewVisible(View.GONE);
				mUIController.getPlayBackUI().mPausedUI.updateQRVisiable(true);
				mIBarrageProxy.hide();
			} else {
				if (isPlayWithWebRequest()) {
					mContainerView.updateQrViewVisible(View.GONE);
					mUIController.getPlayBackUI().mPausedUI.updateQRVisiable(false);
				} else {
					mContainerView.updateQrViewVisible(View.VISIBLE);
					mUIController.getPlayBackUI().mPausedUI.updateQRVisiable(true);
				}
				mIBarrageProxy.show();
			}
		}
	}
	public void remote_changeVolume(String value) {
		try {
			// A value that fails to parse is only logged and the volume is left unchanged.
			mPlayerProxy.setVolume(Float.parseFloat(value));
		} catch (Exception e) {
			Logger.error(TAG, "声音设置不符合规定 error!");
			Logger.error(TAG_ERROR, "声音设置不符合规定 error!");
		}
		
	}
	public void remote_scale_surface(int value) {
		
		mUIController.scaleSurfaceView(value);
	}
	public void remote_VolumeUp() {
		mPlayerProxy.volumeUp();
		
	}
	public void remote_VolumeDown() {
		mPlayerProxy.volumeDown();
	}
	public void remote_seek_rewind() {
		play_seek_rewind();
	}
	public void remote_seek_foward() {
		play_seek_forward();
	}
	public void remote_nextVideo() {
		playNextFenjiIfNeed(true);
	}

	public void remote_definition(String value) {
		mUIController.playRemoteDefinition(value);
	}
	public void remote_source(String value) {
		mUIController.playRemoteSource(value);
	}
	public void remote_prevVideo() {
		playNextFenjiIfNeed(false);
	}
	public void remote_resume() {
		((UIControllerImpl) mUIController).onPlayBtnClicked();

	}
	public void remote_pause() {
		// A synthetic Enter key-down goes through onKeyAll and onKeyCenter like a real press.
		dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_ENTER));
	}
	public void remote_finish() {
		finishApp(true);
	}
	public void remote_seek(int value) {
		mPlayerProxy.seekTo(value);
		mIBarrageProxy.seekTo(value);
	}
	public boolean playNextFenjiIfNeed(boolean isPalyNext) {
		// The barrage is released before the next URL or episode is chosen.
		mIBarrageProxy.release();
		Media media = getAppContext().getPlayMedia();
		boolean isHandled = false;
		// The current episode's next URL is tried before moving to another episode. Only a new
		// episode returns true, so advancing the URL returns false.
		if (!playNextUrlIfNeed(media)) {
			Fenji fenji;
			if (isPalyNext) {
				fenji = media.getNextFenji();
			} else {
				fenji = media.getPrevFenji();
			}
			if (fenji != null) {
				playFenji(fenji);
				mUIController.onplayFenji(fenji);
				isHandled = true;	
			} else {
				Logger.warn(TAG, "已经播放完所有分集");
				// With no episode left, a toast is shown unless play type is "2" or the media is
				// live; the player then stops and exits.
				if(!"2".equals(media.getPlayType()) && !isZB()){
					AppToast.show(getAppContext().getAndroidContext(),R.string.play_compeplete);
				}
				resetPlayerIfNeed();
				onPlayerStoped();
				finishApp(true);
			}

		}
		return isHandled;
	}
	
	private boolean playNextUrlIfNeed(Media media) {
		boolean isHandled = false;
		// Needs a current episode. With three URLs at index 1 it plays index 2; at index 2 it
		// returns false.
		final int urlIndex = media.getCurrentFenji().getPlayIndex();
		String[] playUrls = media.getCurrentFenji().getPlayUrl();
		if(playUrls != null){
			final int nexIndex = urlIndex+1;
			if(nexIndex < playUrls.length){
				Logger.debug(TAG, "视频播放完结，需要播放下一个url urlcount is " + playUrls.length + " playIndex is " + nexIndex);
				playMedia(media, nexIndex);
				isHandled = true;
			}
		}
		return isHandled;
	}
	
	private void sendUmengCountInfo(Media media){
		
		Logger.verbose(TAG, "发送友盟播放统计");
		// Sends the media as it is before playFenji changes its episode.
		Tuzi3Service.sendPlayEvent(getAcitivty(), media.toIntent());
	}

	@Override
	public void setVideoHeader(ArrayList<String> headerNames, ArrayList<String> headerValues) {
		// Headers go only to the built-in player proxy.
		if(!isThirdPartyPlayer()){
			getAppContext().getPlayerProxy().setHeadInfo(headerNames, headerValues);
		}
	}
	public boolean isThirdPartyPlayer(){
		String packageName = getAppContext().getPlayMedia().getPlayerPackageName();
		String activityName = getAppContext().getPlayMedia().getPlayerActivityName();
		
		// Both names must be present; one alone keeps the built-in player.
		return packageName != null && activityName != null;
		
	}
	
	public void showAdWindow() {
		isSaveHistory = false;
		// Dismissing the ad resumes playback and re-enables history saving.
		mUIController.showAdWindow(-1, mAdView, new IPlayerLoading.Callback() {

			@Override
			public void onAdDismissed(IPlayerLoading ad) {
				resumePlay();
				isSaveHistory = true;
			}
		});

	}
	@Override
	public void seekTo(int newProgress) {
		Logger.info(TAG, "快进至progress:" + newProgress + " duration is :" + getAppContext().getPlayerProxy().getDuration());
		getAppContext().getPlayerProxy().seekTo(newProgress);
		mIBarrageProxy.seekTo(newProgress);
		// Seeking to 0 does not save history.
		if(newProgress > 0){
			saveCurrentHistoryImmediately(newProgress);
			
		}
	}

	public void startGetFenjiList(final Media media) {
		// Web requests fetch no episode list and send no barrage command.
		if(!isPlayWithWebRequest()) {
			Tuzi3Service.sendBarrageCommand(getAcitivty(), "1001", media.getVid(), media.getvType()); 
			getBackGroudTask().startGetFenji(media, new BackGroudTask.FenjiCallback() {

				@Override
				public void onTaskDone(List<Fenji> fenjis, String vid) {
					Logger.info(TAG, "分集列表数据获取完毕 " + fenjis);
					// Episodes are stored on the media captured at request time, then the UI is
					// refreshed.
					media.setFenjis(fenjis);
					updateUIWithMediaIfneed();
					mUIController.onfenjiConfirm(fenjis);
				}
			});
			
		}
	}
	
	public void startGetFenjiListWithCallback(final Media media,final BackGroudTask.FenjiCallback callback) {
		// Unlike startGetFenjiList, this has no web check and no barrage command.
		getBackGroudTask().startGetFenji(media,callback);
	}
	@Override
	public void setHomeClick() {
	    mUIController.setHomeClick();
    }
	
	public  boolean isPlayWithWebRequest(){
		return getPlayMedia().getRequestFrom() == TvPlayerAPI.IMedia.REQUEST_FROM_WEB;
	}
	
	public void startLoadBarrage(Media media){
		if(!isPlayWithWebRequest()){
			// Web requests load no barrage.
			mIBarrageProxy.focusPrepare("");
		}
	}
	public void startLoadBarrageByMins(String startMinStr, String endMinStr,BackGroudTask.BarrageMinsCallBack callBack) {
		
		if(!isPlayWithWebRequest()){
			Media media = getPlayMedia();
			String playFenjiTVid = media.getFenjiTVid();
			// Playlists identify the episode by its id; other media use the TV id.
			if(media.isTudan()) {
				playFenjiTVid = media.getFenjiId();
			}			
			getBackGroudTask().startLoadBarrageByMinsList(media.getVid(), media.getvType(), playFenjiTVid, startMinStr, endMinStr, callBack);
		}
	}

	public void startLoadSubTitle() {
		// The old subtitle is cleared first, even for web requests, which load no new one.
		mPlayerSubTitleProxy.clearSubTitle();
		if(!isPlayWithWebRequest()){
			Media media = getPlayMedia();
			String playFenjiTVid = media.getFenjiTVid();
			final String playFenjiId;
			if(media.isTudan()) {
				playFenjiId = media.getFenjiId();
			} else {
				playFenjiId = media.getFenjiTVid();
			}
			getBackGroudTask().startLoadSubTitle(media.getVid(), media.getvType(), playFenjiId,new BackGroudTask.LoadSubTitleListener() {
				@Override
				public void onTaskDone(String jsonString, String vid,
						String vtype, String tvid) {
					// Responses for a media or episode that is no longer current are dropped. Only
					// the first subtitle item is loaded, and parse errors are swallowed.
					if (vid.equals(getPlayMedia().getVid()) && tvid.equals(playFenjiId)) {
						try {
							ArrayList<SubTitleModel> items = TuziDAO.getSubTitle(jsonString);
							if (items != null && items.size() > 0) {
								final SubTitleModel subTitleModel = items.get(0);
								mPlayerSubTitleProxy.loaderSubTitle(subTitleModel.getLetterurl());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	public void sendPlayInfo2Server(Media media,int type) {
		// The video ratio comes from getPlayVideoRatio, which reads "0x0" after
		// resetPlayManagerValues.
		Tuzi3Service.sendPlayStat(getAcitivty(), media.toIntent(),
				Size.getInstance().getScreenRatioStr(),
				getPlayVideoRatio(), String.valueOf(type));
	}
}
