/*
 * Shows the index page's category grid: two large cards (movie and cartoon) and six icon buttons
 * in a fixed two-row layout, each opening a category page or, for the live card, another app. The
 * constructor builds and places the cards, then posts message 1 to a CoverLoadHandler on the main
 * looper. That handler starts a CoverLoadThread, which fetches categoryCovers through
 * coverRepository and posts a CoverApplyTask to the render thread to set the two large cards'
 * covers. categoryCovers, coverHandler, movieCard and cartoonCard are package-visible because
 * those helper classes read and write them directly. onResume posts the same message again, so the
 * covers are fetched again.
 */
package com.prirofen.tuzi3.page.index;

import android.os.Bundle;
import android.os.Looper;

import com.baidu.mobstat.StatService;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.pager.PageScrollView;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.apps.AllAppInfo;
import com.prirofen.tuzi3.config.IndexConfigManager;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.CategoryCoverModel;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.model.ChannelModel;
import com.prirofen.tuzi3.page.category.CategoryPage;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tuzi3.util.PackageInstallChecker;

import java.util.HashMap;

public class CategoryGridPage extends PageScrollView implements
		ActorSelectListener {

	/**
	 * Only these two large cards receive covers, taken from the keys "2" and "4" of categoryCovers
	 * in CoverApplyTask.
	 */
	CategoryBigItem movieCard;
	CategoryBigItem cartoonCard;
	private CategoryIconButton tvCard;
	private CategoryIconButton varietyCard;
	private CategoryIconButton musicCard;
	private CategoryIconButton classCard;
	private CategoryIconButton documentaryCard;
	private CategoryIconButton liveCard;

	/**
	 * Top edge of the upper row; the lower row sits 205 below it, at y 324.
	 */
	private int baseY = 119;
	private ChannelModel channelModel;
	/**
	 * Written by CoverLoadThread on its own thread and read by CoverApplyTask on the render
	 * thread; null until a fetch succeeds.
	 */
	HashMap<String, CategoryCoverModel> categoryCovers;

	TuziApiClient coverRepository;
	/**
	 * Once covers arrive, CoverApplyTask clears this handler's pending messages, which cancels any
	 * 30-second retry scheduled by CoverLoadThread.
	 */
	CoverLoadHandler coverHandler;

	public CategoryGridPage(BasePage2 parent) {
		super(parent);
		c_(1280, 720);
		setClipEnabled(true);
		coverRepository = new TuziApiClient();
		// createCards must run before layoutCards, because layoutCards positions, adds and
		// registers the card fields that createCards assigns; in the other order those fields are
		// still null.
		createCards();
		layoutCards();

		channelModel = new ChannelModel();
		channelModel.setCh_id(275);
		channelModel.setCh_name(Tuzi3App.getResString(R.string.title_tudan));
		channelModel.setCh_type("1");
		channelModel.setHave_update("0");
		channelModel.setOrder_id("165");
		channelModel.setImg("http://img.cdn.example/upload/channel/f/1d70ac2d0a1e4310982fd0fd7f0cd2fd.jpg!408x140");
		// Bound to the main looper, so the handler's dispatch, which starts the fetch thread, runs
		// on the main thread.
		coverHandler = new CoverLoadHandler(this, Looper.getMainLooper());
		// Starts the first cover fetch; CoverLoadHandler does not look at the value 1 and starts a
		// fetch for any message.
		coverHandler.sendEmptyMessage(1);
	}

	/**
	 * The 256-wide movie card fills the left column; the 199-wide buttons step by 205 (a 6 gap),
	 * and the column after the cartoon card steps by 262. With baseY 119 the top row is variety
	 * (262,119), live (467,119), cartoon (672,119) and documentary (934,119); the bottom row is tv
	 * (262,324), music (467,324) and class (934,324). Both branches give these positions and
	 * register this page on all eight cards; only the order of the listener calls differs.
	 */
	private void layoutCards() {
		if (IndexConfigManager.getInstance().isVisible()) {
			movieCard.setPosition(0, baseY + 0);
			tvCard.setPosition(256 + 6, baseY + 205);

			liveCard.setPosition(256 + 6 + 205, baseY);
			cartoonCard.setPosition(256 + 6 + 2 * 205, baseY);
			musicCard.setPosition(256 + 6 + 205, baseY + 205);
			classCard.setPosition(256 + 6 + 2 * 205 + 256 + 6, baseY + 205);
			documentaryCard.setPosition(256 + 6 + 2 * 205 + 256 + 6,
					baseY);
			varietyCard.setPosition(256 + 6, baseY);

			addActor(movieCard);
			addActor(varietyCard);
			addActor(tvCard);
			addActor(liveCard);
			addActor(cartoonCard);
			addActor(musicCard);
			addActor(classCard);
			addActor(documentaryCard);

			// Registers this page so that its onActorSelected receives each card's selection.
			movieCard.setEventListener(this);
			varietyCard.setEventListener(this);
			tvCard.setEventListener(this);
			cartoonCard.setEventListener(this);
			musicCard.setEventListener(this);
			liveCard.setEventListener(this);
			classCard.setEventListener(this);
			documentaryCard.setEventListener(this);
		} else {

			movieCard.setPosition(0, baseY + 0);
			tvCard.setPosition(256 + 6, baseY + 205);

			liveCard.setPosition(256 + 6 + 205, baseY);
			cartoonCard.setPosition(256 + 6 + 2 * 205, baseY);
			musicCard.setPosition(256 + 6 + 205, baseY + 205);
			classCard.setPosition(256 + 6 + 2 * 205 + 256 + 6, baseY + 205);
			documentaryCard.setPosition(256 + 6 + 2 * 205 + 256 + 6,
					baseY);
			varietyCard.setPosition(256 + 6, baseY);

			addActor(movieCard);
			addActor(varietyCard);
			addActor(tvCard);
			addActor(liveCard);
			addActor(cartoonCard);
			addActor(musicCard);
			addActor(classCard);
			addActor(documentaryCard);

			liveCard.setEventListener(this);

			movieCard.setEventListener(this);
			varietyCard.setEventListener(this);
			tvCard.setEventListener(this);
			cartoonCard.setEventListener(this);
			musicCard.setEventListener(this);
			classCard.setEventListener(this);
			documentaryCard.setEventListener(this);
		}

	}

	/**
	 * Both large cards get the same shadow drawable and numeric size arguments and differ only in
	 * their back, src and cover drawables. The icon buttons get style 1 in the bottom row (tv,
	 * music, class) and style 0 in the top row (variety, live, documentary); the style picks their
	 * overlay drawable. Only movieCard is given a name, "movie". Both branches create the same
	 * cards in a different order.
	 */
	private void createCards() {
		if (IndexConfigManager.getInstance().isVisible()) {

			movieCard = new CategoryBigItem(getPage(),
					R.drawable.index_category_back1,
					R.drawable.index_category_src1,
					R.drawable.index_category_cover1,
					R.drawable.index_category_shadow1, 256, 404, 256, 420, 528,
					664);
			movieCard.setName("movie");
			movieCard.computeClipRect(true, false, true, false);

			cartoonCard = new CategoryBigItem(getPage(),
					R.drawable.index_category_back2,
					R.drawable.index_category_src2,
					R.drawable.index_category_cover2,
					R.drawable.index_category_shadow1, 256, 404, 256, 420, 528,
					664);
			cartoonCard.computeClipRect(true, false, false, false);

			tvCard = new CategoryIconButton(getPage(), R.drawable.icon_tv_t,
					1);
			musicCard = new CategoryIconButton(getPage(),
					R.drawable.icon_music_t, 1);
			classCard = new CategoryIconButton(getPage(),
					R.drawable.icon_class_t, 1);

			varietyCard = new CategoryIconButton(getPage(),
					R.drawable.icon_art_t, 0);
			liveCard = new CategoryIconButton(getPage(),
					R.drawable.icon_live_t, 0);
			documentaryCard = new CategoryIconButton(getPage(),
					R.drawable.icon_documentary_t, 0);
			documentaryCard.computeClipRect(false, false, false, true);
			classCard.computeClipRect(false, false, false, true);
		} else {

			movieCard = new CategoryBigItem(getPage(),
					R.drawable.index_category_back1,
					R.drawable.index_category_src1,
					R.drawable.index_category_cover1,
					R.drawable.index_category_shadow1, 256, 404, 256, 420, 528,
					664);
			movieCard.setName("movie");
			movieCard.computeClipRect(true, false, true, false);

			cartoonCard = new CategoryBigItem(getPage(),
					R.drawable.index_category_back2,
					R.drawable.index_category_src2,
					R.drawable.index_category_cover2,
					R.drawable.index_category_shadow1, 256, 404, 256, 420, 528,
					664);
			cartoonCard.computeClipRect(true, false, false, false);

			tvCard = new CategoryIconButton(getPage(), R.drawable.icon_tv_t,
					1);
			liveCard = new CategoryIconButton(getPage(),
					R.drawable.icon_live_t, 0);
			musicCard = new CategoryIconButton(getPage(),
					R.drawable.icon_music_t, 1);

			documentaryCard = new CategoryIconButton(getPage(),
					R.drawable.icon_documentary_t, 0);
			varietyCard = new CategoryIconButton(getPage(),
					R.drawable.icon_art_t, 0);
			classCard = new CategoryIconButton(getPage(),
					R.drawable.icon_class_t, 1);
			documentaryCard.computeClipRect(false, false, false, true);
			classCard.computeClipRect(false, false, false, true);
		}
	}

	/**
	 * When the package is missing, asks Tuzi3Service to load app info for the fixed id instead of
	 * launching anything.
	 */
	private void openLiveApp() {
		if (isLiveAppInstalled()) {
			AllAppInfo.openApp(App.instance, "com.elinkway.tvlive2");
		} else {
			Tuzi3Service.sendLoadAppInfo(Tuzi3App.instance, "612");
		}
	}

	/**
	 * Returns whatever PackageInstallChecker reports for the same package name that openLiveApp
	 * opens.
	 */
	private boolean isLiveAppInstalled() {
		if (PackageInstallChecker.isPackageInstalled(App.instance,
				"com.elinkway.tvlive2")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets all six icon buttons back to the drawables they were created with before calling the
	 * superclass, which undoes any earlier setIconRes change.
	 */
	@Override
	public void P() {
		musicCard.setIconRes(R.drawable.icon_music_t);
		documentaryCard.setIconRes(R.drawable.icon_documentary_t);
		classCard.setIconRes(R.drawable.icon_class_t);
		varietyCard.setIconRes(R.drawable.icon_art_t);
		liveCard.setIconRes(R.drawable.icon_live_t);
		tvCard.setIconRes(R.drawable.icon_tv_t);
		super.P();
	}

	/**
	 * Recreates the handler if it is null, then posts message 1, so each resume starts a new cover
	 * fetch.
	 */
	public void onResume() {
		if (coverHandler == null) {
			coverHandler = new CoverLoadHandler(this, Looper.getMainLooper());
		}
		coverHandler.sendEmptyMessage(1);

	}

	/**
	 * Passes the focus change up with this page as the container, so the parent learns which grid
	 * holds the focused card; CategoryIconButton calls this with a null container.
	 */
	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor child,
			com.badlogic.gdx.a.a.Group childContainer, boolean hasFocus) {
		getParent().onChildFocus(child, this, hasFocus);
	}

	/**
	 * Matches the actor by identity against the card fields. Each category card calls com.b.a.f.a
	 * and StatService.onEvent with the same tag, then opens CategoryPage with one
	 * CategoryModel.list entry stored under "category_model_key". The indices are movie 0, tv 1,
	 * variety 2, cartoon 3, music 4, class 6 and documentary 7, so the list must hold at least
	 * eight entries before documentary is chosen.
	 */
	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
		Logger.d("TestClick", "首页点击=" + actor.toString());
		Bundle bundle = new Bundle();
		if (actor == movieCard) {
			com.b.a.f.a(App.instance, "film");
			StatService.onEvent(App.instance, "film", "film");
			bundle.putSerializable("category_model_key",
					CategoryModel.list.get(0));
			getPage().startPageWithArgs(CategoryPage.class, bundle);
		} else if (actor == tvCard) {
			com.b.a.f.a(App.instance, "teleplay");
			StatService.onEvent(App.instance, "teleplay", "teleplay");
			bundle.putSerializable("category_model_key",
					CategoryModel.list.get(1));
			getPage().startPageWithArgs(CategoryPage.class, bundle);
		} else if (actor == cartoonCard) {
			com.b.a.f.a(App.instance, "cartoon");
			StatService.onEvent(App.instance, "cartoon", "cartoon");
			bundle.putSerializable("category_model_key",
					CategoryModel.list.get(3));
			getPage().startPageWithArgs(CategoryPage.class, bundle);
		} else if (actor == varietyCard) {
			com.b.a.f.a(App.instance, "variety");
			StatService.onEvent(App.instance, "variety", "variety");
			bundle.putSerializable("category_model_key",
					CategoryModel.list.get(2));
			getPage().startPageWithArgs(CategoryPage.class, bundle);
		} else if (actor == classCard) {
			com.b.a.f.a(App.instance, "class");
			StatService.onEvent(App.instance, "class", "class");
			bundle.putSerializable("category_model_key",
					CategoryModel.list.get(6));
			getPage().startPageWithArgs(CategoryPage.class, bundle);
		} else if (actor == documentaryCard) {
			com.b.a.f.a(App.instance, "Documentary");
			StatService.onEvent(App.instance, "Documentary", "Documentary");
			bundle.putSerializable("category_model_key",
					CategoryModel.list.get(7));
			getPage().startPageWithArgs(CategoryPage.class, bundle);

		} else if (actor == musicCard) {
			com.b.a.f.a(App.instance, "music");
			StatService.onEvent(App.instance, "music", "music");
			bundle.putSerializable("category_model_key",
					CategoryModel.list.get(4));
			getPage().startPageWithArgs(CategoryPage.class, bundle);
		} else if (actor == liveCard) {
			
			// The live card is added and listened to in both layouts, but it opens the app only
			// when IndexConfigManager reports visible; otherwise it shows a toast.
			if (IndexConfigManager.getInstance().isVisible()) {
				
				com.b.a.f.a(App.instance, "Live");
				StatService.onEvent(App.instance, "Live", "Live");

				openLiveApp();
			}else{
				Utils.showToast("直播功能暂时关闭");
			}
		}

	}
}
