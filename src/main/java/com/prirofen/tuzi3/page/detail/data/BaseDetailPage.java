/*
 * Shared controller for media detail pages: it holds the loaded detail, the episode list and the
 * user's collect state, starts background tasks to load them, and turns actions from the detail
 * view into playback, collect toggles, purchase or login. The constructor builds one callback
 * object per task type and, only for a non-empty vid, creates the data helpers, registers for
 * broadcasts and calls the subclass's initViews. Lifecycle calls forwarded through ComponentGroup
 * drive it: onStart loads data, onResume and onPause start a sync task when the collect state
 * changed, and matching broadcasts reload data while the page is not active.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.db.UserDataCache;
import com.prirofen.tuzi3.data.user.LocalMediaRepository;
import com.prirofen.tuzi3.play.PlayDispatcher;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.MediaDetailBaseView;
import com.prirofen.tuzi3.page.detail.panel.DetailPageBase;
import com.prirofen.tuzi3.page.settings.LogonSettingsPage;
import com.prirofen.tuzi3.receiver.BroadcastHub;
import com.prirofen.tuzi3.receiver.BroadcastListener;
import com.prirofen.tuzi3.util.AccountManager;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseDetailPage extends ComponentGroup implements DetailPageListener, BroadcastListener{

	protected DetailPageBase detailView;
	protected MediaDetailBaseView subPage;
	protected MediaDetailBase pageCallback; 
    protected MediaDetailModel detail;
    protected Object lock = new Object();
    protected LoadCallback<ArrayList<MediaSeriesModel>> seriesCallback;
    protected ArrayList<MediaSeriesModel> seriesList;
    protected EpisodeListPresenter sourceHandler;
    /**
     * Collect state taken from the last applied user info; syncCollect compares it with collected
     * to decide whether anything needs sending.
     */
    boolean wasCollected;
    MediaUserInfoModel userInfo;
    /**
     * Current collect state as toggled by the user; it differs from wasCollected while a change is
     * waiting for syncCollect.
     */
    protected boolean collected;
    protected String vid;
    protected String vtype;
    /**
     * When true, playEpisode defers playback by setting pendingSeriesLoad, which onSeriesReady
     * honours once the episodes arrive.
     */
    protected boolean loadingSeries;
    protected boolean pendingSeriesLoad;
    protected TuziApiClient dataSource;
	protected AccountManager account;
	LocalMediaRepository collectData;
	UserDataCache dbCache;
	BasePage2 context;
	
    private boolean pendingSync;
	/**
	 * Guards loadOnce so its loadData call happens at most once per page instance.
	 */
	private boolean firstLoad;
    private PopupView dialog;

    private LoadCallback<MediaDetailModel> detailCallback;
    private LoadCallback<Boolean> actorCallback;
    private LoadCallback<Boolean> favCallback;
    private LoadCallback<ResultStatus> resultCallback;
    private LoadCallback<MediaUserInfoModel> userInfoCallback;

    public BaseDetailPage(BasePage2 context, String vid, String vtype){
    	this.pendingSync = false;
    	this.firstLoad = true;
    	this.seriesCallback = new DetailSeriesCallback(this);
    	// detailCallback holds a UserInfoCallback and actorCallback a CollectCallback; loadData
    	// passes them to LoadDetailTask and ReportTask.
    	this.detailCallback = new UserInfoCallback(this);
        this.actorCallback = new CollectCallback(this);
    	this.favCallback = new FavoriteCallback(this);
    	this.resultCallback = new IntegralCallback(this);
    	this.userInfoCallback = new UserInfoLoadCallback(this);
    	this.loadingSeries = false;
    	this.pendingSeriesLoad = false;
    	this.context = context;
    	this.vid = vid;
    	this.vtype = vtype;
    	// With an empty vid only a toast is shown: dataSource, account and the other helpers stay
    	// null and initViews is not called; loadData returns on the same empty vid check before
    	// touching account.
    	if(TextUtils.isEmpty(vid)){
    		Utils.showToast("参数错误！");
    	}else {
    		dataSource = new TuziApiClient();
    		account = AccountManager.getInstance().initDataStore();
    		this.collectData = new LocalMediaRepository();
    		dbCache = UserDataCache.getInstance();
    		BroadcastHub.getInstance().addListener(this);
    		initViews();
		}
    }
    
    protected abstract void initViews();
    
    /**
     * Shows the given actor in a new PopupView, with a DetailRetryListener bound to this page and
     * that actor.
     */
    protected void openPayDialog(Actor vactor, boolean closeable) {
        PopupView vPopupView = new PopupView(this.context);
        vPopupView.setContent(vactor);
        vPopupView.setListener(new DetailRetryListener(this,vactor));
        vPopupView.show();
    }

    /**
     * The error argument is ignored; the only effect is the view's fallback state via
     * setPlaying(true), skipped when there is no view.
     */
    private void onLoadFailed(DataException error) {
        if (this.detailView != null) {
            this.detailView.setPlaying(true);
        }
    }

  /**
   * Called when episodes arrive; it replays a playEpisode request that was deferred while they
   * were loading.
   */
  protected void onSeriesReady() {
    updateSeriesView();
    if (this.pendingSeriesLoad) {
      playFromHistory();
    }
  }
  
    /**
     * Null user info goes to a no-op, leaving earlier state untouched. Otherwise both wasCollected
     * and collected take the model's value, so any local toggle not yet synced is discarded and
     * syncCollect sees no change.
     */
    void applyUserInfo(MediaUserInfoModel vUserInfoModel) {
        if (vUserInfoModel == null) {
            ignoreError(null);
            return;
        }
        this.userInfo = vUserInfoModel;
        this.wasCollected = vUserInfoModel.isCollected();
        this.collected = vUserInfoModel.isCollected();
        this.detailView.setUserInfo(vUserInfoModel);
    }

    private void ignoreError(DataException dataException) {
    }

    @Override
    public void onTitleChanged(String str) {
    }

    /**
     * Only flips local state and the view; the change is sent later by syncCollect on pause or
     * resume. With no detail loaded it shows a failure toast and changes nothing.
     */
    @Override
    public void toggleCollect() {
        if (detail == null) {
            Utils.showToast("收藏失败！");
        } else if (collected) {
        	collected = false;
        	if (this.userInfo != null) {
                this.userInfo.setCollected(false);
            }
        	this.detailView.setCollected(false);
        }else {
        	collected = true;
        	if (this.userInfo != null) {
                this.userInfo.setCollected(true);
            }
        	this.detailView.setCollected(true);
        }
    }

    /**
     * When logged in, only user info is requested, and only once the detail exists; when logged
     * out, ReportTask and LoadDetailTask are both started without waiting on each other.
     */
    private void loadData() {
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        if (this.account.isLoggedIn()) {
            if (this.detail != null) {
        		new LoadUserInfoTask(this,vid, vtype, userInfoCallback).start();
            }
        }else{
            new ReportTask(this,vid, vtype, actorCallback).start();
            new LoadDetailTask(this,vid, vtype, detailCallback).start();
        }
    }

    /**
     * Does nothing unless the user toggled collect since the last applied user info, which
     * toggleCollect only allows with a detail present. Collected starts DetailLoadThread2 with
     * resultCallback, uncollected starts SaveDetailTask with favCallback; both get the detail with
     * the page's vtype set.
     */
    private void syncCollect() {
        if (this.wasCollected == this.collected) {
            return;
        }
        this.pendingSync = true;
        this.detail.setVtype(this.vtype);
        if (this.collected) {
        	new DetailLoadThread2(this,this.detail, resultCallback).start();
        } else {
            new SaveDetailTask(this,this.detail, favCallback).start();
        }
    }

    @Override
    public void playEpisode() {
        if (this.detail == null) {
            return;
        }
        // While episodes are still loading, the request is remembered in pendingSeriesLoad and
        // onSeriesReady calls playFromHistory once they arrive.
        if (this.loadingSeries) {
            this.detailView.setEnabled(true);
            Utils.showToast("正在加载分集信息");
            this.pendingSeriesLoad = true;
            return;
        }
        playFromHistory();
    }

    /**
     * Picks the first episode by default, or the one whose tv_id equals the history's num when the
     * history has a non-empty point. E.g. history num "7" against tv_ids "5", "6", "7" plays the
     * third; no match falls back to the first. The history is passed to the dispatcher even when
     * its point is empty.
     */
    private void playFromHistory() {
        if (this.seriesList != null && seriesList.size() > 0) {
            MediaHistoryModel historyModel = null;
            MediaSeriesModel itemModel = this.seriesList.get(0);
            if (this.userInfo != null) {
            	historyModel = this.userInfo.getHistory();
                if (historyModel != null && !TextUtils.isEmpty(historyModel.getPoint())) {
                    Iterator<MediaSeriesModel> it = this.seriesList.iterator();
                    while (it.hasNext()) {
                        MediaSeriesModel itemModel2 = it.next();
                        if (!TextUtils.isEmpty(historyModel.getNum()) && historyModel.getNum().equals(itemModel2.getTv_id())) {
                        	itemModel = itemModel2;
                        	break;
                        }
                    }
                }
            }
            if (itemModel != null) {
                if (this.detail != null) {
                    // The click increment is queued on the render thread, so it runs after the
                    // dispatch below has been called.
                    Gdx.app.postRunnable(new IncrementClicksTask(this));
                }
                PlayDispatcher.dispatch(this.context, this.detail, historyModel, itemModel);
            }
        } else {
            Utils.showToast("无片源");
        }
    }

  @Override
  public void playDefault() {
    showSeriesPicker();
  }
  
  /**
   * One episode plays directly; more than one opens a PopupView with an episode presenter chosen
   * by category, vtype and name length. An empty list falls through to the last else, which shows
   * the same toast as a null list.
   */
  protected void showSeriesPicker()
  {
    if (this.detail == null)
      return;
    if ((this.seriesList == null) || (this.seriesList.size() < 0))
    {
      Utils.showToast("暂无接入点信息");
    } else {
    	if (this.seriesList.size() == 1) {
			MediaHistoryModel history = null;
            if (userInfo != null)
            	history = userInfo.getHistory();
            // For vtype "3" the local click count goes up by one and the vid is cached via
            // cacheTudanMeta, e.g. clicks "41" becomes "42". A null or non-numeric clicks string
            // skips both, and a cache failure is only logged.
            if(detail != null && "3".equals(vtype)){
            	String clicks = detail.getClicks();
            	try {
					int click = Integer.parseInt(clicks);
					detail.setClicks(String.valueOf(click+1));
					try {
						dataSource.cacheTudanMeta(detail.getVid());
					} catch (DataException e) {
						e.printStackTrace();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
            }
            PlayDispatcher.dispatch(context, detail ,history,  this.seriesList.get(0));
		} else if (this.seriesList.size() > 1) {
			this.dialog = new PopupView(this.context);
			dialog.setListener(new EmptyListener(this));
	        MediaSeriesModel first = this.seriesList.get(0);
	        MediaSeriesModel second = null;
	        MediaSeriesModel third = null;
	        // hide becomes 1 when any checked episode name is longer than five characters: with
	        // two episodes both are checked, with three or more only the first three. E.g. names
	        // "EP1", "EP2", "Special Edition" give hide = 1.
	        int hide = 0;
	        if (this.seriesList.size() >= 3) {
	            second = this.seriesList.get(1);
	            third = this.seriesList.get(2);
	            if ((first != null) && (!TextUtils.isEmpty(first.getTv_name())) && (first.getTv_name().length() > 5))
	            {
	              hide = 1;
	            }
	            if ((second != null) && (!TextUtils.isEmpty(second.getTv_name())) && (second.getTv_name().length() > 5))
	            {
	              hide = 1;
	            }
	            if ((third != null) && (!TextUtils.isEmpty(third.getTv_name())) && (third.getTv_name().length() > 5))
	            {
	              hide = 1;
	            }
	        } else if (this.seriesList.size() == 2) {
	            if ((first != null) && (!TextUtils.isEmpty(first.getTv_name())) && (first.getTv_name().length() > 5))
	            {
	              hide = 1;
	            }
	            second = this.seriesList.get(1);
	            if ((second != null) && (!TextUtils.isEmpty(second.getTv_name())) && (second.getTv_name().length() > 5))
	            {
	              hide = 1;
	            }
	        }
			// Category 3 uses TwentyFivePerPageEpisodePresenter and 6 uses
			// DateGroupedEpisodePresenter. Any other category uses FivePerPageEpisodePresenter for
			// vtype "3" with a vid or when hide is set, else TwentyFivePerPageEpisodePresenter.
			switch (detail.getCategory()) {
				case 3:
					sourceHandler = new TwentyFivePerPageEpisodePresenter(this.context, dialog, detail, userInfo);
					break;
				case 6:
					sourceHandler = new DateGroupedEpisodePresenter(this.context, dialog, detail, userInfo);
					break;
				default:
					if (!TextUtils.isEmpty(detail.getVid()) && "3".equals(vtype)){
						sourceHandler = new FivePerPageEpisodePresenter(this.context, dialog, detail, userInfo);
					}else {
						if (hide != 0) 
							sourceHandler = new FivePerPageEpisodePresenter(this.context, dialog, detail, userInfo);
				        else
				        	sourceHandler = new TwentyFivePerPageEpisodePresenter(this.context, dialog, detail, userInfo);
					}
					break;
			}
	        // The presenter joins this page's children so it receives lifecycle calls; the series
	        // is handed over only after the dialog is shown, followed by refreshOrder.
	        addChild(sourceHandler);
	        dialog.setContent(sourceHandler.getListView());
	        dialog.show();
	        sourceHandler.setSeries(this.seriesList ,true);
	        sourceHandler.refreshOrder();
		} else {
			Utils.showToast("暂无接入点信息");
		}
    }
  }

    @Override
    public void purchase() {
        buyVideo();
    }

    /**
     * Nothing happens before the detail has loaded. Logged-out users get a login toast and are
     * sent to LogonSettingsPage with logon_next_page "4"; logged-in users get the
     * FriendListController presenter in the pay dialog.
     */
    private void buyVideo() {
  	  	if(detail != null){
		  	  	if (!this.account.isLoggedIn()) {
					Utils.showToastResource(R.string.login_tip);
					Bundle vBundle = new Bundle();
					vBundle.putString("logon_next_page", "4");
					context.startPageWithArgs(LogonSettingsPage.class, vBundle);
				}else {
					openPayDialog(new FriendListController(this.context, detail.getVid() ,vtype).getPresenter(), true);
				}
		   }
    }

    public void setSubPage(MediaDetailBaseView vmediaDetailVariantView) {
        this.subPage = vmediaDetailVariantView;
    }

    public void setCallback(MediaDetailBase vmediaDetailBase) {
        this.pageCallback = vmediaDetailBase;
    }

    /**
     * Category 2 details never expand the series; otherwise the list, possibly null, goes to the
     * view, which expands only for more than one episode. Before a detail exists, the
     * non-category-2 path is taken.
     */
    protected void updateSeriesView(){
    	if(this.detail == null || 2 != this.detail.getCategory()){
    		this.detailView.setSeries(this.seriesList);
            if(this.seriesList != null && this.seriesList.size() > 1){
            	this.detailView.setExpanded(true);
            }else{
            	this.detailView.setExpanded(false);
            }
    	}else {
    		this.detailView.setExpanded(false);
    	}
    }

    @Override
    public void onRefresh() {
    }

  /**
   * A null detail keeps any previous one and only shows the failure state. Otherwise vtype is
   * stamped on it, and vtype "3" forces category 13, so later category checks see 13 instead of
   * the loaded value.
   */
  public void setDetail(MediaDetailModel detail) {
    if (detail == null) {
      onLoadFailed(null);
      return;
    }
    detail.setVtype(vtype);
    if("3".equals(vtype))
    	detail.setCategory(13);
    if (this.detailView != null) {
      this.detailView.setLoading(false);
    }
    this.detail = detail;
    if(detailView != null && 2 == detail.getCategory()){
    	detailView.reset();
    }
    // The view is reset when unum and tnum are both non-zero and nutime is neither empty nor "0".
    int unum = detail.getUnum();
    String nutime = detail.getNutime();
    int tnum = detail.getTnum();
    if(unum != 0 && tnum != 0 && !TextUtils.isEmpty(nutime) && !"0".equals(nutime)){
    	detailView.reset();
    }
    if (this.detailView != null) {
      this.detailView.setDetail(detail);
    }
    updateSeriesView();
  }
  
  /**
   * Sets the view and any user info to not collected without touching collected or wasCollected,
   * so syncCollect's comparison is unaffected.
   */
  final void uncollect()
  {
  	if (this.userInfo != null)
    {
      this.userInfo.setCollected(false);
    }
    this.detailView.setCollected(false);
  }

  /**
   * Mirror of uncollect: marks the view and any user info as collected, leaving both flags
   * unchanged.
   */
  final void collect()
  {
    if (this.userInfo != null)
    {
      this.userInfo.setCollected(true);
    }
    this.detailView.setCollected(true);
  }

  public DetailPageBase getDetailView()
  {
    return this.detailView;
  }
  
  @Override
  public void onResume() {
	  super.onResume();
	  syncCollect();
	  // Removing before adding keeps the listener registered at most once if the page resumes
	  // without a pause in between.
	  BroadcastHub.getInstance().removeListener(this);
	  BroadcastHub.getInstance().addListener(this);
  }
  
  /**
   * Pause also unregisters from broadcasts. Resume registers again.
   */
  @Override
  public void onPause() {
	  super.onPause();
	  // syncCollect runs on pause as well, so a toggle made on this page is sent when leaving it.
	  syncCollect();
	  BroadcastHub.getInstance().removeListener(this);
  }
  
  @Override
  public void onStart() {
	  super.onStart();
	  loadData();
	  // PlayVideoTask is queued on the render thread, so it runs after the loads above were
	  // started, not after they finish.
	  Gdx.app.postRunnable(new PlayVideoTask(this));
  }
  
  @Override
  public void onBroadcast(String action, Intent bundle) {
		if("com.prirofen.tuzi3.refresh.history.data".equals(action)||
				"com.prirofen.tuzi3.refresh.fav.detail.data".equals(action)){
			// Reloads only when the page is not active; a null context ignores the broadcast.
			if(context != null && !context.isActive()){
				loadData();
			}
		}
	}

  public void loadOnce() {
	if(firstLoad){
		loadData();
		firstLoad = false;
	}
  }

  /**
   * Sends two separate broadcasts, one for the favourites refresh and one for the favourite rank
   * refresh; neither matches the actions onBroadcast handles, so this page does not reload itself.
   */
  public void sendFavRefresh() {
	  Intent intent = new Intent();  
	  intent.setAction("com.prirofen.tuzi3.refresh.fav.data");  
	  App.instance.sendBroadcast(intent);
	  Intent intent2 = new Intent();  
	  intent2.setAction("com.prirofen.tuzi3.refresh.fav.rank.data");  
	  App.instance.sendBroadcast(intent2);
  }
}
