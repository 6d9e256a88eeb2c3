/*
 * Handles the reply to one category page request. It forwards the list, or a failure for that page
 * number, to the paging callback and updates the owning page's total, message and visibility.
 * Nothing happens while the page reports loading as blocked.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class CategoryVideosCallback implements
		TypedCallback<CoreListVideoModel<VideoListModel>> {
	final CategoryListLoader loader;
	private final int page;
	private final DataCallback callback;

	CategoryVideosCallback(CategoryListLoader categoryListLoader, int pageNo,
			DataCallback callback2) {
		loader = categoryListLoader;
		page = pageNo;
		callback = callback2;
	}

	@Override
	public void onError(DataException error) {
		if (!loader.page.isLoadingBlocked()) {
			callback.onDataObtainedFailed(page);
			loader.page.showMessage(0, "网络连接异常");
			// The loading view is shown only when the grid has no items, so a failed later page
			// leaves the items already loaded on screen.
			if (loader.page.gridList.getItems().size() <= 0) {
				loader.page.setLoadingVisible(true);
			}
		}
	}

	@Override
	public void onSuccess(Object tag,
			CoreListVideoModel<VideoListModel> listModel) {
		Logger.info(CategoryPage3.TAG,"OnComplete mRequestTag is " + loader.page.lastParams
				+ " tag is " + tag + " page is " + page
				+ " dataList != null:" + (listModel != null));
		if (!loader.page.isLoadingBlocked()) {
			String t = (String) tag;
			loader.page.hasRight = true;
			// A reply counts only if its tag still equals lastParams, the model is present and its
			// status is 200. A null tag fails the equals test, so t is non-null below.
			if (loader.page.lastParams.equals(tag) && listModel != null && listModel.getStatus() == 200) {
				VideoListModel detailList = listModel.getData();
				loader.page.setTotal(detailList.getTotal());
				callback.onDataObtained(page, detailList.getList());
				if (t.startsWith("init") && page == 1) {
					loader.page.showInitDataIfNeed();
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(loader.page.cateId).append(loader.page.sortKey)
							.append(loader.page.typeKey).append(loader.page.areaKey)
							.append(loader.page.yearKey);
					// Replacing lastParams with the concatenated filter keys ends the init phase.
					// Later tags no longer start with "init", so their page 1 takes the branch
					// below.
					loader.page.lastParams = stringBuilder.toString();
				} else if (page == 1) {
					loader.page.setListVisible(true);
					loader.page.gridList.setSelection(0, true);
				}
			} else {
				Logger.error(CategoryPage3.TAG,"getChannelVideosAsync OnComplete return null");
				callback.onDataObtainedFailed(page);
				if (loader.page.gridList.getItems().size() <= 0) {
					loader.page.setLoadingVisible(true);
				}
				loader.page.showMessage(0, "没有相关影片");
			}
		}
	}
}
