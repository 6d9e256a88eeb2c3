/*
 * Lays out a media detail screen from four parts: a tab bar of named labels, a section scroll view
 * with one section per detail page, a content panel that subclasses set, and an empty-state label.
 * Tab focus and scrolling stay in step both ways: focusing tab i starts section i, and a section
 * change selects tab i. initViews runs from the constructor, so host and presenter2 are assigned
 * first. onItemFocused reads tabButtons, which only setTabs creates.
 */
package com.prirofen.tuzi3.page.detail;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.FocusGallery;
import com.prirofen.lib.scroll.ItemFocusListener;
import com.prirofen.lib.scroll.OnSectionChangeListener;
import com.prirofen.lib.scroll.SectionScrollView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.detail.data.MediaDetailBase;
import com.prirofen.tuzi3.page.detail.panel.DetailPageBase;

import java.util.ArrayList;
import java.util.List;

public class MediaDetailBaseView extends DetailPageBase implements
		OnSectionChangeListener, ItemFocusListener {

	protected BasePage2 host;
	/**
	 * showDetail forwards the model to this panel. It stays null unless a subclass assigns it, as
	 * MediaDetailExtendedView does in initViews.
	 */
	protected DetailPageBase contentView;

	private com.badlogic.gdx.a.a.b.Label emptyLabel;
	private FocusGallery actionBar;
	private ArrayList<com.badlogic.gdx.a.a.b.Label> tabButtons;
	private SectionScrollView stage;

	private MediaDetailBase presenter2;

	public MediaDetailBaseView(BasePage2 page, MediaDetailBase presenter_) {
		super(page);
		host = page;
		presenter2 = presenter_;
		initViews();
	}
	@Override
	public void P() {
		if (actionBar!=null) {
			actionBar.setIndicatorStyle(R.drawable.common_item_focused_bg, 158.0F, 70.0F);
		}
		super.P();
	}
	
	@Override
	public void onItemFocused(com.badlogic.gdx.a.a.Actor item, int index, boolean hasFocus) {
		// This runs on every focus change, not only on gains, so the scroll view follows the tab
		// index.
		stage.startSection(index);
		
		if (hasFocus) {
			// Sets which named actor focus moves to when going down from the tab bar. For example,
			// with two tabs where the first is named "详情", tab 0 leads down to "coverview" and tab
			// 1 to "actorGroup".
			switch (index) {
			case 0:
				if (tabButtons!=null&&tabButtons.size()==3) {
					actionBar.setNextFocusDown("stagePhoto");
					break;
				}

				com.badlogic.gdx.a.a.b.Label t = tabButtons.get(0);
				if (t!=null&&"详情".equals(t.getName())) {
					actionBar.setNextFocusDown("coverview");
				}else {
					actionBar.setNextFocusDown("stagePhoto");
				}
				break;
			case 1:
				if (tabButtons!=null&&tabButtons.size()==3) {
					actionBar.setNextFocusDown("coverview");
					break;
				}
				actionBar.setNextFocusDown("actorGroup");
				break;
			case 2:
				actionBar.setNextFocusDown("actorGroup");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 显示电影信息
	 * 
	 * @param filmMediaDetailModel
	 *            电影信息
	 */
	public void showDetail(MediaDetailModel filmMediaDetailModel) {
		contentView.setDetail(filmMediaDetailModel);
	}

	/**
	 * 显示剧照，简介，演员阵容
	 * 
	 * @param pages
	 *            剧照，简介，演员阵容
	 */
	public void focusItems(List<DetailPageBase> pages) {
		
		if (pages != null && pages.size() > 0) {
			for (DetailPageBase detailPage : pages) {
				// Sections are added in list order, so section i lines up with tab i for the focus
				// and section-change listeners.
				stage.addSection(detailPage);
			}
			// Starting tab: 3 pages pick 1. 2 pages pick 0 when the first page's getName() is
			// "mediaDetailView", else 1. 1 page picks 0.
			if (pages.size() == 3) {
				actionBar.setSelectedIndex(1);

			} else if (pages.size() == 2) {
				if (pages.get(0)!=null&&"mediaDetailView".equals(pages.get(0).getName())) {
					actionBar.setSelectedIndex(0);
				}else {
					actionBar.setSelectedIndex(1);
				}
			}else if (pages.size()==1) {
				try {
					
					actionBar.setSelectedIndex(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 初始化页面
	 */
	protected void initViews() {
		// The tab bar is created before setContentVisible below, which dereferences actionBar
		// without a null check.
		actionBar = new FocusGallery(getResources());
		actionBar.withName("mActionBar");
		// Left and right both name the bar itself, so horizontal focus movement stays on the tabs.
		actionBar.setNextFocusRight("mActionBar");
		actionBar.setNextFocusLeft("mActionBar");
		actionBar.setIndicatorStyle(R.drawable.common_item_focused_bg, 158.0F, 70.0F);
		actionBar.a_(true);
		actionBar.setFocusListener(this);
		((BasePage) getResources()).setTipsEnabled(true);
		((BasePage) getResources()).setTipsText("");
		((BasePage) getResources()).setInfoText("");

		stage = new SectionScrollView(getResources());
		stage.c_(1280.0F, 720.0F);
		stage.a_(0.0F, 0.0F);
		stage.setLeftMargin(133.0F);
		stage.setItemSpacing(-30.0F);
		// The scroll view reports its changes to this view's onSectionChanged.
		stage.setSectionListener(this);
		c(stage);
		setContentVisible(true);

		emptyLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), "暂无视频信息");
		emptyLabel.a_(0.0F, 0.0F);
		emptyLabel.c_(1280.0F, 720.0F);
		emptyLabel.setFocusable(false);
		emptyLabel.setAlignFlags(1);
		emptyLabel.a_(false);
		c(emptyLabel);
	}

	public void setTabs(List<String> tabs) {

		// Each call builds a new label list. Each label is named by its tab text, which
		// onItemFocused compares against.
		tabButtons = new ArrayList<com.badlogic.gdx.a.a.b.Label>();
		float labelTolleWidth = 0;
		for (String name : tabs) {

			com.badlogic.gdx.a.a.b.Label label = ViewFactory.createColoredTextActor(
					getResources(), name, -1);
			label.c_(100.0F, 50.0F);
			label.setAlignFlags(40);
			label.setFontSize(30);
			label.setName(name);
			tabButtons.add(label);
			labelTolleWidth += 100;
		}

		actionBar.setSpacing(50.0F);
		actionBar.c_(labelTolleWidth,50.0F);// 根据文字个数
		// Each tab adds 100 to the width, and the x argument is 1184 minus that width. With three
		// tabs the width is 300 and x is 884.
		actionBar.a_(1184.0F - labelTolleWidth, 611.0F);
		for (com.badlogic.gdx.a.a.b.Label label : tabButtons) {
			actionBar.c(label);
		}

		c(actionBar);
	}

	@Override
	public void onSectionChanged(int index) {
		actionBar.setSelectedIndex(index);
	}

	@Override
	public void setLoading(boolean show) {
		// The presenter owns the loading state; with no presenter this call does nothing.
		if (presenter2 != null) {
			presenter2.setLoading(show);
		}
	}

	/**
	 * 显示／隐藏actionbar
	 * 
	 * @param isVisible
	 *            显示
	 */
	public void setActionBarVisible(boolean isVisible) {
		if (actionBar != null) {
			actionBar.a_(isVisible);
		}
	}

	/**
	 * 显示／隐藏暂无视频信息的提示
	 * 
	 * @param isVisible
	 *            显示
	 */
	@Override
	public void setPlaying(boolean isVisible) {
		if (emptyLabel != null) {
			emptyLabel.a_(isVisible);
		}
	}

	/**
	 * 是否显示内容
	 * 
	 * @param isVisible
	 *            显示
	 */
	public void setContentVisible(boolean isVisible) {
		actionBar.a_(isVisible);
		((BasePage) getResources()).setHudVisible(isVisible);
	}

}
