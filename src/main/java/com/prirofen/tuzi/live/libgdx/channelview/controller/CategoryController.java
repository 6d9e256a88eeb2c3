/*
 * Owns a category grid inside a ChannelPanel and keeps one category marked. setCategories and
 * selectCategory post CategoryLoadTask and CategoryCheckTask with Gdx.app.postRunnable, so both
 * run later on the render thread and read the fields as they are at that time. onChildAdded,
 * registered through setItemSelectListener, moves focus and click state from the previous actor to
 * the new one and passes the index to the listener. It changes neither checkedIndex nor the model
 * flags.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.tuzi.live.libgdx.channelview.CategoryView;
import com.prirofen.tuzi.live.libgdx.channelview.ChannelPanel;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.lib.log.Logger;

import java.util.List;

public class CategoryController implements ChildAddListener {
	BasePage2 page;
	ChannelPanel channelView;
	List<LiveCategoryModel> categories;
	CategoryListener listener;
	Actor checkedView;
	/**
	 * Stays -1 until CategoryCheckTask runs, which is the only place that sets it.
	 */
	int checkedIndex = -1;
	public CategoryController(BasePage2 page) {
		this.page = page;
		// init must run here so that channelView exists before the getters or the posted load task
		// use it.
		init();
	}

	private void notifyDataChanged() {
        com.badlogic.gdx.Gdx.app.postRunnable(new CategoryLoadTask(this));
	}

	public void init() {
		channelView = new ChannelPanel(page, 113);
		channelView.getCategoryView().setItemSelectListener(this);
		channelView.getCategoryView().setAutoFocus(true);
	}

	public void selectCategory(int position) {
        com.badlogic.gdx.Gdx.app.postRunnable(new CategoryCheckTask(this, position));
	}

	public void setListener(CategoryListener listener) {
		this.listener = listener;
	}

	public void setCategories(List<LiveCategoryModel> categories) {
		this.categories = categories;
		notifyDataChanged();
	}

	@Override
	public void onChildAdded(int index, Actor actor) {
		Logger.log("alex.log", "category list item onSelectedChanged.........");
		if (checkedView != null) {
			((CategoryView) checkedView).setFocused(false);
			((CategoryView) checkedView).setClicked(false);
		}
		checkedView = actor;
		((CategoryView) checkedView).setFocused(true);
		((CategoryView) checkedView).setClicked(true);
		if (listener != null) {
			listener.onCategorySelected(index);
		}
	}

	public GridView getChannelView() {
		return this.channelView.getCategoryView();
	}

	public Actor getCategoryList() {
		return this.channelView;
	}

}
