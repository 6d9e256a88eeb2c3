/*
 * When the list reports a selected range, rebuilds the time-axis markers for rows start to end
 * inclusive.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.scroll.SelectListener;

class ScrollRangeListener implements SelectListener{
	final EditHistoryPage page;

	ScrollRangeListener(EditHistoryPage editHistoryPage) {
			this.page = editHistoryPage;
	}

	@Override
	public void onSelect(int start, int end) {
		page.getHistoryPage().addItems(page.buildItems(start, end));
	}

}
