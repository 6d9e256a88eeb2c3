/*
 * Playback overlay that builds its child views in the constructor: seek bar, title, speed, clock,
 * loading spinner and seek-direction icon. It also owns two dialogs, the control dialog
 * (mPausedUI) and the menu dialog (mMenuUI), and exposes them through IControllerUI. Boolean flags
 * record what is visible, and showSeekBar shows or hides the title, speed and clock together with
 * the bar. When the menu reports a second-level dismissal, a timer closes it after five seconds.
 * The control dialog's big play view is then shown through a Handler, as it also is after a back
 * press or home click. Most menu methods dereference mMenuUI without a check, so they rely on the
 * constructor having run.
 */
package com.prirofen.tvplayer.v320;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.AClickListener;
import com.prirofen.tvplayer.base.common.I_Widget;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.model.SourceModel;
import com.prirofen.tvplayer.base.playcontrol.UrlResolver.ResolveResult;
import com.prirofen.tvplayer.controller.FenjiAdapter;
import com.prirofen.tvplayer.controller.RatioAdapter;
import com.prirofen.tvplayer.controller.SourceAdapter;
import com.prirofen.tvplayer.ui.IControllerUI;
import com.prirofen.tvplayer.ui.LoadingWidget;
import com.prirofen.tvplayer.ui.ShowTimeView;
import com.prirofen.tvplayer.ui.TimeSeekBar;
import com.prirofen.tvplayer.ui.TuziPlayerTextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PlayBackUI extends RelativeLayout 
                          implements DialogInterface.OnDismissListener,
                                I_Widget,
                                IControllerUI,
                                PlayerControlDialog.PlayerControlMenuViewInterface,
                                PlayerMenuDialog.PalyerMenuDialogBackPressInterface,
                                TvPlayerRootView.DismissSecondMenuViewInterface{
	
   
    private static final String TAG = PlayBackUI.class.getSimpleName();
   TuziPlayerTextView mTitle;
   TuziPlayerTextView mSpeed;
   ImageButton mBtnPrev;
   ImageButton mBtnPlay;
   ImageButton mBtnNext;
   TimeSeekBar mSeekBar;
   ShowTimeView mTime;
   ImageView mIndicateIcon;
   LoadingWidget mLoadingWidget;
   /**
    * Created in layoutPausedUI during construction and never reassigned in this class.
    */
   PlayerMenuDialog mMenuUI;
   /**
    * Holds the latest auto-dismiss timer; it is cancelled and replaced on each
    * dismissSecondMenuView call and cancelled on detach.
    */
   Timer dismissMenuViewTimer;
    /**
     * Created only after the layout calls, so updateMediaTitle during layoutTitleAndSpped finds it
     * null and skips it.
     */
    public PlayerControlDialog mPausedUI;
   boolean isLoadingShown = false;
   boolean isControllBtnsShown = false;
   boolean isSeekBarShown = false;
   private boolean isCollectBtnTrue = false;
   private boolean isFenJiListShown = false;
   private boolean isQxdSelectorShown = false;
    /**
     * Scaled by Size.h into the seek bar's bottom margin; at 0 the bar sits flush with the bottom.
     */
    int paddingBottom  = 0;
	/**
	 * mPausedUI must be created before the listeners are set on it. The initial placeholder title
	 * reaches mTitle only, because the control dialog does not exist yet.
	 */
	public PlayBackUI(Context context) {
		super(context);
		
		layoutSeekBar();
		layoutTitleAndSpped();
		layoutCuurentTime();
		layoutLoading();
		layoutPausedUI();
		mPausedUI = new PlayerControlDialog(getContext());
		mPausedUI.setOnDismissListener(this);
		mPausedUI.setPlayerControlMenuViewInterface(this);
		layoutIndicateIcon();
		layoutQuit();
	}
	private void layoutIndicateIcon() {
		mIndicateIcon = new ImageView(getContext());
		mIndicateIcon.setVisibility(View.GONE);
		int w = Size.$().w(225);
		int h = Size.$().h(245);
		LayoutParams lp = new LayoutParams(w,h);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(mIndicateIcon,lp);
	}
	private void layoutTitleAndSpped() {
		
		

	    mTitle = new TuziPlayerTextView(getContext());
		mTitle.setTextSize(Size.$().t(32));
		mTitle.setTextColor(Color.GRAY);
		mTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		int p = Size.$().w(20);
		// The bottom padding of 7 is raw pixels, unlike the scaled sides and top.
		mTitle.setPadding(p, p, p, 7);
		mTitle.setSingleLine();
		
		// The speed label uses this id in a BELOW rule, so both places must change together.
		mTitle.setId(250);
		updateMediaTitle("暂无信息");
		
		int w = Size.$().w(1000);
		LayoutParams lp = new LayoutParams(w,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(mTitle,lp);
		
		mSpeed = new TuziPlayerTextView(getContext());
		mSpeed.setTextSize(Size.$().t(24));
		mSpeed.setTextColor(Color.GRAY);
		mSpeed.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mSpeed.setPadding(p, 0,p, 0);
		mSpeed.setSingleLine();
		
		mSpeed.setText("0KB");
		
		LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp2.addRule(RelativeLayout.BELOW, 250);
		// Both labels stay hidden until showSeekBar(true) reveals them.
		mTitle.setVisibility(View.GONE);
		mSpeed.setVisibility(View.GONE);
		
		addView(mSpeed,lp2);
	}
	private void layoutCuurentTime(){
		int p = Size.$().w(20);
		int h = Size.$().h(80);
		mTime = new ShowTimeView(getContext());
		
		
		mTime.setTextSize(Size.$().t(32));
		mTime.setTextColor(Color.GRAY);
		mTime.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mTime.setPadding(p, p, p, 0);
		mTime.setSingleLine();
		
		mTime.setText("00:00");
		
		
		int w = Size.$().w(280);
		
		LayoutParams lp = new LayoutParams(w,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mTime.setVisibility(View.GONE);
		addView(mTime,lp);
	}
	private void layoutQuit() {
		
	}
	private void layoutLoading() {
		mLoadingWidget = new LoadingWidget(getContext());
		int h = Size.$().h(178);
		// Width and height both use the scaled height, so the spinner stays square on any screen
		// ratio.
		mLoadingWidget.setViewSize(h, h);
		LayoutParams params = new LayoutParams(h, h);
		params.addRule(CENTER_IN_PARENT);
		mLoadingWidget.setVisibility(View.GONE);
		addView(mLoadingWidget, params);
	}
	private void layoutSeekBar() {
		int p = Size.$().w(20);
		mSeekBar = new TimeSeekBar(getContext());
		mSeekBar.setVisibility(View.GONE);
		isSeekBarShown = false;
		// The bar spans the full screen width, so CENTER_HORIZONTAL only matters if this width
		// changes.
		int w = Size.$().getScreenWidth();
		int h = Size.$().h(123);
		mSeekBar.setWidth(w);
		LayoutParams lp = new LayoutParams(w,h);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		
		lp.addRule(CENTER_HORIZONTAL);
		lp.bottomMargin = Size.$().h(paddingBottom);
		addView(mSeekBar,lp);
	}
	
    /**
     * Stores the isPlay value from updatePlayBtnState as given; isPlayBtnPlaying returns it
     * unchanged.
     */
    boolean isPlayBtnPause = false;
    /**
     * Both updateNextVisiable and resetBtnsSize write its width only when it is non-null.
     */
    private LayoutParams mControllBtnsLp = null;
	
	
	

	private void layoutBtns() {
	}
	/**
	 * Showing re-syncs the thumb and seek position and starts the clock before the bar appears.
	 * The background, title, speed and clock then follow the same flag.
	 */
	public void showSeekBar(boolean isSeekBarShown) {
		this.isSeekBarShown = isSeekBarShown;
		mSeekBar.setVisibility(isSeekBarShown ? View.VISIBLE : View.GONE);
		
		if(isSeekBarShown){
			mSeekBar.updateThumb2CorrectPosition();
			mSeekBar.updateSeek2CorrentPosition();
			mTime.showTime();
		}
		showCoverBlackBackGroud(isSeekBarShown);
		changeCover(isSeekBarShown);
		mTitle.setVisibility(isSeekBarShown ? View.VISIBLE : View.GONE);
		mSpeed.setVisibility(isSeekBarShown ? View.VISIBLE : View.GONE);
		mTime.setVisibility(isSeekBarShown ? View.VISIBLE : View.GONE);
	}
	
	
	/**
	 * Built on the thread that constructs the view. Timer callbacks post here so that
	 * showBigPlayView runs on that thread's looper.
	 */
	Handler showBigPalyViewHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			mPausedUI.showBigPlayView();
		}
	};
	
	
	
	/**
	 * Only the first listener installs a detector, and later calls are ignored. Long-clickable is
	 * set so touch sequences keep reaching onTouchEvent.
	 */
	public void setGestureListener(GestureDetector.SimpleOnGestureListener listener){
		if(mGestureDetector == null){
			mGestureDetector = new GestureDetector(getContext(),listener);
			this.setLongClickable(true);
			mGestureDetector.setIsLongpressEnabled(true);
		}
	}
	private GestureDetector mGestureDetector;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event is consumed when the detector handles it; otherwise default view handling
		// applies.
		if(mGestureDetector != null && mGestureDetector.onTouchEvent(event)){
			return true;
		}else{
			return super.onTouchEvent(event);
		}
	}
	

	@Override
	public void setTimeSeekBarCallback(TimeSeekBar.Callback callback){
		mSeekBar.setCallback(callback);
	}
	
	
	@Override
	public void updateQingxiDu(ResolveResult result, int index) {
	}
	@Override
	@Deprecated
	public void showQingxiDuSelector(final ResolveResult result,boolean show,final OnClickListener listener) {
	}
	
	public void setShowSource(boolean b){
		// Like the setters below, this is a no-op while mMenuUI is null; after construction it is
		// set.
		if(mMenuUI != null){
			Logger.verbose(TAG, "setShowSource b is " + b);
			mMenuUI.setShowSource(b);
		}
	}
	public void setShowFenji(boolean b){
		if(mMenuUI != null){
			Logger.verbose(TAG, "setShowFenji b is " + b);
			// The flag is forwarded unchanged here, whereas updateNextVisiable passes the inverse
			// of its argument to the same call.
			mMenuUI.setTvPlayerRootViewIfMovie(b);
		}
	}
	public void setShowSacle(boolean b){
		if(mMenuUI != null){
			Logger.verbose(TAG, "setShowSacle b is " + b);
			mMenuUI.setShowSacle(b);
		}
	}
	public void setShowDefinition(boolean b){
		if(mMenuUI != null){
			Logger.verbose(TAG, "setShowDefinition b is " + b);
			mMenuUI.setShowDefnition(b);
		}
	}
	public void setShowLanguage(boolean b){
		if(mMenuUI != null){
			Logger.verbose(TAG, "setShowLanguage b is " + b);
			mMenuUI.setTvPlayerRootViewIfHasLanguage(b);
		}
	}
	@Override
	public void updateMediaTitle(String taskName){
		mTitle.setText(taskName);
		if(mPausedUI != null){
			mPausedUI.updateMediaInfo(taskName);
		}
	}
	public boolean isSeekBarShown(){
		return isSeekBarShown;
	}
	public boolean isControllBtnsShown(){
		return isControllBtnsShown;
	}
	public void resetSeekBar() {
		mSeekBar.reset();
	}
	
	public void cofingPrevClicklistener(OnClickListener Clicklistener){
		
	}
	@Override
	public void updateTimeProgressBar(int position, int duration) {
		// The middle argument is always 0. The thumb moves only while the seek bar lacks focus, so
		// a user's focused seeking isn't overridden.
		mSeekBar.updateTimeInfo(position, 0, duration);
		if(!mSeekBar.hasFocus()){
			mSeekBar.updateThumb2CorrectPosition();
		}
		// Zero duration is skipped to avoid dividing by zero. For example, position 30000 and
		// duration 120000 send a progress of 0.25.
		if(mPausedUI != null && duration != 0){
			Logger.verbose(TAG, "past is " + position + " total is " + duration);
			mPausedUI.setProgress((float)position/duration);
		}
		
	}
	public void configNextClickListener(OnClickListener Clicklistener){
		
	}
	@Override
	public void updatePlayBtnState(boolean isPlay) {
		isPlayBtnPause = isPlay;
		mPausedUI.updatePlayBtnState(isPlayBtnPause);
		
	
		
	}
	public void changeCover(boolean show) {
		
		
	}
	@Override
	public View getContentView() {
		return this;
	}
	@Override
	public boolean isLoadingShown() {
		return isLoadingShown;
	}
	@Override
	public void showLoading(boolean show) {
		this.isLoadingShown = show;
		mLoadingWidget.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	@Override
	public boolean isControlPanelShown() {
		// True if the control buttons, the episode list or the quality selector flag is set.
		return isControllBtnsShown ||  isFenJiListShown() || isQxdSelectorShown();
	}
	@Override
	public void showControlPanel(boolean show) {
		// The flag is set before changeCover so that isControlPanelShown already reflects the new
		// state.
		isControllBtnsShown = show;	
		changeCover(isControlPanelShown());
		if(show){
			mPausedUI.show();
		}else{
			mPausedUI.dismiss();
		}
	}
	public void setDismissListener(DialogInterface.OnDismissListener listener) {
		// The dialog holds one dismiss listener, so this replaces the view itself, and onDismiss
		// here stops clearing isControllBtnsShown.
		mPausedUI.setOnDismissListener(listener);
		
	}
	@Override
	public void updateSpeedInfo(String speedInfo) {
		mSpeed.setText(speedInfo);
		
	}
	public boolean isPlayBtnPlaying() {
		return isPlayBtnPause;
	}
	@Override
	public View getBtnPlay() {
		
		return null;
	}
	@Override
	public View getBtnCollect() {
		
		return null;
	}
	@Override
	public View getBtnFenji() {
		
		return null;
	}
	@Override
	public View getBtnSacle() {
		
		return null;
	}
	@Override
	public View getBtnQingxi() {
		
		return null;
	}
	@Override
	public View getBtnVolumeUp() {
		
		return null;
	}
	@Override
	public View getBtnVolumeDown() {
		
		return null;
	}
	@Override
	public SeekBar getSeekBar() {
		
		return mSeekBar.getSeekBar();
	}
	@Override
	public ListView getFenjiListView() {
		
		return mMenuUI.getSelectListView();
	}

	@Override
	public boolean isBtnCollectTrue() {
		
		return  isCollectBtnTrue;
	}
	@Override
	public void setProgressBarMax(int max) {
		mSeekBar.seek.setMax(max);
		
	}
	@Override
	public void showFenListView(boolean show, boolean isOneGroup, int pos) {
		// Only the flag changes; isOneGroup and pos are not used here.
		this.isFenJiListShown = show;
		
	}
	@Override
	public boolean isQxdSelectorShown() {
		
		return isQxdSelectorShown;
	}
	@Override
	public void updateFenjiCheckedPosition(int newP) {
	
		
	}
	@Override
	public boolean isFenJiListShown() {
		
		return isFenJiListShown;
	}
	/**
	 * The rewind and forward icons share one ImageView, so hiding either one hides whichever image
	 * is showing.
	 */
	public void showRewindIcon(boolean show) {
		if (show) {
			mIndicateIcon.setImageResource(R.drawable.icon_rewind_player);
			mIndicateIcon.setVisibility(View.VISIBLE);
		} else {
			mIndicateIcon.setVisibility(View.GONE);
		}
		
	}
	public void showForwordIcon(boolean show) {
		if (show) {
			mIndicateIcon.setImageResource(R.drawable.icon_forword_player);
			mIndicateIcon.setVisibility(View.VISIBLE);
		} else {
			mIndicateIcon.setVisibility(View.GONE);
		}
		
	}
	public void updateCollectBtnVisiable(boolean show) {
		
		
	}
	public void updateTitleNames(String mainTitle, String subTitle,
			String fileNames, String speed) {
		
		
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Keeps the flag in sync when the control dialog closes by any path.
		isControllBtnsShown = false;
		
	}
	public void updateLanguageVisiable(boolean show) {
		
	}
	public void updateLanaguage(int id) {
		
		
	}
	/**
	 * The button width is 750 scaled units with a next button and 659 without. The menu is told it
	 * shows a movie when there is no next item.
	 */
	public void updateNextVisiable(boolean show) {
		int w = 0;
		if(show){
			 w = Size.$().w(750);
		}else{
			w = Size.$().w(659);
		}
		if(mControllBtnsLp  != null){
			mControllBtnsLp.width = w;
		}
		mMenuUI.setTvPlayerRootViewIfMovie(!show);
		mPausedUI.updateNextVisiable(show);
	}
	@Override
	public void updateScaleBtnRes(int resId) {
		
		
	}
	public void setBtnLanguageChilcListener(AClickListener listener) {
		
		
	}
	public void setHomeClick() {
		 // Closes whichever dialogs are open, then queues the big play view, which runs after the
		 // current message finishes.
		 if(mPausedUI != null && mPausedUI.isShowing()){
			 mPausedUI.dismiss();
		 }
		 if(mMenuUI != null && mMenuUI.isShowing()){
			 mMenuUI.dismiss();
		 }
		showBigPalyViewHandler.sendEmptyMessage(0);
	}
	public void onMediaInfoFixed(Media m) {
		
	}
	@Override
	public void showNoticeBtn(int resId) {
		
	}
	@Override
	public void dismissNoticeBtn() {
		
	}
	@Override
	public void updateCollectBtn(boolean state) {
		
	}
	public void updateLanaguageName(String name) {
		if(mMenuUI != null){
			mMenuUI.setLanguageBarName(name);
		}
    }
	
	public void updateScaleName(String scaleName){
		mMenuUI.setScreenScaleBarName(scaleName);
	}
	public void updateDefinitionName(String defiName){
		mMenuUI.setDefinisionBarName(defiName);
	}
	public void showPlayControlMenu(boolean showMenuView) {
		 if(showMenuView){
			    Logger.info("kai.log", "showPlayControlMenu..................");
			    try{
			    	// Scrolls the episode list to its checked entry before showing the menu. A
			    	// missing or non-FenjiAdapter adapter throws, and the exception is swallowed
			    	// so the menu still opens.
			    	mMenuUI.getSelectListView().setSelection( ((FenjiAdapter)mMenuUI.getSelectListView().getAdapter()).getCheckedPosition());
			    }catch(Exception e){
			    	
			    }
				mMenuUI.show();
			}else{
				mMenuUI.dismiss();
			} 
		
	}
	public boolean isPlayControlMenuShown() {
		
		return mMenuUI.isShowing();
	}
	@Override
	public void playerControlShowMenuView(boolean showMenuView) {
		showPlayControlMenu(showMenuView);
	}
	
	@Override
	public void dismissSecondMenuView(long delayMills) {
		// The delay is stored, but the timer below always uses 5000 ms. Each call cancels the
		// previous timer, so the five seconds restart from the most recent call.
		menuViewDontMoveTime = delayMills;
		Logger.debug("kai.log", "-------->dismissSecondMenuView 1 :"+delayMills);
		if(dismissMenuViewTimer != null){
			dismissMenuViewTimer.cancel();
		}
		final Timer timer = new Timer();
		dismissMenuViewTimer = timer;
		// Closes the menu after five seconds and shows the big play view again.
		dismissMenuViewTimer.schedule(new TimerTask(){

			@Override
			public void run() {
				// Cancelling inside the task ends the timer's thread after this single run.
				timer.cancel();
				// If the menu was already closed, nothing happens and the big play view is not
				// re-shown.
				if(mMenuUI.isShowing()){
					showPlayControlMenu(false);
					showBigPalyViewHandler.sendEmptyMessage(0);
				}
			}}, 5000);
		
		
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops a pending auto-dismiss from touching dialogs after the view leaves the window.
		if(dismissMenuViewTimer != null){
			dismissMenuViewTimer.cancel();
		}
	}
	
	@Override
	public void updateListView(BaseAdapter adapter){
		// The first call installs the given adapter. Later calls ignore the argument and only
		// refresh the installed adapter, so new data must go into that adapter's backing list.
		BaseAdapter ttAdapter = (BaseAdapter) mMenuUI.getSelectListView().getAdapter();
		if(ttAdapter == null){
			mMenuUI.getSelectListView().setAdapter(adapter);
		}else{
			ttAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Last delay passed to dismissSecondMenuView.
	 */
	long menuViewDontMoveTime =0;

	@Override
	public void onPlayerMenuDialogBackPressed() {
		showBigPalyViewHandler.sendEmptyMessage(0);
		
	}

	/**
	 * A null list keeps the previous adapter, but an empty list still installs an empty one,
	 * unlike updateLanguageList.
	 */
	public void updateDefitions(ArrayList<String> names) {
	    if(names != null){
	    	RatioAdapter adapter = new RatioAdapter(getContext(), names);
	        mMenuUI.setDefinisionAdapter(adapter);
	    }
	}
	public void updateLanguageList(ArrayList<String> names) {
		if(mMenuUI != null){
			// Null or empty lists leave the current language adapter in place.
			if(names != null && names.size() > 0){
				Logger.verbose(TAG, "updateLanguageList size is " + names.size());
				RatioAdapter adapter = new RatioAdapter(getContext(), names);
				mMenuUI.setLanguageAdapter(adapter);
			}
			
		}
	}
	public void initSourceInfos(ArrayList<SourceModel> sourcesModel) {
		if(sourcesModel != null){
			SourceAdapter adapter = new SourceAdapter(getContext(), sourcesModel);
			mMenuUI.setVideoSourceAdapter(adapter);
			Logger.verbose(TAG, " initSourceInfos sourceAdapter " + adapter);
		}
		
	}
	/**
	 * The list goes straight to RatioAdapter without a null check.
	 */
	public void setupScaleTypes(ArrayList<String> scaleType) {
		RatioAdapter adapter = new RatioAdapter(getContext(),scaleType);
		mMenuUI.setScreenScaleAdapter(adapter);
		
	}
	/**
	 * Creates the menu dialog and registers this view for its second-menu dismissals and back
	 * presses.
	 */
	private void layoutPausedUI() {
		mMenuUI = new PlayerMenuDialog(getContext());
		mMenuUI.setDismissSecondMenuViewCallback(this);
		mMenuUI.setPalyerMenuDialogBackPressInterface(this);
	}
	
    /**
     * Shows the transparent drawable while the seek bar is up and removes the background
     * otherwise.
     */
    public void showCoverBlackBackGroud(boolean isSeekBarShown) {
    	if(isSeekBarShown){
    		setBackgroundResource(R.drawable.tvplayer_transparent_bg);
    	}else{
    		setBackgroundDrawable(null);
    	}
		
	}
	public void resetBtnsSize() {
		if(mControllBtnsLp != null){
			// Returns to the same 659-unit width that updateNextVisiable uses when there is no
			// next button.
			mControllBtnsLp.width = Size.$().w(659);
		}
		
	}
	@Override
	public void showSpeed(boolean show) {
		// Affects only the speed label; a later showSeekBar call overrides it.
		mSpeed.setVisibility(show? View.VISIBLE : View.GONE);
	}
	public void updateThumb2CorrectPosition() {
		mSeekBar.updateThumb2CorrectPosition();
		
	}
}
