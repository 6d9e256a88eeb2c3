package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.MediaListModel;

/**
 * Paging source for one category. Each request overwrites page.requestTag, so only the latest
 * request's response is accepted.
 */
class CategoryDataLoader implements PagingDataFactory<MediaListModel> {
	final CategoryVideoPage2 page;
	private final String requestTag;
	private final String categoryId;

	CategoryDataLoader(CategoryVideoPage2 page, String requestTag, String categoryId) {
		this.page = page;
		this.requestTag = requestTag;
		this.categoryId = categoryId;
	}

	@Override
	public void requestPage(int pageNo, int pageSize, DataCallback<MediaListModel> callback) {
		// Without an explicit tag the category id itself tags the request
		if (requestTag == null) {
			page.requestTag = categoryId;
		} else {
			page.requestTag = requestTag;
		}
		// The tag passed here comes back in onSuccess, where it is compared with page.requestTag.
		page.dataSource.getChannelVideosAsync(categoryId, pageNo, pageSize,
				new RenderThreadCallback<>(new CategoryLoadCallback(this, callback, pageNo)), false,
				page.requestTag);

	}

	@Override
	public void showLoading(boolean b) {
		page.showLoading(b);
	}
}
