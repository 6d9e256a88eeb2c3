/*
 * Requests one topic page from categoryPage's dataStore for the category. Each request carries the
 * page's current requestTag and answers through a SpecialGridCallback wrapped in
 * RenderThreadCallback. Loading state is forwarded to categoryPage.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.TopicMediaModel;

class SpecialGridLoader implements PagingDataFactory<TopicMediaModel> {
	final SpecialGridPage page;
	private final int categoryId;

	SpecialGridLoader(SpecialGridPage page, int categoryId) {
		this.page = page;
		this.categoryId = categoryId;
	}

	@Override
	public void requestPage(int pageNo, int pageSize,
			DataCallback<TopicMediaModel> callback) {

		// The int category id is sent as a string. The tag is read at request time, so a tag
		// switched by an earlier reply applies to this request.
		page.categoryPage.dataStore.getSpecialSubjectListAsync(categoryId + "", 
				new RenderThreadCallback<>(new SpecialGridCallback(this, callback, pageNo,categoryId)),
				pageNo, pageSize, page.requestTag);
	}

	@Override
	public void showLoading(boolean b) {

		page.categoryPage.showLoading(b);
	}
}
