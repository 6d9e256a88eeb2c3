/*
 * Applies a detail load to the header bar on the render thread: loading on start, the media
 * details on success, and the empty state on error or when no details come back. Each step runs
 * only when the data is a MediaListModel whose vid and vtype equal page.currentModel. Results for
 * a row the user has since left are therefore ignored.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VoVideoDetailDataModels;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class DetailLoadCallback implements LoadCallback<VoVideoDetailDataModels>{
	final EditHistoryPage page;

	DetailLoadCallback(EditHistoryPage editHistoryPage) {
		this.page = editHistoryPage;
	}
	@Override
	public void onStart(Object data) {
		if (data instanceof MediaListModel) {
			MediaListModel model = (MediaListModel) data;
			if (page.currentModel != null) {
				if (page.currentModel.getVid().equals(model.getVid())
						&& page.currentModel.getVtype().equals(
								model.getVtype())) {
					// 一致
					page.getHistoryPage().getHeaderBar().setLoading(true);
				}
			}
		}
	}

	@Override
	public void onError(Object data, DataException e) {
		if (data instanceof MediaListModel) {
			MediaListModel model = (MediaListModel) data;
			if (page.currentModel != null) {
				if (page.currentModel.getVid().equals(model.getVid())
						&& page.currentModel.getVtype().equals(
								model.getVtype())) {
					// 一致
					page.getHistoryPage().getHeaderBar()
							.showEmptyState(true);
				}
			}
		}
	}
	@Override
	public void onSuccess(Object data, VoVideoDetailDataModels pageModel) {
		if (data instanceof MediaListModel) {
			MediaListModel model = (MediaListModel) data;
			if (page.currentModel != null) {
				if (page.currentModel.getVid().equals(model.getVid())
						&& page.currentModel.getVtype().equals(
								model.getVtype())) {
					// 一致
					if (pageModel.getMediaDetailModel() != null) {
						// getMediaDetailModel may be null even on success, and that case shows the
						// empty state as an error does.
						page.getHistoryPage().getHeaderBar()
								.bindMedia(pageModel.getMediaDetailModel());
					} else {
						page.getHistoryPage().getHeaderBar()
								.showEmptyState(true);
					}
				}
			}
		}
	}

}
