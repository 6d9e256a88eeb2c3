/*
 * Fetches pages of a channel's videos for the grid, setting the page's requestTag before each
 * request, and forwards loading-state changes to the page.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class ChannelVideoDataSource implements PagingDataFactory<MediaListModel> {
	final CategoryVideoPage page;
	private final String tag;

	ChannelVideoDataSource(CategoryVideoPage page, String tag) {
		this.page = page;
		this.tag = tag;
	}

	@Override
	public void requestPage(int page, int pageSize,
			DataCallback<MediaListModel> callback) {
		// Unlike the category source, the tag is reset on every request rather than extended. With
		// no fixed tag it is channelId+chType+chArea+chSortId, so "5"+"0"+"0"+"1" gives "5001" for
		// every page of that channel. A tag fixed at construction is reused as is.
		if (tag == null) {
			this.page.requestTag = this.page.channelId
					+ this.page.chType + this.page.chArea
					+ this.page.chSortId;
		} else {
			this.page.requestTag = tag;
		}
		Logger.i(CategoryVideoPage.TAG, "obtainData mChannelID is "
				+ this.page.channelId + " ch Type is "
				+ this.page.chType);
		// Only channelId goes into the request; chType, chArea and chSortId affect just the tag.
		this.page.dataService.getChannelVideos(this.page.channelId,
				page, pageSize,
				new RenderThreadCallback<>(new ChannelVideoCallback(this, callback, page)), false,
                        this.page.requestTag);
	}

	@Override
	public void showLoading(boolean show) {
		page.showLoadingState(show);
	}
}
