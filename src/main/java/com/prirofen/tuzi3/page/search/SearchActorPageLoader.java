/*
 * Paging source for actor search results on the current keyword. Each request tags itself with
 * keyword plus "_actor" and routes the response through a new SearchActorCallback.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.ActorModel;

class SearchActorPageLoader implements PagingDataFactory<ActorModel> {
	final SearchPage2 parent;

	SearchActorPageLoader(final SearchPage2 parent) {
		this.parent = parent;
	}

	@Override
	public void requestPage(final int pageIndex, final int pageCount,
			final DataCallback<ActorModel> callback) {
		// The tag must be set before the call because SearchActorCallback compares each response's
		// tag against it; for example, keyword "tom" gives "tom_actor".
		parent.playlistKeyword = parent.keyword + "_actor";
		final TuziApiClient client = new TuziApiClient();
		// Unlike ActorPageLoader, the keyword is sent to the server; the fourth argument is passed
		// as an empty string.
		client.searchActors(parent.keyword, pageIndex, pageCount, "",
				new SearchActorCallback(this, pageIndex, callback),
				parent.playlistKeyword);
	}

	@Override
	public void showLoading(boolean visible) {
		parent.setLoading(visible);
	}

}
