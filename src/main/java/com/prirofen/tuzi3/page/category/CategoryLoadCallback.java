/*
 * Turns the reply to one channel-video page request into grid and page updates. A reply whose tag
 * matches, whose body is present and whose status is 200 records the total, hands the list to the
 * grid's DataCallback and, for page 1, reveals the grid. Any other reply, and any error, reports
 * the page as failed, shows a toast and, if the grid has no children, shows the empty label.
 */
package com.prirofen.tuzi3.page.category;

import android.widget.Toast;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

/**
 * Delivers one page's result to the grid's DataCallback and updates the page's loading, toast
 * and empty state.
 */
class CategoryLoadCallback implements
		TypedCallback<CoreListVideoModel<VideoListModel>> {
	final CategoryDataLoader loader;
	private final DataCallback loadListener;
	/**
	 * pageIndex is the page number this callback was created for, and it is echoed back to
	 * loadListener on success or failure.
	 */
	private final int pageIndex;

	CategoryLoadCallback(CategoryDataLoader loader, DataCallback loadListener, int pageIndex) {
		this.loader = loader;
		this.loadListener = loadListener;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onError(DataException error) {

		loadListener.onDataObtainedFailed(pageIndex);
		loader.page.showLoading(false);
		loader.page.showToast(Toast.LENGTH_SHORT, "网络连接异常");

		// The empty label appears only while nothing has been added to the grid, so a failed later
		// page does not show it over items already added.
		if (loader.page.gridView.getChildren().size <= 0)
			loader.page.setEmptyVisible(true);
	}

	@Override
	public void onSuccess(Object tag,CoreListVideoModel<VideoListModel> body) {
		Logger.info(CategoryVideoPage2.TAG,
				"OnComplete mRequestTag is " + loader.page.requestTag + " tag is " + tag);
		// rightLoaded is set on every reply, matching or not, so showInitDataIfNeeded can see that
		// the list side has answered.
		loader.page.rightLoaded = true;
		// Responses for an outdated request tag are treated like failures
		if ((loader.page.requestTag).equals(tag)
				&& body != null
				&& body.getStatus() == 200) {
			// The total is stored before the list is handed over, so the adapter's getCount reads
			// the new value from then on.
			loader.page.setTotal(body.getData().getTotal());
			loadListener.onDataObtained(pageIndex, body.getData().getList());
			// An "init" tag on page 1 defers to showInitDataIfNeeded. Any other page-1 reply shows
			// the grid and selects position 0 directly.
			if ((((String) tag)).startsWith("init") && pageIndex == 1) {
				loader.page.showInitDataIfNeeded();
			} else if (pageIndex == 1) {
				loader.page.setGridVisible(true);
				loader.page.gridView.setSelection(0, true);
			}
		} else {
			Logger.error(CategoryVideoPage2.TAG,
					"getChannelVideosAsync OnComplete return null");
			loadListener.onDataObtainedFailed(pageIndex);
			loader.page.showToast(Toast.LENGTH_SHORT, "没有相关影片");
			if (loader.page.gridView.getChildren().size <= 0)
				loader.page.setEmptyVisible(true);
		}
	}
}
