/*
 * Runs the billboard screen: a background, a ranked list of entries above and a detail panel for
 * the selected entry below, with a loading popup while the page data is requested.
 * BillboardPageLoadCallback stores pageModel and posts applyLoadResult to the render thread; on
 * success that shows the list, then loadUserInfo starts a worker thread that fills favStates and
 * copies favourite flags onto the entries. Selection changes update currentIndex, the buttons,
 * background and detail panel. Panel actions play, share or toggle favourites for the entry at
 * currentIndex. pageModel, favStates and currentIndex are shared between the render thread and
 * those worker threads.
 */
package com.prirofen.tuzi3.page.billboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.BillboardItemModel;
import com.prirofen.tuzi3.model.vo.BillboardPageModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.MediaItemKey;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.detail.data.FriendListController;
import com.prirofen.tuzi3.page.settings.LogonSettingsPage;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public class BillboardPage2 extends com.badlogic.gdx.a.a.Group implements TypedCallback<ArrayList<MediaSeriesModel>>, ItemStateListener, ItemActionListener, BackKeyListener {

	private String billboardId;
	BillboardPageModel pageModel = null;
	/**
	 * Favourite states fetched for the signed-in user, keyed by vid and vtype and cleared on each
	 * loadUserInfo. Lookups build a new MediaItemKey each time, so they match only if MediaItemKey
	 * compares by those two values.
	 */
	HashMap<MediaItemKey, MediaUserInfoModel> favStates = new HashMap();
	private HashMap<String, MediaUserInfoModel> userInfoByVid = new HashMap();
	/**
	 * False until the first selection, so the first call for index 0 is not mistaken for a repeat
	 * of the default currentIndex 0.
	 */
	private boolean selectionActive = false;
	boolean refreshPending = true;
	private BillboardBackground backgroundView;
	private BillboardView seriesPanel;
	BillboardItemPanel detailPanel;
	private PopupView loadingDialog;
	private LoadingView loadingIndicator;
	private com.badlogic.gdx.a.a.b.Label emptyHint;
	/**
	 * Index into pageModel's list of the entry shown in the detail panel; every panel action acts
	 * on it.
	 */
	int currentIndex;
	MediaSeriesModel currentSeries;

	public BillboardPage2(com.prirofen.lib.gdx.BasePage2 page, String billboardId) {
		super(page);
		this.billboardId = billboardId;
		this.c_(1280, 720);

		// 背景
		this.backgroundView = new BillboardBackground(this.getResources());
		this.backgroundView.c_(1280, 720);
		this.backgroundView.a_(0,0);
		this.c(this.backgroundView);

		// 排行榜面板
		this.seriesPanel = new BillboardView(this.getResources());
		this.seriesPanel.c_(1280, 460);
		this.seriesPanel.a_(0,260);
		this.seriesPanel.setCallback(this);
		this.seriesPanel.a_(false);
		this.c(this.seriesPanel);
		// 详细信息面板
		this.detailPanel = new BillboardItemPanel(this.getResources());
		this.detailPanel.c_(1280, 260);
		this.detailPanel.setBackListener(this);
		this.detailPanel.setActionListener(this);
		this.detailPanel.a_(0,0);
		this.detailPanel.a_(false);
		this.c(this.detailPanel);
		// 对话框
		this.loadingDialog = new PopupView(this.getResources());
		this.loadingDialog.c_(1280, 720);
		this.loadingIndicator = new LoadingView(this.getResources());
		this.loadingDialog.c(loadingIndicator);
		this.loadingDialog.show();
		// 加载
		new TuziApiClient().getBillboardPage(billboardId,new BillboardPageLoadCallback(this), "");
		this.emptyHint = new com.badlogic.gdx.a.a.b.Label(this.getResources());
		this.emptyHint.setText((CharSequence) "暂无排行榜信息");
		this.emptyHint.a_(false);
		this.emptyHint.c_(400, 50);
		this.emptyHint.setAlignFlags(1);
		// If the page reports 1280 by 720 and the hint 400 by 50, this centres the hint at 640 -
		// 200 = 440 and 360 - 25 = 335.
		this.emptyHint.a_(this.getWidth() / 2.0f - this.emptyHint.getWidth() / 2.0f, this.getHeight() / 2.0f - this.emptyHint.getHeight() / 2.0f);
		this.c(this.emptyHint);
	}

	/**
	 * Copies the fields a detail request needs and returns null for null input. Category falls
	 * back to 2 when parseInt throws, so "5" gives 5, while null or "abc" gives 2.
	 */
	MediaDetailModel toDetailModel(BillboardItemModel model){
		if(model == null){
			return null;
		}
		MediaDetailModel dm = new MediaDetailModel();
		dm.setVid(model.getVid());
		dm.setCover(model.getCover());
		dm.setName(model.getName());
		dm.setVtype(model.getVtype());
		int c = 2;
		try{
			c = Integer.parseInt(model.getCategory());
		}catch (Exception e){
		}
		dm.setCategory(c);
		dm.setDbscore(model.getDbscore());
		dm.setDesc(model.getDesc());
		dm.setActor(model.getActor());
		dm.setActorNum(model.getActorNum());
		dm.setDirector(model.getDirector());
		dm.setIsend(model.getIsend());
		dm.setUnum(model.getUnum());
		dm.setTnum(model.getTnum());
		return dm;
	}
	/**
	 * Sets the collect flag on every entry whose vid and vtype equal the key's. If that entry is
	 * the current one, it posts SelectedItemPlayer to the render thread. It needs pageModel
	 * loaded; a null key or info is ignored.
	 */
	void applyUserInfo(MediaItemKey key,MediaUserInfoModel info){
		if(key == null || info == null){
			return;
		}
		for(int i = 0;i < pageModel.getList().size();i ++){
			MediaItemKey mk = new MediaItemKey();
			mk.setVid(pageModel.getList().get(i).getVid());
			mk.setVtype(pageModel.getList().get(i).getVtype());
			if(pageModel.getList().get(i).getVid().equals(key.getVid()) && pageModel.getList().get(i).getVtype().equals(key.getVtype())){
				boolean fav = info.isCollected();
				pageModel.getList().get(i).setCollect(fav);
				if(i == this.currentIndex){
					com.badlogic.gdx.Gdx.app.postRunnable(new SelectedItemPlayer(this));
				}
			}
		}
	}
	/**
	 * Called from FavLoadTask's worker thread after favStates is filled. Every entry missing from
	 * the map gets collect false; when the map is empty, nothing changes and nothing is posted.
	 */
	final void applyFavStates(){
		if(this.favStates == null || this.favStates.size() <= 0){
			return;
		}
		for(int i = 0;i < pageModel.getList().size();i ++){
			MediaItemKey key = new MediaItemKey();
			key.setVid(pageModel.getList().get(i).getVid());
			key.setVtype(pageModel.getList().get(i).getVtype());
			MediaUserInfoModel model = this.favStates.get(key);
			boolean fav = false;
			if(model != null){
				fav = model.isCollected();
			}
			pageModel.getList().get(i).setCollect(fav);
		}
		// Posts SelectedItemOpener so that it runs on the libGDX render thread instead of this
		// worker thread.
		com.badlogic.gdx.Gdx.app.postRunnable(new SelectedItemOpener(this));
	}
	/**
	 * Signed-out users get a login toast and the logon page with "logon_next_page" set to "4".
	 * Signed-in users get a popup built from a FriendListController for the current entry's vid
	 * and vtype.
	 */
	private void onShareClicked(){
		if(this.pageModel == null){
			return;
		}

		if (!AccountManager.getInstance().initDataStore().isLoggedIn()) {
			Utils.showToastResource(R.string.login_tip);
			Bundle varBundle = new Bundle();
			varBundle.putString("logon_next_page", "4");
			this.getResources().startPageWithArgs(LogonSettingsPage.class, varBundle);
		} else {
			this.showPopup((com.badlogic.gdx.a.a.Actor) new FriendListController(this.getResources(),
					pageModel.getList().get(currentIndex).getVid(),pageModel.getList().get(currentIndex).getVtype()).getPresenter(), true);
		}
	}
	/**
	 * Entries with vtype "3" use the tudan play-URL request, and all others use the regular one.
	 * The vid is also passed as the tag that onSuccess checks.
	 */
	private void playCurrentItem(){
		if(!"3".equals(pageModel.getList().get(currentIndex).getVtype())){
			try {
				new TuziApiClient().getPlayUrlsAsync(this.pageModel.getList().get(currentIndex).getVid(), "1", "2000", this,this.pageModel.getList().get(currentIndex).getVid());
			} catch (DataException e) {
				e.printStackTrace();
			}
		}else{
			try {
				new TuziApiClient().getTudanPlayUrlsAsync(this.pageModel.getList().get(currentIndex).getVid(), "1", "2000", this,this.pageModel.getList().get(currentIndex).getVid());
			} catch (DataException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Runs on the render thread from LoadSuccessTask or LoadFailTask. The same flag goes to the
	 * list and the detail panel, and the loading popup is hidden in both cases. Favourite states
	 * load only after success, because loadUserInfo needs pageModel.
	 */
	void applyLoadResult(boolean isOk) {
		this.seriesPanel.a_(isOk);
		if(isOk){
			this.seriesPanel.setItems(this.pageModel.getList());
		}else{
			this.emptyHint.a_(true);
		}
		this.detailPanel.a_(isOk);
		this.loadingDialog.hide();
		if(isOk){
			this.loadUserInfo();
		}
	}
	@Override
	public void onAction(com.badlogic.gdx.a.a.Actor actor,String action){
		if("detail".equals(action) && this.pageModel != null){
			if(this.pageModel != null && this.pageModel.getList() != null && this.pageModel.getList().size() > this.currentIndex){
				Bundle varBundle = new Bundle();
				varBundle.putString("mediaId", pageModel.getList().get(this.currentIndex).getVid());
				this.getResources().startPageWithArgs(MediaDetailPage.class, varBundle);
			}
		}
		if("playtype".equals(action) || "play".equals(action)){
			this.playCurrentItem();
		}
		if("fav".equals(action)){
			// Toggles only the local flag and the button text; no request is made here.
			// syncCollectChanges later compares these flags with favStates. Assumes pageModel is
			// loaded and currentIndex is in range.
			if(this.pageModel.getList().get(this.currentIndex).isCollect()){
				this.pageModel.getList().get(this.currentIndex).setCollect(false);
				this.detailPanel.setFavLabel("收藏");
			}else{
				this.pageModel.getList().get(this.currentIndex).setCollect(true);
				this.detailPanel.setFavLabel("已收藏");
			}
		}
		if("share".equals(action)){
			this.onShareClicked();
		}
	}
	/**
	 * Each call wraps the actor in a new PopupView whose listener is a DetailPageListener for that
	 * actor.
	 */
	protected void showPopup(final com.badlogic.gdx.a.a.Actor actor, final boolean flag) {
		PopupView popup = new PopupView(this.getResources());
		popup.c(actor);
		popup.setListener(new DetailPageListener(this,actor));
		popup.show();
	}

	@Override
	public void onError(final DataException e) {
	}
	@Override
	public void onSuccess(final Object tag,final ArrayList<MediaSeriesModel> list){
		if(tag.toString().equals(this.pageModel.getList().get(this.currentIndex).getVid())){
			if(list != null && list.size() > 0){
				this.currentSeries = list.get(0);
				com.badlogic.gdx.Gdx.app.postRunnable(new ItemLaunchRunnable(this));
			}
		}
	}
	public void updateSeriesInfo(String title,String subtitle){
		this.seriesPanel.setTitles(title, subtitle);
	}
	/**
	 * Resets favStates and refreshPending, then splits the entries into tudan (vtype "3") and
	 * regular vids, each comma-joined with the trailing comma removed. Example: entries (a, 1),
	 * (b, 3), (c, 2) give vids "a,c" and tudanVids "b". Signed-in users get a FavLoadTask thread,
	 * and signed-out users get BillboardStateLoader.
	 */
	public void loadUserInfo(){
		this.favStates.clear();
		this.refreshPending = true;
		boolean isLogin = AccountManager.getInstance().initDataStore().isLoggedIn();
		if (isLogin) {
			if(this.pageModel != null && this.pageModel.getList() != null && this.pageModel.getList().size() > 0){
				StringBuilder vids = new StringBuilder();
				StringBuilder tudanVids = new StringBuilder();
				for(int i = 0 ;i < this.pageModel.getList().size();i ++){
					if("3".equals(this.pageModel.getList().get(i).getVtype())){
						tudanVids.append(this.pageModel.getList().get(i).getVid()).append(",");
					}else{
						vids.append(this.pageModel.getList().get(i).getVid()).append(",");
					}
				}
	        	if(!TextUtils.isEmpty(vids) && vids.charAt(vids.length() -1) == ','){
	        		vids.deleteCharAt(vids.length() - 1);
	        	}
	        	if(!TextUtils.isEmpty(tudanVids) && tudanVids.charAt(tudanVids.length() -1) == ','){
	        		tudanVids.deleteCharAt(tudanVids.length() - 1);
	        	}
	        	new Thread(new FavLoadTask(this, vids, tudanVids)).start();
			}
        } else {
			if(this.pageModel != null && this.pageModel.getList() != null && this.pageModel.getList().size() > 0){
				new Thread(new BillboardStateLoader(this)).start();
			}
		}
	}
	public boolean focusDetailPanel(){
		this.detailPanel.focusActiveButton();
		return true;
	}
	/**
	 * For each entry whose local collect flag differs from the fetched state, starts a thread. It
	 * uses BooleanFetchThread with DetailRefreshCallback when the entry was collected and now is
	 * not, and StatusFetchThread with StatusRefreshCallback in the opposite case. Returns at once
	 * when favStates is empty. favStates is not updated here, so a second call before the next
	 * load starts the same threads again.
	 */
	public void syncCollectChanges(){
		if(this.pageModel == null || this.pageModel.getList() == null
				|| this.pageModel.getList().size() <= 0 || this.favStates == null
				|| favStates.size() <= 0){
			return;
		}
		for(int i = 0;i < pageModel.getList().size();i ++){
			boolean fav = pageModel.getList().get(i).isCollect();
			MediaItemKey key = new MediaItemKey();
			key.setVid(pageModel.getList().get(i).getVid());
			key.setVtype(pageModel.getList().get(i).getVtype());
			MediaUserInfoModel model = this.favStates.get(key);
			boolean preFav = false;
			if(model != null){
				preFav = model.isCollected();
			}
			if(fav != preFav){
				if(preFav){
					new BooleanFetchThread(this, toDetailModel(pageModel.getList().get(i)),new DetailRefreshCallback(this)).start();
				}else{
					new StatusFetchThread(this, toDetailModel(pageModel.getList().get(i)),new StatusRefreshCallback(this)).start();
				}
			}
		}
	}

	/**
	 * Sends the two refresh broadcasts once, then sends nothing until loadUserInfo sets
	 * refreshPending again.
	 */
	public void notifyFavChanged() {
		if (this.refreshPending) {
			this.refreshPending = false;
			Intent varIntent = new Intent();
			varIntent.setAction("com.prirofen.tuzi3.refresh.fav.data");
			App.instance.sendBroadcast(varIntent);
			varIntent = new Intent();
			varIntent.setAction("com.prirofen.tuzi3.refresh.fav.detail.data");
			App.instance.sendBroadcast(varIntent);
		}

	}

	@Override
	public void onItemFocused(final int index,com.badlogic.gdx.a.a.Actor actor) {
		if(this.pageModel == null || this.pageModel.getList() == null || this.pageModel.getList().size() <= index){
			return;
		}
		if(!"3".equals(this.pageModel.getList().get(index).getVtype())){
			Bundle varBundle = new Bundle();
			varBundle.putString("mediaId", pageModel.getList().get(index).getVid());
			this.getResources().startPageWithArgs(MediaDetailPage.class, varBundle);
		}else{
			Bundle varBundle = new Bundle();
			varBundle.putString("mediaId", pageModel.getList().get(index).getVid());
			this.getResources().startPageWithArgs(MediaDetailForTudanPage.class, varBundle);
		}
	}

	@Override
	public void onItemUnfocused(final int index,final com.badlogic.gdx.a.a.Actor actor) {
		if(this.selectionActive){
			if(this.currentIndex == index){
				return;
			}
		}
		this.selectionActive = true;
		this.currentIndex = index;
		this.detailPanel.layoutButtons("1".equals(pageModel.getList().get(index).getPlaytype()), pageModel.getList().get(index).getCategory(),
				pageModel.getList().get(index).getVtype(),pageModel.getList().get(index).getCount());	
		backgroundView.loadImage(this.pageModel.getList().get(index).getBackground());
		this.detailPanel.bindItem(this.pageModel.getList().get(index));
	}

	@Override
	public boolean onBackPressed() {
		if(this.seriesPanel == null){
			return true;
		}
		return this.seriesPanel.dispatchKey(this.currentIndex);
	}
}
