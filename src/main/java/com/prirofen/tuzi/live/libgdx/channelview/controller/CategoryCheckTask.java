/*
 * Marks one category as checked on the render thread. It clears every checked model flag, stores
 * the position as checkedIndex and flags that model. It then drops focus and click on the
 * previously checked view and sets both on the grid item at the position.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import com.prirofen.tuzi.live.libgdx.channelview.CategoryView;
import com.prirofen.tuzi.live.model.LiveCategoryModel;

class CategoryCheckTask implements Runnable {
	final CategoryController categoryController;
	private final int position;

	CategoryCheckTask(final CategoryController categoryController, int position) {
		this.categoryController = categoryController;
		this.position = position;
	}

	public void run() {
		// Any exception, such as a null list or a position past the end, silently stops the
		// remaining steps, and checkedIndex may already have changed by then.
		try {
			for (LiveCategoryModel iterator : this.categoryController.categories) {
				if (iterator.isIfChecked()) {
					iterator.setIfChecked(false);
				}
			}
			this.categoryController.checkedIndex = this.position;
			this.categoryController.categories.get(this.categoryController.checkedIndex).setIfChecked(true);
			if (this.categoryController.checkedView != null) {
				((CategoryView) this.categoryController.checkedView).setFocused(false);
				((CategoryView) this.categoryController.checkedView).setClicked(false);
			}
			this.categoryController.checkedView = this.categoryController.channelView.getCategoryView().getItemAt(this.position);
			((CategoryView) this.categoryController.checkedView).setFocused(true);
			((CategoryView) this.categoryController.checkedView).setClicked(true);
		} catch (Exception e) {
		}
	}
}
