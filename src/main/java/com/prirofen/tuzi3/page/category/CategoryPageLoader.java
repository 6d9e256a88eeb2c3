/*
 * Supplies pages for the sort-based path: each request goes through the page's TuziApiClient with
 * the sort key fixed at construction, and CategoryLoadCallback2 handles the reply.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class CategoryPageLoader implements PagingDataFactory<MediaListModel>{

    private final String sortKey;
    final CategoryPage2 page;
    CategoryPageLoader(CategoryPage2 page,String sortKey){
        this.page = page;
        this.sortKey = sortKey;
    }
    @Override
    public void requestPage(int page, int pageSize, DataCallback<MediaListModel> callback) {
        // Appends the page number to the shared tag, so "131" becomes "1311" for page 1; the reply
        // is used only if requestTag still equals this value.
        this.page.requestTag += page;
        Logger.debug(CategoryPage2.TAG, "obtainData page is " + page + " pageSize is " + pageSize);
        this.page.dataSource.getSortedVideos(sortKey, page,
                pageSize, new RenderThreadCallback<>(new CategoryLoadCallback2(this, page, callback)), true,
                this.page.requestTag);
    }

    @Override
    public void showLoading(boolean b) {
        Logger.info(CategoryPage2.TAG, "是否显示loading  " + b);
        page.setLoadingVisible(b);
    }
}
