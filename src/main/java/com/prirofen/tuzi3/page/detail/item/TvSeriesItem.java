/*
 * Builds a compact episode entry: a border frame, a history frame hidden at start, and a title
 * clipped inside clickArea. setSeries shows tv_name, or tv_id when the name is empty, and shows
 * the history frame only when getInHistory() is "1"; it never hides the entry or changes
 * focusability. P restores the frame drawables and focus makes the title scroll.
 */
package com.prirofen.tuzi3.page.detail.item;

import android.text.TextUtils;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.MediaSeriesModel;

public class TvSeriesItem extends TagFocusGroup {
	private com.badlogic.gdx.a.a.b.Image borderFrame;
	private com.badlogic.gdx.a.a.b.Image normalFrame;

	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private MediaSeriesModel series;
	private ClipGroup clickArea;

	public TvSeriesItem(BasePage2 stage) {
		super(stage);
		setFocusScale(0);
		initView();
	}

	private void initView() {
		setFocusable(true);
		c_(167, 66);

		clickArea = new ClipGroup(getResources());
		clickArea.c_(159, 68);
		clickArea.a_(5, 0);
		clickArea.setCullingArea(new Rectangle(0, 0, 159, 68));
		c(clickArea);

		// The frames start from getRegion here, while P later sets them again by resource id.
		borderFrame = new com.badlogic.gdx.a.a.b.Image(getResources(),
				getRegion(R.drawable.media_select_tv_item_border));
		borderFrame.c_(169, 68);
		borderFrame.a_(0 - 1, 0 - 1);
		c(borderFrame);

		normalFrame = new com.badlogic.gdx.a.a.b.Image(getResources(),
				getRegion(R.drawable.media_select_tv_item_normal));
		normalFrame.c_(165, 64);
		normalFrame.a_(0 + 2, 0 + 2);
		normalFrame.a_(false);
		c(normalFrame);

		titleLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		titleLabel.a_(5, 0);
		titleLabel.c_(150, 68);
		titleLabel.setAlignFlags(1);
		titleLabel.setWrapLines(1);
		clickArea.c(titleLabel);
	}

	@Override
	public void P() {
		if (borderFrame != null) {
			borderFrame.setResourceId(R.drawable.media_select_tv_item_border);
		}
		if (normalFrame != null) {
			normalFrame.setResourceId(R.drawable.media_select_tv_item_normal);
		}
		super.P();
	}

	/**
	 * A null model is stored and leaves the title and frames unchanged.
	 */
	public void setSeries(MediaSeriesModel series) {
		this.series = series;
		if (this.series != null) {
			titleLabel.setAlignFlags(1);
			// Unlike LongSeriesItem, an empty tv_id does not blank the entry; with both fields
			// empty the label gets tv_id as is.
			if (!TextUtils.isEmpty(this.series.getTv_name())) {
				titleLabel.setText((CharSequence) this.series.getTv_name());
			} else {
				titleLabel.setText((CharSequence) this.series.getTv_id());
			}
			if ("1".equals(this.series.getInHistory())) {
				normalFrame.a_(true);
			} else {
				normalFrame.a_(false);
			}
		}
	}

	@Override
	public void c(boolean focused) {
		super.c(focused);
		titleLabel.setScrolling(focused);
	}
}
