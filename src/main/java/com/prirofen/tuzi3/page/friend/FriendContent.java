/*
 * Friend homepage body: a FriendMenu on the left and four tab panels (playlist, history, friend
 * list, favourites) switched by FriendTabSwitcher. Data arrives asynchronously: loadFriend
 * requests user info, FriendInfoCallback stores userInfo and asks for the relation status, and the
 * follow threads toggle followBusy and unfollowBusy. Tab changes and follow clicks go first
 * through a FriendHandler on the main looper with a delay, then through runnables posted to the
 * Gdx thread, so a burst of focus moves or clicks ends in only the last one being acted on. The
 * package-private fields are state shared with those helper classes.
 */
package com.prirofen.tuzi3.page.friend;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.model.vo.VoUserInfo;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.friend.tab.FriendListPage;
import com.prirofen.tuzi3.page.friend.tab.HistoryMediaPage;
import com.prirofen.tuzi3.page.friend.tab.HistoryVideoPage;
import com.prirofen.tuzi3.page.friend.tab.PlaylistPage;
import com.prirofen.tuzi3.page.settings.LogonSettingsPage;
import com.prirofen.tuzi3.util.AccountManager;

public class FriendContent extends Group implements ActorSelectListener, ActorStateListener, TabSelectListener {

	FriendMenu menu;
	
	private com.badlogic.gdx.a.a.b.Image background;

	HistoryVideoPage favoritePanel;
	HistoryMediaPage historyPanel;
	PlaylistPage tudanPanel;
	FriendListPage friendPanel;
	
	TuziApiClient repository;
	private FriendHandler handler; 
	
	VoUserInfo userInfo;
	
	/**
	 * Written by FollowThread and UnfollowThread on their own threads and read by
	 * FriendFollowClicker to skip starting a second request of the same kind.
	 */
	boolean followBusy = false;
	boolean unfollowBusy = false;
	
	/**
	 * Filled by FriendInfoUpdater from userInfo and passed to each panel's applyPrivacy by it and
	 * by FriendTabSwitcher.
	 */
	boolean hasHistory = false;
	boolean hasFavorite = false;
    boolean hasTudan = false;
	
	/**
	 * Becomes true once FriendInfoUpdater has run; before that tab switches pass false to
	 * applyPrivacy and the friend tab skips refreshData.
	 */
	boolean dataLoaded = false;
	/**
	 * 0 is the status button, 1 history, 2 favourites, 3 playlist, 4 friends, the same numbering
	 * as FriendMenu.tabIndexOf.
	 */
	int currentTab = 0;
	
	private String uuid;

	public FriendContent(BasePage context, String uuid) {
		super(context);
		this.uuid = uuid;
		
		initPanels();
	}
	
	/**
	 * Copies six identity fields into the model UserDataCache stores; a null user gives a null
	 * model.
	 */
	VoFriendListItemModel toListItemModel(VoUserInfo user) {
		VoFriendListItemModel model = null;
		if (user != null) {
			model = new VoFriendListItemModel();
			model.setAvatar(user.getAvatar());
			model.setEmail(user.getEmail());
			model.setLoginname(user.getLoginname());
			model.setNickname(user.getNickname());
			model.setUid(user.getUid());
			model.setUuid(user.getUuid());
		}
		return model;
	}
	
	private void initPanels() {
		getResources().setRootTouchable(false);
		
		
		background = ViewFactory.createResourceActor(getResources(), R.drawable.list_bg);
		background.c_(1280, 720);
		c(background);

		menu = new FriendMenu(getResources(), uuid);
		menu.setListener(this);
		tudanPanel = new PlaylistPage(getResources(), uuid);
		tudanPanel.getPlaylistPage().a_(302, 0);
		tudanPanel.getPlaylistPage().a_(false);
		c(tudanPanel.getPlaylistPage());
		historyPanel = new HistoryMediaPage(getResources(), uuid);
		historyPanel.getHistoryPage().a_(302, 0);
		historyPanel.getHistoryPage().a_(false);
		c(historyPanel.getHistoryPage());
		friendPanel = new FriendListPage(getResources(), uuid);
		friendPanel.getUserCenterPage().a_(302, 0);
		friendPanel.getUserCenterPage().a_(false);
		c(friendPanel.getUserCenterPage());
		favoritePanel = new HistoryVideoPage(getResources(), uuid);
		favoritePanel.getView().a_(false);
		favoritePanel.getView().a_(302, 0);
		c(favoritePanel.getView());
		//以上为默认布局添加至视图中
		// Set click listeners
		menu.getStatusButton().setEventListener(this);
		
		// Created inside initPanels, which the constructor calls, so loadFriend and
		// loadFriendStatus can use it from the start.
		repository = new TuziApiClient();
		
		if (handler == null) {
			// Bound to the main looper so the delayed tab and follow messages are handled there
			// whatever thread sent them.
			handler = new FriendHandler(this,Looper.getMainLooper());
		}
		
		c(menu);
		
	}

	/**
	 * 获取用户好友状态
	 */
	final void loadFriendStatus() {
		
		// The relation is only requested when logged in; otherwise the button keeps the relation 0
		// FriendMenu starts with.
		if (AccountManager.getInstance().initDataStore().isLogon()) {
			repository.requestFriendStatus(uuid, new FriendStatusCallback(this), "");
		}
		
	}
	
	/**
	 * 关注/取消关注
	 */
	final void onFollowClicked() {
		// FriendHandler calls this on the main looper; the decision is posted to the Gdx thread
		// because it reads menu state.
		Gdx.app.postRunnable(new FriendFollowClicker(this));
	}

	private void refreshDrawables() {
		background.setResourceId(R.drawable.list_bg);
		
		menu.refreshDrawables();
		
		friendPanel.resetEditIcon();
		
		historyPanel.showTitleIcon();
		favoritePanel.resetEditIcon();
	}

	/**
	 * 在UI线程切换tab
	 */
	void switchTab(int tab) {
		// Called from FriendHandler; the actual switch runs later on the Gdx thread.
		Gdx.app.postRunnable(new FriendTabSwitcher(this, tab));
	}
	
	/**
	 * 在UI线程改变关注/取消关注状态
	 */
	void applyStatus(String status) {
		// The status is a digit string parsed by FriendStatusUpdater, where empty or non-numeric
		// text becomes 0.
		Gdx.app.postRunnable(new FriendStatusUpdater(this, status));
	}



	@Override
	public void P() {
		// Resets every drawable id before the superclass handling.
		refreshDrawables();
		super.P();
	}

	@Override
	public void onActorSelected(Actor actor) {
		// Only the status button reacts; each click cancels a pending message 1 and schedules a
		// new one 2000 ms later, so a run of quick clicks yields one follow toggle.
		if (actor == menu.getStatusButton()) {
			// Until FriendInfoCallback has stored userInfo, a click only shows a "user info not
			// fetched yet" toast.
			if (userInfo == null) {
				Utils.showToast("尚未获取到用户信息，请稍后再点击");
				return;
			}
			if (AccountManager.getInstance().initDataStore().isLogon()) {
				if (handler == null) {
					handler = new FriendHandler(this,Looper.getMainLooper());
				}
				handler.removeMessages(1);
				handler.sendEmptyMessageDelayed(1, 2000);
			} else {
				Utils.showToastResource(R.string.login_tip);
				Bundle args = new Bundle();
				// Same login redirect arguments as in FriendFollowClicker.
				args.putString("logon_next_page", "4"); 
				getResources().startPageWithArgs(LogonSettingsPage.class, args);
			}
		} 
	}

	@Override
	public void onActorStateChanged(Actor actor, boolean state) {
		
	}

	public void selectTab(int tabIndex) {
		currentTab = tabIndex;
		menu.selectTab(tabIndex);
	}

	@Override
	public void onTabSelected(int tab) {
		
		if (handler == null) {
			handler = new FriendHandler(this,Looper.getMainLooper());
		}
		
		// On a real change every panel gets a_(false) at once; the switch to the new tab follows
		// 500 ms later, and a newer selection inside that window replaces the pending message, so
		// fast focus moves only land on the last tab.
		if (currentTab != tab) {
			historyPanel.getHistoryPage().a_(false);
			friendPanel.getUserCenterPage().a_(false);
			favoritePanel.getView().a_(false);
			tudanPanel.getPlaylistPage().a_(false);
		}
		handler.removeMessages(0);
		Message msg = new Message();
		msg.what = 0;
		// The tab travels boxed in obj; FriendHandler turns it back into an int through toString
		// and parseInt.
		msg.obj = tab;
		handler.sendMessageDelayed(msg , 500);
	}

	public void loadFriend(String uuid2) {
		this.uuid = uuid2;
		try {
			// userInfo is filled only on a status-200 reply; a DataException thrown while sending
			// the request is just printed.
			repository.requestUserInfo(uuid2, new FriendInfoCallback(this), "");
		} catch (DataException e) {
			e.printStackTrace();
		}
		
	}
	
	
}
