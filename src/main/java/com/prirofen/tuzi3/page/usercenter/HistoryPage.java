/*
 * Builds a history screen around a one-column PagingGrid of MediaListModel items, a TimeAxisView,
 * a MediaDetailPage2 and a line image, all created in initViews. Three small listeners hold this
 * page and share its package-private state. HistoryIndexListener writes selectedIndex as items are
 * reported, HistoryEditListener copies the navigation flag into editing and reselects
 * selectedIndex, and HistoryItemClickListener forwards clicks to itemClickListener. onFocusToggled
 * and reselectCurrent also reselect selectedIndex, so the grid goes back to the last stored item.
 * Methods that use mediaList, contentPanel, headerBar or dividerLine without a null check need
 * initViews to have run first.
 */
package com.prirofen.tuzi3.page.usercenter;

import android.view.KeyEvent;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.usercenter.adapter.MediaGridAdapter;
import com.prirofen.tuzi3.page.usercenter.detail.UserCenterPage2;
import com.prirofen.tuzi3.widgets.TimeAxisInfo;
import com.prirofen.tuzi3.widgets.TimeAxisView;

import java.util.ArrayList;

public class HistoryPage extends UserCenterPage2 {

	/**
	 * Set through setItemClickListener and read by HistoryItemClickListener; while it is null,
	 * item clicks go nowhere.
	 */
	com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener2 itemClickListener;
	/**
	 * Receives index changes from HistoryIndexListener and may stay null.
	 */
	com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener3 indexChangeListener;
	com.prirofen.lib.scroll.PagingGrid<MediaListModel> mediaList;

	/**
	 * Starts at 0 and holds the last index reported to HistoryIndexListener, or the value given to
	 * setSelectedIndex or setActiveIndex. Every reselect call on this page uses it.
	 */
	int selectedIndex = 0;

	private PagingDataFactory<MediaListModel> dataSource;
	private MediaGridAdapter adapter;
	boolean editing = false;
	private com.prirofen.tuzi3.page.usercenter.detail.MediaDetailPage2 headerBar;
	private com.badlogic.gdx.a.a.b.Image dividerLine;
	private com.prirofen.tuzi3.widgets.TimeAxisView contentPanel;

	@Override
	public void onFocusToggled(com.badlogic.gdx.a.a.Group container,
			boolean focused) {
		// The grid is reselected only when focus is gained; losing focus goes straight to super.
		if (focused) {
			mediaList.setSelection(selectedIndex, true);
		}
		super.onFocusToggled(container, focused);
	}

	public HistoryPage(BasePage2 page) {
		super(page);

	}

	public void onInit() {
	}

	/**
	 * Needs initViews first, because the factory goes straight to mediaList.
	 */
	public void setDataSource(PagingDataFactory<MediaListModel> dsrc) {
		this.dataSource = dsrc;
		mediaList.setPagingDataFactory(dataSource);
	}

	public void setItemClickListener(
			com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener2 listener) {
		this.itemClickListener = listener;
	}

	public void setIndexChangeListener(
			com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener3 listener) {
		this.indexChangeListener = listener;
	}

	/**
	 * addItem and addItems both do nothing until initViews has created contentPanel.
	 */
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
	 * Looks up every selected item before removing any, because removing by position one at a time
	 * would shift the positions still to be read. With selections {1, 3}, removing position 1
	 * first would move the old item 3 to position 2. The items are then removed by object, and the
	 * grid gets the original positions through removeItemsAt.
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

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public boolean isEditing() {
		return this.editing;
	}

	@Override
	public void initViews() {
		contentPanel = new TimeAxisView(screen);
		contentPanel.a_(0, 0);
		c(contentPanel);
		// The grid exists before initAdapter runs, because the adapter is built with it. The three
		// listeners attached below read and write this page's fields.
		mediaList = new com.prirofen.lib.scroll.PagingGrid<MediaListModel>(
				this.getPage(), 40);
		mediaList.c_(447, 576);
		mediaList.setTargetScroll(0);
		mediaList.a_(112, 44);
		mediaList.setOrientation(0);
		mediaList.setColumnCount(1);
		mediaList.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		mediaList.setItemClickListener(new HistoryItemClickListener(this));
		mediaList.setItemSelectListener(new HistoryIndexListener(this));
		mediaList.setFocusChangeListener(new HistoryEditListener(this));
		c(mediaList);
		initAdapter();
		headerBar = new com.prirofen.tuzi3.page.usercenter.detail.MediaDetailPage2(
				this.getPage());
		// headerBar must exist before the divider is placed, since both positions use
		// headerBar.getWidth().
		headerBar.a_(getWidth() - headerBar.getWidth(), 15);
		c(headerBar);
		dividerLine = new com.badlogic.gdx.a.a.b.Image(getPage());
		dividerLine.c_(1, 605);
		dividerLine.setResourceId(R.drawable.usercenter_history_line);
		// Uses the same getWidth() - headerBar.getWidth() base as the header bar, moved a further 30 + 1 = 31.
		dividerLine.a_(getWidth() - headerBar.getWidth() - 30 - 1, 15);
		c(dividerLine);
		// super.initViews runs last, after every child here exists.
		super.initViews();
	}

	public void reselectCurrent() {
		mediaList.setSelection(selectedIndex, true);
	}

	public void initAdapter() {

		adapter = new MediaGridAdapter(screen, mediaList);
		mediaList.setAdapter(adapter);
	}

	public void clearList() {

		mediaList.updateContentLength();
	}

	public com.prirofen.tuzi3.widgets.TimeAxisView getContentPanel() {
		return contentPanel;
	}

	@Override
	public void onEdgeLeft() {
		if (isVisible()) {
			// Acts only while the page is visible, and then calls F on the parent's actor named
			// "his".
			getParent().findActor("his").F();
		}
	}

	public com.prirofen.tuzi3.page.usercenter.detail.MediaDetailPage2 getHeaderBar() {
		return headerBar;
	}

	public com.prirofen.lib.scroll.PagingGrid<MediaListModel> getMediaList() {
		return mediaList;
	}

	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	/**
	 * Same effect as setSelectedIndex: both overwrite selectedIndex without reselecting the grid.
	 */
	public void setActiveIndex(int indexFavorite) {
		selectedIndex = indexFavorite;
	}

	/**
	 * Has no effect before initAdapter has created the adapter.
	 */
	public void updateAdapter(int i) {
		if (this.adapter != null) {
			adapter.setCount(i);
		}
	}

	@Override
	public void setHeaderVisible(boolean vis) {
		super.setHeaderVisible(vis);
		// contentPanel, headerBar and dividerLine must all exist, so this needs initViews first.
		contentPanel.a_(vis);
		headerBar.a_(vis);
		dividerLine.a_(vis);
	}

	@Override
	public void setEmptyVisible(boolean vis) {
		super.setEmptyVisible(vis);
	}

	public void setPanelVisible(boolean vis) {
		contentPanel.a_(vis);
	}

	/**
	 * Does nothing before initAdapter has run. Otherwise it picks the "取消编辑" title for true and
	 * "编辑历史" for false and passes the flag to the adapter. It calls onAfterLayout only when the
	 * grid has a non-null, non-empty data list.
	 */
	public void setEditMode(boolean mode) {
		if (adapter != null) {
			if (mode) {
				setHeaderTitle("取消编辑");
			} else {
				setHeaderTitle("编辑历史");
			}
			adapter.setHighlight(mode);
			if (mediaList != null && mediaList.getDataList() != null
					&& mediaList.getDataList().size() > 0) {
				mediaList.onAfterLayout();
			}
		}
	}

	/**
	 * Takes the same steps as setEditMode, except that a non-empty grid gets onBeforeLayout
	 * instead of onAfterLayout.
	 */
	public void setEditModeAndRefresh(boolean mode) {
		if (adapter != null) {
			if (mode) {
				setHeaderTitle("取消编辑");
			} else {
				setHeaderTitle("编辑历史");
			}
			adapter.setHighlight(mode);
			if (mediaList != null && mediaList.getDataList() != null
					&& mediaList.getDataList().size() > 0) {
				mediaList.onBeforeLayout();
			}
		}
	}

}
