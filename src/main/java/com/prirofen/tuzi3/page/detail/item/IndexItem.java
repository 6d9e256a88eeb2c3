/*
 * Builds one index tab: a label inside a container group and a selection frame that starts hidden.
 * setIndex writes the model's index text and shows the frame only for a selected model,
 * onVisibilityChanged toggles that frame directly, and P restores its drawable by resource id.
 */
package com.prirofen.tuzi3.page.detail.item;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.MediaSelectIndexModel;

public class IndexItem extends TagFocusGroup {
	private MediaSelectIndexModel index;
	private com.badlogic.gdx.a.a.b.Label indexLabel;
	private com.badlogic.gdx.a.a.b.Image selectedFrame;
	private com.badlogic.gdx.a.a.Group container;

	public IndexItem(BasePage2 stage) {
		super(stage);
		setFocusScale(0);
		initView();
	}

	private void initView() {
		setFocusable(true);
		c_(216, 66);

		container = new com.badlogic.gdx.a.a.Group(getResources());
		container.c_(216, 66);
		container.a_(0, 0);
		c(container);

		selectedFrame = new com.badlogic.gdx.a.a.b.Image(getResources(),
				getRegion(R.drawable.media_select_nav_item_normal));
		selectedFrame.c_(218, 100);
		// The frame uses 218 by 100 at (-1, -18), larger than the 216 by 66 given to the item and
		// container.
		selectedFrame.a_(0 - 1, 0 - 16 - 2);
		selectedFrame.a_(false);
		c(selectedFrame);

		indexLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		indexLabel.a_(0 + 0, 0 + 0);
		indexLabel.c_(200, 60);
		indexLabel.setAlignFlags(1);
		indexLabel.setWrapLines(1);
		container.c(indexLabel);
	}

	@Override
	public void P() {
		if (selectedFrame != null) {
			selectedFrame
					.setResourceId(R.drawable.media_select_nav_item_normal);
		}
		super.P();
	}

	/**
	 * A null model is stored but leaves the label and frame as they were.
	 */
	public void setIndex(MediaSelectIndexModel index) {
		this.index = index;
		if (this.index != null) {
			indexLabel.setAlignFlags(1);
			indexLabel.setText((CharSequence) this.index.getIndex());
			if (index.isSelected()) {
				selectedFrame.a_(true);
			} else {
				selectedFrame.a_(false);
			}
		}
	}

	public void onVisibilityChanged(boolean visible) {
		if (selectedFrame != null) {
			selectedFrame.a_(visible);
		}
	}
}
