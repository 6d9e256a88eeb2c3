/*
 * Opens a category from a serialized category model or a category id in the launch bundle and
 * hosts a CategoryPage3 built from it. The model is saved back into the state bundle, so a restore
 * skips the id lookup. Each entry animation re-initialises the content view after a short delay
 * through CategoryPageRefresher. Back presses and disposal go to the content view first.
 */
package com.prirofen.tuzi3.page.category;

import android.os.Bundle;
import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.page.BasePage;

public class CategoryPage extends BasePage {

	private CategoryModel categoryModel;
	private String categoryId;

	CategoryPage3 contentView;

	final void initContent() {
		if (contentView != null) {
			contentView.initPage();
		}
	}

	private void loadCategory(Bundle bundle) {
		categoryModel = (CategoryModel) bundle
				.getSerializable("category_model_key");
		categoryId = bundle.getString("categoryId");

		// For example, id "7" looks up category 7, while an id that does not parse, such as "abc",
		// falls back to 2.
		if (categoryModel == null && !TextUtils.isEmpty(categoryId)) {
			int categoryTypeId = 2;
			try {
				categoryTypeId = Integer.parseInt(categoryId);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			categoryModel = CategoryModel.getCategoryById(categoryTypeId);
		}
		// With no model and no usable id, no content view is created, so dispose and canGoBack
		// depend on their null checks.
		if (categoryModel != null) {
			contentView = new CategoryPage3(this, categoryModel,
					getInputRouter());
			addActorToStage(contentView);
		}
	}

	@Override
	public void dispose() {
		if (contentView != null) {
			contentView.dispose();
		}
		super.dispose();
	}

	@Override
	public void onCreatePage(Bundle bundle) {
		super.onCreatePage(bundle);
		loadCategory(bundle);
		setContinuousRendering(true);
		// Both the page and the global libGDX graphics are switched to continuous rendering.
		Gdx.graphics.setContinuousRendering(true);
	}

	@Override
	public void onSaveState(Bundle arg0) {
		super.onSaveState(arg0);
		if (categoryModel != null) {
			arg0.putSerializable("category_model_key", categoryModel);
		}
	}

	@Override
	public com.badlogic.gdx.a.a.Action getEnterAction() {
		// After a 0.3 second delay, the content view is re-initialised through initContent.
		return com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.delay(.3f),
				com.badlogic.gdx.a.a.a.Actions.run(new CategoryPageRefresher(this)));
	}

	@Override
	public boolean canGoBack() {
		if (contentView != null&&contentView.onKeyDown(com.badlogic.gdx.Input.Keys.BACK)) {
			return true;
		}
		return super.canGoBack();
	}
}
