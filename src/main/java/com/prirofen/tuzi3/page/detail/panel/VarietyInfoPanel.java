/*
 * Lays out a fixed 668x334 info block inside a ClipGroup: two title-value rows, a divider line,
 * and a third title above a six-line value label. Every label starts with the placeholder "状态"
 * until the caller replaces it through the getters. Y positions come from the height, row-height
 * and gap fields. styleType only changes the x offsets of the two values.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class VarietyInfoPanel extends DetailPageBase {

	private BasePage2 context;

	private ClipGroup container;
	private com.badlogic.gdx.a.a.b.Label stateTitle;
	private com.badlogic.gdx.a.a.b.Label stateValue;
	private com.badlogic.gdx.a.a.b.Label directorTitle;
	private com.badlogic.gdx.a.a.b.Label directorValue;
	private com.badlogic.gdx.a.a.b.Image divider;
	private com.badlogic.gdx.a.a.b.Label sourceTitle;
	private com.badlogic.gdx.a.a.b.Label sourceValue;

	private int height = 334;
	private int width = 668;
	private int rowHeight = 31;
	/**
	 * With 334, 31, 20 and 30 the rows land at state 303, director 252, divider 221 and source
	 * title 160.
	 */
	private int smallGap = 20;
	private int dividerGap = 30;
	private int valueX = 60;
	private int valueXAlt = 60;
	private int layoutType = 1;

	public VarietyInfoPanel(BasePage2 context, int styleType) {
		super(context);
		this.context = context;
		layoutType = styleType;
		initLayout();
	}

	private void initLayout() {
		// Style 1 puts both values at 60 and style 2 puts the state value at 90 and the director
		// value at 110; any other value keeps the field defaults of 60.
		switch (layoutType) {
		case 1:
			valueX = 60;
			valueXAlt = 60;
			break;
		case 2:
			valueX = 90;
			valueXAlt = 110;
			break;
		default:
			break;
		}

		container = new ClipGroup(getResources());
		container.a_(0, 0);
		container.c_(width, height);
		container.setCullingArea(new Rectangle(0, 0, width, height));
		c(container);

		stateTitle = new com.badlogic.gdx.a.a.b.Label(getResources());
		stateTitle.setTextColor(-1);
		stateTitle.setFontSize(22);
		// "状态" (status) is placeholder text on all six labels; MediaDetailPage3 overwrites all six
		// after construction, so it is not visible there.
		stateTitle.setText((CharSequence) "状态");

		stateValue = new com.badlogic.gdx.a.a.b.Label(getResources());
		stateValue.setWrapLines(1);
		stateValue.setTextColor(0xffB5B5B5);
		stateValue.setFontSize(22);
		stateValue.setAlpha(0.9f);
		stateValue.c_(width, rowHeight);
		stateValue.setText((CharSequence) "状态");

		directorTitle = new com.badlogic.gdx.a.a.b.Label(getResources());
		directorTitle.setTextColor(-1);
		directorTitle.setFontSize(22);
		directorTitle.c_(width, rowHeight);
		directorTitle.setText((CharSequence) "状态");

		directorValue = new com.badlogic.gdx.a.a.b.Label(getResources());
		directorValue.setWrapLines(1);
		directorValue.setTextColor(0xffB5B5B5);
		directorValue.setFontSize(22);
		directorValue.setAlpha(0.9f);
		// Five narrower than the other rows: 663.
		directorValue.c_(width - 5, rowHeight);
		directorValue.setText((CharSequence) "状态");

		divider = ViewFactory.createResourceActor(getResources(), R.drawable.media_detail_white_line);
		divider.c_(654, 1);

		sourceTitle = new com.badlogic.gdx.a.a.b.Label(getResources());
		sourceTitle.setTextColor(-1);
		sourceTitle.setFontSize(22);
		sourceTitle.c_(width, rowHeight);
		sourceTitle.setText((CharSequence) "状态");

		sourceValue = new com.badlogic.gdx.a.a.b.Label(getResources());
		sourceValue.setWrapLines(6);
		sourceValue.setFontSize(22);
		// Height 31 * 5 = 155 with six wrap lines allowed.
		sourceValue.c_(width, rowHeight * 5);
		sourceValue.setTextColor(0xffB5B5B5);
		sourceValue.setAlpha(0.9f);
		sourceValue.setText((CharSequence) "状态");

		stateTitle.a_(0, height - rowHeight);
		stateValue.a_(valueX, height - rowHeight);
		directorTitle.a_(0, height - rowHeight * 2 - smallGap);
		directorValue.a_(valueXAlt, height - rowHeight * 2 - smallGap);
		// 334 - 62 - 20 - 30 - 1 = 221, one dividerGap below the director row at 252.
		divider.a_(0, height - rowHeight * 2 - smallGap * 1 - dividerGap - 1);
		// 334 - 93 - 20 - 60 - 1 = 160, which is 61 (one rowHeight plus one dividerGap) below the
		// divider.
		sourceTitle.a_(0, height - rowHeight * 3 - smallGap * 1 - dividerGap * 2 - 1);

		container.c(stateTitle);
		container.c(stateValue);
		container.c(directorTitle);
		container.c(directorValue);
		container.c(divider);
		container.c(sourceTitle);
		container.c(sourceValue);
	}

	/**
	 * Sets the divider's drawable again on every P(), before the base P() runs, as MovieInfoPanel
	 * does.
	 */
	@Override
	public void P() {
		if (divider != null) {
			divider.setResourceId(R.drawable.media_detail_white_line);
		}
		super.P();
	}

	public com.badlogic.gdx.a.a.b.Label getStateTitle() {
		return stateTitle;
	}

	public com.badlogic.gdx.a.a.b.Label getStateValue() {
		return stateValue;
	}

	public com.badlogic.gdx.a.a.b.Label getDirectorTitle() {
		return directorTitle;
	}

	public com.badlogic.gdx.a.a.b.Label getDirectorValue() {
		return directorValue;
	}

	public com.badlogic.gdx.a.a.b.Label getSourceTitle() {
		return sourceTitle;
	}

	public com.badlogic.gdx.a.a.b.Label getSourceValue() {
		return sourceValue;
	}

}
