/*
 * A tab page that hosts a FriendListView with a follow list at tab 0 and a fans list at tab 1,
 * both for one user id. initPage wires the click listeners and the tab bar. Tab changes, and
 * gaining focus while visible, call refreshData. refreshData shows the chosen list and, the first
 * time in each focus period, attaches a fresh adapter and paging loader. Losing focus clears both
 * loaded flags, so the next focus builds them again.
 */
package com.prirofen.tuzi3.page.friend.tab;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.usercenter.FriendListView;
import com.prirofen.tuzi3.page.usercenter.adapter.FriendListAdapter;
import com.prirofen.tuzi3.page.usercenter.favorite.BaseTabPage;
import com.prirofen.tuzi3.page.usercenter.info.ChannelSelectListener;

public class FriendListPage extends BaseTabPage
		implements ChannelSelectListener {
	/**
	 * The shared request sort key. FollowLoader writes it, and both loaders send it.
	 */
	String sortKey;

	/**
	 * Package-private so that the load callbacks can set the server total on these adapters.
	 */
	FriendListAdapter followAdapter;
	FriendListAdapter fansAdapter;

	/**
	 * Each flag is set once its list has been wired, and cleared when focus is lost.
	 */
	private boolean fansLoaded = false;
	private boolean followLoaded = false;

	BasePage2 context;

	private String userId;


	public FriendListPage(BasePage2 ctx, String userId) {
		super(ctx);
		this.context = ctx;
		this.userId = userId;
		initPage();
	}

	
	private void loadFans(final String userId) {
		// Replaces any previous adapter and loader on the fans list, then calls
		// updateContentLength after both are in place.
		fansAdapter = new FriendListAdapter(context, getUserCenterPage().getFansList());
		getUserCenterPage().getFansList().setAdapter(fansAdapter);
		getUserCenterPage().getFansList().setPagingDataFactory(new FansLoader(this, userId));
		getUserCenterPage().getFansList().updateContentLength();
	}

	private void loadFollows(final String userId) {
		followAdapter = new FriendListAdapter(context, getUserCenterPage().getFollowList());
		getUserCenterPage().getFollowList().setAdapter(followAdapter);
		getUserCenterPage().getFollowList().setPagingDataFactory(new FollowLoader(this, userId));
		getUserCenterPage().getFollowList().updateContentLength();
	}

	private void initPage() {
		pageView = new FriendListView(context);
		getUserCenterPage().setClickCallback(new FollowItemClickListener(this));
		getUserCenterPage().setFansClickCallback(new FansItemClickListener(this));
		getUserCenterPage().setHeaderCountVisible(true);
		getUserCenterPage().setHeaderCountVisible(true);
		// Selecting a tab routes to onChannelSelected, which refreshes the page.
		getUserCenterPage().getTabBar().setSelectionListener(this);
		getUserCenterPage().setCount(R.drawable.usercenter_icon_user);
	}

	@Override
	public void onChannelSelected(int index) {
		this.refreshData();
	}

	public FriendListView getUserCenterPage() {
		return (FriendListView) pageView;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		getUserCenterPage().setVisible(visible);
		super.onVisibilityChanged(visible);
	}

	@Override
	public void onFocusChanged(boolean focused) {
		getUserCenterPage().setLoggedIn(focused);
		super.onFocusChanged(focused);
		// Clearing the flags here makes the next focus attach new adapters and loaders.
		if (!focused) {
			this.fansLoaded = false;
			this.followLoaded = false;
		}
		if (focused && visible) {
			this.refreshData();
		}
	}


	public void resetEditIcon() {
		getUserCenterPage().setCount(R.drawable.usercenter_icon_user);
	}

	@Override
	public void refreshData() {
		int index = getUserCenterPage().getTabIndex();
		if (index == 0) {
			if (followAdapter != null) {
				// The header count comes from the existing adapter's item count. On the first
				// visit the adapter is still null, so the header waits for the callback's total.
				getUserCenterPage().setHeaderCount(0, "共" + followAdapter.getItemCount() +"关注");
			}
			getUserCenterPage().getFollowList().setVisible(true);
			getUserCenterPage().getFansList().setVisible(false);
			if (!this.followLoaded) {
				this.loadFollows(userId);
				this.followLoaded = true;
			}
		}
		// Only indices 0 and 1 are handled; any other tab index changes nothing.
		if (index == 1) {
			if (fansAdapter != null) {
				getUserCenterPage().setHeaderCount(0, "共" + fansAdapter.getItemCount() +"粉丝");
			}
			getUserCenterPage().getFollowList().setVisible(false);
			getUserCenterPage().getFansList().setVisible(true);
			if (!this.fansLoaded) {
				this.loadFans(userId);
				this.fansLoaded = true;
			}
		}

	}
}
