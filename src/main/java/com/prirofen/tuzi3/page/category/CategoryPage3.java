/*
 * Shows one category's video grid on a TV-style page and remembers, per category id, which
 * second-menu choice was last made so the next visit reloads it. initPage builds the grid, menu,
 * header and arrow, then calls restoreHistoryChoose, which reads SharedPreferences and starts
 * loadVideos, loadByCategory or loadChannelVideos. Those reattach the adapter and install a new
 * data factory, so the grid pulls pages itself. The menu callbacks onTypesSelected and
 * onMediaSelected write the new choice back to the same preferences for the next restore.
 * pageShowing records whether the menu is up and gates both the left key and the arrow's touch
 * handler.
 */
package com.prirofen.tuzi3.page.category;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.utils.Disposable;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.ActorHost;
import com.prirofen.lib.gdx.FocusDispatcher;
import com.prirofen.lib.gdx.KeyHandler;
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
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.secondmenu.SecondMenuEventListener;
import com.prirofen.tuzi3.page.secondmenu.SecondMenuView;
import com.prirofen.tuzi3.widgets.LoadingView;
import com.prirofen.tuzi3.widgets.ProgressHeader;

/**
 * Registered with the FocusDispatcher in the constructor and removed in dispose, so key events
 * reach onKeyDown only between those two calls.
 */
public class CategoryPage3 extends com.badlogic.gdx.a.a.Group implements Disposable, LoadMoreListener, ChildFocusHandler,
		ChildAddListener, PopupListener, KeyHandler, SecondMenuEventListener {
	public static final String TAG = CategoryPage3.class.getSimpleName();
	private com.badlogic.gdx.a.a.b.Image background;
	com.badlogic.gdx.a.a.b.Label titleLabel;
	com.badlogic.gdx.a.a.b.Label countLabel;
	ProgressHeader headerBar;
	LoadingView loadingView;
	SecondMenuView secondMenu;
	com.badlogic.gdx.a.a.b.Label emptyLabel;
	LeftArrowButton leftArrow;
	PagingGrid<MediaListModel> gridList;
	SpecialGridPage filterPanel;
	CategoryAdapter adapter;
	TuziApiClient dataStore;
	public final int WIDTH;
	public final int HEIGHT;
	/**
	 * Items per page step in onChildAdded; configureGrid and CategoryScrollListener3 use a literal
	 * 5, so all three must change together.
	 */
	private final int COLUMNS;

	/**
	 * In this class these three flags are read only by showInitDataIfNeed, which reveals the list
	 * only when both sides are true and the data is not invalid.
	 */
	boolean hasLeft;
	boolean hasRight;
	boolean isDataInvalid;
	/**
	 * Passed by value to the PagingGrid constructor in initPage, so changing it afterwards does
	 * not affect the existing grid.
	 */
	int pageSize;
	/**
	 * Set through setTotal; while it is still 0 the page math in onChildAdded yields a last page
	 * of 1.
	 */
	int totalCount;
	/**
	 * Set only when no stored choice exists, so showInitDataIfNeed opens the menu for a category
	 * that has no history.
	 */
	private boolean showDefaultFilter;
	/**
	 * True while the second menu is up; set by toggleFilter, setFilterShowing and the popup
	 * callbacks, and read through isShowingFilter.
	 */
	private boolean pageShowing;
	final CategoryModel category;
	/**
	 * Set by the first c(int,int) call and never cleared; until then CategoryScrollListener3 skips
	 * page-counter updates.
	 */
	boolean userScrolled;
	/**
	 * Index from the last onChildAdded; onBack reselects it only if it is still inside the visible
	 * range.
	 */
	int focusIndex;
	/**
	 * Request tag: "init" during a restore, a concatenation of the parameters for menu-driven
	 * loads, or filterPanel's tag for topic loads.
	 */
	String lastParams;
	private SharedPreferences historyPrefs;
	SharedPreferences.Editor prefsEditor;

	public CategoryPage3(BasePage2 page, CategoryModel category,
			FocusDispatcher f) {
		super(page);
		this.WIDTH = 1099;
		this.HEIGHT = 642;
		this.COLUMNS = 5;
		this.lastParams = "";
		this.hasLeft = false;
		this.hasRight = false;
		this.isDataInvalid = false;
		this.pageSize = 50;
		this.totalCount = 0;
		this.showDefaultFilter = false;
		this.userScrolled = false;
		this.focusIndex = 0;

		this.category = category;
		background = ViewFactory.createResourceActor(getResources(),
				R.drawable.list_bg);
		background.c_(1280.0F, 720.0F);
		c(background);
		loadingView = new LoadingView(getResources());
		c(loadingView);
		listener = f;
		this.listener.addKeyListener(this);
		Logger.info(TAG, "create");
		// One preference file holds the choices for every category; the keys below are suffixed
		// with the category id to keep them apart.
		this.historyPrefs = App.instance.getSharedPreferences(
				"video_history", Context.MODE_PRIVATE);
		this.prefsEditor = this.historyPrefs.edit();
	}

	/**
	 * Keys are a prefix plus the category id, e.g. category 7 gives "HISTORY_CHOOSE_TYPE:7"; the
	 * stored type value is one of the four VALUE constants below.
	 */
	private static final String HISTORY_CHOOSE_TYPE = "HISTORY_CHOOSE_TYPE:";
	private static final String HISTORY_CHOOSE_VALUE_KEY = "HISTORY_CHOOSE_VALUE_KEY:";
	private static final String HISTORY_CHOOSE_SCREEN_NAME_VALUE_KEY = "HISTORY_CHOOSE_SCREEN_NAME_VALUE_KEY:";
	private static final String HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_ALL = "HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_ALL";
	private static final String HISTORY_CHOOSE_TYPE_VALUE_SCREEN = "HISTORY_CHOOSE_TYPE_VALUE_SCREEN";
	private static final String HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_ZHUANTI = "HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_ZHUANTI";
	/**
	 * Carries a trailing colon, and refreshChannelTitle compares against the same literal, so the
	 * two must stay identical.
	 */
	private static final String HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_OTHER = "HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_OTHER:";
	/**
	 * Has no trailing colon, so for category 7 the key is
	 * "HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_OTHER_NAME7".
	 */
	private static final String HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_OTHER_NAME = "HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_OTHER_NAME";

	/**
	 * Requires secondMenu and titleLabel to exist, which is why initPage calls toggleFilter(true)
	 * and createHeaderBar before it.
	 */
	private void restoreHistoryChoose() {
		Logger.info(TAG, "showHistoryChoose");
		// 2 is the fallback id used when the page was given no category.
		int defaultCate = 2;
		if (this.category != null) {
			defaultCate = this.category.getId();
		}
		Logger.debug("dev.log", "defaultCate is " + defaultCate);
		// The "not value" default matches no branch and so falls through to the final branch,
		// which loads everything.
		String chooseType = this.historyPrefs.getString(HISTORY_CHOOSE_TYPE
				+ defaultCate, "not value");
		if (chooseType.equals(HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_ALL)) {
			loadAllVideos(defaultCate);
			this.secondMenu.setTitle("全部");
		} else if (chooseType
				.equals(HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_ZHUANTI)) {
			loadByCategory(this.category.getId());
			this.secondMenu.setTitle("专题");
			setTitle("专题");
		} else if (chooseType
				.equals(HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_OTHER)) {
			String channelfiletStr = this.historyPrefs.getString(
					HISTORY_CHOOSE_VALUE_KEY + this.category.getId(), "0:0:0");
			Logger.error("dev.log", "---------->" + channelfiletStr);
			String[] filets = channelfiletStr.split(":");
			loadChannelVideos(filets[0], filets[1], filets[2], "1", "init");

			this.secondMenu.setTitle(filets[0]);
			setTitle(this.historyPrefs.getString(
					HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_OTHER_NAME
							+ this.category.getId(), ""));
		} else if (chooseType.equals(HISTORY_CHOOSE_TYPE_VALUE_SCREEN)) {
			String screenKey = this.historyPrefs.getString(
					HISTORY_CHOOSE_VALUE_KEY + this.category.getId(), " : : : ");
			String[] screenValues = screenKey.split(":");
			loadVideos(this.category.getId(), screenValues[0], screenValues[1],
					screenValues[2], screenValues[3], "init");
			this.secondMenu.setTitle("筛选");
			screenKey = this.historyPrefs.getString(
					HISTORY_CHOOSE_SCREEN_NAME_VALUE_KEY
							+ this.category.getId(), " : : : ");
			screenValues = screenKey.split(":");
			setTitle(screenValues[0] + " " + screenValues[1] + " "
					+ screenValues[2] + " " + screenValues[3]);
		} else {
			loadAllVideos(defaultCate);
			this.secondMenu.setTitle("全部");
			this.showDefaultFilter = true;
		}
	}

	private void createEmptyLabel() {
		this.emptyLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), "暂无数据");
		this.emptyLabel.c_(500.0F, 100.0F);
		this.emptyLabel.setFontSize(26);
		this.emptyLabel.setAlignFlags(1);
		this.emptyLabel.a_((getWidth() - 500) / 2.0F,
				(getHeight() - 100) / 2.0F);
		c(this.emptyLabel);
	}

	private void createLeftArrow() {
		// Touching the arrow opens the menu through ShowFilterClickListener.
		this.leftArrow = new LeftArrowButton(getResources());
		this.leftArrow.a_(0.0F, getHeight() / 2.0F
				- this.leftArrow.getHeight() / 2.0F);
		this.leftArrow.a_(false);
		this.leftArrow.setClickListener(new ShowFilterClickListener(this));
		c(this.leftArrow);
	}

	private void showLeftArrow() {
		// Created lazily so setLoadingVisible(true) works even if createLeftArrow has not run yet.
		if (this.leftArrow == null) {
			createLeftArrow();
		}
		if (this.leftArrow != null)
			this.leftArrow.a_(true);
	}

	private void createHeaderBar() {
		this.headerBar = new ProgressHeader(getResources(), 720.0F);
		c(this.headerBar);

		// titleLabel and countLabel alias the header's own labels, so setTitle and
		// updatePageIndicator write straight into the header.
		this.titleLabel = this.headerBar.nameLabel;
		String title = "全部" + this.category.getName();
		this.headerBar.setValues(title, "0/0");

		this.countLabel = this.headerBar.countLabel;
	}

	/**
	 * Despite its name, this hands the area to filterPanel: the grid's focus is cleared when it is
	 * attached, and the panel is attached if needed, given the input router as its focus container
	 * and raised to the front.
	 */
	private void showGridList() {
		if (this.gridList.isDescendantOf((com.badlogic.gdx.a.a.Actor) this)) {
			this.gridList.clearFocus();
		}
		this.gridList.a_(false);

		if (this.filterPanel != null) {
			if (!filterPanel.isDescendantOf((com.badlogic.gdx.a.a.Actor) this)) {
				c(this.filterPanel);
			}
			this.filterPanel.setFocusContainer((ActorHost) getResources().getInputRouter());
			this.filterPanel.a_(true);
			this.filterPanel.toFront();
		}
	}

	/**
	 * The reverse of showGridList; selecting index 0 makes focus start at the first item after
	 * every reload.
	 */
	private void switchToGrid() {
		Logger.info(TAG, "swithToGrid");
		if ((this.filterPanel != null) && (this.filterPanel.isDescendantOf((com.badlogic.gdx.a.a.Actor) this))) {
			this.filterPanel.a_(false);
		}
		if (!this.gridList.isDescendantOf((com.badlogic.gdx.a.a.Actor) this)) {
			c(this.gridList);
		}
		this.gridList.setFocusContainer((ActorHost) getResources().getInputRouter());
		this.gridList.a_(true);
		this.gridList.toFront();
		this.gridList.setSelection(0, true);
	}

	private void createFilterPanel() {
		this.filterPanel = new SpecialGridPage(getResources(), this);
		this.filterPanel.c_(1099.0F, 642.0F);
		this.filterPanel.a_(90.5F, 36.0F);
		c(this.filterPanel);
	}

	final boolean isShowingFilter() {
		return this.pageShowing;
	}

	/**
	 * Uses the same branches as restoreHistoryChoose but only retitles the menu, loading nothing,
	 * and then redisplays its tags.
	 */
	private void refreshChannelTitle() {
		int defaultCate = 2;
		if (this.category != null) {
			defaultCate = this.category.getId();
		}
		String chooseType = this.historyPrefs.getString(HISTORY_CHOOSE_TYPE
				+ defaultCate, "not value");
		if ("HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_ALL".equals(chooseType)) {
			this.secondMenu.setTitle("全部");
		} else if ("HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_ZHUANTI"
				.equals(chooseType)) {
			this.secondMenu.setTitle("专题");
		} else if ("HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_OTHER:".equals(chooseType)) {
			String channelfiletStr = this.historyPrefs.getString(
					HISTORY_CHOOSE_VALUE_KEY + this.category.getId(), "0:0:0");
			String[] filets = channelfiletStr.split(":");
			Logger.error("dev.log", "getLocalChannel   values[0] :" + filets[0]);
			this.secondMenu.setTitle(filets[0]);
		} else if ("HISTORY_CHOOSE_TYPE_VALUE_SCREEN".equals(chooseType)) {
			this.secondMenu.setTitle("筛选");
		} else {
			this.secondMenu.setTitle("全部");
		}
		this.secondMenu.showTags();
	}

	private void createChannelPage() {
		this.secondMenu = new SecondMenuView(getResources(),
				this.category.getId(), this.category.getName());
		this.secondMenu.setChannelData(new ChannelModelsCallback(this));
		// setListener is called twice, once per listener interface, so this page gets both menu
		// choices and popup show/hide callbacks.
		this.secondMenu.setListener((SecondMenuEventListener) this);
		this.secondMenu.setListener((PopupListener) this);
		this.secondMenu.setTagListener(new CategoryEventListener(this));
	}

	/**
	 * A facet id of "-1" means unset and is left out, but the type name is always included; e.g.
	 * type Drama, area -1, year Recent, sort Hot gives "Drama Recent Hot".
	 */
	private void setTitleFromModels(TypeModel type, TypeModel area,
			TypeModel year, TypeModel sort) {
		StringBuilder sb = new StringBuilder();
		sb.append(type.getName());
		if (!area.getId().equals("-1")) {
			sb.append(" ").append(area.getName());
		}
		if (!year.getId().equals("-1")) {
			sb.append(" ").append(year.getName());
		}
		if (!sort.getId().equals("-1")) {
			sb.append(" ").append(sort.getName());
		}
		setTitle(sb.toString());
	}

	/**
	 * Latest request parameters; CategoryListLoader and MediaListDataSource are built with only
	 * this page (plus a tag), and these fields hold the rest.
	 */
	String sortKey = "1";
	String typeKey = "";
	String areaKey = "";
	String yearKey = "";
	String screenKey = "1";
	String sortValue = "";
	String typeValue = "";
	String areaValue = "";
	/**
	 * 拉取全部数据
	 */
	private void loadAllVideos(int category) {
		loadVideos(category, "", "", "", "", "init");
	}

	/**
	 * The first call with true only builds the menu and leaves pageShowing false; later true calls
	 * show, retitle and slide in the menu. initPage relies on the first form.
	 */
	void toggleFilter(boolean visible) {
		if (visible) {
			if (this.secondMenu == null) {
				createChannelPage();
			} else {
				this.secondMenu.show();
				refreshChannelTitle();
				this.secondMenu.slideIn();
				if (this.leftArrow != null) {
					this.leftArrow.a_(false);
				}

				this.pageShowing = true;
			}
		} else if (this.secondMenu != null) {
			this.secondMenu.hide();
			if (this.leftArrow != null) {
				this.leftArrow.a_(true);
			}

			this.pageShowing = false;
		}
	}

	@Override
	public void P() {
		// Re-applies the background drawable and refreshes the menu tags before delegating to the
		// base P.
		this.background.setResourceId(R.drawable.list_bg);
		if (secondMenu != null) {
			secondMenu.refreshTags();
		}
		super.P();
	}

	/**
	 * 显示信息
	 */
	public void showMessage(int code, String msg) {
		Utils.showToast(msg);
	}
	
	public void loadVideosByFilter(int category, String sort, String type,
			String area, String year) {
		// A null tag makes loadVideos build lastParams from the parameters.
		loadVideos(category, sort, type, area, year, null);
	}

	/**
	 * 拉取数据
	 */
	public void loadVideos(int category, String sortKey, String typeKey,
			String areaKey, String yearKey, String lastParams) {
		setListVisible(false);
		setLoadingVisible(false);
		// Without a caller tag, lastParams is the plain concatenation, e.g. category 3 with keys
		// "1", " ", "2", " " gives "31 2 ", and with four empty keys just "3".
		StringBuilder sb = new StringBuilder();
		sb.append(category).append(sortKey).append(typeKey).append(areaKey)
				.append(yearKey);
		if (lastParams == null)
			this.lastParams = sb.toString();
		else {
			this.lastParams = lastParams;
		}
		this.cateId = category;
		this.sortKey = sortKey;
		this.typeKey = typeKey;
		this.areaKey = areaKey;
		this.yearKey = yearKey;
		Logger.info(TAG, "loadVideosWithParams cate is " + category + " sortKey is " + sortKey
				+ " type is " + typeKey + " area " + areaKey + " year is " + yearKey);
		switchToGrid();
		// The single CategoryAdapter is created once; on later loads it is detached and then
		// attached again.
		if (this.adapter == null) {
			this.adapter = new CategoryAdapter(this);
		} else {
			this.gridList.setPagingAdapter((PagingAdapter) null);
		}
		this.gridList.setPagingAdapter(this.adapter);
		// A fresh loader per request, so each load starts from its own data factory.
		this.gridList.setPagingDataFactory(new CategoryListLoader(this));
		this.gridList.updateContentLength();
	}

	/**
	 * Registered as the grid's item click listener; opens the detail page for the item's vid and
	 * ignores an index beyond the loaded data.
	 */
	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor focusedActor, int index, AbsListView2 state) {
		if (this.gridList.measureGrid().size() > index) {
			MediaListModel media = this.gridList
					.measureGrid().get(index);

			Bundle args = new Bundle();
			args.putString("mediaId", media.getVid());
			getResources().startPageWithArgs(MediaDetailPage.class, args);
		}
	}

	/**
	 * Uses the same 1099 by 642 size and (90.5, 36) position as createFilterPanel, so the grid and
	 * the panel occupy one area and swap in place.
	 */
	public void configureGrid(PagingGrid<?> grid) {
		grid.c_(1099.0F, 642.0F);
		grid.a_(90.5F, 36.0F);
		grid.setSpacingX(326.0F);
		grid.setOrientation(0);
		grid.setSpacingY(20.0F);
		grid.setColumnCount(5);
		grid.setTargetScroll(30.0F);
		grid.setSpacingAfter(652.0F);
		grid.setSpacingBefore(652.0F);
	}

	@Override
	public void onShown(PopupView popupView) {
		this.pageShowing = true;
	}

	@Override
	public void onHidden(PopupView popupView, Object result) {
		this.pageShowing = false;
	}

	/**
	 * A single space marks an unset facet, which keeps every ':'-separated part non-empty so split
	 * returns all four.
	 */
	private static final String TOP_CATE_NOSCREEN = " ";

	/**
	 * Loads with the chosen ids, then stores the SCREEN type, the ids and the display names so
	 * restoreHistoryChoose can replay both; e.g. type id 5 with the rest -1 stores "5: : : ".
	 */
	@Override
	public void onTypesSelected(TypeModel type, TypeModel area, TypeModel year,
			TypeModel sort) {
		setTitleFromModels(type, area, year, sort);
		String typeValue = "-1".equals(type.getId()) ? TOP_CATE_NOSCREEN : type
				.getId();
		String areaValue = "-1".equals(area.getId()) ? TOP_CATE_NOSCREEN : area
				.getId();
		String yearValue = "-1".equals(year.getId()) ? TOP_CATE_NOSCREEN : year
				.getId();
		String sortValue = "-1".equals(sort.getId()) ? TOP_CATE_NOSCREEN : sort
				.getId();
		loadVideosByFilter(this.category.getId(), typeValue, areaValue,
				yearValue, sortValue);
		this.prefsEditor.putString(HISTORY_CHOOSE_TYPE + this.category.getId(),
				HISTORY_CHOOSE_TYPE_VALUE_SCREEN);
		this.prefsEditor.putString(HISTORY_CHOOSE_VALUE_KEY
				+ this.category.getId(), typeValue + ":" + areaValue + ":"
				+ yearValue + ":" + sortValue);

		String areaName = area.getId().equals("-1") ? TOP_CATE_NOSCREEN : area
				.getName();
		String yearName = year.getId().equals("-1") ? TOP_CATE_NOSCREEN : year
				.getName();
		String sortName = sort.getId().equals("-1") ? TOP_CATE_NOSCREEN : sort
				.getName();
		this.prefsEditor.putString(HISTORY_CHOOSE_SCREEN_NAME_VALUE_KEY
				+ this.category.getId(), type.getName() + ":" + areaName + ":"
				+ yearName + ":" + sortName);

		// commit writes synchronously, so the choice is on disk before the page can be left.
		this.prefsEditor.commit();
	}

	/**
	 * Choosing the entry whose name equals the current title only closes the menu; any other entry
	 * loads data, stores the choice, retitles the page and then closes the menu.
	 */
	@Override
	public void onMediaSelected(ChannelMediaModel model) {
		if (model.getName().trim().equals(this.titleLabel.getText().toString().trim())) {
			toggleFilter(false);
		} else {
			Logger.error("dev.log", "channelCategoryModel is " + model.getChannel());
			if ("CATEGORY_ID".equals(model.getChannel())) {
				loadByCategory(this.category.getId());
				this.prefsEditor.putString(HISTORY_CHOOSE_TYPE
						+ this.category.getId(),
						HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_ZHUANTI);
			} else if ("CHANNEL_ALL_ID".equals(model.getChannel())) {
				loadVideosByFilter(this.category.getId(), "", "", "", "");
				this.prefsEditor.putString(HISTORY_CHOOSE_TYPE
						+ this.category.getId(),
						HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_ALL);
			} else {
				loadChannel(model.getChannel(), "0", "0");
				this.prefsEditor.putString(HISTORY_CHOOSE_TYPE
						+ this.category.getId(),
						HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_OTHER);
				// Mirrors loadChannel's arguments (type "0", sort "0", and area "1" via
				// loadChannelFiltered), so restoreHistoryChoose's call with "1" repeats the same
				// request.
				this.prefsEditor.putString(HISTORY_CHOOSE_VALUE_KEY
						+ this.category.getId(), model.getChannel() + ":" + "0"
						+ ":" + "0");
				this.prefsEditor.putString(
						HISTORY_CHOOSE_TYPE_VALUE_CATEGORY_OTHER_NAME
								+ this.category.getId(), model.getName());
			}
			this.prefsEditor.commit();
			setTitle(model.getName());
			toggleFilter(false);
		}
	}

	public void loadChannel(String channelId, String type, String sort) {
		// Area defaults to "1" here.
		loadChannelFiltered(channelId, type, sort, "1");
	}

	public void loadChannelFiltered(String channelId, String type,
			String sort, String area) {
		this.loadChannelVideos(channelId, type, sort, area, null);
	}

	public void loadChannelVideos(String channelId, String type, String sort,
			String area, String lastParams) {
		setListVisible(false);
		setLoadingVisible(false);
		switchToGrid();
		if (this.adapter == null) {
			this.adapter = new CategoryAdapter(this);
		} else {
			gridList.setPagingAdapter((PagingAdapter) null);
		}
		this.gridList.setPagingAdapter(this.adapter);
		// The values are kept crosswise: the channel id goes to sortValue, type to typeValue, sort
		// to areaValue and area to screenKey.
		this.sortValue = channelId;
		this.typeValue = type;
		this.areaValue = sort;
		this.screenKey = area;
		this.gridList.setPagingDataFactory(new MediaListDataSource(this, lastParams));
		this.gridList.updateContentLength();
	}

	/**
	 * With true, an expanded header gets only its spinner and otherwise the full loadingView is
	 * raised; false hides both.
	 */
	public void showLoadingIndicator(boolean b, boolean vis) {
		Logger.debug(TAG, "showLoading b " + b);
		if (b) {
			if (vis) {
				this.headerBar.setSpinnerVisible(true);
			} else {
				this.loadingView.toFront();
				this.loadingView.a_(true);
			}
		} else {
			this.loadingView.a_(false);
			this.headerBar.setSpinnerVisible(false);
		}
	}

	@Override
	public void onChildAdded(int index, com.badlogic.gdx.a.a.Actor child) {
		// E.g. index 12 with 23 items gives page 12/5+1 = 3 of (23-1)/5+1 = 5. With no total yet,
		// (0-1)/5 truncates to 0, so the last page is 1.
		int pageIndex = index / this.COLUMNS + 1;
		int maxPage = (this.totalCount - 1) / this.COLUMNS + 1;
		updatePageIndicator(pageIndex, maxPage);
		this.focusIndex = index;
	}


	/**
	 * The order matters: the empty label must exist before setLoadingVisible, the menu before
	 * restoreHistoryChoose sets its title, and the header before setTitle.
	 */
	public void initPage() {
		Logger.info(TAG, "init");
		c_(1280.0F, 720.0F);
		createEmptyLabel();

		this.dataStore = new TuziApiClient();
		this.gridList = new PagingGrid<MediaListModel>(getResources(),
				this.pageSize);
		configureGrid(this.gridList);
		this.gridList.setName("影片列表");
		this.gridList.setLoadMoreListener(this);
		this.gridList.setItemClickListener(this);
		this.gridList.setItemSelectListener(this);
		
		this.gridList.setScrollListener(new CategoryScrollListener3(this));
		c(this.gridList);
		// On this first call it only creates secondMenu.
		toggleFilter(true);
		createHeaderBar();
		createLeftArrow();
		setLoadingVisible(false);

		restoreHistoryChoose();
		getResources().setRootTouchable(false);
	}

	public boolean isLoadingBlocked() {
		// Returns true once the page is gone or released, letting loaders drop results that arrive
		// late.
		if ((getResources() == null) || (getResources().isReleased())) {
			Logger.error(TAG, "阻止数据加载，page已经不存在");
			return true;
		}
		return false;
	}

	public boolean isUserScrolled() {
		return this.userScrolled;
	}

	public void showInitDataIfNeed() {
		Logger.info(TAG, "showInitDataIfNeed isDataInvalid is " + this.isDataInvalid +
				" left is " + this.hasLeft + " right is " + this.hasRight);
		// The list appears only when both flags are set and the data is valid; the menu opens as
		// well if no stored choice existed.
		if ((!this.isDataInvalid) && (this.hasLeft) && (this.hasRight)) {
			this.headerBar.slideIn();
			setFilterShowing(this.showDefaultFilter);
			setListVisible(true);
			if (this.leftArrow != null)
				this.leftArrow.a_(true);
		}
	}

	@Override
	public void onBack() {
		if (this.leftArrow != null)
			this.leftArrow.a_(true);
		this.gridList.toFront();
		// Reselects the last added index only while it lies within the visible range.
		if ((this.focusIndex >= this.gridList.getFirstVisibleIndex()) && (this.focusIndex <= this.gridList.getLastVisibleIndex()))
			this.gridList.setSelection(this.focusIndex, true);
	}

	@Override
	public boolean onKeyDown(int keyCode) {
		Logger.info(TAG, "onKeyAfterDispatch");
		return keyDown(keyCode);
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		return false;
	}

	@Override
	public boolean keyDown(int keyCode) {
		Logger.info(TAG, "VideoList Root View onKey ");
		// the left key opens the filter menu
		if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (!isShowingFilter())) {
			toggleFilter(true);
			return true;
		}
		// Any other key, and the left key while the menu is up, goes to the base handling.
		return super.keyDown(keyCode);
	}

	@Override
	public boolean c(int x, int y) {
		// Any call marks the page as user-scrolled for good, which enables the page updates in
		// CategoryScrollListener3.
		this.userScrolled = true;
		return super.c(x, y);
	}

	@Override
	public void onNoMoreData() {
	}

	/**
	 * Stores the total item count used for the last page number.
	 */
	public void setTotal(int totalCount) {
		this.totalCount = totalCount;
	}

	FocusDispatcher listener;

	/**
	 * Category of the most recent loadVideos call.
	 */
	int cateId = 0;

	@Override
	public void dispose() {
		PixmapTextureLoader.init("category");
		// Undoes the constructor's registration, so the dispatcher no longer calls back into a
		// disposed page.
		if (this.listener != null)
			this.listener.removeKeyListener(this);
		if (this.secondMenu != null) {
			this.secondMenu.removeSelf();
		}
	}

	/**
	 * 拉取专题数据
	 */
	public void loadByCategory(int category) {
		// Unlike the other loaders it installs no data factory: filterPanel.loadData fetches the
		// items, and lastParams takes the panel's request tag.
		if (this.adapter == null) {
			this.adapter = new CategoryAdapter(this);
		} else {
			gridList.setPagingAdapter((PagingAdapter) null);
		}
		this.gridList.setPagingAdapter(this.adapter);
		if (this.filterPanel == null) {
			createFilterPanel();
		}
		showGridList();
		this.filterPanel.loadData(category);

		this.lastParams = this.filterPanel.getRequestTag();
	}
	
	/**
	 * 更新页码显示
	 */
	public void updatePageIndicator(int curPage, int maxPage) {
		// Writes the same "cur/max" text both to countLabel, which is the header's label, and
		// through the header's setCount.
		this.countLabel.setText((CharSequence) (String.valueOf(curPage) + "/" + String.valueOf(maxPage)));
		this.headerBar.setCount(String.valueOf(curPage) + "/" + String.valueOf(maxPage));
	}
	
	/**
	 * 显示状态
	 */
	public void setLoadingVisible(boolean visible) {
		// Despite the name, this drives the empty-data label; true also makes sure the arrow
		// exists and is shown.
		if(visible) {
			showLeftArrow();
		}
		this.emptyLabel.a_(visible);
	}
	
	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		this.titleLabel.setText((CharSequence) title);
	}
	
	/**
	 * 显示筛选页面
	 */
	public void setFilterShowing(boolean showFilter) {
		// Same show and hide steps as toggleFilter, but it never creates the menu and does nothing
		// until one exists.
		if (this.secondMenu == null)
			return;
		if (showFilter) {
			this.secondMenu.show();
			refreshChannelTitle();
			this.secondMenu.slideIn();
			if (this.leftArrow != null) {
				this.leftArrow.a_(false);
			}
			this.pageShowing = true;
		} else {
			this.secondMenu.hide();
			if (this.leftArrow != null) {
				this.leftArrow.a_(true);
			}

			this.pageShowing = false;
		}
	}
	
	/**
	 * 显示方式1
	 */
	public void setListVisible(boolean visible) {
		// Grid mode: the grid goes with the header and the arrow, and the panel is turned off;
		// leftArrow must already exist when visible is true.
		this.gridList.a_(visible);
		if (visible) {
			this.headerBar.slideIn();
			this.leftArrow.a_(true);
			if (filterPanel != null)
				this.filterPanel.a_(false);
		} else {
			this.headerBar.slideOut();
			if (this.leftArrow != null)
				this.leftArrow.a_(false);
		}
	}
	
	/**
	 * 显示方式2
	 */
	public void setArrowVisible(boolean visible) {
		// Panel mode, the counterpart of setListVisible; filterPanel must already exist.
		this.filterPanel.a_(visible);
		if (visible) {
			this.headerBar.slideIn();
			this.leftArrow.a_(true);
			if (this.gridList != null)
				this.gridList.a_(false);
		} else {
			this.headerBar.slideOut();
			if (this.leftArrow != null)
				this.leftArrow.a_(false);
		}
	}

	public void showLoading(boolean b) {
		Logger.debug(TAG, "showLoading b " + b);
		if (this.headerBar != null) {
			// Whether the header is expanded decides between the small spinner and the full
			// loading view.
			showLoadingIndicator(b, this.headerBar.isExpanded());
		} else {
			showLoadingIndicator(b, false);
		}
	}
}
