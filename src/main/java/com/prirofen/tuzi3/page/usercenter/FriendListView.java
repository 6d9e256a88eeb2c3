package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.page.usercenter.info.ChannelListGroup;
import com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener2;
import com.prirofen.tuzi3.page.usercenter.detail.UserCenterPage2;

/**
 * Follow list (tab 0) and fans list (tab 1) share one area. Only the list for the selected tab is
 * shown.
 */
public class FriendListView extends UserCenterPage2
{
  private ChannelListGroup tabBar;
  PagingGrid<VoFriendListItemModel> followList;
  PagingGrid<VoFriendListItemModel> fansList;
  ItemClickListener2 followClickListener;
  ItemClickListener2 fansClickListener;
  private int pageSize;
  int fansPosition = 0;
  int followPosition = 0;

  public FriendListView(BasePage2 page)
  {
    super(page);
    // Each paging grid is created with this size, so it must be set before buildUi.
    this.pageSize = 50;
    buildUi();
  }

  private void buildUi()
  {
    this.followList = new PagingGrid(getResources(), this.pageSize);
    addActor(this.followList);
    this.tabBar = new ChannelListGroup(getResources(), 2);
    this.tabBar.setItemTitle(0, "关注");
    this.tabBar.setItemTitle(1, "粉丝");
    this.tabBar.setFocusable(true);
    this.tabBar.setPosition(getWidth() - 128.0F, 0.0F);
    addActor(this.tabBar);
    this.followList.setSize(754.0F, 625.0F);
    this.followList.setVerticalSpacing(50.0F);
    this.followList.setPosition(0.0F, 0.0F);
    this.followList.setOrientation(0);
    this.followList.setColumnCount(4);
    this.followList.setVisible(true);
    this.followList.setTargetScroll(25.0F);
    this.followList.setPrevPageDistance(460.0F);
    this.followList.setNextPageDistance(460.0F);
    this.followList.setHorizontalSpacing(23.0F);
    this.followList.setVerticalSpacing(23.0F);
    this.followList.setItemClickListener(new FollowClickListener(this));
    this.followList.setFocusChangeListener(new FollowSelectListener(this));
    this.followList.setItemSelectListener(new FollowFocusListener(this));
    this.fansList = new PagingGrid(getResources(), this.pageSize);
    addActor(this.fansList);
    this.fansList.setSize(754.0F, 625.0F);
    this.fansList.setVerticalSpacing(50.0F);
    this.fansList.setPosition(0.0F, 0.0F);
    this.fansList.setOrientation(0);
    // The fans list starts hidden, so the follow tab is shown first.
    this.fansList.setVisible(false);
    this.fansList.setColumnCount(4);
    this.fansList.setTargetScroll(25.0F);
    this.fansList.setPrevPageDistance(460.0F);
    this.fansList.setNextPageDistance(460.0F);
    this.fansList.setHorizontalSpacing(23.0F);
    this.fansList.setVerticalSpacing(23.0F);
    this.fansList.setItemClickListener(new FansClickListener(this));
    this.fansList.setFocusChangeListener(new ConfigCheckListener(this));
    this.fansList.setItemSelectListener(new ConfigIndexListener(this));
  }

  @Override
  public void onFocusToggled(com.badlogic.gdx.a.a.Group group, boolean focused)
  {
    if (focused)
    {
      // Each list is restored only when it is visible and has data.
      if ((this.followList.isVisible()) && (this.followList.measureGrid() != null) && (this.followList.measureGrid().size() > 0))
        this.followList.setSelection(this.followPosition, true);
      if ((this.fansList.isVisible()) && (this.fansList.measureGrid() != null) && (this.fansList.measureGrid().size() > 0))
        this.fansList.setSelection(this.fansPosition, true);
    }
    super.onFocusToggled(group, focused);
  }

  public void setClickCallback(ItemClickListener2 callback)
  {
    // Supplies the callback for the follow list.
    this.followClickListener = callback;
  }

  public ChannelListGroup getTabBar()
  {
    return this.tabBar;
  }

  public PagingGrid<VoFriendListItemModel> getFollowList()
  {
    return this.followList;
  }

  public PagingGrid<VoFriendListItemModel> getFansList()
  {
    return this.fansList;
  }

  public int getTabIndex()
  {
    // 1 means the fans tab. Any other index counts as follow.
    return this.tabBar.getSelectedIndex();
  }

  @Override
  public void onEdgeLeft()
  {
    // Requires the parent to hold an actor named "friend".
    getParent().findActor("friend").F();
  }

  public void setItemChecked(int index, boolean checked)
  {
    this.tabBar.setItemSelected(index, checked);
  }

  public void setFansClickCallback(ItemClickListener2 callback)
  {
    this.fansClickListener = callback;
  }

  @Override
  public void setLoggedIn(boolean loggedIn)
  {
    if (loggedIn)
    {
      // Any selected index other than 1 shows the follow list.
      if (this.tabBar.getSelectedIndex() == 1)
      {
        this.fansList.setVisible(true);
        this.followList.setVisible(false);
      }
      else
      {
        this.fansList.setVisible(false);
        this.followList.setVisible(true);
      }
    }
    else
    {
      // When logged out, both lists are hidden whatever the tab.
      this.fansList.setVisible(false);
      this.followList.setVisible(false);
    }
    this.tabBar.setVisible(loggedIn);
    showContent(loggedIn);
    // The base class is updated after the tab bar and content visibility.
    super.setLoggedIn(loggedIn);
  }

  public void setFollowPosition(int position)
  {
    this.followPosition = position;
  }

  public void setFansPosition(int position)
  {
    this.fansPosition = position;
  }

  @Override
  public void setHeaderVisible(boolean visible)
  {
    super.setHeaderVisible(visible);
    // Only the tab bar follows the header here; list visibility is left as is.
    this.tabBar.setVisible(visible);
  }
}
