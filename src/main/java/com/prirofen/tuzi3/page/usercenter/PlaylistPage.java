/*
 * Shows a three-column PagingGrid of MediaListModel cards backed by a MediaCardAdapter, with a
 * one-item ChannelListGroup as a filter bar. Both are created in initViews, so calls that reach
 * mediaList or filterBar need initViews first. The grid's click, index and focus listeners are
 * each given this page. selectedIndex is the position that onFocusToggled and reselectCurrent hand
 * back to the grid. setEditMode and setEditModeAlt switch the header title and the adapter's
 * highlight, and setLoggedIn passes its flag to the filter bar, showContent and the grid.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.usercenter.adapter.MediaCardAdapter;
import com.prirofen.tuzi3.page.usercenter.detail.UserCenterPage2;
import com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener2;
import com.prirofen.tuzi3.page.usercenter.info.ChannelListGroup;

import java.util.ArrayList;

public class PlaylistPage extends UserCenterPage2 {

	public PlaylistPage(BasePage2 page) {
		super(page);
	}

	com.prirofen.lib.scroll.PagingGrid<MediaListModel> mediaList;
	private PagingDataFactory<MediaListModel> dataSource;
	private MediaCardAdapter adapter;
	private ChannelListGroup filterBar;
	boolean editing = false;
	int selectedIndex = 0;

	@Override
	public void onFocusToggled(com.badlogic.gdx.a.a.Group container, boolean focused) {
		if (focused) {
			mediaList.setSelection(selectedIndex, true);
		}
		super.onFocusToggled(container, focused);
	}

	public void setDataSource(PagingDataFactory<MediaListModel> dataSource) {
		this.dataSource = dataSource;
		mediaList.setPagingDataFactory(dataSource);
	}

	ItemClickListener2 itemClickListener;

	public void setItemClickListener(ItemClickListener2 listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Uses the same two-pass removal as HistoryPage. Items are collected by position first, so no
	 * removal shifts a position still to be read; they are then removed by object, and
	 * removeItemsAt gets the original positions.
	 */
	public void removeItems(int[] selections) {
		ArrayList<Object> options = new ArrayList<Object>();
		for (int i = 0; i < selections.length; i++) {
			options.add(mediaList.getDataList().get(selections[i]));

		}
		for (Object o : options) {
			mediaList.getDataList().remove(o);
		}
		mediaList.removeItemsAt(selections);
	}

	public boolean isEditing() {
		return this.editing;
	}

	public void reselectCurrent() {
		mediaList.setSelection(selectedIndex, true);
	}

	@Override
	public void initViews() {
		filterBar = new ChannelListGroup(getPage(), 1);
		filterBar.setItemTitle(0, "全部");
		filterBar.setFocusable(true);
		filterBar.a_(getWidth() - 128, 0);
		c(filterBar);
		mediaList = new com.prirofen.lib.scroll.PagingGrid<MediaListModel>(
				getPage(), 40);
		c(mediaList);
		mediaList.c_(754, 625);
		mediaList.setTargetScroll(48.5f);
		mediaList.a_(0, 15);
		mediaList.setOffsetX(18f);
		// The page scroll size is (156 + 48.5) × 2 = 204.5 × 2 = 409, and 48.5 is also the target
		// scroll set above.
		mediaList.setPageScrollSize((156 + 48.5f) * 2.0f);
		mediaList.setVerticalGap(20);
		mediaList.setHorizontalGap(40);
		mediaList.setOrientation(0);
		mediaList.setColumnCount(3);
		mediaList.setItemClickListener(new ForwardSelectListener(this));
		mediaList.setItemSelectListener(new IndexChangeListener(this));
		mediaList.setFocusChangeListener(new ToggleListener(this));
		// initAdapter comes after the grid exists because the adapter is built with it;
		// super.initViews runs last.
		initAdapter();
		super.initViews();
	}

	public void initAdapter() {
		adapter = new MediaCardAdapter(screen, mediaList);
		mediaList.setAdapter(adapter);
	}

	public void clearList() {

		mediaList.updateContentLength();
	}

	public com.prirofen.lib.scroll.PagingGrid<MediaListModel> getMediaList() {
		return this.mediaList;
	}

	@Override
	public void onEdgeLeft() {
		// Calls F on the parent's "tudan" actor, with no visibility check.
		getParent().findActor("tudan").F();
	}

	@Override
	public void setLoggedIn(boolean value) {
		filterBar.a_(value);
		showContent(value);
		mediaList.a_(value);
		super.setLoggedIn(value);
	}

	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	/**
	 * Has no effect until initAdapter has run.
	 */
	public void updateAdapter(int i) {
		if (this.adapter != null) {
			adapter.setCount(i);
		}
	}

	@Override
	public void setHeaderVisible(boolean vis) {
		super.setHeaderVisible(vis);
		filterBar.a_(vis);
	}

	/**
	 * Without an adapter nothing happens. Otherwise true picks the "取消编辑" title and false picks
	 * "编辑片单", the adapter gets the flag, and onBeforeLayout runs only for a non-null, non-empty
	 * data list.
	 */
	public void setEditMode(boolean mode) {
		if (adapter != null) {
			if (mode) {
				setHeaderTitle("取消编辑");
			} else {
				setHeaderTitle("编辑片单");
			}
			adapter.setHighlight(mode);
			if (mediaList != null && mediaList.getDataList() != null
					&& mediaList.getDataList().size() > 0) {
				mediaList.onBeforeLayout();
			}
		}
	}

	/**
	 * Takes exactly the same steps as setEditMode.
	 */
	public void setEditModeAlt(boolean mode) {
		if (adapter != null) {
			if (mode) {
				setHeaderTitle("取消编辑");
			} else {
				setHeaderTitle("编辑片单");
			}
			adapter.setHighlight(mode);
			if (mediaList != null && mediaList.getDataList() != null
					&& mediaList.getDataList().size() > 0) {
				mediaList.onBeforeLayout();
			}
		}
	}


}
