/*
 * Shows the follow list (tab 0) and the fans list (tab 1) of one user uuid on a FriendListView.
 * refreshData builds a tab's adapter and loader the first time that tab is shown while the page
 * has focus, and followLoaded and fansLoaded record which tabs are built. The loaders, response
 * handlers and click listeners in this package read and write its package-visible fields, so the
 * page is their shared state.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.page.usercenter.FriendListView;
import com.prirofen.tuzi3.page.usercenter.info.ChannelSelectListener;

public class FriendListPage extends BaseTabPage implements ChannelSelectListener{

	private String userUuid;
	com.prirofen.tuzi3.page.usercenter.adapter.FriendListAdapter fansList;
	com.prirofen.tuzi3.page.usercenter.adapter.FriendListAdapter followList;
	com.prirofen.lib.gdx.BasePage2 navigator;
	/**
	 * Holds the last value from onFocusChanged; refreshData does nothing while it is false.
	 */
	private boolean shown;
	String requestTag;
	/**
	 * Holds the follow-list row last tapped, and is -1 until the first tap.
	 */
	int selectedIndex=-1;
	private boolean followLoaded=false;
	private boolean fansLoaded=false;
	public FriendListPage(com.prirofen.lib.gdx.BasePage2 navigator, String uuid) {
		super(navigator);
		this.navigator = navigator;
		this.userUuid = uuid;
		initUi();
	}

	/**
	 * Each call replaces the fans adapter and loader with new ones; refreshData calls it only
	 * while fansLoaded is false.
	 */
	private void loadFans(String uuid) {
		fansList = new com.prirofen.tuzi3.page.usercenter.adapter.FriendListAdapter(navigator, getView().getFansList());
		getView().getFansList().setAdapter(fansList);
		getView().getFansList().setDataFactory(new FriendListLoader(this, uuid));
		getView().getFansList().updateContentLength();
	} 

	private void loadFollows(String uuid) {
		getView().onEdgeLeft();
		followList = new com.prirofen.tuzi3.page.usercenter.adapter.FriendListAdapter(navigator, getView().getFollowList());
		getView().getFollowList().setAdapter(followList);
		getView().getFollowList().setDataFactory(new FollowListLoader(this, uuid));
		getView().getFollowList().updateContentLength();
	}


	private void initUi() {
		pageView = new FriendListView(navigator);
		getView().setClickCallback(new FriendItemClickListener(this));	
		getView().setFansClickCallback(new FansItemClickListener(this));	
		getView().setHeaderCountVisible(true); 
		getView().setHeaderCountVisible(true);
		getView().getTabBar().setSelectionListener(this);
		getView().setCount(R.drawable.usercenter_icon_user);
	}

	/**
	 * 重新计算角标
	 */
	public final void refreshCounts(){
		// The friend count is the new-friends counter plus the new-focus counter, e.g. 2 + 3 gives
		// 5, so each update runnable zeroes its own counter before calling this.
		CounterState.getInstance().setFriendCount(CounterState.getInstance().getNewFriendsCount()+CounterState.getInstance().getNewFocusCount());
	}

	@Override
	public void onChannelSelected(int index) {
		refreshData();
	}

	public void setTabFocus(int channel,boolean value){
		// pageView is set by initUi in the constructor.
		if(pageView!=null){
			getView().setItemChecked(channel, value);
		}
	}

	public FriendListView getView(){
		return (FriendListView)pageView;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		getView().a_(visible);
		super.onVisibilityChanged(visible);
	}

	@Override
	public void onFocusChanged(boolean focus) {
		shown = focus;
		getView().setLoggedIn(focus);
		super.onFocusChanged(focus);
		// Clearing both flags makes the next refreshData rebuild whichever tab is shown at that
		// point.
		if (!focus) {

			fansLoaded = false;
			followLoaded = false;
			getView().setFansPosition(0);
			getView().setFollowPosition(0);
		}
		if (focus && visible) {
			refreshData();
		}
	}

	public void resetIcon() {
		getView().setCount(R.drawable.usercenter_icon_user);
	}
	
	@Override
	public void refreshData() {
		if(shown){
			int index=getView().getTabIndex();
			// The header uses the total that the last reply saved on the adapter. It is skipped
			// before the first load, while the adapter is still null.
			if (index == 0) {
				if(followList!=null){
					getView().setHeaderCount(0, "共" + followList.getCount() +"关注");
				}
				getView().getFollowList().a_(true);
				getView().getFansList().a_(false);
				if (!followLoaded) {
					loadFollows(userUuid);
					followLoaded=true;
				}
			}
			if (index == 1) {
				if(fansList!=null){
					getView().setHeaderCount(0, "共" + fansList.getCount() + "粉丝");
				}
				getView().getFollowList().a_(false);
				getView().getFansList().a_(true);
				if (!fansLoaded) {
					loadFans(userUuid);
					fansLoaded=true;
				}
			}
		}
	}
	@Override
	public void markDirty() {
		
		// Only the follow tab is rebuilt on the next refresh; fansLoaded keeps its value.
		followLoaded=false;
		super.markDirty();
	}

}
