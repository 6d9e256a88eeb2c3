/*
 * Fetches pages of category videos for the grid and tags each request so CategoryVideoCallback can
 * match its reply. Loading-state changes are forwarded to the page.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class CategoryVideoDataSource implements PagingDataFactory<MediaListModel> {
	final CategoryVideoPage page;
	private final String sortKey;

	CategoryVideoDataSource(CategoryVideoPage page, String sortKey) {
		this.page = page;
		this.sortKey = sortKey;
	}

	@Override
	public void requestPage(int page, int pageSize,
			DataCallback<MediaListModel> callback) {
		CategoryVideoPage categoryVideoPage = this.page;
		// The page number is appended to the existing tag rather than replacing it: from "131",
		// page 1 makes "1311" and page 2 then makes "13112". A reply is accepted only while
		// requestTag still holds the value sent here.
		String tag = categoryVideoPage.requestTag;
		categoryVideoPage.requestTag = tag + page;
		Logger.d(CategoryVideoPage.TAG, "obtainData page is " + page + " pageSize is "
				+ pageSize);
		// Uses the sortKey captured when this source was built, not the page's current sortKey.
		this.page.dataService.getCategoryVideos(sortKey, page, pageSize,
				new RenderThreadCallback<>(new CategoryVideoCallback(this, page, callback)), false,
                                this.page.requestTag);
	}

	@Override
	public void showLoading(boolean show) {
		Logger.i(CategoryVideoPage.TAG, "是否显示loading  " + show);
		page.showLoadingState(show);
	}
}
