/*
 * On the render thread, wraps the controller's current categories in a new CategoryAdapter and
 * installs it on the category grid. The list is read when the task runs, not when it is posted.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import com.prirofen.tuzi.live.libgdx.channelview.adapter.CategoryAdapter;

class CategoryLoadTask implements Runnable {
	final CategoryController categoryController;

	CategoryLoadTask(final CategoryController categoryController) {
		this.categoryController = categoryController;
	}

	@Override
	public void run() {
		CategoryAdapter adapter = new CategoryAdapter(this.categoryController.page, this.categoryController.categories);
		this.categoryController.channelView.getCategoryView().setAdapter(adapter);
	}
}
