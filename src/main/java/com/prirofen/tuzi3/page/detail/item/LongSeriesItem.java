/*
 * Builds a wide episode entry: a border frame, a history frame hidden at start, and a title
 * clipped inside clickArea. setSeries derives everything from a MediaSeriesModel: with a tv_id the
 * entry shows its border and title and is focusable, without one it hides all three and refuses
 * focus. P restores both frame drawables and focus makes the title scroll.
 */
package com.prirofen.tuzi3.page.detail.item;

import android.text.TextUtils;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.MediaSeriesModel;

public class LongSeriesItem extends TagFocusGroup {
	private com.badlogic.gdx.a.a.b.Image borderFrame;
	private com.badlogic.gdx.a.a.b.Image normalFrame;

	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private MediaSeriesModel series;
	private ClipGroup clickArea;

	public LongSeriesItem(BasePage2 stage) {
		super(stage);
		setFocusScale(0);
		initView();
	}

	private void initView() {
		setFocusable(true);
		c_(835, 66);

		clickArea = new ClipGroup(getResources());
		clickArea.c_(827, 68);
		clickArea.a_(5, 0);
		clickArea.setCullingArea(new Rectangle(0, 0, 827, 68));
		c(clickArea);

		borderFrame = new com.badlogic.gdx.a.a.b.Image(getResources());
		borderFrame.setResourceId(R.drawable.media_select_long_item_border);
		borderFrame.c_(837, 68);
		borderFrame.a_(0 - 1, 0 - 1);
		c(borderFrame);

		normalFrame = new com.badlogic.gdx.a.a.b.Image(getResources());
		normalFrame.setResourceId(R.drawable.media_select_long_item_normal);
		normalFrame.c_(833, 64);
		normalFrame.a_(0 + 2, 0 + 2);
		normalFrame.a_(false);
		c(normalFrame);

		titleLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		titleLabel.a_(5, 0);
		titleLabel.c_(818, 68);
		titleLabel.setAlignFlags(1);
		titleLabel.setWrapLines(1);
		clickArea.c(titleLabel);
	}

	@Override
	public void P() {
		if (borderFrame != null) {
			borderFrame.setResourceId(R.drawable.media_select_long_item_border);
		}
		if (normalFrame != null) {
			normalFrame.setResourceId(R.drawable.media_select_long_item_normal);
		}
		super.P();
	}

	/**
	 * A null model is stored without touching the view, so the previous title and frames remain.
	 */
	public void setSeries(MediaSeriesModel series) {
		this.series = series;
		if (this.series != null) {
			titleLabel.setAlignFlags(1);

			// For example, an empty tv_name with tv_id "12" shows "12"; an empty tv_id makes a
			// blank, unfocusable slot whatever tv_name holds.
			if (!TextUtils.isEmpty(this.series.getTv_id())) {
				if (!TextUtils.isEmpty(this.series.getTv_name())) {
					titleLabel.setText((CharSequence) this.series.getTv_name());
				} else {
					titleLabel.setText((CharSequence) this.series.getTv_id());
				}
				borderFrame.a_(true);
				titleLabel.a_(true);
				// Calling equals on the constant means a null getInHistory() counts as not in
				// history.
				if ("1".equals(this.series.getInHistory())) {
					normalFrame.a_(true);
				} else {
					normalFrame.a_(false);
				}
				setFocusable(true);
			} else {
				borderFrame.a_(false);
				normalFrame.a_(false);
				titleLabel.a_(false);
				setFocusable(false);
			}
		}
	}

	@Override
	public void c(boolean focused) {
		super.c(focused);
		titleLabel.setScrolling(focused);
	}
}
