/*
 * Callback told which player item was chosen and its index.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.AppItem;

public interface PlayerItemSelectListener {
	void onItemSelected(AppItem item, int selectedIndex);
}
