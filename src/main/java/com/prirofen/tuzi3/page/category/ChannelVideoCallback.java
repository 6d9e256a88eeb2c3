/*
 * Handles the reply for one page of channel videos requested by ChannelVideoDataSource. The reply
 * is used only when its tag equals the page's current requestTag and its data has status 200. The
 * total is then stored and the list goes to the grid's DataCallback. Page 1 either runs the
 * initial show for "init" tags or shows the list from the top. Every other outcome reports the
 * page as failed, shows a toast and, if the grid is empty, shows the empty label.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class ChannelVideoCallback implements
		TypedCallback<CoreListVideoModel<VideoListModel>> {
	final ChannelVideoDataSource parent;
	private final DataCallback callback;
	private final int page;

	ChannelVideoCallback(ChannelVideoDataSource parent,
			DataCallback callback, int page) {
		this.parent = parent;
		this.callback = callback;
		this.page = page;
	}

	@Override
	public void onError(DataException error) {
		callback.onDataObtainedFailed(page);
		// Unlike the category callback, an error here also hides the loading indicators.
		parent.page.showLoadingState(false);
		parent.page.showToast(0, "网络连接异常");
		if (parent.page.mediaGrid.getDataList().size() <= 0) {
			parent.page.setEmptyVisible(true);
		}
	}

	@Override
	public void onSuccess(Object tag,
			CoreListVideoModel<VideoListModel> data) {
		Logger.i(CategoryVideoPage.TAG, "OnComplete mRequestTag is "
				+ parent.page.requestTag + " tag is " + tag);
		// Marked even when the tag does not match, so any reply counts toward the data
		// tryShowInitData waits for.
		parent.page.rightDataLoaded = true;
		if (parent.page.requestTag
				.equals(tag)
				&& data != null) {
			if (data.getStatus() == 200) {
				parent.page.setTotal(data.getData().getTotal());
				callback.onDataObtained(page, data.getData().getList());
				if (((String) tag).startsWith("init")
						&& page == 1) {
					parent.page.tryShowInitData();
					// After the initial page the tag becomes the channel fields joined, for
					// example "5001". This is the same value ChannelVideoDataSource builds when it
					// has no fixed tag.
					parent.page.requestTag = (parent.page.channelId + parent.page.chType
							+ parent.page.chArea + parent.page.chSortId);
				} else if (page == 1) {
					parent.page.setListVisible(true);
					parent.page.mediaGrid.scrollToIndex(0, true);
				}
			} else {
				Logger.e(CategoryVideoPage.TAG,
						"getChannelVideosAsync OnComplete return null");
				callback.onDataObtainedFailed(page);
				parent.page.showToast(0, "没有相关影片");
				if (parent.page.mediaGrid.getDataList().size() <= 0) {
					parent.page.setEmptyVisible(true);
				}
			}
		} else {
			Logger.e(CategoryVideoPage.TAG,
					"getChannelVideosAsync OnComplete return null");
			callback.onDataObtainedFailed(page);
			parent.page.showToast(0, "没有相关影片");
			if (parent.page.mediaGrid.getDataList().size() <= 0) {
				parent.page.setEmptyVisible(true);
			}
		}
	}
}
