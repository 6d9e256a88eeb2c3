/*
 * Paging source for the plain video list. Each page request stores the keyword plus "_vidoe" as
 * searchPage.playlistKeyword. It then calls getVideoPage with only the page number and size, plus
 * a VideoLoadCallback bound to that page. Keyword and category are not sent.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class VideoLoader implements PagingDataFactory<MediaListModel> {
	final SearchPage2 searchPage;

	VideoLoader(SearchPage2 page) {
		searchPage = page;
	}

	@Override
	public void requestPage(int pageNo, int pageSize,
			DataCallback<MediaListModel> listener) {
		// Stamped before the request so replies to earlier requests no longer match in the
		// callback.
		searchPage.playlistKeyword = searchPage.keyword + "_vidoe";
		new TuziApiClient().getVideoPage(
			pageNo,pageSize,
			new VideoLoadCallback(this, pageNo, listener),
			searchPage.playlistKeyword);
	}

	@Override
	public void showLoading(boolean show) {
		searchPage.setLoading(show);
	}

}
