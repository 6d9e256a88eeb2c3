/*
 * Lists blocked media in a paged grid of 2 by 5, with an edit button and an edit mode that the
 * back key leaves. onCreate builds the grid, its listeners and the button, then starts a load
 * thread for page 1. Its results arrive in loadMediaPage or showEmptyHint. removeMedia drops an
 * item from the adapter's list, lowers the page model's count and refreshes the grid and page
 * indicator. editMode, loading and pageIndex are package-private, so they are reachable from the
 * listener and thread classes that receive this page.
 */
package com.prirofen.tuzi3.page.watched;

import android.os.Bundle;

import com.badlogic.gdx.graphics.Color;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.lib.widget.MediaGridView;
import com.prirofen.tuzi3.adapter.WatchedMediaAdapter;
import com.prirofen.tuzi3.data.MediaDataSource;
import com.prirofen.tuzi3.model.MediaListPageModel;
import com.prirofen.tuzi3.model.MediaModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.HelpHintView;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;

/**
 * Media list page.
 * 
 */
public class MediaWatchedPage extends BasePage {
	/**
	 * The adapter.
	 */
	WatchedMediaAdapter adapter;
	/**
	 * The data source.
	 */
	MediaDataSource dataSource;

	/**
	 * The current page index.
	 */
	int pageIndex = 1;
	/**
	 * The grid view.
	 */
	MediaGridView listView;
	LoadingView loadingView;

	/**
	 * The edit or delete button.
	 */
	private HelpHintView actionButton;
	/**
	 * Media items.
	 */
	ArrayList items;

	// The media model.
	private MediaListPageModel pageModel;

	// is current edit model;
	boolean editMode = false;
	boolean initialized = false;
	boolean loading = false;

	public MediaWatchedPage(){
		init();
	}
	
	/**
	 * Load media page to view.
	 * 
	 * @param mediaPageModel
	 *            the page data to load
	 */
	private void loadMediaPage(MediaListPageModel mediaPageModel) {
		if (loadingView != null) {
			loadingView.remove();
		}

		// The first page replaces the stored model and rebinds the adapter. Later pages append to
		// the stored media list, which is skipped if no first-page model exists. Focus then
		// returns to the grid so key navigation continues there.
		if (pageIndex == 1) {
			this.pageModel = mediaPageModel;
			adapter.setPageModel(this.pageModel);// 重新将所有数据放入到原数组中
			listView.setAdapter(adapter);
		} else {
			if (this.pageModel != null
					&& this.pageModel.getMediaModels() != null) {
				this.pageModel.getMediaModels().addAll(
						mediaPageModel.getMediaModels());
				listView.notifyDataSetChanged();
			}
		}
		showPageInfo(listView.getCurrentPage(), listView.getPageCount());
		listView.requestFocus();
		loading = false;
	}

	/**
	 * Remove a media item from the list.
	 */
	private void removeMedia(MediaModel model) {
		if (adapter != null) {
			ArrayList list = adapter.getItems();
			if (list != null && list.size() > 0) {
				MediaListPageModel pageModel = adapter.getPageModel();
				if (pageModel != null) {
					// The count is lowered before the remove below, whether or not that remove
					// finds the model. It is clamped so a count of 0 stays 0 rather than becoming
					// -1.
					int count = pageModel.getCount() - 1;
					if (count < 0) {
						count = 0;
					}
					pageModel.setCount(count);
				}
				// List.remove matches by equals, so removal depends on MediaModel's equality. The
				// grid refresh and the toast happen only when an element was actually removed.
				if (list.remove(model)) {
					if (listView != null) {
						listView.refreshItems();
						// When the last item is removed the grid has no pages, so the indicator is
						// reset to "0/0页" instead of showing "1/0页".
						if (listView.getPageCount() <= 0) {
							setPageInfo("0/0页");
						} else {
							showPageInfo(listView.getCurrentPage(), listView.getPageCount());
						}
						Utils.showToast("删除屏蔽的影片成功！");
					}
				}
				listView.requestFocus();
			}
		}
	}

	/**
	 * Format page info text.
	 * 
	 * @param currPageIndex
	 * @param totalPageNumber
	 * @return page info String
	 */
	private String formatPageText(int currPageIndex, int totalPageNumber) {
		// A zero-based current page 1 with 4 pages in total becomes "2/4页".
		return new StringBuilder().append(currPageIndex + 1).append("/")
				.append(totalPageNumber).append("页").toString();
	}

	/**
	 * Show empty hint.
	 */
	final void showEmptyHint() {
		if (loadingView != null) {
			loadingView.remove();
		}
		// The hint is placed only for the first page; an empty later page leaves the current grid
		// as it is.
		if (pageIndex == 1) {
			com.badlogic.gdx.a.a.b.b label = LabelFactory.createColoredLabel(MediaWatchedPage.this, "暂无数据",
					Color.WHITE);
			label.setPosition(620f, 340f);
			addView(label);
		}
		loading = false;
	}

	/**
	 * Show total page info.
	 * 
	 * @param currPageIndex
	 * @param totalPageNumber
	 */
	// =========================== 页面显示
	protected void showPageInfo(int currPageIndex, int totalPageNumber) {
		setPageInfo(formatPageText(currPageIndex, totalPageNumber));
	}

	@Override
	public void onCreate(Bundle params) {
		super.onCreate(params);
		setTitleVisible(true);
		setTitle("屏蔽");
		setPageInfo("0/0页");

		dataSource = new MediaDataSource();
		listView = new MediaGridView(this);
		listView.setRowAndColumnCount(2, 5);// 第一位：每行显示的数量，第二位：每列显示的数量
		listView.setOrientation(0);
		listView.setPosition(0, 100);
		listView.setSize(1280, 474);
		listView.setItemPaddingX(6);
		listView.setItemPaddingY(6);
		listView.setHorizontalSpacing(160);
		listView.setVerticalSpacing(60.0f);
		adapter = new WatchedMediaAdapter(this);
		listView.setOnItemClickListener(new WatchedItemClickListener(this));
		listView.setOnItemSelectedListener(new WatchedItemSelectedListener(this));
		listView.setOnPageChangeListener(new WatchedPageChangeListener(this));
		addView(listView);

		// edit or delete button.
		actionButton = new HelpHintView(this);
		actionButton.setSize(100, 66);
		actionButton.setFocusAble(true);
		actionButton.setPosition(1051f, 619.5f);
		actionButton.setTuziOnClickListener(new EditButtonClickListener(this));
		addView(actionButton);

		new WatchedMediaLoadThread(this, pageIndex).start();
	}

	private void init() {

	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public boolean onBackPressed() {
		// In edit mode, back leaves edit mode and redraws the items instead of leaving the page.
		// It returns true without calling the base handler.
		if (editMode) {
			editMode = !editMode;
			adapter.setEditMode(false);
			listView.refreshItems();
			return true;
		} else {
			return super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
