/*
 * Fills the base selector's grids. setSeries and setIndexList wrap the lists in adapters for
 * seriesList and navList, and initViews gives the series grid an 855 by 100 cursor.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.MediaSelectIndexModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.page.detail.panel.adapter.MediaSelectIndexAdapter;
import com.prirofen.tuzi3.page.detail.panel.adapter.MediaSeriesAdapter;

import java.util.List;

public class MediaSeriesPage extends MediaSelectBasePage {

	private MediaSeriesAdapter seriesListPage;
	private MediaSelectIndexAdapter indexListPage;
	private com.badlogic.gdx.a.a.b.Image focusImage;

	public MediaSeriesPage(BasePage2 page, TextureRegion texture) {
		super(page, texture);
	}

	@Override
	public void P() {
		if (focusImage != null) {
			focusImage.setResourceId(R.drawable.media_select_long_item_focused);
		}
		super.P();
	}

	/**
	 * A null or empty list leaves the current adapter in place. Otherwise the old adapter is
	 * detached with null before the new one is attached. A selectedIndex of zero or more is then
	 * selected; a negative value skips selection.
	 */
	@Override
	public void setSeries(List<MediaSeriesModel> series, int selectedIndex) {
		super.setSeries(series, selectedIndex);
		this.seriesData = series;
		if (this.seriesData != null && this.seriesData.size() > 0) {
			if(seriesListPage != null){
				seriesList.setAdapter((PageItemBase) null);
				seriesListPage = null;
			}
			seriesListPage = new MediaSeriesAdapter(page, this.seriesData);
			seriesList.setAdapter(seriesListPage);
			if(selectedIndex >=0){
				seriesList.setSelectedIndex(selectedIndex, true);
			}
		}
	}

	/**
	 * Runs from the base constructor, so focusImage is assigned before this class's constructor
	 * body; the field has no initializer that could reset it afterwards.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		focusImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_select_long_item_focused);
		focusImage.c_(855.0F, 100.0F);
		seriesList.setSpacingX(1);
		seriesList.setSize(835, 330);
		seriesList.setCursor(focusImage, 855, 100);
	}

	/**
	 * A null or empty list keeps the current nav adapter.
	 */
	@Override
	public void setIndexList(List<MediaSelectIndexModel> indexList) {
		super.setIndexList(indexList);
		this.indexData = indexList;
		if (this.indexData != null && this.indexData.size() > 0) {
			indexListPage = new MediaSelectIndexAdapter(page, this.indexData);
			navList.setAdapter(indexListPage);
		}
	}


}
