/*
 * Runnable that marks the tab bar interactive and not expanded, then passes false to its list
 * group and true to side items 1 through 3.
 */
package com.prirofen.tuzi3.page.search;

class SearchTabsResetTask implements Runnable {
	final SearchChannelPanel tabBar;

	SearchTabsResetTask(SearchChannelPanel tabs) {
		tabBar = tabs;
	}

	@Override
	public void run() {
		tabBar.interactive = true;
		tabBar.expanded = false;
		tabBar.listGroup.a_(false);

		// sideItems must hold at least four entries; entry 0 is not touched.
		tabBar.sideItems.get(1).a_(true);
		tabBar.sideItems.get(2).a_(true);
		tabBar.sideItems.get(3).a_(true);
	}
}
