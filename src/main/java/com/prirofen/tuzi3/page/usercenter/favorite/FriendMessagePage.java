/*
 * Drives a two-tab message page. Tab 0 shows friend updates in getPage().getRecommendList(), fed
 * by DynamicPageLoader, and tab 1 shows friend recommendations in getPage().getFeedList(), fed by
 * RecommendPageLoader. refreshData runs on focus gain and on tab switch; it shows the selected
 * list and installs that list's loader the first time, and a requested flag makes sure each tab
 * loads only once per focus period. The fetch tasks set the loaded flags and adapter counts, which
 * refreshData reads to choose between a count header, an empty view and a plain title. Losing
 * focus clears all of this state.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.os.Bundle;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.page.actor.ActorDetailPage;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.subject.SubjectPage;
import com.prirofen.tuzi3.page.usercenter.MessagePage;
import com.prirofen.tuzi3.page.usercenter.adapter.ItemGridAdapter;
import com.prirofen.tuzi3.page.usercenter.adapter.ItemListAdapter;
import com.prirofen.tuzi3.page.usercenter.info.ActionItem;
import com.prirofen.tuzi3.page.usercenter.info.ChannelSelectListener;
import com.prirofen.tuzi3.usermsg.UserMsgModel;
import com.prirofen.tuzi3.widgets.TimeAxisInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendMessagePage extends BaseTabPage implements ItemClickListener2, ChannelSelectListener {

    /**
     * Adapter for the recommendations list. loadRecommend replaces it on each call,
     * RecommendFetchTask and RecommendSuccessTask read it, and it is nulled when focus is lost.
     */
    ItemGridAdapter recommendData = null;
    /**
     * Adapter for the friend-updates list; it is created once per focus period and reused by
     * loadDynamic while it is non-null.
     */
    ItemListAdapter dynamicData = null;
    /**
     * Set once the first friend-updates answer arrives, whether success, empty or error, so that
     * refreshData shows the stored count instead of the plain title.
     */
    boolean dynamicLoaded = false; //动态
    boolean recommendLoaded = false; //推荐
    private boolean shown;
    /**
     * Set when the loader is installed and cleared on focus loss, so a tab whose answer is still
     * pending is not loaded twice.
     */
    private boolean dynamicRequested = false;
    private boolean recommendRequested = false;
    private String userId;
    com.prirofen.lib.gdx.BasePage2 navigator;

    public FriendMessagePage(com.prirofen.lib.gdx.BasePage2 nav,String userId) {
        super(nav);
        navigator = nav;
        this.userId = userId;
        // setupPage uses navigator, so it must run after that field is assigned.
        setupPage();
    }

    /**
     * Collects the height and positions of each non-null item between the first and last visible
     * index, inclusive, and hands them to the page's time axis; with indices 3 and 5, up to three
     * entries are added. Every item must be an ActionItem, or the cast throws ClassCastException.
     */
    void populateList(GridView gridView) {
        int startIndex = gridView.getFirstVisibleIndex();
        int endIndex = gridView.getLastVisibleIndex();
        ArrayList<TimeAxisInfo> times = new ArrayList<TimeAxisInfo>();
        for (int i = startIndex; i <= endIndex; i++) {
            TimeAxisInfo info = new TimeAxisInfo();
            ActionItem item = (ActionItem) gridView.getItemAt(i);
            if (item != null) {
                info.setItemHeight(item.getHeight());
                info.setPositionY(item.getAbsoluteY());
                info.setItemPositionY(item.getY());
                info.setType(item.getItem().getState());
                times.add(info);
            }
        }
        getPage().addItems(times);
    }


    private void loadRecommend(String userId) {
        getPage().setEmptyVisible(false);
        // A new adapter is built on every call, and it is set before the loader because
        // RecommendFetchTask writes its count.
        recommendData = new ItemGridAdapter(navigator, getPage().getFeedList());
        getPage().getFeedList().setAdapter(recommendData);
        getPage().getFeedList().setDataFactory(new RecommendPageLoader(this,userId));
    }

    private void loadDynamic(String userId) {
        getPage().setEmptyVisible(false);
        // The adapter is reused while the focus period lasts; onFocusChanged nulls it, so a new
        // one is built after focus returns.
        if (dynamicData == null) {
            dynamicData = new ItemListAdapter(navigator, getPage().getRecommendList());
        }
        getPage().getRecommendList().setAdapter(dynamicData);
        getPage().getRecommendList().setDataFactory(new DynamicPageLoader(this,userId));
    }

    private void setupPage() {

        // pageView is assigned first because getPage casts it and every later call goes through
        // getPage.
        pageView = new MessagePage(navigator);
        getPage().setHeaderVisible(true);
        getPage().setHeaderCountVisible(true);
        getPage().setFeedClickListener(this);
        getPage().setRecommendClickListener(new DynamicItemClickListener(this));
        getPage().setHeaderCountVisible(true);
        getPage().getTabBar().setSelectionListener(this);
        // Events from the feed list go to the Recommend listeners, and events from the recommend
        // list go to the Dynamic listeners, matching the list each tab shows.
        getPage().getFeedList().setScrollListener(new RecommendTouchListener(this));
        getPage().getRecommendList().setScrollListener(new DynamicTouchListener(this));
        getPage().getFeedList().setSelectListener(new RecommendListListener(this));
        getPage().getRecommendList().setSelectListener(new DynamicListListener(this));
        getPage().setIndexChangeListener(new ItemActionListener(this));
        getPage().setCount(R.drawable.usercenter_icon_msg);
    }

    // The overall unread count is the sum of both friend tabs
    final void updateUnreadCount() {
        // The success tasks zero their own counter and then call this; with new fans at 0 and new
        // recommendations at 4, the total becomes 4.
        CounterState.getInstance().setMessageCount(CounterState.getInstance().getNewFansCount() + CounterState.getInstance().getNewRecommendCount());
    }

    @Override
    public void onChannelSelected(int tabId) {
        refreshData();
    }

    @Override
    public void onItemClick(int pos, com.badlogic.gdx.a.a.Actor item) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("click", "好友推荐");
        com.b.a.f.a(App.instance, "message", map);
        // Handles taps on the recommendations list; a null or empty list opens nothing, and pos
        // must lie inside the list.
        List<UserMsgModel> list = getPage().getFeedList().measureGrid();
        if(list != null && list.size() > 0){
            UserMsgModel action = list.get(pos);
            if(action != null){
                // Open the page matching the message's tag
                if ("1".equals(action.getMsgTag())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mediaId", action.getId());
                    navigator.startPageWithArgs(MediaDetailPage.class,bundle);
                } else if ("3".equals(action.getMsgTag())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mediaId", action.getId());
                    navigator.startPageWithArgs(MediaDetailForTudanPage.class,bundle);
                } else if("6".equals(action.getMsgTag())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mediaId", action.getId());
                    bundle.putString("mediabackurl", action.getBackground());
                    bundle.putString("mediatitle", action.getName());
                    navigator.startPageWithArgs(SubjectPage.class, bundle);
                } else if("4".equals(action.getMsgTag())) {
                	Bundle bundle = new Bundle();
                	bundle.putString("actorName", action.getId());
                    navigator.startPageWithArgs(ActorDetailPage.class, bundle);
                }
            }
        }
    }

    public void setTabBadge(int index, boolean visible) {
        if (pageView != null) {
            ((MessagePage) pageView).setTabSelected(index,visible);
        }
    }

    public MessagePage getPage() {
        return (MessagePage) pageView;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        getPage().setVisible(visible);
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {

        shown = hasFocus;
        // shown is updated before the refresh below, so refreshData sees the new focus state.
        getPage().setLoggedIn(hasFocus);
        super.onFocusChanged(hasFocus);

        if (!hasFocus) {
            // Losing focus drops both adapters, all flags and both list indices, so each tab is
            // fetched again the next time it is shown.
            dynamicLoaded = false;
            recommendLoaded = false;
            dynamicRequested = false;
            recommendRequested = false;
            dynamicData = null;
            recommendData = null;
            getPage().setFeedIndex(0);
            getPage().setRecommendIndex(0);

        }

        // visible here is the inherited field, not a parameter, so the refresh runs only when the
        // page is both focused and visible.
        if (hasFocus && visible) {
            refreshData();
        }
    }

    public void resetIcon() {
        getPage().setCount(R.drawable.usercenter_icon_msg);
    }

    @Override
    public void refreshData() {
        if (shown) {
            int selectedTab = getPage().getSelectedTab();

            // Tab 1 is the recommendations tab and tab 0 below is friend updates; any other index
            // leaves the page untouched.
            if (selectedTab == 1) {
                // Only after the first answer does the header carry a count, for example "共7条好友推荐"
                // for seven items; zero items switch the page to the empty view.
                if (recommendData != null && recommendLoaded) {
                    getPage().setHeaderCount(0,"共" + recommendData.getItemCount() + "条好友推荐");
                    getPage().setEmptyVisible(false);
                    if (recommendData.getItemCount() == 0) {
                        getPage().setEmptyVisible(true);
                        getPage().getContentPanel().setVisible(false);
                    } else {
                        getPage().getContentPanel().setVisible(true);
                    }
                } else {
                    // Before any answer, the header shows just the tab title and the content panel
                    // stays visible.
                    getPage().setEmptyVisible(false);
                    getPage().getContentPanel().setVisible(true);
                    getPage().setHeaderCount(0,"好友推荐");
                }
                getPage().getFeedList().setVisible(true);
                populateList(getPage().getFeedList());
                getPage().getRecommendList().setVisible(false);
                // On the first visit in this focus period, content is hidden until
                // RecommendSuccessTask shows it, the loader is installed, and the requested flag
                // blocks a second install while the answer is pending.
                if (!recommendLoaded && !recommendRequested) {
                    getPage().getContentPanel().setVisible(false);
                    loadRecommend(userId);
                    getPage().getFeedList().updateContentLength();
                    recommendRequested = true;
                }
            }
            if (selectedTab == 0) {
                if (dynamicData != null && dynamicLoaded) {
                    getPage().setHeaderCount(0,"共" + dynamicData.getItemCount() + "条好友动态");
                    getPage().setEmptyVisible(false);
                    if (dynamicData.getItemCount() == 0) {
                        getPage().setEmptyVisible(true);
                        getPage().getContentPanel().setVisible(false);
                    } else {
                        getPage().getContentPanel().setVisible(true);
                    }
                } else {
                    getPage().setEmptyVisible(false);
                    getPage().getContentPanel().setVisible(true);
                    getPage().setHeaderCount(0,"好友动态");
                }
                getPage().getFeedList().setVisible(false);
                getPage().getRecommendList().setVisible(true);
                populateList(getPage().getRecommendList());
                // Content stays hidden until DynamicSuccessTask makes it visible; after an empty
                // or error answer it stays hidden behind the empty view.
                if (!dynamicLoaded && !dynamicRequested) {
                    getPage().getContentPanel().setVisible(false);
                    loadDynamic(userId);
                    getPage().getRecommendList().updateContentLength();
                    dynamicRequested = true;
                }
            }
        }
    }
}
