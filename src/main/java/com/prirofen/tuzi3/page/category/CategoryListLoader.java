/*
 * Fetches category video pages for CategoryPage3: each request reads the page's filter keys,
 * queries its data store and routes the reply through CategoryVideosCallback to the paging
 * callback.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class CategoryListLoader implements PagingDataFactory<MediaListModel> {
final CategoryPage3 page;

CategoryListLoader(CategoryPage3 categoryPage) {
	page = categoryPage;
}

@Override
public void requestPage(int pageNo, int pageSize,
		DataCallback<MediaListModel> callback) {
	// lastParams becomes this request's tag. For example, "abc" turns into "abc2" for page 2, and
	// the callback accepts only replies whose tag still equals lastParams.
	page.lastParams += pageNo;
	Logger.debug(
			CategoryPage3.TAG,
			"obtainData page is " + pageNo + " pageSize is "
					+ pageSize);
	page.dataStore.getChannelVideosAsync(page.cateId,
			page.typeKey, page.areaKey, page.yearKey,
			pageNo, pageSize, page.sortKey, new RenderThreadCallback<>(new CategoryVideosCallback(this,
					pageNo, callback)), page.lastParams);
}

@Override
public void showLoading(boolean show) {
	Logger.info(CategoryPage3.TAG,"是否显示loading  "+""+show);
	this.page.showLoading(show);
}
}
