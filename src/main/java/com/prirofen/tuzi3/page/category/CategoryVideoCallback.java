/*
 * Handles the reply for one page of category videos requested by CategoryVideoDataSource. A reply
 * is used only when its tag equals the page's current requestTag and its data has status 200. It
 * then stores the total and hands the list to the grid's DataCallback. For page 1 it either runs
 * the initial show, for tags starting with "init", or shows the list scrolled to the start. Every
 * other outcome reports the page as failed, shows the empty label if the grid holds no data, and
 * shows a toast.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class CategoryVideoCallback implements
		TypedCallback<CoreListVideoModel<VideoListModel>> {
	final CategoryVideoDataSource parent;
	private final int page;
	private final DataCallback callback;

	CategoryVideoCallback(CategoryVideoDataSource parent, int page,
			DataCallback callback) {
		this.parent = parent;
		this.page = page;
		this.callback = callback;
	}

	@Override
	public void onError(DataException error) {
		callback.onDataObtainedFailed(page);
		parent.page.showToast(0, "网络连接异常");
		if (parent.page.mediaGrid.getDataList().size() <= 0) {
			parent.page.setEmptyVisible(true);
		}
	}

	@Override
	public void onSuccess(Object tag,
			CoreListVideoModel<VideoListModel> data) {
		Logger.i(CategoryVideoPage.TAG, "OnComplete mRequestTag is " + parent.page.requestTag
				+ " tag is " + tag + "page is " + page);
		String tag1 = (String) tag;
		// Set even when the tag does not match, so any reply counts as the video half of the data
		// that tryShowInitData waits for.
		parent.page.rightDataLoaded = true;
		if (parent.page.requestTag
				.equals(tag)
				&& data != null) {
			if (data.getStatus() == 200) {
				parent.page.setTotal(data.getData().getTotal());
				callback.onDataObtained(page, data.getData().getList());
				if (tag1.startsWith("init")
						&& page == 1) {
					parent.page.tryShowInitData();
					// After the initial page the tag is rebuilt from the current filter fields.
					// For example, cateId 13 and sortKey "1" with empty type, area and year give
					// "131"; later page requests append their page number to this.
					StringBuilder tagBUilder = new StringBuilder();
					tagBUilder.append(parent.page.cateId).append
							(parent.page.sortKey)
							.append(parent.page.typeKey)
							.append(parent.page.areaKey)
							.append
									(parent.page.yearKey);
					parent.page.requestTag = tagBUilder
							.toString();
				} else if (page == 1) {
					parent.page.setListVisible(true);
					parent.page.mediaGrid.scrollToIndex(0, true);
				}
			} else {
				Logger.e(CategoryVideoPage.TAG,
						"getChannelVideosAsync OnComplete return null");
				callback.onDataObtainedFailed(page);
				if (parent.page.mediaGrid.getDataList().size() <= 0) {
					parent.page.setEmptyVisible(true);
				}
				parent.page.showToast(0, "没有相关影片");
			}
		} else {
			Logger.e(CategoryVideoPage.TAG,
					"getChannelVideosAsync OnComplete return null");
			callback.onDataObtainedFailed(page);
			if (parent.page.mediaGrid.getDataList().size() <= 0) {
				parent.page.setEmptyVisible(true);
			}
			parent.page.showToast(0, "没有相关影片");
		}
	}
}
