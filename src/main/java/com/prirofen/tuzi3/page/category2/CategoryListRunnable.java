/*
 * Delivers a fetched category list on the render thread to the page that owns the callback,
 * through onCategoriesLoaded.
 */
package com.prirofen.tuzi3.page.category2;

import java.util.List;

class CategoryListRunnable implements Runnable {

	final CategoryCallback callback;
	private final List data;

	CategoryListRunnable(CategoryCallback categoryCallback, List data) {
		this.callback = categoryCallback;
		this.data = data;

	}

	@Override
	public void run() {
		callback.page.onCategoriesLoaded(data);
	}

}
