/*
 * Hosts the three-column topic grid inside CategoryPage3, which supplies the page size, data
 * store, loading controls and header. loadData resets the grid, sets requestTag to "init" plus the
 * category id and installs a new SpecialGridLoader. SpecialGridCallback later writes total and
 * switches the tag. Child additions and drags report "page/count" to categoryPage, and focusing an
 * item opens SubjectPage for that topic.
 */
package com.prirofen.tuzi3.page.category;

import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.ActorHost;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.LoadMoreListener;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.tuzi3.model.vo.TopicMediaModel;
import com.prirofen.tuzi3.page.subject.SubjectPage;

public class SpecialGridPage extends Group implements LoadMoreListener,
		ChildFocusHandler, ChildAddListener {

	PagingGrid<TopicMediaModel> gridView;
	/**
	 * Written by SpecialGridCallback and read by the adapter and both page-count computations.
	 */
	int total;
	private SpecialGridAdapter adapter;
	CategoryPage3 categoryPage;


	public SpecialGridPage(BasePage2 basePage, CategoryPage3 categoryPage) {
		super(basePage);
		// categoryPage must be assigned before initGrid, because the grid is created with its
		// pageSize.
		this.categoryPage = categoryPage;
		initGrid();
	}

	private void configureGrid(PagingGrid<TopicMediaModel> pagingGrid) {
		pagingGrid.c_(1099, 642);
		pagingGrid.a_(0.0F, 0.0F);
		pagingGrid.setSpacingX(326.0F);
		pagingGrid.setOrientation(0);
		pagingGrid.setRowSpacing(20.0F);
		pagingGrid.setColumnCount(3);
		pagingGrid.setScrollHeight(652.0F);
		pagingGrid.setSpacingBefore(652.0F);
		pagingGrid.setTargetScroll(30.0F);

	}

	private void initGrid() {
		gridView = new PagingGrid<TopicMediaModel>(getResources(),
				categoryPage.pageSize);
		configureGrid(gridView);
		gridView.setGridName("专题");
		c(gridView);
		gridView.setLoadMoreListener(this);
		gridView.setChildFocusHandler(this);
		gridView.setChildAddListener(this);
		gridView.setTouchListener(new SpecialGridListener(this));
	}

	@Override
	public void onChildFocus(Actor child, int position, AbsListView2 listView) {

		TopicMediaModel info = gridView.measureGrid().get(position);
		Bundle args = new Bundle();
		// Passes the topic as mediaId, plus the background and name, to SubjectPage.
		args.putString("mediaId", info.getTopic());
		args.putString("mediabackurl", info.getBackground());
		args.putString("mediatitle", info.getName());
		getResources().startPageWithArgs(SubjectPage.class, args);

	}

	@Override
	public void a(ActorHost actorHost) {
		super.a(actorHost);
		// Forwards the ActorHost to gridView as well, after the base a.
		if (gridView != null)
			gridView.a(actorHost);
	}

	@Override
	public void onChildAdded(int position, Actor actor) {

		// Example: position 4 with total 7 gives page 2 of 6/3+1 = 3. A total of 0 gives a count
		// of 1, since -1/3 is 0.
		int pageIndex = position / 3 + 1;
		int pageCount = (total - 1) / 3 + 1;
		categoryPage.updatePageIndicator(pageIndex, pageCount);
	}

	/**
	 * Tag of the current load. It starts as "init" plus the id, is replaced after the first page,
	 * and every reply is matched against it.
	 */
	public String requestTag;

	public String getRequestTag() {
		return this.requestTag;
	}

	@Override
	public boolean keyDown(int keycode) {

		Logger.info("SpecialGrid", "onKey ");
		return super.keyDown(keycode);
	}

	@Override
	public void onNoMoreData() {
		categoryPage.onNoMoreData();
	}

	public void loadData(int categoryId) {

		// Hides the list and the loading view on categoryPage before starting. The adapter is
		// created once and, on reloads, detached with null before being set again.
		categoryPage.setListVisible(false);
		categoryPage.setLoadingVisible(false);
		if (adapter == null) {
			adapter = new SpecialGridAdapter(this);
		} else {
			gridView.setPagingAdapter(null);
		}

		// The tag is set before the loader is installed and the content length updated, so the
		// first request carries the "init" tag that SpecialGridCallback recognizes.
		requestTag = "init"+categoryId;
		Logger.info("SpecialGrid", "loadData mRequestTag is " + requestTag);

		gridView.setPagingAdapter(adapter);
		gridView.setPagingDataFactory(new SpecialGridLoader(this,categoryId));
		gridView.updateContentLength();
	}

}
