/*
 * Supplies pages for the channel path: each request resets the shared requestTag and asks
 * TuziApiClient for one page of the channel's videos, and ChannelLoadCallback handles the reply.
 * The channel fields are read from the page at request time, so they must be set before the grid
 * asks for data.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class ChannelPageLoader implements PagingDataFactory<MediaListModel> {

    private final String presetTag;
    final CategoryPage2 page;
    ChannelPageLoader(CategoryPage2 page,String presetTag){
        this.page =page;
        this.presetTag = presetTag;
    }
    @Override
    public void requestPage(int pageNo, int pageSize, DataCallback<MediaListModel> pagingCallback) {
        // Without a preset tag, the tag is the channel fields joined, e.g. id "7", type "0", extra
        // "0" and sort "1" give "7001"; unlike CategoryPageLoader, no page number is appended.
        if (presetTag == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(page.channelId).append(page.channelType).append(page.channelExtra)
                    .append(page.channelSortId);
            page.requestTag = sb.toString();
        } else {
            page.requestTag = presetTag;
        }
        Logger.info(CategoryPage2.TAG, "obtainData mChannelID is " + page.channelId
                + " ch Type is " + page.channelType);
        page.dataSource.getChannelVideos(page.channelId,
                pageNo, pageSize, new RenderThreadCallback<>(new ChannelLoadCallback(this,pagingCallback,pageNo)), true,
                page.requestTag);
    }

    @Override
    public void showLoading(boolean b) {
        page.setLoadingVisible(b);
    }
}
