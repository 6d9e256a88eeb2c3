/*
 * Fills the series view of the media selection screen: seriesList gets five columns and a 187 by
 * 100 focus frame, and the two setters build a MediaSeriesListAdapter and a
 * MediaSelectIndexAdapter from their lists after calling the superclass. In this class an empty or
 * null list skips the adapter step.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.MediaSelectIndexModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.page.detail.panel.adapter.MediaSelectIndexAdapter;
import com.prirofen.tuzi3.page.detail.panel.adapter.MediaSeriesListAdapter;

import java.util.List;

public class SeriesPanel extends MediaSelectBasePage {
	private MediaSeriesListAdapter seriesGrid;
	private MediaSelectIndexAdapter indexGrid;
	private com.badlogic.gdx.a.a.b.Image focusFrame;

	public SeriesPanel(BasePage2 stage, TextureRegion background) {
		super(stage, background);
	}

	@Override
	public void P() {
		if (focusFrame != null) {
			focusFrame.setResourceId(R.drawable.media_select_tv_item_focused);
		}
		super.P();
	}

	@Override
	public void setSeries(List<MediaSeriesModel> series, int selected) {
		super.setSeries(series, selected);
		seriesData = series;

		if (seriesData != null && seriesData.size() > 0) {
			if (seriesGrid != null) {
				// The old adapter is detached before its replacement is created and attached.
				seriesList.setAdapter(null);
				seriesGrid = null;
			}
			seriesGrid = new MediaSeriesListAdapter(page, seriesData);
			seriesList.setAdapter(seriesGrid);
			// A negative selected, such as -1, skips setSelection.
			if (selected >= 0) {
				seriesList.setSelection(selected, true);
			}
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		focusFrame = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_select_tv_item_focused);
		// The same 187 by 100 is given to setFocusFrame below.
		focusFrame.c_(187, 100);

		seriesList.setColumnCount(5);
		seriesList.c_(835, 330);
		seriesList.setFocusFrame(focusFrame, 187, 100);
	}

	@Override
	public void setIndexList(List<MediaSelectIndexModel> indexList) {
		super.setIndexList(indexList);
		// The field is overwritten after super.setIndexList has run, as setSeries does for
		// seriesData.
		indexData = indexList;
		if (indexData != null && indexData.size() > 0) {
			indexGrid = new MediaSelectIndexAdapter(page, indexData);
			navList.setAdapter(indexGrid);
		}
	}
}
