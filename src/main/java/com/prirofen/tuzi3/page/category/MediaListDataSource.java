/*
 * Feeds pages of a channel's videos to the owner's paging grid by requesting them from the owner's
 * data store under a tag. The tag is also stored in the owner's lastParams so VideoListCallback
 * can match it against the response. Loading indicators are passed on unless the owner blocks
 * loading.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class MediaListDataSource implements PagingDataFactory<MediaListModel> {

	final CategoryPage3 owner;

	private final String requestTag;

	MediaListDataSource(CategoryPage3 that, String tag) {
		owner = that;
		requestTag = tag;
	}

	@Override
	public void requestPage(int index, int nums,
			DataCallback<MediaListModel> resFuture) {
		// the tag is compared with the one returned in the response
		if (requestTag == null) {
			// The leading empty string forces string concatenation; for example, values 12, 3, 0
			// and "k" give "1230k".
			owner.lastParams = "" + owner.sortValue + owner.typeValue
					+ owner.areaValue + owner.screenKey;
		} else {
			owner.lastParams = requestTag;
		}
		Logger.debug(CategoryPage3.TAG, "obtainData mChannelID is " + owner.sortValue
				+ " ch Type is " + owner.typeValue);
		owner.dataStore.getChannelVideosAsync(owner.sortValue, index, nums,
				new RenderThreadCallback<>(new VideoListCallback(this, resFuture, index)),
				owner.lastParams);
	}

	@Override
	public void showLoading(boolean start) {
		if (!owner.isLoadingBlocked()) {
			owner.showLoading(start);
		}
	}

}
