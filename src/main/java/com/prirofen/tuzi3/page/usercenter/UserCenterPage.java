/*
 * User center page that creates one UserCenterPage2 panel on demand and keeps its tab index and
 * push counts in step. onCreatePage reads the saved tag, params and counts, adds a LoadingView,
 * registers with BroadcastHub and adds a NonFocusFilter to the input router. The enter action
 * waits 0.3, then reaches UserCenterRefreshTask through DelayedRefreshTask, which builds or
 * updates the panel. onBroadcast maps each action string to a task posted to the render thread,
 * resume refills indexPush from CounterState, and onBeforeRelease unregisters both the panel's
 * listener and this page.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.content.Intent;
import android.os.Bundle;

import com.prirofen.tuzi3.model.IndexPushModel;
import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.receiver.BroadcastHub;
import com.prirofen.tuzi3.receiver.BroadcastListener;
import com.prirofen.tuzi3.widgets.LoadingView;

public class UserCenterPage extends BasePage implements
		BroadcastListener {
	/**
	 * Created on the first getScreenTimeoutMillis call and reused afterwards; FocusTabTask checks
	 * it for null.
	 */
	UserCenterPage2 talentPanel;
	/**
	 * Saved as "user_select_tag" and passed to the panel each time getScreenTimeoutMillis runs.
	 */
	private int selectedTag = 0;
	/**
	 * Kept in the bundle under "user_params" but not otherwise used in this class.
	 */
	private String userParams;
	/**
	 * Created by restoreState, so it stays null until onCreatePage or onRestoreState has run;
	 * resume writes into it.
	 */
	IndexPushModel indexPush;
	LoadingView loadingDialog;

	private void freeTextures() {
		// Called once, from onCreatePage.
		this.getInputRouter().addFocusListener(new NonFocusFilter(this));
	}

	/**
	 * Creates and adds the panel on the first call only, then on every call passes selectedTag and
	 * indexPush to it. It is reached from onRestoreState and from UserCenterRefreshTask after the
	 * enter delay.
	 */
	final void getScreenTimeoutMillis() {
		if (this.talentPanel == null) {
		
			this.talentPanel = new UserCenterPage2(this, "");
			this.addActorToStage(this.talentPanel);
		}
		this.talentPanel.setTabIndex(this.selectedTag);
		this.talentPanel.applyPushCounts(this.indexPush);
	}

	private void scheduleRedraw() {
		// Paired with refreshTips, which removes this registration in onBeforeRelease.
		BroadcastHub.getInstance().addListener(this);
	}

	private void refreshTips() {
		BroadcastHub.getInstance().removeListener(this);
	}

	private void restoreState(Bundle data) {
		// Missing keys yield 0: Bundle.getInt gives 0 without a default, and each count read
		// passes 0 explicitly. Each call builds a fresh IndexPushModel.
		this.selectedTag = data.getInt("user_select_tag");
		this.userParams = data.getString("user_params");
		this.indexPush = new IndexPushModel();
		this.indexPush.setCount_activity_new(data.getInt("count_activity_news",0));
		
		this.indexPush.setCount_msg(data.getInt("count_msg",0));
		this.indexPush.setCount_friend(data.getInt("count_friend",0));
		this.indexPush.setCount_friends_new(data.getInt("count_friends_news",0));
		this.indexPush.setCount_recommend_new(data.getInt("count_recommend_news",0));
		this.indexPush.setCount_fensi_new(data.getInt("count_fensi_news",0));
		this.indexPush.setCount_foucs_new(data.getInt("count_focus_news",0));
	}

	@Override
	public void onBroadcast(String action, Intent data) {
		if (action.equals("com.prirofen.weblogin")) {			
			if (!this.isActive()) {
				com.badlogic.gdx.Gdx.app
						.postRunnable(new WebLoginTask(this));
			}
		} else if (action.equals("com.prirofen.tuzi3.msg")) {			
			if (!this.isActive()) {
				com.badlogic.gdx.Gdx.app
						.postRunnable(new MsgRefreshTask(this));
			}
		} else if (action.equals("com.prirofen.weblogout")) {
			if (!this.isActive()) {
				com.badlogic.gdx.Gdx.app
						.postRunnable(new UserCenterReloadTask(this));
			}
		} else if (data.getAction().equals("com.prirofen.tuzi3.limit.update")) {
			// getStringExtra gives null when the "type" extra is absent; the value goes to
			// UserCenterTitleTask unchanged.
			String limit = data.getStringExtra("type");
			if ((!this.isActive()) || (!this.isResumed())) {
				com.badlogic.gdx.Gdx.app.postRunnable(
						new UserCenterTitleTask(this, limit));
			}
		}else if(action.equals("com.prirofen.tuzi3.newMsg")){
			 if (!this.isActive()) {
				 com.badlogic.gdx.Gdx.app
					.postRunnable(new UserCenterCountsTask(this));
			 }
		}else if(action.equals("com.prirofen.tuzi3.refresh.fav.data")){
			com.badlogic.gdx.Gdx.app.postRunnable(
					new UserCenterTabTwoTask(this));
		}else if(action.equals("com.prirofen.tuzi3.refresh.history.data")){
			com.badlogic.gdx.Gdx.app.postRunnable(
					new UserCenterTabOneTask(this));
		}else if(action.equals("com.prirofen.tuzi3.refresh.focus.data")){
			com.badlogic.gdx.Gdx.app.postRunnable(
					new FocusTabTask(this));
		}
	}

	@Override
	public void onCreatePage(Bundle data) {
		super.onCreatePage(data);
		// Must run before anything touches indexPush, because it creates that object.
		this.restoreState(data);
		this.loadingDialog = new LoadingView(this);
		this.addActorToStage(this.loadingDialog);
		this.scheduleRedraw();
		this.freeTextures();
	}

	@Override
	public void onRestoreState(Bundle data) {
		super.onRestoreState(data);
		this.restoreState(data);
		// After a restore, the panel is built or updated right away instead of waiting for the
		// enter action.
		this.getScreenTimeoutMillis();
	}

	@Override
	public void onSaveState(Bundle data) {
		// Only the tag and params are saved. A later restoreState therefore reads every push count
		// as 0 until resume refills them.
		data.putInt("user_select_tag", this.selectedTag);
		data.putString("user_params", this.userParams);
		super.onSaveState(data);
	}

	@Override
	public void resume() {
		super.resume();
		int msgCount = CounterState.getInstance().getMessageCount();
		int friendCount = CounterState.getInstance().getFriendCount();
		int friendNewCount = CounterState.getInstance().getNewFansCount();
		int recommendNewCount = CounterState.getInstance().getNewRecommendCount();
		int fansNewCount = CounterState.getInstance().getNewFriendsCount();
		int focusNewCount = CounterState.getInstance().getNewFocusCount();
		
		// The activity count is set to 0 on each resume instead of being read from CounterState.
		this.indexPush.setCount_activity_new(0);
		this.indexPush.setCount_msg(msgCount);
		this.indexPush.setCount_friend(friendCount);
		this.indexPush.setCount_friends_new(friendNewCount);
		this.indexPush.setCount_recommend_new(recommendNewCount);
		this.indexPush.setCount_fensi_new(fansNewCount);
		this.indexPush.setCount_foucs_new(focusNewCount);
		// Without a panel the counts stay in indexPush, and getScreenTimeoutMillis applies them
		// when it creates the panel.
		if (this.talentPanel != null) {
			this.talentPanel.applyPushCounts(this.indexPush);
		}
	}

	@Override
	public com.badlogic.gdx.a.a.Action getEnterAction() {
		// After a 0.3 delay, DelayedRefreshTask posts UserCenterRefreshTask, which hides nothing
		// itself but builds or updates the panel via the page.
		return com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.delay(0.3f),
				com.badlogic.gdx.a.a.a.Actions.run(new DelayedRefreshTask(this)));
	}

	@Override
	public void onBeforeRelease() {
		// The panel's listener is removed first, then this page's BroadcastHub registration,
		// before the base class releases the page.
		if (this.talentPanel != null) {
			this.talentPanel.unregisterListener();
		}
		this.refreshTips();
		super.onBeforeRelease();
	}

	@Override
	public boolean canGoBack() {
		if (this.talentPanel != null) {
			// While the panel reports hasBadge(), true is returned without consulting the base
			// class.
			return this.talentPanel.hasBadge() ? true : super.canGoBack();
		}
		return super.canGoBack();
	}
}
