/*
 * Delivers one page of RelativeActorsMediaView's videos to the paging DataCallback and reports the
 * outcome to the view's select listener when one is set. A reply counts only with status 200. On
 * success it stores the server's total as selectedIndex, the count MediaItemAdapter reports.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class VideoPageCallback implements TypedCallback<CoreListVideoModel<VideoListModel>> {
	final ActorVideoLoader owner;
	private final DataCallback callback;
	private final int pageNumber;

	VideoPageCallback(ActorVideoLoader actorVideoLoader, DataCallback pagingData,
			int pageNumber) {
		owner = actorVideoLoader;
		callback = pagingData;
		this.pageNumber = pageNumber;
	}

	@Override
	public void onError(DataException e) {
		e.showError();
		if (owner.owner.selectListener != null) {
			owner.owner.selectListener.onFailed();
		}
		callback.onDataObtainedFailed(pageNumber);
	}

	@Override	
	public void onSuccess(Object requestTag, CoreListVideoModel<VideoListModel> result) {
		if (result != null && result.getStatus() == 200) {
			owner.owner.selectedIndex = result.getData().getTotal();
			callback.onDataObtained(pageNumber, result.getData().getList());
			// Only page 1 fires onLoaded, while a failure on any page fires onFailed.
			if (pageNumber == 1 && owner.owner.selectListener != null) {
				owner.owner.selectListener.onLoaded();
			}
		} else {
			callback.onDataObtainedFailed(pageNumber);
			if (owner.owner.selectListener != null) {
				owner.owner.selectListener.onFailed();
			}
		}
	}
}
