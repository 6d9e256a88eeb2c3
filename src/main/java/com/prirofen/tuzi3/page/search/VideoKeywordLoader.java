/*
 * Paging source for keyword video search. Each page request stores the keyword plus "_vidoe" in
 * searchPage.playlistKeyword. It then asks a new TuziApiClient for that page, passing a source id
 * derived from currentCategory.id, the keyword and the category id. A VideoKeywordLoadCallback
 * bound to the page number receives the reply.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class VideoKeywordLoader implements PagingDataFactory<MediaListModel> {
	final SearchPage2 searchPage;

	VideoKeywordLoader(SearchPage2 page) {
		searchPage = page;
	}

	@Override
	public void requestPage(int pageNo, int pageSize,
			DataCallback<MediaListModel> listener) {
		// Set before the call so any earlier request's reply fails the callback's tag comparison.
		searchPage.playlistKeyword = searchPage.keyword + "_vidoe";
		new TuziApiClient().getSearchVideoPage(
			searchPage.getSourceId(searchPage.currentCategory.id),
			searchPage.keyword,
			pageNo,pageSize,
			searchPage.currentCategory.id,
			new VideoKeywordLoadCallback(this, pageNo, listener),
			searchPage.playlistKeyword);
	}

	@Override
	public void showLoading(boolean show) {
		searchPage.setLoading(show);
	}

}
