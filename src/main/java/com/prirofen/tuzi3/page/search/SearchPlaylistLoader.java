/*
 * Paging source that searchTudan installs when the keyword is empty. Each page request derives
 * page.playlistKeyword from the keyword and asks a new TuziApiClient for that page through a
 * TudanPageCallback that carries the offset. Loading state is forwarded to the page's spinner.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class SearchPlaylistLoader implements PagingDataFactory<MediaListModel> {
	final SearchPage2 page;

	SearchPlaylistLoader(SearchPage2 p) {
		page = p;
	}

	@Override
	public void requestPage(int offset, int size,
			DataCallback<MediaListModel> callback) {
		// Rebuilt from keyword on every request, so the suffix is added once and never stacks
		// across pages.
		page.playlistKeyword = page.keyword + "_tudan";
		TuziApiClient client = new TuziApiClient();
		client.getPlaylistPage(offset, size, new TudanPageCallback(this,
				offset, callback), page.playlistKeyword);
	}

	@Override
	public void showLoading(boolean show) {
		page.setLoading(show);
	}
}
