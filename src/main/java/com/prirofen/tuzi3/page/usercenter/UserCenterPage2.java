/*
 * Builds a 1280 by 720 user-center screen from a sidebar menu and six content panels, and keeps
 * them in step with login state and unread counts. The constructor creates every panel hidden,
 * registers with the StateNotifier singleton and fills the views through loadUserInfo. Sidebar
 * picks arrive in onItemSelected, which hides the panels on a tab change and sends a delayed
 * message to CenterMessageHandler. switchTab instead posts a TabSwitchTask to the libGDX
 * application thread. tabIndex is the shared state that showCurrentTab, hasBadge and refreshTab
 * read to choose which panel to act on.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.EventToggleListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.data.user.StateListener;
import com.prirofen.tuzi3.data.user.StateNotifier;
import com.prirofen.tuzi3.model.IndexPushModel;
import com.prirofen.tuzi3.model.vo.VoUserInfo;
import com.prirofen.tuzi3.page.settings.LogonSettingsPage;
import com.prirofen.tuzi3.page.usercenter.detail.SidebarListener;
import com.prirofen.tuzi3.page.usercenter.detail.SidebarMenu;
import com.prirofen.tuzi3.page.usercenter.favorite.EditHistoryPage;
import com.prirofen.tuzi3.page.usercenter.favorite.EditPlaylistPage;
import com.prirofen.tuzi3.page.usercenter.favorite.FavoritePage;
import com.prirofen.tuzi3.page.usercenter.favorite.FriendListPage;
import com.prirofen.tuzi3.page.usercenter.favorite.FriendMessagePage;
import com.prirofen.tuzi3.page.usercenter.favorite.UserSettingsTab;
import com.prirofen.tuzi3.util.AccountManager;

public class UserCenterPage2 extends Group implements ActorSelectListener,
		EventToggleListener, StateListener, SidebarListener {
	private Image background;
	private SidebarMenu userInfoView;
	UserSettingsTab profilePanel;
	FriendListPage followPanel;
	FriendMessagePage friendPanel;
	/**
	 * Index of the current sidebar item. In this class only setTabIndex writes it, and the switch
	 * statements handle the values 0 to 5.
	 */
	int tabIndex = 0;
	private VoUserInfo userInfo;
	private String sourceKey;
	EditHistoryPage historyPanel;
	EditPlaylistPage collectPanel;
	FavoritePage messagePanel;
	private String mobile;
	private BasePage2 screen;
	private CenterMessageHandler handler;

	public UserCenterPage2(BasePage2 pageScreen, String key) {
		super(pageScreen);
		c_(1280f, 720f);
		sourceKey = key;
		screen = pageScreen;
		pageScreen.setRootTouchable(false);
		background = ViewFactory.createResourceActor(getResources(),
				R.drawable.list_bg);
		background.c_(1280f, 720f);
		c(background);

		userInfoView = new SidebarMenu(getResources());
		userInfoView.setListener(this);
		c(userInfoView);
		userInfoView.getProfile().setEventListener(this);
		userInfoView.setToggleListener(this);
		// Each of the six panels is set up in the same order: construct it with an empty string,
		// pass 302 and 0 to a_, call onVisibilityChanged(false), then hand its actor to c. The
		// first three take the resources and the last three take the page screen.
		profilePanel = new UserSettingsTab(getResources(), "");
		profilePanel.getPage().a_(302, 0);
		profilePanel.onVisibilityChanged(false);
		c(profilePanel.getPage());
		followPanel = new FriendListPage(getResources(), "");
		followPanel.getView().a_(302, 0);
		followPanel.onVisibilityChanged(false);
		c(followPanel.getView());
		friendPanel = new FriendMessagePage(getResources(), "");
		friendPanel.getPage().a_(302, 0);
		friendPanel.onVisibilityChanged(false);
		c(friendPanel.getPage());
		collectPanel = new EditPlaylistPage(screen, "");
		collectPanel.getPlaylistPage().a_(302, 0);
		collectPanel.onVisibilityChanged(false);
		c(collectPanel.getPlaylistPage());
		historyPanel = new EditHistoryPage(screen, "");
		historyPanel.getHistoryPage().a_(302, 0);
		historyPanel.onVisibilityChanged(false);
		c(historyPanel.getHistoryPage());

		messagePanel = new FavoritePage(screen, "");
		messagePanel.getView().a_(302, 0);
		messagePanel.onVisibilityChanged(false);
		c(messagePanel.getView());
		// handler is still null at this point, so this always creates it on the main looper.
		// onItemSelected repeats the same null check before it uses the handler.
		if (handler == null) {
			handler = new CenterMessageHandler(this, Looper.getMainLooper());
		}
		// unregisterListener is the matching removal for this registration.
		StateNotifier.getInstance().addListener(this);
		// This must run after all panels exist, because both branches of loadUserInfo call methods
		// on every panel.
		loadUserInfo(key);
	}

	/**
	 * Re-applies the drawable resources to the background, the sidebar and every panel. P calls it
	 * before reloading user data.
	 */
	private void refreshViews() {
		background.setResourceId(R.drawable.list_bg);
		userInfoView.refreshSkin();
		profilePanel.resetIcon();
		followPanel.resetIcon();
		historyPanel.showTitleIcon();
		collectPanel.resetCover();
		friendPanel.resetIcon();
		messagePanel.resetEditIcon();
	}

	/**
	 * Only the panel tied to tabIndex reloads: 0 and 1 both refresh historyPanel, 2 refreshes
	 * messagePanel and 5 refreshes followPanel. Values 3, 4 and any other index do nothing.
	 */
	private void showCurrentTab() {
		switch (tabIndex) {
		case 0:
			historyPanel.refreshData();
			break;
		case 1:
			historyPanel.refreshData();
			break;
		case 2:
			messagePanel.refreshData();
			break;
		case 5:
			followPanel.refreshData();
			break;
		}
	}

	/**
	 * The tab change does not run on the caller's thread; a TabSwitchTask holding this page and
	 * the tab is queued on the libGDX application thread.
	 */
	void switchTab(int tab) {
		com.badlogic.gdx.Gdx.app.postRunnable(new TabSwitchTask(this, tab));

	}

	/**
	 * When logged out, every panel loses focus, the sidebar gets the userInfo field with the flag
	 * "0", and badges are set from an empty IndexPushModel. When logged in, every panel gains
	 * focus, the stored user info feeds the sidebar and the profile settings, and the CounterState
	 * counts become badges.
	 */
	private void loadUserInfo(String source) {
		if (!AccountManager.getInstance().initDataStore().isLoggedIn()) {
			messagePanel.onFocusChanged(false);
			historyPanel.onFocusChanged(false);
			collectPanel.onFocusChanged(false);
			userInfoView.setUserInfo(userInfo, "0");
			profilePanel.onFocusChanged(false);
			friendPanel.onFocusChanged(false);
			followPanel.onFocusChanged(false);
			// Sidebar item 2 still follows Tuzi3App.statusCode, because applyPushCounts reads it
			// rather than the model.
			applyPushCounts(new IndexPushModel());
		} else {
			profilePanel.onFocusChanged(true);
			friendPanel.onFocusChanged(true);
			messagePanel.onFocusChanged(true);
			historyPanel.onFocusChanged(true);
			collectPanel.onFocusChanged(true);
			followPanel.onFocusChanged(true);
			VoUserInfo info = AccountManager.getInstance().initDataStore()
					.getUserInfo();
			if (info != null) {
				userInfoView.setUserInfo(info, "1");
				profilePanel.sendSetting("his", info.getStatushistory());
				profilePanel.sendSetting("fav", info.getStatuscollect());
				mobile = info.getMobile();
				// A mobile value of "0", null or empty counts as not bound and is replaced by a
				// fixed placeholder text. For example, null makes TextUtils.isEmpty true, so the
				// else branch runs.
				if (!"0".equals(mobile) && !TextUtils.isEmpty(mobile)) {
					profilePanel.sendSetting("mobile",
							info.getMobile());
				} else {
					profilePanel.sendSetting("mobile", "未绑定");
				}
				profilePanel.sendSetting("photo", info.getAvatar());
			}
			// Each CounterState value is copied into one model field. count_activity_new is set to
			// 0 and is never read by applyPushCounts.
			int msg = CounterState.getInstance().getMessageCount();
			int fri = CounterState.getInstance().getFriendCount();
			int frip = CounterState.getInstance().getNewFansCount();
			int reco = CounterState.getInstance().getNewRecommendCount();
			int fans = CounterState.getInstance().getNewFriendsCount();
			int foco = CounterState.getInstance().getNewFocusCount();
			IndexPushModel model = new IndexPushModel();
			model.setCount_activity_new(0);
			model.setCount_msg(msg);
			model.setCount_friend(fri);
			model.setCount_friends_new(frip);
			model.setCount_recommend_new(reco);
			model.setCount_fensi_new(fans);
			model.setCount_foucs_new(foco);
			applyPushCounts(model);
		}
	}

	@Override
	public void P() {
		refreshViews();
		loadUserInfo(sourceKey);
		showCurrentTab();
		super.P();
	}

	/**
	 * Each marker is on when its count is non-zero. For example, a count_msg of 3 selects sidebar
	 * item 4, and a count_msg of 0 clears it. Sidebar item 2 ignores the model and is on unless
	 * Tuzi3App.statusCode equals "0".
	 */
	public void applyPushCounts(IndexPushModel model) {
		userInfoView.setItemSelected(2, !"0".equals(Tuzi3App.statusCode));
		userInfoView.setItemSelected(4, model.getCount_msg() != 0);
		userInfoView.setItemSelected(5, model.getCount_friend() != 0);
		if (followPanel != null) {
			followPanel.setTabFocus(0, model.getCount_foucs_new() != 0);
			followPanel.setTabFocus(1, model.getCount_fensi_new() != 0);
		}
		if (friendPanel != null) {
			// For friendPanel, tab 1 tracks new recommendations and tab 0 tracks
			// count_friends_new. For followPanel, tab 0 tracks focus and tab 1 tracks fensi.
			friendPanel.setTabBadge(1, model.getCount_recommend_new() != 0);
			friendPanel.setTabBadge(0, model.getCount_friends_new() != 0);
		}
	}

	@Override
	public void onStateChanged(boolean logged) {
		if (!logged) {
			Tuzi3App.statusCode = "0";
		}
		loadUserInfo("");
		if (!logged) {
			this.setTabIndex(0);
		}
	}

	@Override
	public void onActorSelected(Actor view) {
		// Only taps on the sidebar profile actor act. When logged out they open LogonSettingsPage
		// for a result with request code 2. When logged in they show a LogoutDialog whose listener
		// receives this page and the dialog.
		if (!AccountManager.getInstance().initDataStore().isLoggedIn()) {
			if (view == userInfoView.getProfile()) {
				getResources().startPageForResult(
						LogonSettingsPage.class, new Bundle(),
						2);
			}
		} else {
			if (view == userInfoView.getProfile()) {
				final LogoutDialog dialog = new LogoutDialog(
						getResources());
				dialog.setListener(new LogoutConfirmListener(this, dialog));
				dialog.show();
			}
		}
	}

	@Override
	public void onEventToggled(Group view, boolean toggled) {
		if (view == userInfoView) {
		}
	}

	/**
	 * Returns the current tab's answer to an edit-mode exit request. Tab 1 asks historyPanel, 2
	 * asks messagePanel and 3 asks collectPanel. Tabs 0, 4, 5 and any other index return false
	 * without touching a panel.
	 */
	public boolean hasBadge() {
		switch (tabIndex) {
		case 0:
			return false;

		case 1:
			return historyPanel.exitEditMode();

		case 5:
			return false;

		case 2:
			return messagePanel.tryExitEditMode();

		case 3:

			return collectPanel.exitEditMode();

		case 4:
			return false;

		}
		return false;
	}

	/**
	 * Undoes the StateNotifier registration made in the constructor.
	 */
	public void unregisterListener() {
		StateNotifier.getInstance().removeListener(this);
	}

	/**
	 * Uses the same statusCode rule as applyPushCounts but touches only sidebar item 2.
	 */
	public void refreshMessageBadge() {
		userInfoView.setItemSelected(2, !"0".equals(Tuzi3App.statusCode));
	}

	/**
	 * Updates only the sidebar, with no login check. Null info leaves the sidebar unchanged.
	 */
	public void refreshUserInfo() {
		VoUserInfo info = AccountManager.getInstance().initDataStore()
				.getUserInfo();
		if (info != null) {
			userInfoView.setUserInfo(info, "1");
		}
	}

	/**
	 * Stores the index and moves the sidebar selection. It does not show or refresh any panel
	 * itself.
	 */
	public void setTabIndex(int i) {
		this.tabIndex = i;
		userInfoView.selectItem(i);
	}

	@Override
	public void onItemSelected(int index) {
		// Selecting the current tab again keeps the panels visible. Any other index hides all six
		// panels before the delayed message is sent.
		if (this.handler == null) {
			handler = new CenterMessageHandler(this, Looper.getMainLooper());
		}
		if (this.tabIndex != index) {
			historyPanel.onVisibilityChanged(false);
			followPanel.onVisibilityChanged(false);
			profilePanel.onVisibilityChanged(false);
			friendPanel.onVisibilityChanged(false);
			collectPanel.onVisibilityChanged(false);
			messagePanel.onVisibilityChanged(false);
		}
		// Only the last selection within 500 ms is delivered to the handler.
		handler.removeMessages(0);
		Message m = new Message();
		m.what = 0;
		// The index is boxed as an Integer in obj of a message whose what is 0.
		m.obj = index;
		handler.sendMessageDelayed(m, 500);
	}

	/**
	 * Marks the matching panel dirty. The panel reloads at once only when it is the shown tab and
	 * the resources report neither active nor released. Tab 1 also counts as shown while tabIndex
	 * is 0, as in showCurrentTab. Values other than 1, 2 and 5 do nothing.
	 */
	public void refreshTab(int tab) {
		if (tab == 2) {
			if (messagePanel != null) {
				messagePanel.markDirty();
			}
			if (this.tabIndex == 2 && !getResources().isActive()
					&& !getResources().isReleased()) {
				messagePanel.refreshData();
			}
		} else if (tab == 1) {
			if (historyPanel != null) {
				historyPanel.markDirty();
			}
			if ((this.tabIndex == 1 || this.tabIndex == 0)
					&& !getResources().isActive() && !getResources().isReleased()) {
				historyPanel.refreshData();
			}
		}
		if (tab == 5) {
			if (followPanel != null) {
				followPanel.markDirty();
			}
			if (this.tabIndex == 5 && !getResources().isActive()
					&& !getResources().isReleased()) {
				followPanel.refreshData();
			}
		}
	}

	/**
	 * Sends one counter to the profile panel: "his" sends the history status and "fav" sends the
	 * collect status. Any other key, a logged-out state or null info sends nothing.
	 */
	public void updateCountItem(String key) {
		if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
			VoUserInfo info = AccountManager.getInstance().initDataStore()
					.getUserInfo();
			if (info != null) {
				if ("his".equals(key)) {
					profilePanel.sendSetting("his",
							info.getStatushistory());
				}
				if ("fav".equals(key)) {
					profilePanel.sendSetting("fav",
							info.getStatuscollect());
				}
			}
		}
	}
}
