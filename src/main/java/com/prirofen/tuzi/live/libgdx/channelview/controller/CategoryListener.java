/*
 * Callback that CategoryController.onChildAdded invokes with the index of the newly selected
 * category.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

public interface CategoryListener {
	public void onCategorySelected(int position);
}
