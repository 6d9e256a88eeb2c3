/*
 * Builds one fixed 161 by 102 cell that shows a category name over a highlight image. The
 * constructor creates the image first and the label second, so the label is the last child added.
 * bindCategory fills in the text, setFocused passes its flag to the image, and setClicked swaps
 * the label between two color resources.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi3.R;

/**
 * 分类视图
 */
public class CategoryView extends com.badlogic.gdx.a.a.Group {

	com.badlogic.gdx.a.a.b.Label nameLabel;

	com.badlogic.gdx.a.a.b.Image background;

	public CategoryView(BasePage2 context) {
		super(context);
		setFocusable(true);
		c_(161.0F, 102.0F);

		initViews();
	}

	private void initViews() {

		background = ViewFactory.createRegionActor(getResources(),
				getRegion(R.drawable.live_all_category_click_img, false));
		background.c_(161.0F, 102.0F);
		background.a_(0.0F, 0.0F);
		// The highlight image receives false here, and setFocused later passes its flag to this
		// same call, so a new cell starts unfocused.
		background.a_(false);
		background.setFocusable(false);
		c(background);

		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		nameLabel.c_(161.0F, 102.0F);
		nameLabel.setFontSize(25);
		nameLabel.a_(0.0F, 0.0F);
		nameLabel
				.setTextColor(App.instance.getResources().getColor(
						R.color.live_focus_text));
		nameLabel.setAlignFlags(1);
		c(nameLabel);
	}

	public void bindCategory(LiveCategoryModel category) {
		nameLabel.setText((CharSequence) category.getName());
	}

	public void setFocused(boolean b) {
		background.a_(b);
	}

	/**
	 * Clicked text uses live_click_text, and unclicked text goes back to live_focus_text, the
	 * color initViews set, so setClicked(false) restores the starting look.
	 */
	public void setClicked(boolean b) {
		if (b) {
			nameLabel.setTextColor(App.instance.getResources().getColor(
					R.color.live_click_text));
		} else {
			nameLabel.setTextColor(App.instance.getResources().getColor(
					R.color.live_focus_text));
		}
	}

}
