/*
 * Hosts the search content on the stage and maps a category id to a named SearchCategory.
 * onCreatePage reads the saved id, resolves it with findCategory, and then builds SearchPage2 with
 * the result. onSaveState writes the id back under "search_category", and back presses go to the
 * content view once it exists.
 */
package com.prirofen.tuzi3.page.search;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;

public class SearchPage extends BasePage {

	private String categoryId;
	private SearchCategory category;
	private SearchPage2 contentView;

	/**
	 * Known ids get a fixed name, and the empty string is matched first. Any other id, including
	 * null, falls to the last branch and keeps its id with the "all" name.
	 */
	private SearchCategory findCategory(String id) {
		SearchCategory category = new SearchCategory();
		if ("".equals(id)) {
			category.id = id;
			category.name = "片库";
		} else if ("2".equals(id)) {
			category.id = id;
			category.name = "电影";
		} else if ("3".equals(id)) {
			category.id = id;
			category.name = "电视剧";
		} else if ("6".equals(id)) {
			category.id = id;
			category.name = "综艺";
		} else if ("4".equals(id)) {
			category.id = id;
			category.name = "动漫";
		}
		else if ("13".equals(id)) {
			category.id = id;
			category.name = "片单";
		}
		else if("9".equals(id)){
			category.id = id;
			category.name = "音乐";
		}
		else if("8".equals(id)){
			category.id = id;
			category.name = "公开课";
		}
		else if("5".equals(id)){
			category.id = id;
			category.name = "纪录片";
		}
		else if("-1".equals(id)){
			category.id = id;
			category.name = "兔友";
		}
		else if("-2".equals(id)){
			category.id = id;
			category.name = "演员";
		}
		else {
			category.id = id;
			category.name = "全部";
		}

		return category;
	}

	@SuppressLint("NewApi")
	private void loadCategory(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			categoryId = savedInstanceState.getString(
					"search_category", "");
		} else {
			// With no saved state the page starts on the empty-id category.
			categoryId = "";
		}

		category = findCategory(categoryId);
	}

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		super.onCreatePage(savedInstanceState);
		// Must run before SearchPage2 is built, because the constructor receives the category it
		// sets.
		this.loadCategory(savedInstanceState);
		this.contentView = new SearchPage2(this, category);
		addActorToStage(contentView);
	}

	@Override
	public void onSaveState(Bundle outGoingState) {
		super.onSaveState(outGoingState);
		// categoryId is null only before loadCategory has run; it is written as soon as
		// loadCategory does.
		if (categoryId != null) {
			outGoingState.putString("search_category", categoryId);
		}
	}

	@Override
	public boolean canGoBack() {
		// Before onCreatePage has built the content view, back handling falls back to BasePage.
		if (contentView != null) {
			return contentView.handleBack();
		}

		return super.canGoBack();
	}

}
