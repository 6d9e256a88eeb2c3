/*
 * Paging source for playlist results. Each page request stamps searchPage.playlistKeyword with the
 * keyword plus "_tudan". It then asks a new TuziApiClient for that page, filtered by
 * currentCategory.id, with a TudanLoadCallback bound to the page number.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class TudanLoader implements PagingDataFactory<MediaListModel> {
	final SearchPage2 searchPage;

	TudanLoader(SearchPage2 page) {
		searchPage = page;
	}

	@Override
	public void requestPage(int pageNo, int pageSize,
			DataCallback<MediaListModel> listener) {
		// Written before the request so a newer request replaces the key; replies to older ones
		// then fail the callback's tag check.
		searchPage.playlistKeyword = searchPage.keyword + "_tudan";
		new TuziApiClient().getTudanPage(searchPage.keyword, pageNo, pageSize, searchPage.currentCategory.id,
				new TudanLoadCallback(this, pageNo, listener),
				searchPage.playlistKeyword);
	}

	@Override
	public void showLoading(boolean show) {
		searchPage.setLoading(show);
	}
}
