/*
 * Handles the reply for one page of sort-based results requested by CategoryPageLoader. It passes
 * the items or the failure to the grid's DataCallback and updates the page's videosLoaded,
 * totalCount, requestTag and visibility state.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class CategoryLoadCallback2 implements TypedCallback<CoreListVideoModel<VideoListModel>> {
    final CategoryPageLoader loader;
    private final DataCallback listCallback;
    private final int pageNo;

    CategoryLoadCallback2(CategoryPageLoader loader,int  pageNo,DataCallback listCallback){
        this.loader = loader;
        this.pageNo  = pageNo;
        this.listCallback = listCallback;
    }

    @Override
    public void onError(DataException e) {
        // The no-data label appears only when the grid holds no cards, so a failed later page
        // leaves earlier cards on screen.
        listCallback.onDataObtainedFailed(pageNo);
        loader.page.showToast(0, "网络连接异常");
        if(loader.page.mediaList.getChildren().size<=0)
            loader.page.setNoDataVisible(true);
    }

    @Override
    public void onSuccess(Object tag, CoreListVideoModel<VideoListModel> voCoreListVideoModel) {
        Logger.info(CategoryPage2.TAG, "OnComplete mRequestTag is "
                + loader.page.requestTag + " tag is " + tag + "page is " + pageNo);
        // The tag must be the String sent with the request; any other type throws
        // ClassCastException.
        String stag = (String) tag;
        loader.page.videosLoaded = true;
        // Accepted only when requestTag still equals the tag sent, so no newer request has
        // replaced it, and the status is 200; anything else is treated as no results.
        if (loader.page.requestTag.equals(tag) && voCoreListVideoModel != null
                && voCoreListVideoModel.getStatus() == 200) {
            loader.page.setTotalCount(voCoreListVideoModel.getData().getTotal());
            listCallback.onDataObtained(pageNo, voCoreListVideoModel.getData().getList());
            // For an init-tagged page 1, the initial display is attempted and the tag is reset to
            // the joined keys, e.g. cateId 13 and sortKey "1" give "131", which later page
            // requests append to.
            if (stag.startsWith("init")&&pageNo==1) {
                loader.page.showInitDataIfReady();
                StringBuilder sb = new StringBuilder();
                sb.append(loader.page.cateId).append(loader.page.sortKey).append(loader.page.typeKey)
                        .append(loader.page.areaKey).append(loader.page.yearKey);
                loader.page.requestTag = sb.toString();
            } else{
                // A normal first page reveals the list and selects its first card; later pages
                // only add items.
                if(pageNo==1) {
                    loader.page.setMediaListVisible(true);
                    loader.page.mediaList.setSelection(0, true);
                }
            }
        } else {
            Logger.error(CategoryPage2.TAG,"getChannelVideosAsync OnComplete return null");
            listCallback.onDataObtainedFailed(pageNo);
            if(loader.page.mediaList.getChildren().size<=0)
                loader.page.setNoDataVisible(true);
            loader.page.showToast(0, "没有相关影片");
        }
    }
}
