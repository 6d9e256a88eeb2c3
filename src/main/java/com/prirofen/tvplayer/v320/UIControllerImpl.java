/*
 * Turns remote-control keys, touch gestures and menu picks on a playback screen into calls on the
 * play manager and player proxy, and keeps the PlayBackUI widgets in step with playback. The
 * constructor builds the handler, scale helper and speed meter, but layoutUI must run before most
 * other methods because it creates mUI and wires the menu listeners and gestures. Playback
 * callbacks such as onParseUrlDataInited, onParseUrlUpdate, onSourceConfirmed, onfenjiConfirm and
 * onVideoSizeConfirm store the source list, playing model, fenji flag and video size that later
 * menu clicks and scale changes read. A MyHandler queues delayed messages that hide the control
 * panel, seek bar and forward/rewind icons after fixed timeouts. The loading window in mAdModule
 * is created lazily by showAdWindow, and while it shows an ad most key handlers swallow input.
 */
package com.prirofen.tvplayer.v320;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.Constant;
import com.prirofen.tvplayer.TvPlayerAPI;
import com.prirofen.tvplayer.base.common.AppContext;
import com.prirofen.tvplayer.base.common.AppToast;
import com.prirofen.tvplayer.base.common.ContextWrapper;
import com.prirofen.tvplayer.base.common.IUIController;
import com.prirofen.tvplayer.base.common.ShowCurrentSpeed;
import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.model.SourceModel;
import com.prirofen.tvplayer.base.playcontrol.BackGroudTask.FenjiCallback;
import com.prirofen.tvplayer.base.playcontrol.UrlResolver.ResolveResult;
import com.prirofen.tvplayer.common.IPlayerLoading;
import com.prirofen.tvplayer.common.IPlayerLoading.Callback;
import com.prirofen.tvplayer.common.IPlayerProxy;
import com.prirofen.tvplayer.common.PlayManager;
import com.prirofen.tvplayer.common.PlayerSave;
import com.prirofen.tvplayer.common.VideoScaleUtil;
import com.prirofen.tvplayer.common.VideoScaleUtil.ScaleInfo;
import com.prirofen.tvplayer.controller.FenjiAdapter;
import com.prirofen.tvplayer.ui.FenjiListView;
import com.prirofen.tvplayer.v320.PlayManagerVersion2.CommandCallback;
import com.prirofen.tvplayer.v320.SourceDataModel.Definition;

import java.util.ArrayList;
import java.util.List;
import android.os.Handler;

/**
 * Acts as the click, list-item and seek-bar listener for its own widgets, so onClick and
 * onItemClick receive events from views that this controller registers itself.
 */
public class UIControllerImpl extends ContextWrapper implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener,IUIController {
	public static final String TAG = "playerController320";
	/**
	 * Milliseconds a forward or rewind icon stays visible before MSG_DISMISS_ICON hides it.
	 */
	public static final int TIME_ICON_HOLD = 1000;
	/**
	 * Milliseconds (5000) before an idle control panel, fenji list or seek bar is hidden by its
	 * pending dismiss message.
	 */
	public static final int TIME_CONTROLL_HOLD = 5 * 1000;
	/**
	 * Created in init with the no-argument Handler constructor, so it runs on the looper of the
	 * thread that builds this controller.
	 */
	MyHandler mHandler;

	/**
	 * Created only in layoutUI; until then it is null, and only the setShow* methods check for
	 * that.
	 */
	PlayBackUI mUI;

	VideoScaleUtil mScaleUtil;
	ShowCurrentSpeed mShowCurrentSpeed;
	/**
	 * Default video size 800x480 is used for scale calculations until onVideoSizeConfirm supplies
	 * the real size.
	 */
	int mVideoWidth = 800;
	int mVideoHeight = 480;

	/**
	 * Created on the first non-empty updateFenjiListView call and reused afterwards; code
	 * elsewhere casts it to FenjiAdapter.
	 */
	BaseAdapter mListAdapter;

	/**
	 * Index of the current fenji as last synced by updateFenjiListView; passed to the fenji list
	 * whenever it is shown or hidden.
	 */
	int selected_position = 0;
	/**
	 * True only when onfenjiConfirm saw more than one fenji; decides whether the paused panel
	 * shows its next button.
	 */
	boolean isHasFenjis = false;

	/**
	 * Set by onSourceConfirmed and read by findLanguageWithClickPosition to map a menu row to a
	 * language name.
	 */
	private SourceDataModel playingModel;

	IPlayerLoading mAdModule;

	/**
	 * 源数量
	 */
	int mSourceCount = 0;

	/**
	 * 有效源名列表
	 */
	ArrayList<String> mSourceList = null;
	/**
	 * Stored by onParseUrlDataInited and used for definition and language lookups; playback calls
	 * instead fetch the manager through getPlayManager.
	 */
	PlayManagerVersion2 mUrlPlayBackManager;

	/**
	 * init runs inside the constructor so the handler, scale helper and speed meter exist before
	 * layoutUI or any callback uses them.
	 */
	public UIControllerImpl(AppContext context) {
		super(context);
		init();
	}

	/**
	 * Maps each Definition to its display name in the same order, so a menu row index matches the
	 * model's definition index. Returns null when the model has no list, and an empty list when
	 * the list is empty.
	 */
	private ArrayList<String> buildDefinitions(SourceDataModel sourceModel) {
		ArrayList<Definition> list = sourceModel.getAllDefinitions();

		if (list != null) {
			ArrayList<String> defList = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				defList.add(list.get(i).getDisplayName());
				Logger.debug(TAG, "buildDefinitions name is "
						+ (list.get(i).getDisplayName()));
			}

			return defList;
		} else {
			return null;
		}

	}

	/**
	 * Passes the model's language names through unchanged; row order therefore matches
	 * findLanguageWithClickPosition.
	 */
	private ArrayList<String> buildLanguages(SourceDataModel sourceModel) {
		return sourceModel.getLanguageNames();

	}

	/**
	 * Builds one SourceModel per non-null entry, using the source name as both name and tag and
	 * the highest definition's name, or "" when none is found. Null entries are skipped, so [A,
	 * null, B] gives two models and later rows shift up by one.
	 */
	private static ArrayList<SourceModel> buildSourceModels(
			ArrayList<SourceDataModel> sourceDataModels) {
		ArrayList<SourceModel> result = new ArrayList<SourceModel>();

		for (int i = 0; i < sourceDataModels.size(); i++) {
			SourceModel sourceModel = new SourceModel();

			SourceDataModel dataModel = sourceDataModels.get(i);

			if (dataModel != null) {
				sourceModel.setSourceName(dataModel.getSourceName());
				sourceModel.setSourceTag(dataModel.getSourceName());
				Definition maxDef = dataModel.findMaxDefinition();
				if (maxDef != null) {
					sourceModel.setSourceDefinision(maxDef.getName());
				} else {
					sourceModel.setSourceDefinision("");
				}

				Logger.debug(TAG, " source name is " + sourceModel.getSourceName());
				result.add(sourceModel);
			}

		}

		return result;
	}

	/**
	 * Builds "name:episode(source)". Example: name "X", episode "E1", source "S", play type "1"
	 * gives "X:E1(S)"; with play type "2" the episode and colon are dropped, giving "X(S)". A null
	 * source adds no parentheses. The media must have a current fenji, because it is read without
	 * a check.
	 */
	private String buildTitle(final Media media) {
		String mainName = media.getName() == null ? "" : media.getName();
		String subName = media.getCurrentFenji().getTv_name() == null ? ""
				: media.getCurrentFenji().getTv_name();
		if (!"2".equals(media.getPlayType())) {
			if (subName != null && subName.length() > 0) {
				mainName += ":";
			}
		}

		if ("2".equals(media.getPlayType())) {
			subName = "";
		}
		String source = media.getPlayingSourceName();
		String sourceName = source == null ? "" : "(" + source + ")";
		return mainName + subName + sourceName;
	}

	/**
	 * Variant used for the loading window: the colon and source suffix appear only when showSource
	 * is true, and the episode is cleared when the category, not the play type, is "2". Example:
	 * name "X", episode "E1", showSource false gives "XE1".
	 */
	private String buildTitle(final Media media, boolean showSource) {
		String mainName = media.getName() == null ? "" : media.getName();
		String subName = media.getCurrentFenji().getTv_name() == null ? ""
				: media.getCurrentFenji().getTv_name();

		if (subName != null && subName.length() > 0 && showSource) {
			mainName += ":";
		}
		if ("2".equals(media.getCate())) {
			subName = "";
		}

		String title = mainName + subName;

		if (showSource) {
			String source = media.getPlayingSourceName();
			String sourceName = source == null ? "" : "(" + source + ")";
			title += sourceName;
		}

		return title;
	}

	/**
	 * Calls the definition-selector hook with false, then hides the control panel; used after
	 * episode and definition changes.
	 */
	final void dismissAll() {
		Logger.debug(TAG, "enter dismissAll");
		forceShowQingxiDu(null, false);
		mUI.showControlPanel(false);
	}

	/**
	 * A menu row maps to a scale type through VideoScaleUtil.SCALE_TYPES, so position must be
	 * within that array; the size is computed for the current video dimensions.
	 */
	final ScaleInfo findScaleInfoWithPosition(int position) {

		int scaleType = VideoScaleUtil.SCALE_TYPES[position];
		ScaleInfo scaleInfo = this.mScaleUtil.setType(scaleType, mVideoWidth,
				mVideoHeight);

		return scaleInfo;
	}

	/**
	 * Showing refreshes position and duration from the player, moves the thumb, takes focus and
	 * then arms the 5-second auto-hide. holdSeekBar arms only when the bar is visible, so
	 * showSeekBar(true) must come first. Hiding also cancels any pending dismiss message.
	 */
	private void forceShowSeekBar(boolean b) {		
		Logger.debug(TAG, "forceShowSeekBar b is:" + b);
		if (b) {
            IPlayerProxy player = getContext().getPlayerProxy();
 
			this.mUI.showSeekBar(true);
		    mUI.updateTimeProgressBar(player.getCurrentPosition()
						,player.getDuration());
	    
			this.mUI.updateThumb2CorrectPosition();
			this.mUI.requestFocus();
			holdSeekBar();
		} else {
			this.mHandler.removeMessages(MyHandler.MSG_DISMISS_SEEK_BAR);
			mUI.showSeekBar(false);
		}
	}

	/**
	 * Reads the highest definition value from the current media; used to size the definition
	 * button.
	 */
	private int getMaxDefinition() {
		return getPlayMedia().getMaxDefinition();
	}


	/**
	 * Casts whatever the context returns to PlayManager; this requires the context to supply that
	 * class.
	 */
	final PlayManager getPlayManager(){
		return (PlayManager) getContext().getPlayManager();
	}
	private Media getPlayMedia() {
		return getContext().getPlayMedia();
	}

	/**
	 * Maps definition levels to labels: 3 high, 2 standard, 1 smooth; any other value returns "".
	 * Used in the switch-confirm dialog title.
	 */
	public static String getQingXiStr(int currentQingxiDu) {
		String txt = "";
		switch (currentQingxiDu) {
		case 3:
			txt = "高清版";
			break;

		case 2:
			txt = "标清版";
			break;
		case 1:
			txt = "流畅版";
			break;

		default:
			break;
		}
		return txt;
	}

	private PlayManagerVersion2 getUrlPlayBackManager() {
		return getPlayManager().getUrlPlayBackManager();
	}

	/**
	 * Returns true when the key is consumed, so onKeyAll stops there; any other key returns false
	 * and falls through to the seek-bar timer logic. Fast-forward and rewind seek through the play
	 * manager, then call the notice hooks, which are empty in this class.
	 */
	private boolean handleShortcut(KeyEvent event) {
		FenjiListView lastFenjiList = ((FenjiListView) mUI.getFenjiListView());
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			Logger.debug(TAG, "快进");
			getContext().getPlayManager().play_seek_forward();
			noticeSeekForward();

			return true;
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			Logger.debug(TAG, "快退");
			getContext().getPlayManager().play_seek_rewind();
			noticeSeekRewind();
			return true;

		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			Logger.debug(TAG, "播放/暂停");
			// Toggles the panel. isPauseMode is read before the toggle, so the branch below
			// sees the previous state.
			final boolean wasPauseMode = isPauseMode();
			// Passing the inverse toggles the panel: when it is open it is closed, which resumes
			// non-live playback; otherwise it is opened and playback pauses.
			forceShowControlUI(!wasPauseMode);
			if(wasPauseMode){
				if(getPlayManager().getBarrageSwitch()){
				}
			}else{
				// The QR view on the paused panel is shown only when the barrage switch is off.
				mUI.mPausedUI.updateQRVisiable(!getPlayManager().getBarrageSwitch());
			}
			return true;
		default:
			break;
		}

		return false;
	}

	/**
	 * Builds the helpers that do not depend on the layout; everything tied to views waits for
	 * layoutUI.
	 */
	private void init() {
		mHandler = new MyHandler(this);

		mScaleUtil = new VideoScaleUtil();

		mShowCurrentSpeed = new ShowCurrentSpeed(getContext()
				.getAndroidContext());
	}


	/**
	 * True only at index 0; onPreBtnClicked uses it to refuse going back.
	 */
	private boolean isFirstFenji() {
		return getPlayMedia().getCurrentFenjiIndex() == 0;
	}

	/**
	 * Example: 10 fenjis and index 9 gives true. With 0 fenjis the limit is -1, so any index of -1
	 * or more counts as last.
	 */
	private boolean isLastFenji() {
		Media media = getPlayMedia();
		return media.getCurrentFenjiIndex() >= media.getFenjiCount() - 1;
	}

	/**
	 * "Pause mode" means the control panel is visible; opening that panel pauses non-live
	 * playback, so the two states move together.
	 */
	final boolean isPauseMode() {
		return mUI.isControlPanelShown();
	}

	private boolean isPlayControlMenuShown() {
		return mUI.isPlayControlMenuShown();
	}

	private boolean isSeekBarShown() {
		return mUI.isSeekBarShown();
	}

	/**
	 * At the last fenji only a toast is shown. Otherwise the menu list's checkmark moves one row
	 * ahead (checked 3 becomes 4) before the play manager starts the next fenji, and the panel is
	 * closed. The null checks let this run when the menu list or its adapter is not built.
	 */
	private void onNextBtnClicked() {
		if (isLastFenji()) {
			AppToast.show(getContext().getAndroidContext(), "已经是最后一集");
		} else {
			PlayBackUI uI1 = mUI;

			if (uI1 != null) {
				if (uI1.mMenuUI != null) {
					FenjiListView fenjiListView = uI1.mMenuUI.getSelectListView();
					if (fenjiListView != null) {
						BaseAdapter adapter = (BaseAdapter) fenjiListView
								.getAdapter();
						if (adapter != null) {

							if (adapter instanceof FenjiAdapter) {
								FenjiAdapter fenjiAdapter = (FenjiAdapter) adapter;
								int checkedPosition = fenjiAdapter
										.getCheckedPosition();

								int showposition = checkedPosition + 1;
								fenjiAdapter.check(showposition);

							}

						}
					}
				}
			}

			getPlayManager().playNextFenjiIfNeed(true);

			forceShowControlUI(false);

		}

	}

	/**
	 * Mirror of onNextBtnClicked: checked 3 becomes 2, and playNextFenjiIfNeed(false) asks for the
	 * previous fenji.
	 */
	private void onPreBtnClicked() {

		if (isFirstFenji()) {
			AppToast.show(getContext().getAndroidContext(), "已经是第一集");
		} else {
			PlayBackUI uI1 = mUI;

			if (uI1 != null) {
				if (uI1.mMenuUI != null) {
					FenjiListView fenjiListView = uI1.mMenuUI.getSelectListView();
					if (fenjiListView != null) {
						BaseAdapter adapter = (BaseAdapter) fenjiListView
								.getAdapter();
						if (adapter != null) {

							if (adapter instanceof FenjiAdapter) {
								FenjiAdapter fenjiAdapter = (FenjiAdapter) adapter;
								int checkedPosition = fenjiAdapter
										.getCheckedPosition();

								int showposition = checkedPosition - 1;
								fenjiAdapter.check(showposition);

							}

						}
					}
				}
			}

			getPlayManager().playNextFenjiIfNeed(false);

			forceShowControlUI(false);
		}

	}

	/**
	 * Stores the chosen definition name, then sets the quality-first flag true for Bluray,
	 * Ultraclear and HD and false for any other name, and finally stores the definition's language
	 * as the preferred one.
	 */
	final void saveUserQxdBehavior(Definition des) {
		String name = des.getName();
		
        PlayerSave.saveQingxiTypeName(getContext().getAndroidContext(), name);
        
		if (Definition.Bluray.equals(name)
				|| Definition.Ultraclear.equals(name)
				|| Definition.HD.equals(name)) {
			PlayerSave.saveQingxiFrist(getContext().getAndroidContext(),true);
		}else{
			Logger.debug("playFlow","保存默认以流畅优先");
			PlayerSave.saveQingxiFrist(getContext().getAndroidContext(),false);
		}

		PlayerSave.saveLanguagePreferName(getContext().getAndroidContext(), des.getLanguage());
	}

	/**
	 * Wires the seek bar and gestures once mUI exists. A confirmed seek is applied only to
	 * non-live playback; for live playback it is logged and ignored.
	 */
	private void setupEventListener() {
		mUI.setTimeSeekBarCallback(new com.prirofen.tvplayer.ui.TimeSeekBar.Callback() {

			@Override
			public void onSeekConfirm(int position) {
				if(!getPlayManager().isZB()){
					getContext().getPlayManager().seekTo(position);
				}else{
					Logger.error(TAG,"直播不能快进 ");
				}
			}

			@Override
			public void onSeek(boolean isForward) {
				// Each drag step shows the matching direction icon, which hides itself after
				// TIME_ICON_HOLD.
				if (isForward) {
					showForwardIcon(true);
				} else {
					showRewindIcon(true);
				}
			}
		});
		mUI.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
			// Returning true from onDown lets the detector keep receiving the rest of the gesture,
			// so tap and fling callbacks can fire.
			public boolean onDown(final MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				Logger.debug(TAG, "onTouch");
				if (mUI.isSeekBarShown()) {
					mUI.showSeekBar(false);
				} else {
					try{
						if (isPauseMode()) {
							forceShowControlUI(false);
						} else {
							forceShowControlUI(true);
							mUI.mPausedUI.updateQRVisiable(!getPlayManager().getBarrageSwitch());
						}
					}catch(Exception exception){
						exception.printStackTrace();
					}
					
				}
				return true;
			};

			// With the seek bar hidden, the control buttons are closed and the bar is shown
			// directly, without the auto-hide timer that forceShowSeekBar arms; this path returns
			// false. When the bar is already shown it returns true.
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				if (!mUI.isSeekBarShown()) {
					if (mUI.isControllBtnsShown()) {
						forceShowControlUI(false);
						if(getPlayManager().getBarrageSwitch()){
						}
					}
					mUI.showSeekBar(true);
					return false;
				}
				return true;
			};

			public boolean onDoubleTap(MotionEvent e) {

				return super.onDoubleTap(e);
			}

		});

	}

	private void showPlayControlMenu(boolean b) {
		mUI.showPlayControlMenu(b);
	}

	/**
	 * Null or empty lists are ignored. The first call creates the adapter and registers this
	 * controller as the item listener; later calls update the adapter in place. Each call then
	 * syncs the checked row, selected_position, focus and scroll position to the current fenji
	 * index.
	 */
	final void updateFenjiListView(final List<Fenji> fenjiList) {
		if (fenjiList != null && fenjiList.size() > 0) {
			if (mListAdapter == null) {
				mListAdapter = new FenjiAdapter(getContext()
						.getAndroidContext(), fenjiList);
				mUI.getFenjiListView().setOnItemClickListener(this);
			} else {
				((FenjiAdapter) mListAdapter).updateList(fenjiList);
			}
			mUI.updateListView(mListAdapter);

			int index = getContext().getPlayMedia().findCurrentFenjiIndex();
			mUI.updateFenjiCheckedPosition(index);
			selected_position = index;
			((FenjiAdapter) mListAdapter).check(index);
			mUI.getFenjiListView().requestFocus();
			mUI.getFenjiListView().setSelection(index);
		}

	}

	/**
	 * Applies the icon, the surface size and the display name from one ScaleInfo so they stay
	 * consistent.
	 */
	final void updateScaleInfo(final ScaleInfo info) {
		Logger.debug("playFlow", "updateScaleInfo：mVideoWidth is " + mVideoWidth
				+ " mVideoHeight is " + mVideoHeight);
		IPlayerProxy player = getContext().getPlayerProxy();

		mUI.updateScaleBtnRes(info.getResId());

		player.sacleSurfaceView(info.getWidth(), info.getHeight());
		mUI.updateScaleName(info.getName());
	}

    @Override
    public void changeQingxiBtn(ResolveResult result) {
        if (mUI.getBtnQingxi() == null) {
            return;
        }
        if (result != null) {
            mUI.updateQingxiDu(result, getMaxDefinition());
        }
    }

    /**
     * Records play time before restarting with the new type and the resolver's current language,
     * then refreshes the definition button from the updated result.
     */
    protected void changeQxdType(int type) {

        getContext().getPlayManager().updatePlayTime();
        getContext().getPlayManager().playMediaWithQxdType(type,getContext().getResolver().getResolveResult().getCurentLanguage());
         mUI.updateQingxiDu(getContext().getResolver().getResolveResult(),
         this.getMaxDefinition());
    }

	/**
	 * Only the loading window is released here, and only if it was ever created.
	 */
	@Override
	public void destory() {
		if (mAdModule != null) {
			mAdModule.destory();
		}
	}

	@Override
	public void dimissNoticeBtn() {
	}

	@Override
	public void dismissAd() {
		if(mAdModule != null){
			mAdModule.dismissAd();
		}
	}

	@Override
	public void doBeforFinishPlayer() {
	}

	/**
	 * Keeps the current definition type and restarts playback with only the language changed.
	 */
	protected void exeChangeLanguage(int language) {
		this.getContext().getPlayManager().updatePlayTime();
		this.getContext().getPlayManager().playMediaWithQxdType(this.getResolveResult().getCurrentType(), language);
	}

	protected String findDefinitionNameWithPosition(int whichButton) {
		return mUrlPlayBackManager.findDefinitionNameWithPosition(whichButton);
	}

	protected Definition findDefinitionWithName(String defName) {
		return mUrlPlayBackManager.findDefinitionWithName(defName);
	}

	protected Definition findDefinitionWithPosition(int whichButton) {
		return this.mUrlPlayBackManager.findDefinitionWithPosition(whichButton);
	}

	/**
	 * Returns null when no source has been confirmed yet. The position must be inside the language
	 * list, because ArrayList.get throws otherwise.
	 */
	protected String findLanguageWithClickPosition(int clickPosition) {
		String name = null;

		if (playingModel != null) {

			ArrayList<String> languageNames = playingModel.getLanguageNames();

			name = languageNames.get(clickPosition);
		}

		return name;
	}

	/**
	 * 根据点击的位置从有效源列表中返回源名
	 */
	protected String findNameWithClickPosition(int clickPosition) {
		// Example: a list of size 3 and position 3 gives null, as does a missing list. Callers
		// pass that null on.
		String name = null;

		if (mSourceList != null && mSourceList.size() > clickPosition) {
			name = this.mSourceList.get(clickPosition);
		}

		return name;
	}

	@Override
	public void forceShowControlUI(boolean b) {
		if(!mUI.isFenJiListShown()){
		Logger.debug(TAG, "enter forceShowControlUI b is:" + b);
		if (b) {
			mUI.showControlPanel(true);
			mUI.mPausedUI.setPlayButtonClickListener(this);
			int cupos = getContext().getPlayerProxy().getCurrentPosition();
			int dur = getContext().getPlayerProxy().getDuration();
			mUI.updateTimeProgressBar(cupos, dur);
			mUI.updateMediaTitle(buildTitle(getPlayMedia()));
			mUI.setDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface arg0) {
					mUI.mPausedUI.updatePlayBtnState(true);
					getContext().getPlayerProxy().start();
					getContext().getPlayManager().getBarrageProxy().start();
					if (getContext().getPlayerProxy().isPlaying()) {
						mUI.showLoading(false);
					}
					mUI.showControlPanel(false);

				}
			});
			mUI.mPausedUI.setNextButtonClickListener(this);
			mUI.mPausedUI.setPrevButtonClickListener(this);
			mUI.mPausedUI.updateNextVisiable(isHasFenjis);
			// Pausing is decided by the play manager's live flag, while the next lines decide
			// play-button visibility from the media's own live flag.
			if(!getPlayManager().isZB()){
				getContext().getPlayerProxy().pasue();
				getContext().getPlayManager().getBarrageProxy().pause();
				this.updatePlayBtnState(false);
			}
			if(isZB()){
				mUI.mPausedUI.showPlayBtn(false);
			}else{
				mUI.mPausedUI.showPlayBtn(true);
			}
		} else {
			mHandler.removeMessages(MyHandler.MSG_DISMISS_CONTROLPANEL);
			if(!getPlayManager().isZB()){
			this.mUI.updatePlayBtnState(true);
			getContext().getPlayerProxy().start();
			getContext().getPlayManager().getBarrageProxy().start();
			}
			dismissAll();
		}
		}
	}

	/**
	 * 显示或隐藏分集列表，同时切换操作面板
	 */
	protected void forceShowFenjiList(boolean b, boolean focus,int position) {
		mUI.showFenListView(b, focus, selected_position);
		if (b) {
			mUI.showControlPanel(false);
		} else {
			mUI.showControlPanel(true);
		}
	}

	protected void forceShowQingxiDu(ResolveResult result, boolean b) {
	}
	public int getNextLanguage(){
		// Asks the current resolve result which language comes after the current one;
		// onLanguageClicked uses it to cycle.
		return this.getPlayManager().getResolver().getResolveResult().getNextLanguage();
	}

	@Override
	public PlayBackUI getPlayBackUI() {

		return this.mUI;
	}

	/**
	 * Returns null when the play manager or its resolver is missing, so callers must check before
	 * use.
	 */
	public ResolveResult getResolveResult() {
		ResolveResult result = null;
		if(getPlayManager()!=null && getPlayManager().getResolver()!=null){
			result = getPlayManager().getResolver().getResolveResult();
		}
		return result;
	}

	@Override
	public ScaleInfo getScaleInfo() {

		return mScaleUtil.getCurrentScaleInfo();
	}

	/**
	 * Restarts the 5-second countdown, only while the panel or fenji list is visible. Removing
	 * first keeps at most one pending dismiss, so each key press extends the timeout instead of
	 * stacking timers.
	 */
	public synchronized void holdControlPanel() {
		if (mUI.isControlPanelShown() || mUI.isFenJiListShown()) {
			mHandler.removeMessages(MyHandler.MSG_DISMISS_CONTROLPANEL);
			mHandler.sendMessageDelayed(
					mHandler.obtainMessage(MyHandler.MSG_DISMISS_CONTROLPANEL),
					TIME_CONTROLL_HOLD);
		}
	}

	/**
	 * Same restart pattern for the seek bar's dismiss message.
	 */
	public synchronized void holdSeekBar() {
		if (mUI.isSeekBarShown()) {
			mHandler.removeMessages(MyHandler.MSG_DISMISS_SEEK_BAR);
			mHandler.sendMessageDelayed(
					mHandler.obtainMessage(MyHandler.MSG_DISMISS_SEEK_BAR),
					TIME_CONTROLL_HOLD);
		}
	}

	@Override
	public boolean isAdShown() {
		// False until showAdWindow creates the loading window.
		return mAdModule == null ? false : mAdModule.isAdshown();
	}

	@Override
	public boolean isPlayBtnPlaying() {
		return mUI.isPlayBtnPlaying();
	}
	public boolean isZB(){
		// False when there is no media.
		return getPlayMedia() == null ? false :getPlayMedia().isZb();
	}
	@Override
	public void layoutUI(RelativeLayout layout) {
		mUI = new PlayBackUI(getContext().getAndroidContext());

		mUI.mMenuUI.setScreenScaleItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int clickPosition, long arg3) {
				// The row position is converted to a scale type, saved as the preferred type, and
				// the computed size is applied.
				ScaleInfo mScaleInfo = UIControllerImpl.this
						.findScaleInfoWithPosition(clickPosition);
				int scaleType = VideoScaleUtil.SCALE_TYPES[clickPosition];
				PlayerSave.saveSacleType(getContext().getAndroidContext(),scaleType);
				UIControllerImpl.this
						.updateScaleInfo(mScaleInfo);
			}

		});
		mUI.mMenuUI.setDefinisionItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int position, long arg3) {
				// Playback and saving happen only when a definition is found for the row; the menu
				// closes and the panel hides in every case.
				Definition definition = findDefinitionWithPosition(position);
				if (definition != null) {
					saveUserQxdBehavior(definition);
					UIControllerImpl.this.playWithDefnition(definition);
				}
				mUI.onPlayerMenuDialogBackPressed();
				mUI.showControlPanel(false);
			}

		});
		mUI.mMenuUI.setVideoSourceItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int clickPosition, long arg3) {
				// An out-of-range row yields a null name, which is still saved and passed to
				// playWithSourceName.
				String name = findNameWithClickPosition(clickPosition);
				PlayerSave.savePreferSource(getContext()
						.getAndroidContext(), name);
				playWithSourceName(name);
				mUI.onPlayerMenuDialogBackPressed();
				mUI.showControlPanel(false);
			}

		});
		mUI.mMenuUI.setLanguageItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int position, long arg3) {

				// The menu label is set before playback switches, and the name is stored as the
				// preferred language; playWithLanguageName ignores null.
				final String name = findLanguageWithClickPosition(position);

				mUI.mMenuUI.setLanguageBarName(name);

				playWithLanguageName(name);
				
				PlayerSave.saveLanguagePreferName(getContext(
						).getAndroidContext(), name);
				
				mUI.onPlayerMenuDialogBackPressed();
				mUI.showControlPanel(false);
			}

		});
		mUI.setupScaleTypes(mScaleUtil.getScaleTypeList());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mUI.getContentView(), params);

		setupEventListener();
	}

	@Override
	public void noticeSeekForward() {
	}

	@Override
	public void noticeSeekPause() {
	}

	@Override
	public void noticeSeekResume() {
	}

	@Override
	public void noticeSeekRewind() {
	}

	@Override
	public void onClick(View view) {
		// Dispatches only the paused panel's play, next and previous buttons; other ids are
		// ignored.
		switch (view.getId()) {
		case R.id.btn_play_4:
			onPlayBtnClicked();
			break;
		case R.id.btn_next_4:
			onNextBtnClicked();
			break;
		case R.id.btn_prev_4:
			onPreBtnClicked();
			break;
		}

	}

	/**
	 * DIY media cannot be collected. Otherwise the new state is the inverse of the button's
	 * current state, and the button and media are updated together.
	 */
	protected void onCollectClicked(View view) {
		final Media media = getContext().getPlayMedia();
		if (media.isDiy()) {
			Logger.info(TAG, "diy不支持收藏");
			AppToast.show(getContext().getAndroidContext(), "对不起，DIY视频不支持收藏功能");
		} else {

			final boolean willCollect = !mUI.isBtnCollectTrue();
			mUI.updateCollectBtn(willCollect);
			media.setCollected(willCollect);
		}

	}

	/**
	 * Media with fewer than two fenjis only gets a toast. Otherwise the list toggles; when
	 * opening, the definition hook is closed first and the list is filled either from the media or
	 * from a background fetch. A fetched list is cached on the media, and a null result shows an
	 * error toast.
	 */
	protected void onFenjiCLicked(View view) {
		final Media media = getContext().getPlayMedia();
		if ( media!= null && media.getFenjiCount()<2) {
			AppToast.show(getContext().getAndroidContext(), "对不起，当前影片没有其他分集");
		} else {
			if (mUI.isFenJiListShown()) {
				forceShowFenjiList(false, false, selected_position);
			} else {
				forceShowQingxiDu(null, false);
				forceShowFenjiList(true, true, selected_position);
				if (media.getFenjis() != null) {
					updateFenjiListView((ArrayList<Fenji>) media.getFenjis());
				} else {
					getContext().getPlayManager().getBackGroudTask()
							.startGetFenji(media, new FenjiCallback() {

								@Override
								public void onTaskDone(List<Fenji> fList,
										String mJson) {
									if (fList != null) {
										media.setFenjis(fList);
										updateFenjiListView((ArrayList<Fenji>) fList);
									} else {
										AppToast.show(getContext().getAndroidContext(), R.string.error_fenji_get_fail);
									}
								}
							});
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes the media's own fenji list, so the adapter rows must keep
		// the same order.
		Fenji fenjiData = this.getContext().getPlayMedia().getFenjis()
				.get(position);

		mUI.showFenListView(false, false, selected_position);
		getContext().getPlayManager().playFenji(fenjiData);

		Adapter adapter = parent.getAdapter();
		if (adapter != null) {
			if (adapter instanceof FenjiAdapter) {
				FenjiAdapter fenjiAdapter = (FenjiAdapter) adapter;

				fenjiAdapter.check(position);
			}

		}

		// The loading indicator shows while the chosen fenji starts, and the menu and panel are
		// closed.
		this.showLoading(true);

		mUI.onPlayerMenuDialogBackPressed();
		mUI.showControlPanel(false);

	}

	@Override
	public boolean onKeyAll(KeyEvent event) {
		Logger.info(TAG,"onKeyAll keycode is " + event.getKeyCode());
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK
				&& this.isAdShown()) {
			return true;
		} else {

			if (this.handleShortcut(event)) {
				return true;
			} else {
				if (this.isSeekBarShown()) {
					this.holdSeekBar();

				}
			}
			return false;
		}
	}

	@Override
	public boolean onKeyBack(KeyEvent event) {
		if (mUI.isQxdSelectorShown()) {
			this.forceShowQingxiDu(null, false);
		} else if (this.isPlayControlMenuShown()) {
			this.showPlayControlMenu(false);
		} else if (mUI.isFenJiListShown()) {
			this.forceShowFenjiList(false, false, 0);
		} else if (this.isSeekBarShown()) {
			forceShowSeekBar(false);
		} else if (this.mUI.isControlPanelShown()) {
			this.forceShowControlUI(false);
			if(getPlayManager().getBarrageSwitch()){
			}
		} else {
			return false;
		}

		return true;
	}

	@Override
	public boolean onKeyCenter(KeyEvent event) {
		if (isAdShown()) {
			Logger.warn(TAG, "正在显示广告，不处理center事件");
			return true;
		} else {

			if (mUI.isQxdSelectorShown() || isPlayControlMenuShown()
					|| isPauseMode() || isSeekBarShown()) {
				return false;
			}

			this.forceShowControlUI(true);
			mUI.mPausedUI.updateQRVisiable(!getPlayManager().getBarrageSwitch());

			return true;

		}
	}

	@Override
	public boolean onKeyDown(KeyEvent arg1) {
		if (mUI.isPlayControlMenuShown() || isPauseMode()) {
			return false;
		} else {

			getContext().getPlayerProxy().volumeDown();
			return true;
		}
	}

	@Override
	public boolean onKeyLeft(KeyEvent event) {
		if (this.isZB()) {
			AppToast.show(getContext().getAndroidContext(), "直播不支持该操作");
			
		}else
		if (isAdShown()) {
			Logger.warn(TAG, "正在显示广告，不处理left事件");
			return true;
		} else {

			if (mUI.isQxdSelectorShown() || mUI.isPlayControlMenuShown()
					|| isPauseMode() || isSeekBarShown()) {
				return false;
			}

			this.forceShowSeekBar(true);

			return true;

		}
		return false;
	}

	@Override
	public boolean onKeyMenu(KeyEvent event) {
		Logger.warn(TAG, "onKeyMenu isShown " +mUI.isPlayControlMenuShown());
		if (!mUI.isPlayControlMenuShown()) {
			if (this.isSeekBarShown()) {
				this.forceShowSeekBar(false);
			}

			this.showPlayControlMenu(true);
		} else {
			this.showPlayControlMenu(false);
		}

		return true;
	}

	@Override
	public boolean onKeyRight(KeyEvent event) {
		if (this.isZB()) {
			AppToast.show(getContext().getAndroidContext(), "直播不支持该操作");
			
		}else
		if (isAdShown()) {
			Logger.warn(TAG, "正在显示广告，不处理right事件");
			return true;
		} else {
			if (mUI.isQxdSelectorShown() || isPlayControlMenuShown()
					|| isPauseMode() || isSeekBarShown()) {
				return false;
			}
			this.forceShowSeekBar(true);
			return true;

		}
		return false;
	}

	@Override
	public boolean onKeyUP(KeyEvent arg1) {
		if (mUI.isPlayControlMenuShown() || isPauseMode()) {
			return false;
		} else {
			getContext().getPlayerProxy().volumeUp();
			return true;
		}
	}

	protected void onLanguageClicked(View view) {
		// Cycles to the next language, writes it to the resolve result, the UI and the
		// preferences, then restarts playback with it. getResolveResult is dereferenced here
		// without a null check.
		int currentType = this.getNextLanguage();
		this.getResolveResult().setCurentLanguage(currentType);
		mUI.updateLanaguage(currentType);
		PlayerSave.saveLanguagePrefer(getContext().getAndroidContext(), currentType);
		exeChangeLanguage(currentType);

	}

	@Override
	public void onLoadingProcessUpdate(int process) {
		if (mAdModule != null) {
			mAdModule.onPlayProcessUpdate(process);
		}
	}

	@Override
	public void onMediaInfoFixed(Media media) {
		String title = buildTitle(media);
		mUI.resetBtnsSize();
		mUI.updateMediaTitle(title);
		mUI.onMediaInfoFixed(media);

		if (mAdModule != null) {
			mAdModule.updateTitle(buildTitle(media, false));

		}

		mUI.updateCollectBtn(media.isCollected());
		if (media.getRequestFrom() == TvPlayerAPI.IMedia.REQUEST_FROM_WEB) {
			mUI.updateCollectBtnVisiable(false);
		} else {
			mUI.updateCollectBtnVisiable(media.isAllowShare());
		}
		if (this.getResolveResult() != null) {
			mUI.updateLanguageVisiable(this.getResolveResult().getLanguageCount() > 1);
			mUI.updateLanaguage(this.getResolveResult().getCurentLanguage());
		}

	}

	/**
	 * Chooses the next or previous fenji from the media; a null result gives a toast instead of
	 * playback.
	 */
	protected void onNextClicked(View view, boolean nextFenji) {
		final Media media = getContext().getPlayMedia();
		Fenji nextFenjiData;
		if (nextFenji) {
			nextFenjiData = media.getNextFenji();
		} else {
			nextFenjiData = media.getPrevFenji();
		}

		if (nextFenjiData != null) {
			getPlayManager().playFenji(nextFenjiData);
			this.dismissAll();
		} else {
			String str = nextFenji ? "对不起，没有下一集" : "对不起，没有上一集";
			AppToast.show(getContext().getAndroidContext(), str);
		}
	}

	@Override
	public void onParseUrlDataInited(PlayManagerVersion2 urlDataManager) {
		mUrlPlayBackManager = urlDataManager;

	}

	@Override
	public void onParseUrlUpdate(PlayManagerVersion2 model) {
		Logger.debug(TAG, "onParseUrlUpdate");
		mSourceList = model.findValidSourceList();
	}

	protected void onPlayBtnCLicked(View view) {

		if(this.getContext().getPlayManager().isZB()){
			forceShowControlUI(false);
		}else{
			
			final IPlayerProxy player = getContext().getPlayerProxy();
	        boolean isPlaying = player.isPlaying();
	        if (isPlayBtnPlaying()) {
	            // 如果当前是播放状态，则暂停之，更新按钮为play样式。
	            mUI.updatePlayBtnState(false);
	            player.pasue();
	            this.getContext().getPlayManager().getBarrageProxy().pause();
	        } else {
	                // 播放器未在播放时，隐藏操作面板
	                if (!isPlaying) {
	                    forceShowControlUI(false);
	                }
	            }
		}
		
	}

	/**
	 * Always finishes by closing the panel, which resumes non-live playback after the first call.
	 */
	public void onPlayBtnClicked() {
		onPlayBtnCLicked(null);
		forceShowControlUI(false);
	}

	@Override
	public void onPlayerStateChanged(int state) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onProgressUpdate(int progress, int dur) {
		if (isSeekBarShown()) {
			mUI.updateTimeProgressBar(progress, dur);
		}
		mUI.updateSpeedInfo(mShowCurrentSpeed.getNetSpeedStr());
	}

	/**
	 * Toggles the definition selector; it opens only when the resolve result has more than one
	 * definition, and exceptions are printed instead of thrown.
	 */
	protected void onQingXiClicked(View view) {
		ResolveResult result = getContext().getResolver().getResolveResult();
		try {
			if (mUI.isQxdSelectorShown()) {
				forceShowQingxiDu(getContext().getResolver()
						.getResolveResult(), false);
			} else {

				if (result != null && result.getCount() > 1) {
					forceShowQingxiDu(getContext().getResolver()
							.getResolveResult(), true);
				} else {
					AppToast.show(getContext().getAndroidContext(), "对不起，当前影片没有其他清晰度！");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for confirmation before switching. On confirm, overlays close, the type switches and is
	 * saved. Type 3 sets the quality-first flag, type 1 clears it, and type 2 leaves it unchanged.
	 */
	protected void onQxDTypeCLicked(final int type) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(getContext()
				.getAndroidContext());
		builder.setTitle("确定切换为" + getQingXiStr(type) + "吗？");
		builder.setMessage("切换清晰度可能会从头开始播放");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				builder.create().dismiss();
				dismissAll();

				changeQxdType(type);

				PlayerSave.saveQingxiType(getContext()
						.getAndroidContext(), type);
				
				if(type==3){
					PlayerSave.saveQingxiFrist(getContext()
							.getAndroidContext(),true);					
				}else if(type==1){
					Logger.debug("playFlow","保存默认以流畅优先");
					PlayerSave.saveQingxiFrist(getContext()
							.getAndroidContext(),false);	
				}
				
			}
		});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						builder.create().dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Moves to the next scale type for the current video size and applies it.
	 */
	protected void onScaleClicked(View view) {
		ScaleInfo info = mScaleUtil.getNextType(mVideoWidth, mVideoHeight);
		updateScaleInfo(info);
	}

	/**
	 * A null model is ignored; otherwise it becomes the model for language lookups and the title
	 * and buttons are rebuilt.
	 */
	public void onSourceConfirmed(SourceDataModel model) {
		if (model!=null) {
			playingModel = model;
			Logger.debug(TAG, "播放源确定：" + model.getSourceName());
			onMediaInfoFixed(getPlayMedia());
		}
	}

	@Override
	public void onSourceFenjiListConfirm(List<Fenji> fenjis) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onVideoSizeConfirm(int width, int height) {
		mVideoWidth = width;
		mVideoHeight = height;

		updateSurfaceViewSizeWithCuurentType();
	}

	@Override
	public void oneDfinitionInfoConfirm(ResolveResult result) {
		if(result!=null){

	         for(int i=0;i<result.getTypes().size();i++){            
	           
	        }
		}
		
	}

	@Override
	public void onfenjiConfirm(List<Fenji> fenjis) {

		if (fenjis != null && fenjis.size() > 1) {
			mUI.updateNextVisiable(true);
			isHasFenjis = true;
		} else {
			mUI.updateNextVisiable(false);
			isHasFenjis = false;
		}

		updateFenjiListView(fenjis);
	}

	@Override
	public void onplayFenji(Fenji fenjiData) {

		int index = getPlayMedia().findCurrentFenjiIndex();

		if (index >= 0) {
			mUI.resetSeekBar();
			PlayBackUI uI1 = mUI;

			if (uI1 != null) {
				if (uI1.mMenuUI != null) {
					FenjiListView listView = uI1.mMenuUI.getSelectListView();
					if (listView != null) {
						BaseAdapter adapter = (BaseAdapter) listView
								.getAdapter();
						if (adapter != null) {

							if (adapter instanceof FenjiAdapter) {
								FenjiAdapter fenjiAdapter = (FenjiAdapter) adapter;

								fenjiAdapter.check(index);

							}

						}
					}
				}
			}

		}

	}

	@Override
	public void playRemoteDefinition(String des) {
		Definition definition = findDefinitionWithName(des);
		if (definition != null) {
			saveUserQxdBehavior(definition);
			UIControllerImpl.this.playWithDefnition(definition);
		}
		mUI.onPlayerMenuDialogBackPressed();
		mUI.showControlPanel(false);

	}

	@Override
	public void playRemoteSource(String sourceName) {
		PlayerSave.savePreferSource(getContext()
				.getAndroidContext(), sourceName);
		
		playWithSourceName(sourceName);
		
		mUI.onPlayerMenuDialogBackPressed();
		mUI.showControlPanel(false);

	}

	/**
	 * Goes through the play manager's URL manager instead of the stored mUrlPlayBackManager field.
	 */
	protected void playWithDefnition(Definition definition) {
		PlayManagerVersion2 playBackManager = getUrlPlayBackManager();
		playBackManager.playWithDefnition(definition);

	}

	/**
	 * A null name is ignored, so an unknown language row changes nothing.
	 */
	protected void playWithLanguageName(String languageName){
		
		if(languageName !=null){
			mUrlPlayBackManager.playWithLanguageName(languageName);
		}
		

	}

	/**
	 * On failure a toast is shown and the loading window is dismissed; success is only logged.
	 */
	public void playWithSourceName(final String name) {
		PlayManagerVersion2 playBackManager = getUrlPlayBackManager();

		playBackManager.playWithSourceName(name, new CommandCallback() {
			/**
			 * 操作失败回调函数
			 */
			@Override
			public void onFail(Object model) {
				Logger.error(TAG, "使用接入点播放失败 sourceName is "+ name);
				
				AppToast.show(getContext().getAndroidContext(),
						"对不起，该接入点播放失败，请选择其它接入点重试!");
				dismissAd();
			}

			@Override
			public void onSucceed(Object model) {
				Logger.debug(TAG, "使用接入点播放成功 sourceName is "+ name);
			}
		});

	}

    @Override
    public void scaleSurfaceView(int sacleType) {
        VideoScaleUtil.ScaleInfo info = this.mScaleUtil.setType(sacleType, mVideoWidth,
                mVideoHeight);
        Constant.SCREENSTATUS=sacleType;
        this.updateScaleInfo(info);
    }

	@Override
	public void setDufalutSacle() {
		Logger.debug("playFlow","设置默认比例：mVideoWidth is " + mVideoWidth
				+ " mVideoHeight is " + mVideoHeight);
		    int defaultType = PlayerSave.getSavedScaleType(getContext().getAndroidContext());
			if(defaultType < 0){
				defaultType = 4;
			}
			VideoScaleUtil.ScaleInfo info = this.mScaleUtil.setType(defaultType, mVideoWidth,mVideoHeight);
			this.updateScaleInfo(info);
	}
	
    @Override
    public void setHomeClick() {
      mUI.setHomeClick();
        
    }

    
    @Override
    public void setProgressBarMax(int maxTime){
        this.mUI.setProgressBarMax(maxTime);
        
    }
    
    /**
     * The setShow* methods do nothing before layoutUI has created mUI.
     */
    public void setShowDefinition(boolean b){
    	if(mUI!=null){
    		Logger.debug(TAG, "setShowDefinition b is "+ b);
    		this.mUI.setShowDefinition(b);
    	}
    }
    
    public void setShowFenji(boolean b){
    	if(mUI!=null){
    		Logger.debug(TAG, "setShowLanguage b is "+ b);
    		this.mUI.setShowFenji(b);
    	}
    } 
    
    public void setShowLanguage(boolean b){
    	if(mUI!=null){
    		Logger.debug(TAG, "setShowLanguage b is "+ b);
    		this.mUI.setShowLanguage(b);
    	}
    }
    public void setShowSacle(boolean b){
    	if(mUI!=null){
    		Logger.debug(TAG, "setShowLanguage b is "+ b);
    		this.mUI.setShowSacle(b);
    	}
    } 
    
    public void setShowSource(boolean b){
    	if(mUI!=null){
    		Logger.debug(TAG, "setShowLanguage b is "+ b);
    		this.mUI.setShowSource(b);
    	}
    }

    @Override
    public void showAdWindow(int adTime,RelativeLayout mRootContainer,Callback callback){
        if(mAdModule == null){
            mAdModule = new PlayerLoadingWindow(getContext().getAndroidContext(),mRootContainer);
        }else{
            mAdModule.reset();
        }
        final String title = buildTitle(getPlayMedia(), false);
        mAdModule.updateTitle(title);
        mAdModule.setAdCallback(callback);
        mAdModule.showWindow(adTime);
    }

	/**
	 * Cancels the pending hide first, so repeated seeks keep the icon up; hiding does not post a
	 * new message.
	 */
	protected void showForwardIcon(boolean b) {
		mHandler.removeMessages(MyHandler.MSG_DISMISS_ICON);
		this.mUI.showForwordIcon(b);
		if (b) {
			Message msg = this.mHandler
					.obtainMessage(MyHandler.MSG_DISMISS_ICON);
			mHandler.sendMessageDelayed(msg, TIME_ICON_HOLD);
		}
	}

	@Override
	public void showLoading(boolean b) {
		android.util.Log.v("tester", "showLoading b : " + b);
		this.mUI.showLoading(b);
	}

	/**
	 * Shares MSG_DISMISS_ICON with the forward icon, so showing one cancels the other's pending
	 * hide.
	 */
	protected void showRewindIcon(boolean b) {
		this.mHandler.removeMessages(MyHandler.MSG_DISMISS_ICON);
		this.mUI.showRewindIcon(b);

		if (b) {
			Message msg = this.mHandler
					.obtainMessage(MyHandler.MSG_DISMISS_ICON);
			mHandler.sendMessageDelayed(msg, TIME_ICON_HOLD);
		}
	}

	public void udpateSourceName(String sourceName) {
		mUI.mMenuUI.setVideoSourceBarName(sourceName);
	}

	public void updateDefinitionName(String definitionName) {
		mUI.updateDefinitionName(definitionName);
	}

	/**
	 * 根据源数据  模型  更新清晰度和语种
	 * @param model
	 */
	public void updateDefinitions(SourceDataModel model) {
		if (model != null) {
			mUI.updateDefitions(buildDefinitions(model));
			
			/**
			 * 更新语种列表
			 */
			if (model.getLanguageCount() > 1) {
				mUI.setShowLanguage(true);
				mUI.updateLanguageList(buildLanguages(model));
				mUI.updateLanaguageName(model.getCurrentLanguage());
				
			} else {
				mUI.setShowLanguage(false);
			}

		}
	}

	@Override
	public void updateLoadingInfo(String info,String icon){
		 Logger.info(TAG,
				 "updateLoadingInfo info is "+ info + " sourceIcon is "+ icon);
		 if(mAdModule!=null){
			 mAdModule.updateLoadingInfo(info, icon);
		 }
		
	}
	@Override
	public void updatePlayBtnState(boolean b) {
		mUI.updatePlayBtnState(b);
	}

	/**
	 * Does nothing before onParseUrlDataInited; otherwise refreshes the count, the source menu
	 * (when valid models exist) and the name list used by clicks.
	 */
	void updateSourceList() {

		if (mUrlPlayBackManager != null) {

			mSourceCount = mUrlPlayBackManager.getSourceCount();

			/**
			 * 更新源列表
			 */
			if (mUrlPlayBackManager.getValidSourceDataModels() != null) {
				mUI.initSourceInfos(buildSourceModels(mUrlPlayBackManager
						.getValidSourceDataModels()));
			}

			mSourceList = mUrlPlayBackManager.findValidSourceList();
		}
	}

	/**
	 * 更新源名、清晰度名 列表
	 */
	public void updateSourceListNames(ArrayList<SourceDataModel> sourceList) {
		if (sourceList != null) {
			mUI.initSourceInfos(buildSourceModels(sourceList));
		}

	}

	/**
	 * Recomputes the current scale type for the stored video size; used when the size changes.
	 */
	public void updateSurfaceViewSizeWithCuurentType() {
		int type = mScaleUtil.getCurrentScaleInfo().getCurrentType();
		ScaleInfo info = mScaleUtil.setType(type, mVideoWidth, mVideoHeight);
		this.updateScaleInfo(info);
	}

	/**
	 * Static nested class, so the only controller reference it holds is the explicit field set in
	 * its constructor.
	 */
	static final class MyHandler extends Handler {
		public static final int MSG_DISMISS_CONTROLPANEL = 0;
		public static final int MSG_DISMISS_NOTICE_BTN = 1;
		public static final int MSG_DISMISS_SEEK_BAR = 2;
		public static final int MSG_DISMISS_ICON = 3;
		final UIControllerImpl controller;

		MyHandler(UIControllerImpl controller) {
			this.controller = controller;
		}
	
		/** @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
				case MSG_DISMISS_CONTROLPANEL:
					// The fenji list is closed first because forceShowControlUI does nothing while
					// that list is shown.
					if (controller.mUI.isFenJiListShown()) {
						controller.mUI.showFenListView(false, false, controller.selected_position);
					}
					controller.forceShowControlUI(false);
				
					break;
				case  MSG_DISMISS_NOTICE_BTN:
					controller.mUI.dismissNoticeBtn();
					break;
				case MSG_DISMISS_SEEK_BAR:
					controller.mUI.showSeekBar(false);
					break;
				// One message type covers both icons, so both are hidden; passing false posts no
				// new timer.
				case MSG_DISMISS_ICON:
				 controller.showForwardIcon(false);
				 controller.showRewindIcon(false);
					break;
				default:
					break;
			}
		}
	}
}
