/*
 * Relays the three stages of a category load to CategoryPage2. Start shows the loading indicator,
 * an error goes to onLoadError, and a fetched list goes to onCategoriesLoaded.
 */
package com.prirofen.tuzi3.page.category2;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

import java.util.List;

class CategoryCallback implements LoadCallback<List<CategoryModel>> {

	final CategoryPage2 page;

	CategoryCallback(CategoryPage2 page) {
		this.page = page;
	}

	@Override
	public void onStart(Object target) {
		page.showLoading();
	}

	@Override
	public void onError(Object target, DataException e) {
		page.onLoadError(e);
	}

	@Override
	public void onSuccess(Object target, final List<CategoryModel> data) {
		// This already runs inside a posted runnable, and it posts again, so onCategoriesLoaded
		// runs from its own runnable on the render thread.
		Gdx.app.postRunnable(new CategoryListRunnable(this, data));
	}

}
