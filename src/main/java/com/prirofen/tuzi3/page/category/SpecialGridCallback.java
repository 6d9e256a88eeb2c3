/*
 * Handles the reply to one topic page request for SpecialGridPage, and does nothing at all while
 * categoryPage reports loading as blocked. A reply is accepted only if its tag equals the page's
 * current requestTag, the body is present and the status is 200. The total then goes to both pages
 * and the list goes to the grid. Rejected replies and errors mark the page as failed and show a
 * toast.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoVideoTopicModels;

/**
 * Delivers one topic page to the grid's DataCallback and updates totals and header state on
 * categoryPage.
 */
class SpecialGridCallback implements
		TypedCallback<VoVideoTopicModels> {
	final SpecialGridLoader loader;
	private final DataCallback loadListener;
	private final int pageIndex;
	/**
	 * Used to build the follow-up tag "special" plus this id once the first page has arrived.
	 */
	private final int categoryId;

	SpecialGridCallback(SpecialGridLoader loader, DataCallback loadListener, int pageIndex, int categoryId) {
		this.loader = loader;
		this.loadListener = loadListener;
		this.pageIndex = pageIndex;
		this.categoryId = categoryId;
	}

	@Override
	public void onError(DataException error) {

		// While loading is blocked, an error is ignored entirely, including the failure report to
		// loadListener.
		if (!loader.page.categoryPage.isLoadingBlocked()) {
			loadListener.onDataObtainedFailed(pageIndex);
			Utils.showToast("对不起，网络异常获取数据失败");
			// With no grid children yet, categoryPage's loading view is set visible.
			if (loader.page.gridView.getChildren().size <= 0) {
				loader.page.categoryPage.setLoadingVisible(true);
			}
		}
	}

	@Override
	public void onSuccess(Object tag,VoVideoTopicModels body) {
		Logger.info("SpecialGrid", "OnComplete data is " + body + " tag is "
				+ tag);
		if (!loader.page.categoryPage.isLoadingBlocked()) {
			String tagText = (String) tag;
			if (((loader.page.requestTag)).equals(tag) && body != null && body.getStatus() == 200) {
				// The total is also stored on this page, because SpecialGridAdapter and the
				// page-count math read page.total.
				loader.page.total = body.getData().getTotal();
				loader.page.categoryPage.setTotal(loader.page.total);
				loadListener.onDataObtained(pageIndex, body.getData().getList());

				// After the first page the tag no longer marks an initial load
				if (tagText.startsWith("init")
						&& pageIndex == 1) {
					Logger.info("SpecialGrid", "tag start with init");
					// Later pages are requested and matched with this new tag, so a reply still
					// carrying the older "init" tag is rejected. The first accepted page also
					// selects position 0 and reveals the arrows and header.
					loader.page.requestTag = "special"+categoryId;
					loader.page.gridView.setSelection(0, true);
					loader.page.categoryPage.setArrowVisible(true);
					loader.page.categoryPage.headerBar.slideIn();

				}

			} else {
				Logger.error("SpecialGrid",
						"getSpecialSubjectListAsync OnComplete return null");
				loadListener.onDataObtainedFailed(pageIndex);
				Utils.showToast("获取列表失败，或者数据为空");
				if (loader.page.gridView.getChildren().size <= 0) {
					loader.page.categoryPage.setLoadingVisible(true);
				}
			}
		}
	}
}
