/*
 * Shows a single row of four settings cards on the index page and opens the matching settings page
 * when one is selected. The constructor builds the cards, registering this page as each card's
 * listener, then positions and adds them. Focus changes are passed to the parent with this page as
 * the container. Two of the four choices also set the index page's transition scale to 1 before
 * opening their page.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.pager.PageScrollView;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.page.settings.AboutPage;
import com.prirofen.tuzi3.page.settings.TuziCommonSettingPage;
import com.prirofen.tuzi3.page.settings.TuziSettingPage;
import com.prirofen.tuzi3.page.settings.WeatherSettingPage;

public class SettingsGridPage extends PageScrollView implements
		ActorSelectListener {
	
	private IndexSelectBar tuziSettingCard;
	private IndexSelectBar commonSettingCard;
	private IndexSelectBar aboutCard;
	private IndexSelectBar weatherSettingCard;
	/**
	 * Shared top edge of the card row.
	 */
	private int baseY = 119;

	/**
	 * Field initializers such as offsetX = 0 run before this body, so layoutCards sees offsetX as
	 * 0 even though it is declared below the constructor.
	 */
	public SettingsGridPage(BasePage2 parent) {
		super(parent);

		setPageMargin(70);
		c_(1280, 720);
		setClipEnabled(true);

		createCards();
		layoutCards();
	}

	/**
	 * Shifts the whole row horizontally; every card's x in layoutCards is measured from it.
	 */
	private int offsetX = 0;

	/**
	 * All four cards get the same size, overlay drawable and shadow scale of 10. They differ in
	 * their clip flags and in the drawable passed to setSelectedIndex, and only commonSettingCard
	 * is named, "userSetting".
	 */
	private void createCards() {
		aboutCard = new IndexSelectBar(getPage());
		aboutCard.c_(279, 404);
		aboutCard.resize(556, 686);
		aboutCard.setOverlayColor(R.drawable.index_setting_shadow1);
		aboutCard.computeClipRect(true, true, false, true);
		aboutCard.setSelectedIndex(R.drawable.index_settings_src4);
		aboutCard.setShadowScale(10);
		commonSettingCard = new IndexSelectBar(getPage());
		commonSettingCard.c_(279, 404);
		commonSettingCard.resize(556, 686);
		commonSettingCard.setOverlayColor(R.drawable.index_setting_shadow1);
		commonSettingCard.computeClipRect(true, true, true, false);
		commonSettingCard.setSelectedIndex(R.drawable.index_settings_src1);
		commonSettingCard.setShadowScale(10);
		commonSettingCard.setName("userSetting");
		weatherSettingCard = new IndexSelectBar(getPage());
		weatherSettingCard.c_(279, 404);
		weatherSettingCard.resize(556, 686);
		weatherSettingCard.setOverlayColor(R.drawable.index_setting_shadow1);
		weatherSettingCard.computeClipRect(true, true, false, false);
		weatherSettingCard.setSelectedIndex(R.drawable.index_settings_src2);
		weatherSettingCard.setShadowScale(10);
		tuziSettingCard = new IndexSelectBar(getPage());
		tuziSettingCard.c_(279, 404);
		tuziSettingCard.resize(556, 686);
		tuziSettingCard.setOverlayColor(R.drawable.index_setting_shadow1);
		tuziSettingCard.computeClipRect(true, true, false, false);
		tuziSettingCard.setSelectedIndex(R.drawable.index_settings_src3);
		tuziSettingCard.setShadowScale(10);
		weatherSettingCard.setEventListener(this);
		commonSettingCard.setEventListener(this);
		tuziSettingCard.setEventListener(this);
		aboutCard.setEventListener(this);
	}

	/**
	 * Cards step by 285, a 279 width plus a 6 gap: common at x 0, tuzi at 285, weather at 570 and
	 * about at 855, all at y 119.
	 */
	private void layoutCards() {
		commonSettingCard.setPosition(offsetX, baseY);
		weatherSettingCard.setPosition(offsetX + 279 + 6 + 279 + 6, baseY);
		tuziSettingCard.setPosition(offsetX + 279 + 6, baseY);
		aboutCard.setPosition(offsetX + 279 + 6 + 279 + 279 + 6 + 6, baseY);
		// Cards are added in left-to-right order, not in the order they were created.
		addActor(commonSettingCard);
		addActor(tuziSettingCard);
		addActor(weatherSettingCard);
		addActor(aboutCard);
	}

	/**
	 * Passes focus changes up with this page as the container, as CategoryGridPage does.
	 */
	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor child,
			com.badlogic.gdx.a.a.Group childContainer, boolean hasFocus) {
		getParent().onChildFocus(child, this, hasFocus);
	}

	/**
	 * Matches the item by identity, and any other actor is ignored. The tuzi and common branches
	 * cast getPage() to IndexPage, so this grid must sit on an IndexPage when either of those two
	 * is selected.
	 */
	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor item) {
		Logger.log("yyy", "tuzi click:" + item);
		if (item == aboutCard) {
			getPage().startPageWithArgs(AboutPage.class, null);
		} else if (item == tuziSettingCard) {
			((IndexPage) getPage()).setTransitionScale(1.0f);
			getPage().startPageWithArgs(TuziSettingPage.class, null);
		} else if (item == commonSettingCard) {
			((IndexPage) getPage()).setTransitionScale(1.0f);
			getPage().startPageWithArgs(TuziCommonSettingPage.class, null);
		} else if (item == weatherSettingCard) {
			getPage().startPageWithArgs(WeatherSettingPage.class, null);
		}
	}
}
