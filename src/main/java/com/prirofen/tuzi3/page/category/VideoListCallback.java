/*
 * Receives one page of a channel video request and passes it to the paging callback for its page
 * index, updating the owner's total, list visibility, selection and messages. A response is used
 * only when loading is not blocked, its tag equals the owner's lastParams and its status is 200;
 * any other response is reported to the paging callback as a failed page.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class VideoListCallback implements
		TypedCallback<CoreListVideoModel<VideoListModel>> {

	final MediaListDataSource parent;

	private final DataCallback callback;
	private final int pageIndex;

	VideoListCallback(MediaListDataSource that,
			DataCallback callback, int pageIndex) {
		parent = that;
		this.callback = callback;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onError(DataException exception) {
		callback.onDataObtainedFailed(pageIndex);
		parent.owner.showLoading(false);
		parent.owner.showMessage(0, "网络连接异常");
		if (parent.owner.gridList
				.getItems().size() <= 0) {
			parent.owner.setLoadingVisible(true);
		}

	}

	@Override
	public void onSuccess(
			Object uniqueId,
			CoreListVideoModel<VideoListModel> obj) {
		Logger.debug(CategoryPage3.TAG, "OnComplete mRequestTag is "
				+ parent.owner.lastParams + " tag is " + uniqueId);

		if (!parent.owner.isLoadingBlocked()) {
			parent.owner.hasRight = true;
			// A match with the String lastParams also guarantees that the String cast below holds,
			// and a response from an older filter no longer matches, so it takes the failure path.
			if (parent.owner.lastParams.equals(uniqueId) && obj != null
					&& obj.getStatus() == 200) {
				VideoListModel videoListEntity = obj.getData();
				parent.owner.setTotal(videoListEntity.getTotal());

				callback.onDataObtained(pageIndex,
						videoListEntity.getList());
				if (((String) uniqueId).startsWith("init")
						&& pageIndex == 1) {
					parent.owner.showInitDataIfNeed();
					// After the initial page, the expected tag becomes the key built from the
					// current filters.
					parent.owner.lastParams = ""
							+ parent.owner.sortValue
							+ parent.owner.typeValue
							+ parent.owner.areaValue
							+ parent.owner.screenKey;
				} else if (pageIndex == 1) {// 需要刷新的情况下的显示及焦点聚焦
					parent.owner.setListVisible(true);
					parent.owner.gridList.setSelection(0, true);
				}
			} else {// 回调出现错误的情况下的情况
				Logger.error(CategoryPage3.TAG,
						"getChannelVideosAsync OnComplete return null");
				callback.onDataObtainedFailed(pageIndex);
				parent.owner.showMessage(0, "没有相关影片");
				if (parent.owner.gridList.getItems().size() <= 0) {
					parent.owner.setLoadingVisible(true);
				}
			}
		}
	}
}
