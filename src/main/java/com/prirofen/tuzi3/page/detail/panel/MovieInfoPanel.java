/*
 * Lays out a fixed 668x334 info block inside a ClipGroup: status, director and actor rows of title
 * and value labels, a divider line, then a synopsis title and value. The text is left to the
 * caller, which sets it through the getters. Row y values are computed once in initLayout from the
 * height, row-height and gap fields. styleType only changes the x offset of the actor value.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class MovieInfoPanel extends DetailPageBase {

	private BasePage2 context;

	private ClipGroup container;
	private com.badlogic.gdx.a.a.b.Label stateTitle;
	private com.badlogic.gdx.a.a.b.Label stateValue;
	private com.badlogic.gdx.a.a.b.Label directorTitle;
	private com.badlogic.gdx.a.a.b.Label directorValue;
	private com.badlogic.gdx.a.a.b.Label actorTitle;
	private com.badlogic.gdx.a.a.b.Label actorValue;
	private com.badlogic.gdx.a.a.b.Image divider;
	private com.badlogic.gdx.a.a.b.Label synopsisTitle;
	private com.badlogic.gdx.a.a.b.Label synopsisValue;

	/**
	 * These sizes feed every y in initLayout, so changing one shifts all rows below it; with 334,
	 * 31, 15 and 23 the rows land at state 303, director 257, actor 211, divider 187 and synopsis
	 * title 133.
	 */
	private int height = 334;
	private int width = 668;
	private int rowHeight = 31;
	private int smallGap = 15;
	private int dividerGap = 23;
	private int valueX = 60;
	/**
	 * Only the actor value uses valueXAlt; the state and director values use valueX.
	 */
	private int valueXAlt = 60;
	private int layoutType = 1;

	public MovieInfoPanel(BasePage2 screen, int styleType) {
		super(screen);
		context = screen;
		layoutType = styleType;

		initLayout();
	}

	private void initLayout() {
		// Style 1 keeps the actor value at 60 and style 2 moves it to 85; any other value keeps
		// the field default of 60.
		switch (layoutType) {
		case 1:
			valueXAlt = 60;
			break;
		case 2:
			valueXAlt = 85;
			break;
		default:
			break;
		}

		container = new ClipGroup(getResources());
		container.a_(0, 0);
		container.c_(width, height);
		// Culling area matches the container's own 668x334 size.
		container.setCullingArea(new Rectangle(0, 0, width, height));
		c(container);

		stateTitle = new com.badlogic.gdx.a.a.b.Label(getResources());
		stateTitle.setTextColor(-1);
		stateTitle.setFontSize(22);

		stateValue = new com.badlogic.gdx.a.a.b.Label(getResources());
		// Value labels take one wrap line each, except synopsisValue, which takes five.
		stateValue.setWrapLines(1);
		stateValue.setTextColor(0xffB5B5B5);
		stateValue.setFontSize(22);
		stateValue.setAlpha(0.9f);
		stateValue.c_(width, rowHeight);

		directorTitle = new com.badlogic.gdx.a.a.b.Label(getResources());
		directorTitle.setTextColor(-1);
		directorTitle.setFontSize(22);
		directorTitle.c_(width, rowHeight);

		directorValue = new com.badlogic.gdx.a.a.b.Label(getResources());
		directorValue.setWrapLines(1);
		directorValue.setTextColor(0xffB5B5B5);
		directorValue.setFontSize(22);
		directorValue.setAlpha(0.9f);
		directorValue.c_(width, rowHeight);

		actorTitle = new com.badlogic.gdx.a.a.b.Label(getResources());
		actorTitle.setWrapLines(1);
		actorTitle.setTextColor(-1);
		actorTitle.setFontSize(22);
		actorTitle.c_(width, rowHeight);

		actorValue = new com.badlogic.gdx.a.a.b.Label(getResources());
		actorValue.setWrapLines(1);
		actorValue.setFontSize(22);
		actorValue.setAlpha(0.9f);
		actorValue.setTextColor(0xffB5B5B5);
		// Five narrower than the other rows: 663.
		actorValue.c_(width - 5, rowHeight);

		divider = ViewFactory.createResourceActor(getResources(), R.drawable.media_detail_white_line);
		divider.c_(654, 1);

		synopsisTitle = new com.badlogic.gdx.a.a.b.Label(getResources());
		synopsisTitle.setTextColor(-1);
		synopsisTitle.setFontSize(22);
		synopsisTitle.c_(width, rowHeight);

		synopsisValue = new com.badlogic.gdx.a.a.b.Label(getResources());
		synopsisValue.setWrapLines(5);
		synopsisValue.setFontSize(22);
		// Height 31 * 4 + 5 = 129 for the five wrap lines.
		synopsisValue.c_(width, rowHeight * 4 + 5);
		synopsisValue.setTextColor(0xffB5B5B5);
		synopsisValue.setAlpha(0.9f);

		// Each row subtracts one more rowHeight and gap from height, so rows sit 46 apart: 303,
		// then 334 - 62 - 15 = 257, then 334 - 93 - 30 = 211.
		stateTitle.a_(0, height - rowHeight);
		stateValue.a_(valueX, height - rowHeight);
		directorTitle.a_(0, height - rowHeight * 2 - smallGap);
		directorValue.a_(valueX, height - rowHeight * 2 - smallGap);
		actorTitle.a_(0, height - rowHeight * 3 - smallGap * 2);
		actorValue.a_(valueXAlt, height - rowHeight * 3 - smallGap
				* 2);
		// 211 - 23 - 1 = 187, one dividerGap below the actor row.
		divider.a_(0, height - rowHeight * 3 - smallGap * 2 - dividerGap
				- 1);
		// 334 - 124 - 30 - 46 - 1 = 133, which is 54 (one rowHeight plus one dividerGap) below the
		// divider.
		synopsisTitle.a_(0, height - rowHeight * 4 - smallGap * 2
				- dividerGap * 2 - 1);

		container.c(stateTitle);
		container.c(stateValue);
		container.c(directorTitle);
		container.c(directorValue);
		container.c(actorTitle);
		container.c(actorValue);
		container.c(divider);
		container.c(synopsisTitle);
		container.c(synopsisValue);
	}

	/**
	 * Sets the divider's drawable again on every P(), before the base P() runs.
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

	public com.badlogic.gdx.a.a.b.Label getActorTitle() {
		return actorTitle;
	}

	public com.badlogic.gdx.a.a.b.Label getActorValue() {
		return actorValue;
	}

	public com.badlogic.gdx.a.a.b.Label getSynopsisTitle() {
		return synopsisTitle;
	}

	public com.badlogic.gdx.a.a.b.Label getSynopsisValue() {
		return synopsisValue;
	}

}
