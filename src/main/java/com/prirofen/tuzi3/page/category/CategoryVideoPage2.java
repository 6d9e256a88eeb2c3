/*
 * Builds a full-screen category page made of a background, an empty-state label, a paged
 * four-column video grid, a loading view and a progress header whose count label shows
 * "current/total" pages. Construction makes this page the grid's load-more, focus and child-add
 * listener and starts loading the category through loadCategory. CategoryDataLoader requests pages
 * and tags them with requestTag. CategoryLoadCallback writes total and rightLoaded back here and
 * drives the empty, grid and header state. Focusing a loaded item opens the detail page for that
 * item's vid.
 */
package com.prirofen.tuzi3.page.category;

import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.utils.Disposable;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.LoadMoreListener;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.widgets.LoadingView;
import com.prirofen.tuzi3.widgets.ProgressHeader;

public class CategoryVideoPage2 extends Group implements Disposable,
		LoadMoreListener, ChildFocusHandler, ChildAddListener {
	public static final String TAG = CategoryVideoPage2.class.getSimpleName();
	int pageCount = 0;
	/**
	 * touched becomes true on the first call to c(int,int) and is not cleared anywhere in this
	 * class. CategoryGridListener updates the page text only after that.
	 */
	boolean touched;
	private LoadingView loadingView;
	CategoryGridAdapter adapter;
	/**
	 * Holds the tag of the latest request. CategoryLoadCallback treats any reply with a different
	 * tag as a failure.
	 */
	String requestTag = "";
	private String categoryId;
	int pageSize = 40;
	/**
	 * Item count from the last accepted reply. It drives the adapter's count and both page-count
	 * computations.
	 */
	int total = 0;
	com.badlogic.gdx.a.a.b.Label pageLabel;
	public final int width = 1099;
	public final int height = 642;
	com.badlogic.gdx.a.a.b.Label titleLabel;
	private String subtitle;
	private Image background;
	ProgressHeader header;
	com.badlogic.gdx.a.a.b.Label emptyView;
	private final int columns = 4;
	TuziApiClient dataSource;
	PagingGrid<MediaListModel> gridView;
	/**
	 * showInitDataIfNeeded reveals the grid only when leftLoaded and rightLoaded are both true and
	 * dataInvalid is false. This page has no left tag menu, so leftLoaded holds from the start.
	 */
	private boolean leftLoaded = true;
	boolean rightLoaded = false;
	private boolean dataInvalid = false;
	private boolean initialized = false;

	public CategoryVideoPage2(BasePage2 mBasePage, String categoryId,
			String subtitle) {
		super(mBasePage);
		this.categoryId = categoryId;
		// subtitle must be assigned before initViews runs, because initHeader uses it as the
		// header title.
		this.subtitle = subtitle;
		initViews();
	}

	private void initViews() {
		getResources().setRootTouchable(false);
		background = ViewFactory.createResourceActor(getResources(),
				R.drawable.list_bg);
		background.c_(1280.0F, 720.0F);
		c(background);
		c_(1280.0F, 720.0F);
		initEmptyView();
		// dataSource is created before loadCategory runs at the end of initViews, because
		// CategoryDataLoader reads it for every page request.
		dataSource = new TuziApiClient();
		gridView = new PagingGrid<MediaListModel>(getResources(), pageSize);
		configureGrid(gridView);
		gridView.setGridName("影片列表");
		gridView.setLoadMoreListener(this);
		gridView.setChildFocusHandler(this);
		gridView.setChildAddListener(this);
		gridView.setTouchListener(new CategoryGridListener(this));
		c(gridView);
		loadingView = new LoadingView(getResources());
		c(loadingView);
		// The header must exist before loadCategory, because loadData calls setGridVisible, which
		// slides the header out.
		initHeader();
		loadCategory(categoryId);
		setEmptyVisible(false);
	}

	private void initEmptyView() {
		emptyView = new com.badlogic.gdx.a.a.b.Label(getResources(), "暂无数据");
		emptyView.c_(500.0F, 100.0F);
		emptyView.setFontSize(26);
		emptyView.setAlignFlags(1);
		// Centers the 500x100 label within the page's current width and height; for 1280x720 that
		// is (390, 310).
		emptyView.a_((getWidth() - 500) / 2.0F, (getHeight() - 100) / 2.0F);
		c(emptyView);
	}

	private void initHeader() {
		header = new ProgressHeader(getResources(), 720.0F);
		c(header);
		titleLabel = header.nameLabel;
		String title = subtitle;
		header.setValues(title, "0/0");
		pageLabel = header.countLabel;
	}

	private void switchToGrid() {
		Logger.info(TAG, "swithToGrid");
		// The grid is re-added only when it is no longer a descendant of this page, so repeated
		// loads do not add it twice.
		if (!gridView.isDescendantOf((Actor) this)) {
			c(gridView);
		}
		gridView.a_(true);
		gridView.toFront();
		gridView.setSelection(0, true);
	}

	@Override
	public void P() {
		// Reassigns list_bg to the background before delegating to the base P.
		background.setResourceId(R.drawable.list_bg);
		super.P();
	}

	public void showToast(int length, String msg) {
		Utils.showToast(msg);
	}

	@Override
	public void onChildFocus(Actor child, int position, AbsListView2 listView) {
		// The position is checked against the loaded list size, so focusing a position whose item
		// has not arrived opens nothing.
		if (gridView.measureGrid().size() > position) {
			MediaListModel item = gridView.measureGrid().get(position);
			Bundle args = new Bundle();
			args.putString("mediaId", item.getVid());
			args.putBoolean("tudantype", false);
			getResources().startPageWithArgs(MediaDetailForTudanPage.class,
					args);
		}
	}

	public void configureGrid(PagingGrid pagingGrid) {
		pagingGrid.c_(1099.0F, 642.0F);
		pagingGrid.a_(90.5F, 36.0F);
		pagingGrid.setSpacingX(430.0F);
		pagingGrid.setOrientation(0);
		pagingGrid.setRowSpacing(20.0F);
		pagingGrid.setColumnCount(4);
		pagingGrid.setTargetScroll(40.0F);
		pagingGrid.setScrollHeight(652.0F);
		pagingGrid.setSpacingBefore(652.0F);
	}

	public void loadData(String categoryId, String requestTag) {
		setGridVisible(false);
		setEmptyVisible(false);
		switchToGrid();
		// The adapter is created once. On later loads it is detached by passing null and then set
		// again.
		if (adapter == null) {
			adapter = new CategoryGridAdapter(this);
		} else {
			gridView.setPagingAdapter(null);
		}
		gridView.setPagingAdapter(adapter);
		// Each load installs a new CategoryDataLoader carrying its own category id and tag.
		gridView.setPagingDataFactory(new CategoryDataLoader(this, requestTag,
				categoryId));
		gridView.updateContentLength();
	}

	/**
	 * When showing, isExpanded picks the header spinner; otherwise the full loading view is
	 * brought to the front. Hiding clears both.
	 */
	public void showLoadingView(boolean b, boolean isExpanded) {
		Logger.debug(TAG, "showLoading b " + b);
		if (b) {
			if (isExpanded) {
				header.setSpinnerVisible(true);
			} else {
				loadingView.toFront();
				loadingView.a_(true);
			}
		} else {
			loadingView.a_(false);
			header.setSpinnerVisible(false);
		}
	}

	@Override
	public void onChildAdded(int position, Actor child) {
		// Example: position 9 with total 18 gives page 3 of 5 (18/4 is 4 with a remainder, so 5).
		// A total of 0 gives 0 pages.
		int currentPage = position / columns + 1;
		int pageCount = total % columns == 0 ? (total / columns)
				: (total / columns + 1);
		updatePageText(currentPage, pageCount);
	}

	/**
	 * The grid and header are revealed only when the data is not marked invalid and both sides
	 * have loaded. With leftLoaded fixed at true, this waits on rightLoaded.
	 */
	public void showInitDataIfNeeded() {
		Logger.info(TAG, "showInitDataIfNeed isDataInvalid is "
				+ this.dataInvalid + " left is " + leftLoaded + " right is "
				+ rightLoaded);
		if (!this.dataInvalid) {
			if (this.leftLoaded && rightLoaded) {
				header.slideIn();
				setGridVisible(true);
			}
		}
	}

	@Override
	public boolean c(int x, int y) {
		// Records that the page has been touched before delegating to the base c.
		touched = true;
		return super.c(x, y);
	}

	@Override
	public void onNoMoreData() {

	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public void dispose() {
		PixmapTextureLoader.init("category");
	}

	/**
	 * Writes the same "current/total" text both to pageLabel and through header.setCount.
	 */
	public void updatePageText(int currentPage, int totalPage) {
		pageLabel.setText((CharSequence) (currentPage + "/" + totalPage));
		header.setCount(currentPage + "/" + totalPage);
	}

	public void setEmptyVisible(boolean b) {
		emptyView.a_(b);
	}

	public void loadCategory(String id) {
		// loadCategory always passes a null tag, so the tag falls back as described in
		// CategoryDataLoader.
		loadData(id, null);
	}

	/**
	 * Header position follows grid visibility: showing the grid slides the header in, and hiding
	 * it slides the header out.
	 */
	public void setGridVisible(boolean b) {
		gridView.a_(b);
		if (b)
			header.slideIn();
		else
			header.slideOut();
	}

	public void showLoading(boolean b) {
		Logger.debug(TAG, "showLoading b " + b);
		// With no header yet, loading is shown as if collapsed, using the full loading view.
		if (header != null) {
			showLoadingView(b, header.isExpanded());
		} else {
			showLoadingView(b, false);
		}
	}
}
