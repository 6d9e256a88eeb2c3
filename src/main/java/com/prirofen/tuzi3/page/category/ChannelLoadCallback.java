/*
 * Handles the reply for one page of channel videos requested by ChannelPageLoader and passes the
 * result to the grid's DataCallback. It also updates the page's videosLoaded, totalCount and
 * requestTag, and the visibility of the list and the no-data label.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class ChannelLoadCallback implements TypedCallback<CoreListVideoModel<VideoListModel>> {
    final ChannelPageLoader loader;
    private final DataCallback listCallback;
    private final int pageNo;

    ChannelLoadCallback(ChannelPageLoader loader,DataCallback listCallback,int pageNo){
        this.loader = loader;
        this.listCallback = listCallback;
        this.pageNo = pageNo;
    }

    @Override
    public void onError(DataException e) {
        // A failure also hides the loading indicators; the no-data label appears only if the grid
        // holds no cards, so a failed later page leaves earlier cards visible.
        listCallback.onDataObtainedFailed(pageNo);
        loader.page.setLoadingVisible(false);
        loader.page.showToast(0, "网络连接异常");
        if(loader.page.mediaList.getChildren().size<=0)
            loader.page.setNoDataVisible(true);
    }

    @Override
    public void onSuccess(Object tag, CoreListVideoModel<VideoListModel> voCoreListVideoModel) {
        Logger.info(CategoryPage2.TAG, "OnComplete mRequestTag is "
                + loader.page.requestTag + " tag is " + tag);
        loader.page.videosLoaded = true;
        // Used only if no later request has replaced requestTag and the status is 200; anything
        // else is treated as no results.
        if (loader.page.requestTag.equals(tag) && voCoreListVideoModel != null
                && voCoreListVideoModel.getStatus() == 200) {
            loader.page.setTotalCount(voCoreListVideoModel.getData().getTotal());
            listCallback.onDataObtained(pageNo, voCoreListVideoModel.getData().getList());
            String stag = (String) tag;
            // For an init-tagged first page, the initial display is attempted and the tag is
            // replaced by the joined channel fields, the same value ChannelPageLoader builds when
            // it has no preset tag.
            if (stag.startsWith("init")&&pageNo==1) {


                loader.page.showInitDataIfReady();
                StringBuilder sb = new StringBuilder();
                sb.append(loader.page.channelId).append(loader.page.channelType).append(loader.page.channelExtra)
                        .append(loader.page.channelSortId);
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
            Logger.error(CategoryPage2.TAG,
                    "getChannelVideosAsync OnComplete return null");
            listCallback.onDataObtainedFailed(pageNo);
            loader.page.showToast(0, "没有相关影片");
            if(loader.page.mediaList.getChildren().size<=0)
                loader.page.setNoDataVisible(true);
        }

    }
}
