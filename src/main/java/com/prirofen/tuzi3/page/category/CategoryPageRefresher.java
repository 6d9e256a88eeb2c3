/*
 * Runnable that re-initialises a CategoryPage's content when the enter action runs it.
 */
package com.prirofen.tuzi3.page.category;

class CategoryPageRefresher implements Runnable {

	final CategoryPage page;

	CategoryPageRefresher(CategoryPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.initContent();
	}
}
