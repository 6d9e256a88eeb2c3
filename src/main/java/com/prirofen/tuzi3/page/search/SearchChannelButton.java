/*
 * A tab-bar button that shows a category's name, plus a count taken from the category's extra
 * field when that field holds a positive integer. bindCategory stores the category, builds the
 * label text and picks the hovered font size; getCategory returns whatever was bound last.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class SearchChannelButton extends Group {
	private Image background;
	private Label label;
	private SearchCategory category;

	private float alpha;

	public SearchChannelButton(BasePage2 page) {
		super(page);
		c_(128, 55);

		initViews();
	}

	private void initViews() {
		background = ViewFactory.createResourceActor(getResources(),
				R.drawable.search_channel_back);
		background.c_(128, 55);
		c(background);

		// The label is created empty and only gets text from bindCategory.
		label = ViewFactory.createColoredTextActor(getResources(), "", -1);
		label.c_(130, 55);
		label.setAlignFlags(1);
		label.setFontSize(20);
		label.a_(-3, 0);
		c(label);
		label.setAlpha(0.6f);
	}

	@Override
	public void P() {
		background.setResourceId(R.drawable.search_channel_back);
		super.P();
	}

	public void bindCategory(SearchCategory category, boolean hovered) {
		this.category = category;

		// When extra is null or not an integer, parseInt throws and number stays 0, so the label
		// shows just the name.
		int number = 0;
		try {
			number = Integer.parseInt(category.extra);
		} catch (Exception e) {
		}

		String labelText;
		// Counts are capped at 99. Extra "150" gives name(99+), "7" gives name(7), and "0" or "-3"
		// give the bare name.
		if (number > 99) {
			labelText = category.name + "(99+)";
		} else if (number > 0 && number <= 99) {
			labelText = category.name + "(" + number + ")";
		} else {
			labelText = category.name;
		}

		label.setText((CharSequence) labelText);

		if (hovered) {
			// The hovered label uses font 22 against 20 otherwise; the alignment is 1 either way,
			// so only the size changes.
			label.setFontSize(22);
			label.setAlignFlags(1);
		} else {
			label.setFontSize(20);
			label.setAlignFlags(1);
		}

		background.a_(hovered);
	}

	public SearchCategory getCategory() {
		return category;
	}

	/**
	 * initViews starts the label at 0.6; this call replaces that value.
	 */
	public void setLabelAlpha(float alpha) {
		this.alpha = alpha;
		label.setAlpha(alpha);
	}
}
