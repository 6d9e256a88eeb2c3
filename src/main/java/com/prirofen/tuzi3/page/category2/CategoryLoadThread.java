/*
 * Fetches every category from the page's repository on a background thread. Each stage (start,
 * result or DataException) is wrapped in a runnable and posted to the libGDX render thread for the
 * callback.
 */
package com.prirofen.tuzi3.page.category2;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.CategoryModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

import java.util.ArrayList;
import java.util.List;

class CategoryLoadThread extends Thread {

	final CategoryPage2 page;

	public CategoryLoadThread(CategoryPage2 page, LoadCallback callback) {
		this.page = page;
		this.callback = callback;
	}

	public void run() {
		// 加载分区数据
		if (page.repository != null) {
			try {
				Gdx.app.postRunnable(new LoadStartRunnable(this));
				// getCategories blocks this worker thread, between the start post and the result
				// post.
				ArrayList<CategoryModel> data = page.repository.getCategories();
				Gdx.app.postRunnable(new LoadSuccessRunnable(this, data));
			} catch (DataException e) {
				e.showError();
				Gdx.app.postRunnable(new LoadErrorRunnable(this, e));
			}
		}
	}

	LoadCallback<List<CategoryModel>> callback;
}
