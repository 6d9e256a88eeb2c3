/*
 * Builds a page with a one-column tab bar on the right and two paging grids that share one area: a
 * four-column list and a three-column card grid. tabIndex keeps only one of the grids visible.
 * Helper listener classes write back into the package-private fields. Item selections store
 * primaryPosition or secondaryPosition, grid focus changes set editing and notify editListener,
 * and clicks go to clickCallback. Tab-bar events reach focusCallback immediately and again after
 * 500 ms through handler. initViews creates the grids, tab bar and adapters, so it must run before
 * any method that uses them.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.FocusFinder;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.usercenter.adapter.MediaListAdapter;
import com.prirofen.tuzi3.page.usercenter.adapter.MediaCardAdapter;
import com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener;
import com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener2;
import com.prirofen.tuzi3.page.usercenter.detail.FavoriteEditButton;
import com.prirofen.tuzi3.page.usercenter.detail.UserCenterPage2;

import java.util.ArrayList;

public class UserCenterMediaPage extends UserCenterPage2
{
  private com.badlogic.gdx.a.a.b.Image focusImage;
  private PagingDataFactory<MediaListModel> primaryLoader;
  private PagingDataFactory<MediaListModel> secondaryLoader;
  private MediaListAdapter primaryAdapter;
  private MediaCardAdapter secondaryAdapter;
  private GridView tabBar;
  /**
   * 0 selects primaryList and primaryAdapter; any other value selects the secondary ones.
   */
  private int tabIndex;
  /**
   * Holds the last focus state reported by either grid's select listener.
   */
  boolean editing;
  MediaEditCallback editListener;
  ItemClickListener focusCallback;
  ItemClickListener2 clickCallback;
  PagingGrid<MediaListModel> primaryList;
  PagingGrid<MediaListModel> secondaryList;
  /**
   * Created on the main looper at the start of initViews, because the tab-bar listeners post to
   * it.
   */
  MediaHandler handler;

  @Override
  public void P()
  {
    // Null until initViews runs, so an earlier P call reaches only the superclass.
    if (this.focusImage != null)
      this.focusImage.setResourceId(R.drawable.usercenter_channel_focus);
    super.P();
  }

  @Override
  public void onFocusToggled(com.badlogic.gdx.a.a.Group group, boolean focused)
  {
    // On gaining focus, re-selects the remembered item in the grid that tabIndex marks active. For
    // example, with tabIndex 2 and secondaryPosition 5, item 5 of secondaryList is selected.
    if (focused)
    {
      if (this.tabIndex != 0)
        this.secondaryList.setSelection(this.secondaryPosition, true);
      else
        this.primaryList.setSelection(this.primaryPosition, true);
    }
    super.onFocusToggled(group, focused);
  }

  /**
   * Both start at 0. The grids' select listeners or the setters below update them, and they are
   * read when focus returns to a grid.
   */
  int secondaryPosition = 0;
  int primaryPosition = 0;

  public UserCenterMediaPage(BasePage2 page)
  {
    super(page);
    this.tabIndex = 0;
    this.editing = false;
  }

  public void setPrimaryLoader(PagingDataFactory<MediaListModel> loader)
  {
    // primaryList must already exist, so this works only after initViews.
    this.primaryLoader = loader;
    this.primaryList.setPagingDataFactory(this.primaryLoader);
  }

  public void setEditListener(MediaEditCallback listener)
  {
    this.editListener = listener;
  }

  public void setFocusCallback(ItemClickListener callback)
  {
    this.focusCallback = callback;
  }

  public void setClickCallback(ItemClickListener2 callback)
  {
    this.clickCallback = callback;
  }

  public void setRefreshState(boolean visible, boolean tabBarVisible)
  {
    // Calls the superclass directly and bypasses this class's override, so the tab bar gets its
    // own flag. Both grids get the visible flag whatever tabIndex is.
    super.setHeaderVisible(visible);
    this.tabBar.setVisible(tabBarVisible);
    this.primaryList.setVisible(visible);
    this.secondaryList.setVisible(visible);
  }

  public void deleteItems(int[] positions)
  {
    int i = 0;
    if (this.tabIndex == 0)
    {
      // Models are collected first and removed by identity afterwards, because removing by index
      // would shift later entries. For positions {1, 3}, deleting index 1 first would move the old
      // index 3 to index 2. The grid then receives the original positions.
      ArrayList<MediaListModel> removed = new ArrayList<>();
      for (; i < positions.length; i++)
        removed.add(this.primaryList.measureGrid().get(positions[i]));
      for (MediaListModel model : removed)
        this.primaryList.measureGrid().remove(model);
      this.primaryList.removeItems(positions);
      return;
    }
    // Does the same for the secondary grid when tabIndex is not 0.
    ArrayList<MediaListModel> removed = new ArrayList<>();
    for (; i < positions.length; i++)
      removed.add(this.secondaryList.measureGrid().get(positions[i]));
    for (MediaListModel model : removed)
      this.secondaryList.measureGrid().remove(model);
    this.secondaryList.removeItems(positions);
  }

  public boolean isEditing()
  {
    return this.editing;
  }

  public void focusCurrentList()
  {
    if (this.tabIndex == 0)
    {
      this.primaryList.setSelection(this.primaryPosition, true);
      return;
    }
    this.secondaryList.setSelection(this.secondaryPosition, true);
  }

  @Override
  public void initViews()
  {
    this.handler = new MediaHandler(this, Looper.getMainLooper());
    this.focusImage = new com.badlogic.gdx.a.a.b.Image(getResources(), getRegion(R.drawable.usercenter_channel_focus));
    this.focusImage.c_(154.0F, 92.0F);
    this.tabBar = new GridView(getResources());
    addActor(this.tabBar);
    this.tabBar.setSize(154.0F, 605.0F);
    this.tabBar.setTargetScroll(0.0F);
    this.tabBar.setPosition(getWidth() - 128.0F, 20.0F);
    this.tabBar.setOrientation(0);
    this.tabBar.setColumnCount(1);
    this.tabBar.setFocusFrame(this.focusImage, 154.0F, 92.0F);
    this.tabBar.selectItemAt(0);
    this.tabBar.setAutoFocus(true);
    // Tab-bar clicks and selections both notify focusCallback now and again after 500 ms. Focus
    // changes go to editListener.onSelectAllChanged.
    this.tabBar.setItemClickListener(new MediaItemClickListener(this));
    this.tabBar.setItemSelectListener(new MediaItemFocusListener(this));
    this.tabBar.setFocusChangeListener(new MediaEditListener(this));
    // Both grids are created with 40, the same 754 by 625 size and position (0, 15); only their
    // visibility separates them.
    this.primaryList = new PagingGrid(getResources(), 40);
    addActor(this.primaryList);
    this.primaryList.setSize(754.0F, 625.0F);
    this.primaryList.setTargetScroll(25.0F);
    this.primaryList.setPosition(0.0F, 15.0F);
    this.primaryList.setOffsetX(18.0F);
    this.primaryList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
    this.primaryList.setSpacingZ(304);
    // Both page distances are twice the 304 passed to setSpacingZ.
    this.primaryList.setPrevPageDistance(608);
    this.primaryList.setNextPageDistance(608);
    this.primaryList.setHorizontalSpacing(23.0F);
    this.primaryList.setVerticalSpacing(23.0F);
    this.primaryList.setOrientation(0);
    this.primaryList.setColumnCount(4);
    this.primaryList.setItemClickListener(new PrimaryClickListener(this));
    this.primaryList.setItemSelectListener(new PrimaryFocusListener(this));
    this.primaryList.setFocusChangeListener(new PrimarySelectListener(this));
    buildPrimaryList();
    this.secondaryList = new PagingGrid(getResources(), 40);
    addActor(this.secondaryList);
    this.secondaryList.setSize(754.0F, 625.0F);
    this.secondaryList.setTargetScroll(48.5F);
    this.secondaryList.setPosition(0.0F, 15.0F);
    this.secondaryList.setOffsetX(18.0F);
    this.secondaryList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
    // With 156 + 48.5 = 204.5, this passes 409 here and 613.5 to both page distances below. The
    // 48.5 matches the target scroll above.
    this.secondaryList.setSpacingZ(2.0F * (156.0F + 48.5F));
    this.secondaryList.setPrevPageDistance((156.0F + 48.5F) * 3.0F);
    this.secondaryList.setNextPageDistance((156.0F + 48.5F) * 3.0F);
    this.secondaryList.setVerticalSpacing(20.0F);
    this.secondaryList.setHorizontalSpacing(40.0F);
    this.secondaryList.setOrientation(0);
    this.secondaryList.setColumnCount(3);
    this.secondaryList.setItemClickListener(new SecondaryClickListener(this));
    this.secondaryList.setItemSelectListener(new SecondaryFocusListener(this));
    this.secondaryList.setFocusChangeListener(new SecondarySelectListener(this));
    buildSecondaryList();
    // Applies the initial tabIndex of 0 before the superclass initViews runs, so primaryList
    // starts visible and secondaryList hidden.
    setTabIndex(this.tabIndex);
    super.initViews();
  }

  public void buildPrimaryList()
  {
    // Replaces any earlier adapter; setEditMode and the count methods use the last one installed.
    this.primaryAdapter = new MediaListAdapter(this.screen, this.primaryList);
    this.primaryList.setPagingAdapter(this.primaryAdapter);
  }

  public void buildSecondaryList()
  {
    this.secondaryAdapter = new MediaCardAdapter(this.screen, this.secondaryList);
    this.secondaryList.setPagingAdapter(this.secondaryAdapter);
  }

  public void setSecondaryLoader(PagingDataFactory<MediaListModel> loader)
  {
    this.secondaryLoader = loader;
    this.secondaryList.setPagingDataFactory(this.secondaryLoader);
  }

  public void releaseLists()
  {
    // Only visible grids get updateContentLength; a hidden grid is left as it is.
    if (this.primaryList.isVisible())
      this.primaryList.updateContentLength();
    if (this.secondaryList.isVisible())
      this.secondaryList.updateContentLength();
  }

  public int getSelectedCount()
  {
    // Returns the active tab's adapter count, or 0 when that adapter has not been built yet.
    if ((this.primaryAdapter != null) && (this.tabIndex == 0))
      return this.primaryAdapter.getItemCount();
    if ((this.secondaryAdapter != null) && (this.tabIndex != 0))
      return this.secondaryAdapter.getItemCount();
    return 0;
  }

  public GridView getTabBar()
  {
    return this.tabBar;
  }

  @Override
  public void onEdgeLeft()
  {
    // Only while this page is visible, calls F on the parent's actor named fav. findActor's result
    // is used without a null check, so the parent must contain that actor.
    if (isVisible())
      getParent().findActor("fav").F();
  }

  public PagingGrid<MediaListModel> getCurrentList()
  {
    if (this.tabIndex == 0)
      return this.primaryList;
    return this.secondaryList;
  }

  @Override
  public boolean keyDown(int keyCode)
  {
    // Left moves focus within this page through FocusFinder and falls back to onEdgeLeft when
    // nothing lies to the left. Down returns false only when the focused actor is a
    // FavoriteEditButton with another focusable below it; in every other case this method consumes
    // down. Other keys go to the superclass.
    boolean handled = true;
    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
    {
      Actor next = FocusFinder.findNextFocus(getFocusContainer().getActor(), FocusFinder.FOCUS_LEFT, this);
      if (next == null)
        onEdgeLeft();
      else
        next.F();
    }
    else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
    {
      Actor focused = getFocusContainer().getActor();
      if (focused != null)
        if ((focused instanceof FavoriteEditButton))
          if (FocusFinder.findNextFocus(focused, FocusFinder.FOCUS_DOWN, this) == null);
          else
            handled = false;
    }
    else
    {
      handled = super.keyDown(keyCode);
    }
    return handled;
  }

  public void setTabIndex(int index)
  {
    this.tabIndex = index;
    // Any nonzero index shows secondaryList, so 1 and 2 behave the same. Only visibility changes;
    // each grid keeps its remembered position.
    if (index == 0)
    {
      this.secondaryList.setVisible(false);
      this.primaryList.setVisible(true);
      return;
    }
    this.secondaryList.setVisible(true);
    this.primaryList.setVisible(false);
  }

  public void setSecondaryPosition(int position)
  {
    this.secondaryPosition = position;
  }

  public void setPrimaryPosition(int position)
  {
    this.primaryPosition = position;
  }

  public void setAdapterSelection(int selection)
  {
    // Updates only the active tab's adapter; the hidden adapter keeps its count.
    if ((this.primaryAdapter != null) && (this.tabIndex == 0))
      this.primaryAdapter.setCount(selection);
    if ((this.secondaryAdapter != null) && (this.tabIndex != 0))
      this.secondaryAdapter.setCount(selection);
  }

  @Override
  public void setHeaderVisible(boolean visible)
  {
    // Unlike setRefreshState, the tab bar follows the same flag, and both grids do too whatever
    // tabIndex is.
    super.setHeaderVisible(visible);
    this.tabBar.setVisible(visible);
    this.primaryList.setVisible(visible);
    this.secondaryList.setVisible(visible);
  }

  public void setEditMode(boolean editMode)
  {
    // The header shows a cancel-edit title while editMode is true and an edit-favorites title
    // otherwise.
    if (editMode)
      setHeaderTitle("取消编辑");
    else
      setHeaderTitle("编辑收藏");
    // Both adapters are used without null checks, so initViews must have built them first.
    this.primaryAdapter.setHighlight(editMode);
    this.secondaryAdapter.setHighlight(editMode);
    // A grid is refreshed only when it holds at least one item.
    if ((this.primaryList != null) && (this.primaryList.measureGrid() != null) && (this.primaryList.measureGrid().size() > 0))
      this.primaryList.refreshItems();
    if ((this.secondaryList != null) && (this.secondaryList.measureGrid() != null) && (this.secondaryList.measureGrid().size() > 0))
      this.secondaryList.refreshItems();
  }
}
