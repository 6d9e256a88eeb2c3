/*
 * Paging source for the actor list that is not tied to the search keyword. Each page request tags
 * itself with the keyword plus "_actor" and hands the result to a new ActorLoadCallback.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.ActorModel;

class ActorPageLoader implements PagingDataFactory<ActorModel> {
	final SearchPage2 parent;

	ActorPageLoader(final SearchPage2 parent) {
		this.parent = parent;
	}

	@Override
	public void requestPage(final int pageIndex, final int pageCount,
			final DataCallback<ActorModel> callback) {
		// Set before the request so that ActorLoadCallback accepts only responses for this tag;
		// for example, keyword "abc" gives "abc_actor".
		parent.playlistKeyword = parent.keyword + "_actor";
		final TuziApiClient client = new TuziApiClient();
		// A new client is created for each page, and getActors is called without the keyword
		// itself.
		client.getActors(pageIndex, pageCount, new ActorLoadCallback(this,
				pageIndex, callback), parent.playlistKeyword);
	}

	@Override
	public void showLoading(boolean visible) {
		parent.setLoading(visible);
	}

}
