/*
 * On the UI thread, gives the owner's stored categories to the channel view controller.
 */
package com.prirofen.tuzi.live.libgdx.player;

class CategoryRunnable implements Runnable {
	final CategoryCallback owner;

	CategoryRunnable(CategoryCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.channelViewController
				.addCategories(this.owner.owner.categories);
	}
}
