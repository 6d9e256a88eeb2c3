/*
 * Shows two one-column PagingGrids of UserMsgModel, feedList and recommendList, under a two-item
 * ChannelListGroup, with a TimeAxisView; the constructor builds all of them through buildUI. Each
 * grid gets its own click, navigation and index listener. The index listeners store feedIndex or
 * recommendIndex and both notify the one indexChangeListener, while the navigation listeners and
 * onFocusToggled reselect from those stored indexes. setLoggedIn decides which grid gets true from
 * a_: logged in, it follows the tab bar's selected index, and logged out, both grids get false.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.view.KeyEvent;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.usermsg.UserMsgModel;
import com.prirofen.tuzi3.page.usercenter.detail.UserCenterPage2;
import com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener2;
import com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener3;
import com.prirofen.tuzi3.page.usercenter.info.ChannelListGroup;
import com.prirofen.tuzi3.widgets.TimeAxisInfo;
import com.prirofen.tuzi3.widgets.TimeAxisView;

import java.util.ArrayList;

public class MessagePage extends UserCenterPage2 implements
		com.prirofen.lib.gdx.ActorSelectListener,
		com.prirofen.lib.gdx.ActorStateListener {

	private ChannelListGroup tabBar;
	ItemClickListener2 feedClickListener;
	/**
	 * Read by MessageRecommendClickListener and set through setRecommendClickListener.
	 */
	ItemClickListener2 recommendClickListener;
	/**
	 * Shared by MessageFeedIndexListener and MessageRecommendIndexListener, so its callback gets
	 * the index and actor from whichever grid reported.
	 */
	ItemClickListener3 indexChangeListener;
	private TimeAxisView contentPanel;
	com.prirofen.lib.scroll.PagingGrid<UserMsgModel> recommendList;
	com.prirofen.lib.scroll.PagingGrid<UserMsgModel> feedList;
	/**
	 * Field initializers run before the constructor body, so pageSize is already 60 when buildUI
	 * passes it to both grids.
	 */
	private int pageSize = 60;
	/**
	 * feedIndex and recommendIndex start at 0 and are overwritten by the index listeners or by the
	 * setters below.
	 */
	int feedIndex = 0;
	int recommendIndex = 0;

	public MessagePage(BasePage2 page) {
		super(page);
		buildUI();
	}

	private void buildUI() {
		contentPanel = new TimeAxisView(screen);
		contentPanel.a_(0, 0);
		c(contentPanel);
		tabBar = new ChannelListGroup(getPage(), 2);
		tabBar.setItemTitle(0, "好友动态");
		tabBar.setItemTitle(1, "好友推荐");
		tabBar.setFocusable(true);
		tabBar.a_(getWidth() - 128, 0);
		c(tabBar);
		// Both grids receive identical c_ and a_ arguments (647, 576 and 112, 44), and setLoggedIn
		// chooses which one gets true.
		feedList = new com.prirofen.lib.scroll.PagingGrid<UserMsgModel>(getPage(),
				pageSize);
		feedList.c_(647, 576);
		feedList.setTargetScroll(0);
		feedList.a_(112, 44);
		feedList.setOrientation(0);
		feedList.setColumnCount(1);
		feedList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		feedList.setItemClickListener(new MessageItemClickListener(this));
		feedList.setFocusChangeListener(new MessageFeedCheckListener(this));
		feedList.setItemSelectListener(new MessageFeedIndexListener(this));
		c(feedList);
		recommendList = new com.prirofen.lib.scroll.PagingGrid<UserMsgModel>(
				getPage(), pageSize);
		recommendList.c_(647, 576);
		recommendList.setTargetScroll(0);
		recommendList.a_(112, 44);
		recommendList.setOrientation(0);
		recommendList.setColumnCount(1);
		recommendList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		recommendList
				.setItemClickListener(new MessageRecommendClickListener(this));
		recommendList
				.setFocusChangeListener(new MessageRecommendCheckListener(this));
		recommendList
				.setItemSelectListener(new MessageRecommendIndexListener(this));
		c(recommendList);
	}

	@Override
	public void onFocusToggled(com.badlogic.gdx.a.a.Group container, boolean focused) {
		// Only grids for which isVisible() holds and which have data are reselected; empty or null data
		// lists are skipped.
		if (focused) {
			if (recommendList.isVisible()) {
				if (recommendList.getDataList() != null
						&& recommendList.getDataList().size() > 0) {
					recommendList.setSelection(recommendIndex, true);
				}
			}
			if (feedList.isVisible()) {
				if (feedList.getDataList() != null && feedList.getDataList().size() > 0) {
					feedList.setSelection(feedIndex, true);
				}
			}
		}
		super.onFocusToggled(container, focused);
	}

	public void setFeedClickListener(
			com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener2 listener) {
		this.feedClickListener = listener;
	}

	public void setIndexChangeListener(ItemClickListener3 listener) {
		this.indexChangeListener = listener;
	}

	public void addItem(TimeAxisInfo info) {
		if (contentPanel != null) {
			contentPanel.highlightInfo(info);
		}
	}

	public void addItems(ArrayList<TimeAxisInfo> infos) {
		if (contentPanel != null) {
			contentPanel.setInfos(infos);
		}
	}

	/**
	 * Both callbacks are empty, and no actor in this class registers this page as its listener.
	 */
	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {

	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor,
			boolean state) {

	}

	public ChannelListGroup getTabBar() {
		return tabBar;
	}

	public com.prirofen.lib.scroll.PagingGrid<UserMsgModel> getRecommendList() {
		return recommendList;
	}

	public com.prirofen.lib.scroll.PagingGrid<UserMsgModel> getFeedList() {
		return feedList;
	}

	public TimeAxisView getContentPanel() {
		return contentPanel;
	}

	public int getSelectedTab() {

		return tabBar.getSelectedIndex();
	}

	@Override
	public void onEdgeLeft() {
		// Unlike HistoryPage there is no visibility check; F is called on the parent's "msg" actor
		// every time.
		getParent().findActor("msg").F();
	}

	public void setTabSelected(int position, boolean isFeed) {
		tabBar.setItemSelected(position, isFeed);
	}

	public void setRecommendClickListener(
			com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener2 listener) {
		this.recommendClickListener = listener;
	}

	@Override
	public void setLoggedIn(boolean value) {
		tabBar.a_(value);
		showContent(value);
		contentPanel.a_(value);
		if (value) {
			// Tab index 1 gives feedList true and recommendList false; any other index, including
			// 0, gives the reverse.
			if (tabBar.getSelectedIndex() == 1) {
				recommendList.a_(false);
				feedList.a_(true);
			} else {
				recommendList.a_(true);
				feedList.a_(false);
			}
		} else {
			recommendList.a_(value);
			feedList.a_(value);
		}
		
		// super.setLoggedIn runs only after both grids have been updated.
		super.setLoggedIn(value);
	}

	/**
	 * The setters only store the index; the grid is reselected at the next focus gain or true
	 * navigation event.
	 */
	public void setFeedIndex(int selectedIndex) {
		this.feedIndex = selectedIndex;
	}

	public void setRecommendIndex(int selectedIndex) {
		this.recommendIndex = selectedIndex;
	}

}
