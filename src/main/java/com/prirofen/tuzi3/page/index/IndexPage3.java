/*
 * Builds the home screen: a divider line, a focusable tab bar of text labels, a snapping pager
 * holding one content page per tab, and a network status view. Tabs and pages are added in the
 * same order (home, category, tudan, rank, settings, then app only when IndexConfigManager is
 * enabled), so a tab's position equals its page's index. Focusing a tab scrolls the pager to that
 * page and records a name key on the tab bar. The pager reports page changes back through
 * onPageSelected, which moves the tab selection so both stay in step.
 */
package com.prirofen.tuzi3.page.index;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.FocusGallery;
import com.prirofen.lib.scroll.ItemFocusListener;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.scroll.pager.PageChangeListener;
import com.prirofen.lib.scroll.pager.PageScrollView;
import com.prirofen.lib.scroll.pager.SnapPagerView;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.config.IndexConfigManager;
import com.prirofen.tuzi3.page.index.home.AppListPage;
import com.prirofen.tuzi3.widgets.TuziNetWorkView;

public class IndexPage3 extends com.badlogic.gdx.a.a.Group implements PageChangeListener,
		ItemFocusListener {

	private com.badlogic.gdx.a.a.b.Label btnHome;
	private com.badlogic.gdx.a.a.b.Label btnRank;
	private com.badlogic.gdx.a.a.b.Label btnCategory;
	private com.badlogic.gdx.a.a.b.Label btnSetting;
	private com.badlogic.gdx.a.a.b.Label btnApp;
	private com.badlogic.gdx.a.a.b.Label btnTudan;

	private TuziNetWorkView networkView;
	private com.badlogic.gdx.a.a.b.Image navLine;

	FocusGallery actionBar;
	// 首页推荐
	private IndexPage2 recommendView;
	// 分类
	private CategoryGridPage headerView;
	// 应用
	private AppListPage appView;
	// 图单
	private TudanSection tudanSection;
	// 排行
	private RankCarousel rankView;
	// 设置
	private SettingsGridPage footerView;

	private SnapPagerView contentGroup;

	/**
	 * Overwritten in initViews from the margins below: 1280 - 124*2 - (-28)*2 = 1088, the same
	 * width the tab bar is given.
	 */
	private int contentWidth = 1280;
	private float contentHeight = 560f;
	private int horizontalMargin = 124;
	private int itemGap = -28;

	public IndexPage3(BasePage2 parent) {
		super(parent);

		c_(1280, 720);
		setCullingArea(new Rectangle(0, 0, 1280, 720));
		initViews();
	}

	private void initViews() {
		// 分隔线
		navLine = new com.badlogic.gdx.a.a.b.Image(getResources());
		navLine.setResourceId(R.drawable.nav_line_bg);
		navLine.c_(1280, 2);

		navLine.a_(false);
		// Uses the same values, 0 and 720 - 115 = 605, as the second value of the tab bar's a_
		// call below.
		navLine.a_(0, 720 - 115);
		c(navLine);

		// 标题
		actionBar = new FocusGallery(getResources());
		actionBar.withName("mActionBar");
		// The quaternary text holds the name key of the current tab's target actor. It starts at
		// the home key and is rewritten in onItemFocused, and for the tudan tab in
		// ActionBarListener.
		actionBar.setTextQuaternary("recommand");
		actionBar.setTextSecondary("mActionBar");
		actionBar.setTextPrimary("mActionBar");
		actionBar.setIndicatorStyle(R.drawable.nav_line_focus, 597, 59);
		actionBar.setAltIndicatorColor(R.drawable.nav_line_press);
		actionBar.setSpacing(40);
		// Selection goes to ActionBarListener and focus to this page's onItemFocused; both
		// identify tabs by label text, not by position.
		actionBar.setItemListener(new ActionBarListener(this));
		actionBar.c_(1088, 50);

		// Tab order here must match the order pages are added to contentGroup below, because focus
		// positions are used directly as page indexes.
		btnHome = ViewFactory.createColoredTextActor(getResources(),
				Tuzi3App.getResString(R.string.index_shouye), 0xFFFFFFFF);
		btnHome.c_(60, 50);
		btnHome.setFontSize(28);
		btnHome.setAlignFlags(1);
		actionBar.c(btnHome);

		btnCategory = ViewFactory.createColoredTextActor(getResources(),
				Tuzi3App.getResString(R.string.index_fenlei), 0xFFFFFFFF);
		btnCategory.setFontSize(28);
		btnCategory.c_(60, 50);
		btnCategory.setAlignFlags(1);
		actionBar.c(btnCategory);

		btnTudan = ViewFactory.createColoredTextActor(getResources(),
				Tuzi3App.getResString(R.string.index_tudan), 0xFFFFFFFF);
		btnTudan.setFontSize(28);
		btnTudan.c_(60, 50);
		btnTudan.setAlignFlags(1);
		actionBar.c(btnTudan);

		btnRank = ViewFactory.createColoredTextActor(getResources(),
				Tuzi3App.getResString(R.string.index_rank), 0xFFFFFFFF);
		btnRank.c_(90, 50);
		btnRank.setFontSize(28);
		btnRank.setAlignFlags(1);
		actionBar.c(btnRank);

		btnSetting = ViewFactory.createColoredTextActor(getResources(),
				Tuzi3App.getResString(R.string.index_shezhi), 0xFFFFFFFF);
		btnSetting.c_(60, 50);
		btnSetting.setFontSize(28);
		btnSetting.setAlignFlags(1);
		actionBar.c(btnSetting);

		// The app tab is added last and under the same condition as the app page, so the tab and
		// page lists stay the same length.
		if (IndexConfigManager.getInstance().isEnabled()) {
			btnApp = ViewFactory.createColoredTextActor(getResources(),
					Tuzi3App.getResString(R.string.index_yingyong), 0xFFFFFFFF);
			btnApp.c_(60, 50);
			btnApp.setFontSize(28);
			btnApp.setAlignFlags(1);
			actionBar.c(btnApp);
		}

		actionBar.a_(110, 720 - 115);
		actionBar.setFocusListener(this);

		c(actionBar);

		// 内容
		contentGroup = new SnapPagerView(getResources());
		contentGroup.c_(1280, 720);
		contentWidth = (1280 - horizontalMargin * 2 - itemGap * 2) ;

		//首页推荐
		recommendView = new IndexPage2(getResources());
		contentGroup.addItem(recommendView);

		//分类
		headerView = new CategoryGridPage(getResources());
		contentGroup.addItem(headerView);

		//图单
		tudanSection = new TudanSection(getResources());
		contentGroup.addItem(tudanSection);

		//排行
		rankView = new RankCarousel(getResources());
		contentGroup.addItem(rankView);

		//设置
		footerView = new SettingsGridPage(getResources());
		contentGroup.addItem(footerView);

		//应用
		if (IndexConfigManager.getInstance().isEnabled()) {
			appView = new AppListPage(getResources());
			contentGroup.addItem(appView);
		}

		contentGroup.layoutItems();
		c(contentGroup);

		// Once registered, pager changes call onPageSelected, which copies the index onto the tab
		// bar.
		contentGroup.setPageListener(this);

		networkView = new TuziNetWorkView(getResources());
		networkView.setHeight(50);
		// Horizontal value is 1280 minus the view's width minus 65; vertical is 720 minus the
		// height just set to 50.
		networkView.a_(1280 - networkView.getWidth() - 15
				- 50, 720 - networkView.getHeight());
		c(networkView);
	}

	@Override
	public void P() {
		navLine.setResourceId(R.drawable.nav_line_bg);
		super.P();
	}

	/**
	 * Only the recommend page receives these margins, columns and rows.
	 */
	public void updateLayout(int leftMargin, int topMargin, int rightMargin,
			int bottomMargin, int itemGap, int numColumns, int numRows) {
		if (recommendView != null) {
			recommendView.setUserLayout(leftMargin, topMargin, rightMargin,
					bottomMargin, itemGap, numColumns, numRows);
		}
	}

	@Override
	public void onItemFocused(com.badlogic.gdx.a.a.Actor view, int position, boolean reverse) {
		// Skips scrolling when the pager already shows this page, but the name key below is still
		// updated.
		if (position != contentGroup.getCurrentIndex()) {
			contentGroup.scrollToPage(position);
			// Resets every scrollable page: pages before the target jump to their end, and the
			// target and later pages jump to their start. For example, focusing position 2 puts
			// pages 0 and 1 at their end and pages 2 to 4 at their start.
			for (int i = 0; i < contentGroup.getItemCount(); ++i) {
				// Index 5 is reached only when the app page was added, because the loop stops at
				// getItemCount.
				if (i == 5) {
					((AppListPage) contentGroup.getChildren().get(i)).scrollToStart();
				}

				if (i < position) {
					if (contentGroup.getChildren().get(i) instanceof PageScrollView) {
						((PageScrollView) contentGroup.getChildren().get(i))
								.scrollToEnd(0f);
					}
				} else {
					if (contentGroup.getChildren().get(i) instanceof PageScrollView) {
						((PageScrollView) contentGroup.getChildren().get(i))
								.scrollToPosition(0f);
					}
				}
			}
		}

		// Stores the name key that ActionBarListener looks up with findActor when this tab is
		// selected; the keys match its branches one to one.
		if (Tuzi3App.getResString(R.string.index_shouye).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			actionBar.setTextQuaternary("recommand");
		} else if (Tuzi3App.getResString(R.string.index_fenlei).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			actionBar.setTextQuaternary("movie");
		} else if (Tuzi3App.getResString(R.string.index_yingyong).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			actionBar.setTextQuaternary("allApp");
		} else if (Tuzi3App.getResString(R.string.index_tudan).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			actionBar.setTextQuaternary("tudan");
		} else if (Tuzi3App.getResString(R.string.index_rank).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			actionBar.setTextQuaternary("rank0");
		} else if (Tuzi3App.getResString(R.string.index_shezhi).equals(
				((com.badlogic.gdx.a.a.b.Label) view).getText().toString())) {
			actionBar.setTextQuaternary("userSetting");
		}

	}

	public FocusGallery getActionBar() {
		return actionBar;
	}

	public UserAvatar getUserArea() {
		return recommendView.userPanel;
	}

	public AppListPage getAppView() {
		return appView;
	}

	public TuziNetWorkView getNetworkView() {
		return networkView;
	}

	public void refreshRecommend() {
		if (recommendView != null) {
			recommendView.refreshPage();
		}
	}

	public int getRecommendPosition() {
		return recommendView.getUserPanelHeight();
	}

	public void startNetworkRefresh() {
		if (networkView != null) {
			networkView.startRefresh();
		}
	}

	public void stopNetworkRefresh() {
		if (networkView != null) {
			networkView.stopRefresh();
		}
	}

	@Override
	public void onPageSelected(int index) {
		actionBar.setSelectedIndex(index);
	}

}
