/*
 * Builds a 1280x720 selection panel: a nav grid of index models on the left and a series grid on
 * the right. Each grid's click and select events pass through a small listener class. That class
 * reads the matching list, indexData or seriesData, at the reported position and calls the page's
 * listener field if one is set. The page also tracks one selected index and keeps the model's
 * selected flag and the item view's visibility state in step. The list setters here only store
 * data; subclasses such as MediaSeriesPage attach the adapters.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.MediaSelectIndexModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.page.detail.panel.DetailPageBase;
import com.prirofen.tuzi3.page.detail.panel.SwitchButton;
import com.prirofen.tuzi3.page.detail.item.IndexItem;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.List;

public class MediaSelectBasePage extends DetailPageBase {

	protected SwitchButton switchButton;

	protected GridView seriesList;
	protected GridView navList;

	protected List<MediaSeriesModel> seriesData;
	protected List<MediaSelectIndexModel> indexData;

	private com.badlogic.gdx.a.a.b.Image navFocusImage;
	private com.badlogic.gdx.a.a.b.Image bgImage;
	private LoadingView loadingView;
	private com.badlogic.gdx.a.a.b.Label noDataLabel;
	// 当前选中的index
	private int _selectedIndex;
	// 当前显示的Item
	private com.badlogic.gdx.a.a.Actor selectedIndexView;

	/**
	 * These fields are package-private so the listener classes in this package can read them when
	 * an event fires; each stays null until its setter runs, and until then its events are
	 * dropped.
	 */
	SeriesSelectListener seriesSelectListener;
	IndexSelectListener indexSelectListener;
	IndexClickListener indexClickListener;
	OnBackListener backListener;
	SeriesClickListener seriesClickListener;

	protected BasePage2 page;

	/**
	 * initViews runs inside this constructor, so a subclass override executes before that
	 * subclass's own constructor body.
	 */
	public MediaSelectBasePage(BasePage2 page, TextureRegion texture) {
		super(page);
		this.page = page;
		setSize(1280f, 720f);
		initViews();
	}

	/**
	 * Reapplies the nav cursor and background drawables, then delegates to the parent's P().
	 */
	@Override
	public void P() {
		if (navFocusImage != null) {
			navFocusImage.setResourceId(R.drawable.media_select_nav_item_focused);
		}
		if (bgImage != null) {
			bgImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(getRegion(R.drawable.media_select_bg)));
		}
		super.P();
	}

	/**
	 * Marks position index as selected in navList, then updates the selection state through
	 * selectIndex when the caller has the item view, or otherwise through selectIndexAt, which
	 * looks the view up in navList.
	 */
	public void selectNavItem(int index, com.badlogic.gdx.a.a.Actor view, boolean selected) {
		navList.setSelected(index, selected);
		if (view != null) {
			selectIndex(index, view);
		} else {
			selectIndexAt(index);
		}
	}

	public void setIndexSelectListener(IndexSelectListener indexSelectListener) {
		this.indexSelectListener = indexSelectListener;
	}

	public void setBackListener(OnBackListener backListener) {
		this.backListener = backListener;
	}

	public void setIndexClickListener(IndexClickListener indexClickListener) {
		this.indexClickListener = indexClickListener;
	}

	public void setSeriesClickListener(SeriesClickListener seriesClickListener) {
		this.seriesClickListener = seriesClickListener;
	}

	public void setSeriesSelectListener(SeriesSelectListener seriesClickListener) {
		this.seriesSelectListener = seriesClickListener;
	}

	/**
	 * Only stores the list for the listener classes; selectedIndex is applied by MediaSeriesPage's
	 * override.
	 */
	public void setSeries(List<MediaSeriesModel> series, int selectedIndex) {
		this.seriesData = series;
	}

	/**
	 * navFocusImage is not added as a child; navList takes it as its cursor instead. Subclasses
	 * override this method and call it first.
	 */
	protected void initViews() {
		bgImage = ViewFactory.createRegionActor(page, getRegion(R.drawable.media_select_bg));
		bgImage.c_(1280f, 533f);
		addChild(bgImage);
		
		loadingView = new LoadingView(getResources());
		loadingView.setPosition(580f, 190f);
		loadingView.setVisible(false);
		this.addChild(loadingView);
		
		noDataLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), "暂无数据");
		noDataLabel.a_(0.0F, 0.0F);
		noDataLabel.c_(1280f, 500f);
		noDataLabel.setFocusable(false);
		noDataLabel.setAlignFlags(1);
		noDataLabel.a_(false);
		addChild(noDataLabel);

		navFocusImage = new com.badlogic.gdx.a.a.b.Image(getResources(), getRegion(R.drawable.media_select_nav_item_focused));
		navFocusImage.c_(218.0F, 100.0F);
		
		switchButton = new SwitchButton(getResources());
		switchButton.setPosition(64, 323);
		switchButton.setEventListener(new NavClickListener(this));
		addChild(switchButton);

		// Nav grid: 216x264 at (50,55), with spacing before and after equal to its 264 height.
		// Clicks reach indexClickListener through SeriesItemListener, and selections reach
		// indexSelectListener through NavItemListener.
		navList = new GridView(getResources());
		addChild(navList);
		navList.setSize(216, 264f);
		navList.setTargetScroll(0f);
		navList.setPosition(50, 55);
		navList.setName("导航");
		navList.setSpacingAfter(264);
		navList.setSpacingBefore(264);
		navList.setOrientation(0);
		navList.setSpacingX(1);
		navList.setAutoFocus(true);
		navList.setCursor(navFocusImage, 218f, 100f);
		navList.selectItemAt(0);
		navList.setCacheSize(20);
		navList.setItemClickListener(new SeriesItemListener(this));
		navList.setItemSelectListener(new NavItemListener(this));

		// Series grid at (350,55). Clicks reach seriesClickListener through
		// SeriesListItemListener, and selections reach seriesSelectListener through
		// IndexItemListener.
		seriesList = new GridView(getResources());
		addChild(seriesList);
		seriesList.setSize(845f, 340);
		seriesList.setTargetScroll(0f);
		seriesList.setName("列表");
		seriesList.setSpacingAfter(330);
		seriesList.setSpacingBefore(330);
		seriesList.setAutoFocus(true);
		seriesList.setPosition(350, 55);
		seriesList.setOrientation(0);
		seriesList.setCacheSize(20);
		seriesList.setItemClickListener(new SeriesListItemListener(this));
		seriesList.setItemSelectListener(new IndexItemListener(this));
		navList.requestFocus();
	}

	public void resizeSeriesList() {
		if (seriesList != null) {
			seriesList.setPosition(221, 55);
		}
	}

	/**
	 * When indexData is non-empty, realIndex and the current _selectedIndex must both be valid
	 * positions. Example: with _selectedIndex 0, selectIndex(2, v) sets model 2 selected, clears
	 * model 0, calls onVisibilityChanged(false) on the previous view and true on v, then stores 2
	 * and v. Reselecting the same index keeps its model selected, because oldVO is then the same
	 * object.
	 */
	public void selectIndex(int realIndex, com.badlogic.gdx.a.a.Actor view) {

		if (indexData != null && indexData.size() > 0) {
			MediaSelectIndexModel indexVO = indexData.get(realIndex);
			if (indexVO != null) {
				indexVO.setSelected(true);
			}
			MediaSelectIndexModel oldVO = indexData.get(_selectedIndex);
			if (oldVO != null && oldVO != indexVO) {
				oldVO.setSelected(false);
			}
		}
		// Both the stored view and the new one must be IndexItem instances, or the casts throw
		// ClassCastException.
		if (selectedIndexView != null) {
			((IndexItem) selectedIndexView).onVisibilityChanged(false);
		}
		if (view != null) {
			((IndexItem) view).onVisibilityChanged(true);
		}
		selectedIndexView = view;
		_selectedIndex = realIndex;
	}

	/**
	 * Makes the same model update as selectIndex, but fetches the views from navList by position;
	 * a null child is skipped, leaving only the model and _selectedIndex changed.
	 * selectedIndexView is left as it was.
	 */
	public void selectIndexAt(int realIndex) {

		if (indexData != null && indexData.size() > 0) {
			MediaSelectIndexModel indexVO = indexData.get(realIndex);
			if (indexVO != null) {
				indexVO.setSelected(true);
			}
			MediaSelectIndexModel oldVO = indexData.get(_selectedIndex);
			if (oldVO != null && oldVO != indexVO) {
				oldVO.setSelected(false);
			}
		}
		IndexItem oldIndexView = (IndexItem) navList.getChild(_selectedIndex);
		if (oldIndexView != null) {
			oldIndexView.onVisibilityChanged(false);
		}
		IndexItem newIndexView = (IndexItem) navList.getChild(realIndex);
		if (newIndexView != null) {
			newIndexView.onVisibilityChanged(true);
		}
		_selectedIndex = realIndex;
	}

	public void setIndexList(List<MediaSelectIndexModel> indexList) {
		this.indexData = indexList;
	}

	public void scrollToSeries(int index) {
		seriesList.scrollToIndex(index, false, 0.6f);
	}

	@Override
	public void setLoading(boolean loading) {
		if (loadingView != null) {
			loadingView.setVisible(loading);
		}
	}

	public void setNavVisible(boolean visible) {
		if (navList != null) {
			navList.setVisible(visible);
		}
		if (switchButton != null) {
			switchButton.setVisible(visible);
		}
	}

	@Override
	public void setPlaying(boolean playing) {
		if (noDataLabel != null) {
			noDataLabel.a_(playing);
		}
	}

	public void setIndexVisible(boolean visible) {
		if (switchButton != null) {
			switchButton.setOrder(visible);
		}
	}

}
