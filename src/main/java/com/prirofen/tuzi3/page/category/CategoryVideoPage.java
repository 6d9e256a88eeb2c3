/*
 * Builds and drives a category page: a four-column paging grid of video cards, a header with title
 * and page counter, an empty-data label, a side toggle and a TagMenuDialog filter panel. Each load
 * method sets requestTag and the filter fields, resets the grid, and installs the shared adapter
 * with either a category or a channel data source. Those sources and their callbacks then read and
 * write the page's package-private fields. The last filter choice is saved in the "video_history"
 * preferences and replayed on construction. The initial list appears only after both tag data and
 * video data have arrived and dataInvalid is false.
 */
package com.prirofen.tuzi3.page.category;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.utils.Disposable;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.LoadMoreListener;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.ChannelModel;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.secondmenu.TagMenuDialog;
import com.prirofen.tuzi3.page.secondmenu.TagMenuListener;
import com.prirofen.tuzi3.widgets.LoadingView;
import com.prirofen.tuzi3.widgets.ProgressHeader;

public class CategoryVideoPage extends com.badlogic.gdx.a.a.Group implements Disposable, LoadMoreListener,
		ChildFocusHandler, ChildAddListener, PopupListener, TagMenuListener {
	public static final String TAG = CategoryVideoPage.class.getSimpleName();
	/**
	 * Sent with each video request and compared with the tag of each reply; any reply whose tag
	 * differs is treated as a failure. Category and channel sources build it differently.
	 */
	String requestTag = "";
	int pageSize = 40;
	/**
	 * Item count reported by the server for the current list. It is the adapter's count and the
	 * basis of the page counter.
	 */
	int total = 0;
	/**
	 * Filter of the latest category load. The category callback rebuilds requestTag from cateId,
	 * sortKey, typeKey, areaKey and yearKey after the initial page.
	 */
	int cateId = 0;
	String sortKey = "1";
	String typeKey = "";
	String areaKey = "";
	String yearKey = "";
	/**
	 * Filter of the latest channel load. The channel source and callback join chSortId, channelId,
	 * chType and chArea to build requestTag.
	 */
	String chSortId = "1";
	String channelId = "";
	String chType = "";
	String chArea = "";
	/**
	 * Sort id of the filter panel, with "-1" kept as " ". It is passed to setTagFilter whenever
	 * the panel opens.
	 */
	String sortId = "0";
	public final int width = 1099;
	public final int height = 642;
	private final int columns = 4;
	// 标记左侧数据是否获取完成
	boolean leftDataLoaded = false;
	// 标签右侧数据是否完成
	boolean rightDataLoaded = false;
	// 数据是否不可用
	boolean dataInvalid = false;
	private com.badlogic.gdx.a.a.b.Image background;
	com.badlogic.gdx.a.a.b.Label emptyLabel;
	/**
	 * Set only when no known saved choice is found. tryShowInitData then opens the filter panel
	 * instead of hiding it.
	 */
	private boolean showDefault = false;
	private String tabTitle = "推荐";

	PagingGrid<MediaListModel> mediaGrid;
	com.badlogic.gdx.a.a.b.Label titleLabel;
	com.badlogic.gdx.a.a.b.Label pageLabel;
	ProgressHeader loadingView;
	private LoadingView loadingIndicator;
	LeftArrowButton toggleButton;
	/**
	 * True while the filter panel, not the video grid, is shown. It decides whether the toggle or
	 * the left key opens the panel.
	 */
	private boolean gridShown;

	TuziApiClient dataService;

	TagMenuDialog filterBar;
	/**
	 * Becomes true on the first touch and is never cleared here. It enables page-counter updates
	 * while dragging.
	 */
	boolean userTouched = false;
	final ChannelModel channel;
	CategoryVideoAdapter gridAdapter;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	public CategoryVideoPage(BasePage2 parent, ChannelModel category) {
		super(parent);
		channel = category;
		prefs = App.instance.getSharedPreferences("video_history", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// initViews must run first, because it creates filterBar, mediaGrid and titleLabel, and
		// restoreFilter uses all three.
		initViews();
		restoreFilter();
	}

	private void restoreFilter() {
		// Replays the saved choice. "All" loads sort "0". "Other" uses the saved "id:type:area"
		// string, so "5:0:0" becomes loadChannelVideos("5","0","0"). "Sort" loads the saved sort
		// id with "-1" turned into " ". A missing key or the topic value takes the default branch,
		// which loads sort "0" and sets showDefault.
		String key = prefs.getString("HISTORY_CHOOSE_TUDAN_KEY",
				"no value");
		if (key.equals("HISTORY_CHOOSE_TUDAN_VALUE_ALL")) {
			sortId = "0";
			// An empty tag is not null, so requestTag becomes "" instead of the built "130".
			loadVideosWithTag(sortId, "");
			tabTitle = "推荐";

			filterBar.setChannelName(tabTitle);
		} else if (key.equals("HISTORY_CHOOSE_TUDAN_VALUE_OTHER")) {
			String idstr = prefs.getString(
					"HISTORY_CHOOSE_TUDAN_VALUE_OTHER_ID", " : : ");
			// The default " : : " still splits into three " " parts, so indexes 0 to 2 exist even
			// when no id was saved.
			String[] infos = idstr.split(":");
			loadChannelVideos(infos[0], infos[1], infos[2]);
			setTitle(prefs.getString(
					"HISTORY_CHOOSE_TUDAN_VALUE_OTHER_NAME", ""));
			// The id part, not the saved name, is passed as the channel name.
			filterBar.setChannelName(infos[0]);
		} else if (key.equals("HISTORY_CHOOSE_TUDAN_SORT")) {
			sortId = prefs.getString("HISTORY_CHOOSE_TUDAN_SORT_ID",
					"1");
			if ("-1".equals(sortId)) {
				sortId = " ";
			}
			loadVideosWithTag(sortId, "");
			setTitle(prefs.getString("HISTORY_CHOOSE_TUDAN_SORT_NAME",
					"最新发布"));
			tabTitle = "筛选";
			filterBar.setChannelName(tabTitle);
		} else {
			loadVideosWithTag(sortId, "");
			filterBar.setChannelName(tabTitle);
			showDefault = true;
		}

	}

	private void initViews() {
		// Order matters here. The grid is built before toggleFilter(true), and that call creates
		// filterBar before initTitleAndLoading calls setTagHistory on it. This first toggleFilter
		// call only builds the panel; it does not show it.
		getResources().setRootTouchable(false);
		background = ViewFactory.createResourceActor(getResources(),
				R.drawable.list_bg);
		background.c_(1280.0F, 720.0F);
		c(background);
		c_(1280.0F, 720.0F);
		initEmptyView();
		dataService = new TuziApiClient();
		initGridView();
		toggleFilter(true);
		initTitleAndLoading();
		initToggleButton();
		setEmptyVisible(false);
	}

	private void initEmptyView() {
		emptyLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), "暂无数据");
		emptyLabel.c_(500.0F, 100.0F);
		emptyLabel.setFontSize(26);
		emptyLabel.setAlignFlags(1);
		// Each axis is offset by half the difference between the page size and the 500x100 label
		// size, which centres the label.
		emptyLabel.a_((getWidth() - 500) / 2.0F, (getHeight() - 100) / 2.0F);
		c(emptyLabel);
	}

	private void initToggleButton() {
		toggleButton = new LeftArrowButton(getResources());
		// Placed at the left edge and centred vertically.
		toggleButton.a_(0.0F, getHeight() / 2.0F - toggleButton.getHeight()
				/ 2.0F);
		toggleButton.a_(false);
		toggleButton.setClickListener(new CategoryToggleClickListener(this));
		c(toggleButton);
	}

	private void initTitleAndLoading() {
		loadingView = new ProgressHeader(getResources(), 720.0F);
		c(loadingView);
		titleLabel = loadingView.nameLabel;
		// The header title starts as "推荐" followed by the channel name, and the counter starts at
		// 0/0. The filter panel receives the same text as its tag history.
		String tag = "推荐" + channel.getCh_name();
		filterBar.setTagHistory(tag);
		loadingView.setValues(tag, "0/0");
		pageLabel = loadingView.countLabel;
	}

	private void initGridView() {
		mediaGrid = new PagingGrid<MediaListModel>(getResources(), pageSize);
		configureGrid(mediaGrid);
		mediaGrid.setName("影片列表");
		mediaGrid.setLoadMoreListener(this);
		mediaGrid.setChildFocusHandler(this);
		mediaGrid.setChildAddListener(this);
		// All four hooks call back into this page: load-more, child focus (opens details), child
		// added (page counter) and drag (page counter after a touch).
		mediaGrid.setTouchListener(new CategoryScrollListener(this));
		c(mediaGrid);
		loadingIndicator = new LoadingView(getResources());
		c(loadingIndicator);
	}

	/**
	 * Re-attaches the grid if it was removed, then resets it and jumps to index 0, so each new
	 * load starts from the top.
	 */
	private void switchToGrid() {
		Logger.i(TAG, "swithToGrid");
		if (!mediaGrid.isDescendantOf(this)) {
			c(mediaGrid);
		}
		mediaGrid.a_(true);
		mediaGrid.reset();
		mediaGrid.scrollToIndex(0, true);
	}

	final boolean isGridShown() {
		return gridShown;
	}

	private void restoreTabLabel() {
		// Only sets the panel's channel label from the saved choice. Unlike restoreFilter, it
		// loads nothing and does handle the topic value. It ends by resetting the tag scroll.
		String key = prefs.getString("HISTORY_CHOOSE_TUDAN_KEY",
				"no value");
		if (key.equals("HISTORY_CHOOSE_TUDAN_VALUE_ALL")) {
			filterBar.setChannelName(tabTitle);
		} else if (key.equals("HISTORY_CHOOSE_TUDAN_VALUE_ZHUANTI")) {
			filterBar.setChannelName("专题");
		} else if (key.equals("HISTORY_CHOOSE_TUDAN_VALUE_OTHER")) {
			String idstr = prefs.getString(
					"HISTORY_CHOOSE_TUDAN_VALUE_OTHER_ID", " : : ");
			String[] infos = idstr.split(":");
			filterBar.setChannelName(infos[0]);
		} else {
			filterBar.setChannelName(tabTitle);
		}
		filterBar.resetTagScroll();
	}

	private void initTagPanel() {
		// Receives 13, the same fixed category that loadVideosWithTag and onTypesSelected request.
		filterBar = new TagMenuDialog(getResources(), 13);
		filterBar.setTagDataListener(new TudanTagCallback(this));
		filterBar.setMenuListener(this);
		filterBar.setListener(this);
	}

	void toggleFilter(boolean open) {
		// Opening builds the panel on the first call and shows it on later calls. Closing does
		// nothing until the panel exists. gridShown follows the panel in both branches.
		if (open) {
			if (filterBar == null) {
				initTagPanel();
			} else {
				filterBar.show();
				filterBar.setTagFilter(sortId);
				restoreTabLabel();
				if (toggleButton != null) {
					toggleButton.a_(false);
				}
				filterBar.showTagGrid();
				gridShown = true;
			}
		} else {
			if (filterBar != null) {
				filterBar.hide();
				if (toggleButton != null) {
					toggleButton.a_(true);
				}
				gridShown = false;
			}
		}
	}

	@Override
	public void P() {
		// Resets the background image and restores focus in the filter panel, if one exists,
		// before the superclass runs.
		background.setResourceId(R.drawable.list_bg);// 设置背景
		if (filterBar != null) {
			filterBar.restoreTagFocus();
		}
		super.P();
	}

	public void showToast(int errorId, String errorMsg) {
		Utils.showToast(errorMsg);
	}

	/**
	 * 请求当前分类下的影片列表
	 * 
	 * @param cate
	 *            分类Id
	 * @param sort
	 *            排序方式
	 * @param type
	 *            类型筛选
	 * @param area
	 *            地区筛选
	 * @param year
	 *            年份筛选
	 */
	public void loadVideos(int cate, String sort, String type, String area,
			String year) {
		loadVideosWithParams(cate, sort, type, area, year, null);
	}

	public void loadVideosWithParams(int cate, String sort, String type,
			String area, String year, String tag) {
		// Worked tag: cate 13 and sort "2" with empty type, area and year build "132". Any
		// non-null tag, even "", replaces the built one. The fields are stored so the category
		// callback can rebuild the tag after the initial page.
		setListVisible(false);
		setEmptyVisible(false);
		StringBuilder tagBUilder = new StringBuilder();
		tagBUilder.append(cate).append(sort).append(type).append(area)
				.append(year);
		if (tag == null) {
			requestTag = tagBUilder.toString();
		} else {
			requestTag = tag;
		}
		cateId = cate;
		sortKey = sort;
		typeKey = type;
		areaKey = area;
		yearKey = year;
		Logger.i(TAG, "loadVideosWithParams cate is " + cate + " sortKey is "
				+ sort + " type is " + type + " area " + area + " year is "
				+ year);
		switchToGrid();

		// Category and channel loads share one adapter instance. When it already exists, it is
		// detached with null and then attached again.
		if (gridAdapter == null) {
			gridAdapter = new CategoryVideoAdapter(this);
		} else {
			mediaGrid.setPagingAdapter((PagingAdapter<MediaListModel>) null);
		}
		mediaGrid.setPagingAdapter(gridAdapter);
		// requestTag is already set at this point, because the new source reads it on each page
		// request. The source keeps this sort value for its lifetime.
		mediaGrid.setPagingDataFactory(new CategoryVideoDataSource(this, sort));
		mediaGrid.updateContentLength();
	}

	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor actor, int position, AbsListView2 parent) {
		// Positions past the loaded list are ignored. The focused item's vid is passed as mediaId
		// to the detail page.
		if (mediaGrid.measureGrid().size() > position) {
			MediaListModel media = mediaGrid.measureGrid().get(position);
			Bundle bundle = new Bundle();
			bundle.putString("mediaId", media.getVid());
			getResources().startPageWithArgs(MediaDetailForTudanPage.class,
					bundle);
		}
	}

	public void configureGrid(PagingGrid grid) {
		// Four columns, matching the divisor 4 used in every page-counter calculation.
		grid.c_(width, height);
		grid.a_(90.5f, 36f);
		grid.setSpacingX(430);
		grid.setOrientation(0);
		grid.setSpacingY(20f);
		grid.setColumns(4);
		grid.setTargetScroll(40f);
		grid.setSpacingAfter(652f);
		grid.setSpacingBefore(652f);

	}

	@Override
	public void onShown(PopupView popup) {
		// These popup callbacks keep gridShown in step when the panel reports that it was shown or
		// hidden.
		gridShown = true;
	}

	@Override
	public void onHidden(PopupView popup, Object data) {
		gridShown = false;
	}

	@Override
	public void onTypesSelected(TypeModel channelType, TypeModel channelStyle,
			TypeModel channelArea, TypeModel channelYear) {
		// "-1" is sent as " ". SORT_ID keeps the raw id, which a restored filter converts the same way.
		String id = channelType.getId();
		if ("-1".equals(channelType.getId())) {
			id = " ";
		}
		this.sortId = id;
		prefsEditor.putString("HISTORY_CHOOSE_TUDAN_KEY",
				"HISTORY_CHOOSE_TUDAN_SORT");
		prefsEditor.putString("HISTORY_CHOOSE_TUDAN_SORT_ID",
				channelType.getId());
		prefsEditor.putString("HISTORY_CHOOSE_TUDAN_SORT_NAME",
				channelType.getName());
		prefsEditor.commit();
		tabTitle = "筛选";
		// Only ids "0" to "3" change the title; any other id keeps the current one. The request
		// always uses category 13 with the converted id, so "-1" sends sort " " and builds the tag
		// "13 ".
		if ("1".equals(channelType.getId())) {
			setTitle("最新发布");
		}
		if ("2".equals(channelType.getId())) {
			setTitle("播放最多");
		}
		if ("3".equals(channelType.getId())) {
			setTitle("点赞最多");
		}
		if ("0".equals(channelType.getId())) {
			setTitle("推荐片单");
		}
		loadVideos(13, id, "", "", "");
	}

	@Override
	public void onChannelSelected(ChannelMediaModel channelCategoryModel) {
		// Choosing the channel whose name matches the current title only closes the panel. The
		// topic id saves its key and loads nothing. The all id reloads category 13 with sort "0"
		// and an empty tag. Any other id loads that channel with type and area "0", and saves
		// "id:0:0" plus the name for restoreFilter.
		if (channelCategoryModel.getName().trim()
				.equals(titleLabel.getText().toString().trim())) {
			toggleFilter(false);
		} else {
			Logger.i(TAG,
					"channelCategoryModel is " + channelCategoryModel.getId());
			if ("CATEGORY_ID".equals(channelCategoryModel.getId())) {
				prefsEditor
						.putString("HISTORY_CHOOSE_TUDAN_KEY",
								"HISTORY_CHOOSE_TUDAN_VALUE_ZHUANTI");
			} else if ("CHANNEL_ALL_ID"
					.equals(channelCategoryModel.getId())) {
				sortId = "0";
				loadVideosWithTag(sortId, "");
				tabTitle = "推荐";
				prefsEditor.putString("HISTORY_CHOOSE_TUDAN_KEY",
						"HISTORY_CHOOSE_TUDAN_VALUE_ALL");
			} else {
				loadChannelVideos(channelCategoryModel.getId(), "0", "0");
				prefsEditor.putString("HISTORY_CHOOSE_TUDAN_KEY",
						"HISTORY_CHOOSE_TUDAN_VALUE_OTHER");
				prefsEditor.putString(
						"HISTORY_CHOOSE_TUDAN_VALUE_OTHER_ID",
						channelCategoryModel.getId() + ":" + 0 + ":" + 0);
				prefsEditor.putString(
						"HISTORY_CHOOSE_TUDAN_VALUE_OTHER_NAME",
						channelCategoryModel.getName());

			}
			// One commit covers whichever keys the branch above wrote.
			prefsEditor.commit();
			setTitle(channelCategoryModel.getName());
			toggleFilter(false);
		}

	}

	public void loadVideosWithTag(String sortId, String tag) {
		loadVideosWithParams(13, sortId, "", "", "", tag);
	}

	public void loadChannelVideos(String chId, String channelType, String area) {
		// Channel loads default to sort type "1" and no fixed tag, so the source builds the tag
		// from the channel fields.
		loadChannelVideosByType(chId, channelType, area, "1");
	}

	public void loadChannelVideosByType(String chId, String channelType,
			String area, String sortType) {
		loadChannelVideosWithTag(chId, channelType, area, sortType, null);
	}

	public void loadChannelVideosWithTag(String chId, String channelType,
			String area, String sortType, String tag) {
		// Unlike loadVideosWithParams, this does not set requestTag; ChannelVideoDataSource sets
		// it on each request. The channel fields must be assigned before the source is installed,
		// because it reads them.
		setListVisible(false);
		setEmptyVisible(false);
		switchToGrid();
		if (gridAdapter == null) {
			gridAdapter = new CategoryVideoAdapter(this);
		} else {
			mediaGrid.setPagingAdapter((PagingAdapter<MediaListModel>) null);
		}
		mediaGrid.setPagingAdapter(gridAdapter);
		this.channelId = chId;
		this.chType = channelType;
		this.chArea = area;
		this.chSortId = sortType;
		mediaGrid.setPagingDataFactory(new ChannelVideoDataSource(this, tag));
		mediaGrid.updateContentLength();
	}

	public void showLoading(boolean b, boolean headerVisible) {
		Logger.d(TAG, "showLoading b " + b);
		// Showing uses the header spinner when the header is expanded, and otherwise brings the
		// standalone indicator to the front. Hiding turns off both.
		if (b) {
			if (headerVisible) {
				loadingView.setSpinnerVisible(true);
			} else {
				loadingIndicator.toFront();
				loadingIndicator.a_(true);
			}

		} else {
			loadingIndicator.a_(false);
			loadingView.setSpinnerVisible(false);
		}
	}

	@Override
	public void onNoMoreData() {
	}

	@Override
	public void onChildAdded(int position, com.badlogic.gdx.a.a.Actor actor) {
		// Page counter from the added child's position, with a ceiling division of total. Position
		// 9 and total 41 give 9/4+1 = 3 and 41/4+1 = 11; total 40 gives exactly 10 and total 0
		// gives 0.
		int cho = 4;
		updatePageText(position / cho + 1, (total % cho) == 0 ? total / cho : total / cho + 1);
	}

	public void tryShowInitData() {
		Logger.i(TAG, "showInitDataIfNeed isDataInvalid is " + dataInvalid
				+ " left is " + leftDataLoaded + " right is " + rightDataLoaded);
		// Proceeds only when tag data and video data have both arrived and dataInvalid is false;
		// whichever callback arrives second triggers it. No code here sets dataInvalid back to
		// false.
		if (dataInvalid) {
		} else if (leftDataLoaded && rightDataLoaded) {
			loadingView.slideIn();
			// showDefault decides whether the filter panel is opened or hidden along with the
			// list.
			setGridMode(showDefault);
			setListVisible(true);
			if (toggleButton != null) {
				toggleButton.a_(true);
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (null != toggleButton) {
			toggleButton.a_(true);
		}
	}

	@Override
	public boolean keyDown(int keyEvent) {
		Logger.i(TAG, "VideoList Root View onKey ");

		// Left on the D-pad opens the filter panel when it is not shown and consumes the key.
		// Other keys, and left while the panel is shown, go to the superclass.
		if (keyEvent == KeyEvent.KEYCODE_DPAD_LEFT && !isGridShown()) {
			toggleFilter(true);
		} else {
			return super.keyDown(keyEvent);
		}
		return true;

	}

	@Override
	public boolean c(int x, int y) {
		// Records that the user has touched the page before delegating, which enables page-counter
		// updates while dragging.
		userTouched = true;
		return super.c(x, y);
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public void dispose() {
		PixmapTextureLoader.init("category");
		// The filter panel is detached only if it was ever created.
		if (filterBar != null) {
			filterBar.detachFromStage();
		}

	}

	public void updatePageText(int position, int total) {
		// 设置页数
		pageLabel.setText((CharSequence) (position + "/" + total));
		loadingView.setCount(position + "/" + total);

	}

	public void setEmptyVisible(boolean show) {
		emptyLabel.a_(show);
	}

	public void setTitle(String title) {
		titleLabel.setText((CharSequence) title);
	}

	public void setGridMode(boolean expand) {
		// Runs the same steps as opening or closing in toggleFilter, but never creates the panel;
		// without a panel it does nothing.
		if (filterBar != null) {
			if (expand) {
				filterBar.show();
				filterBar.setTagFilter(sortId);
				restoreTabLabel();
				filterBar.showTagGrid();
				if (toggleButton != null) {
					toggleButton.a_(false);
				}
				gridShown = true;
			} else {
				filterBar.hide();
				if (toggleButton != null) {
					toggleButton.a_(true);
				}
				gridShown = false;
			}
		}
	}

	public void setListVisible(boolean visible) {
		mediaGrid.a_(visible);
		// Showing the list slides the header in and hiding slides it out; both paths also switch
		// the toggle button.
		if (visible) {
			loadingView.slideIn();
			toggleButton.a_(true);
		} else {
			loadingView.slideOut();
			if (null != toggleButton) {
				toggleButton.a_(false);
			}
		}
	}

	public void showLoadingState(boolean b) {
		Logger.d(TAG, "showLoading b " + b);
		// Uses the header spinner only when the header exists and is expanded.
		if (loadingView != null) {
			showLoading(b, loadingView.isExpanded());
		} else {
			showLoading(b, false);
		}
	}
}
