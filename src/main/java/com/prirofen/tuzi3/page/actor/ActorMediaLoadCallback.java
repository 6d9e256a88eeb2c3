/*
 * Receives the reply to one page request for ActorMediaPage's grid and passes the items, or a
 * failure, to the paging DataCallback. A reply is accepted only when its tag equals the page's
 * current requestTag and its status is 200. It then stores the server's total in totalCount, which
 * MediaListAdapter reports as its item count, and on page 1 it resets the selection to item 0.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class ActorMediaLoadCallback implements TypedCallback<CoreListVideoModel<VideoListModel>> {
	
	final ActorMediaLoader owner;
	private final DataCallback callback;
	private final int pageNumber;

	ActorMediaLoadCallback(ActorMediaLoader actorMediaLoader,
			DataCallback pagingData, int pageNumber) {
		owner = actorMediaLoader;
		callback = pagingData;
		this.pageNumber = pageNumber;
	}

	@Override
	public void onError(DataException e) {
		e.showError();
		callback.onDataObtainedFailed(pageNumber);
	}

	@Override
	public void onSuccess(Object requestTag, CoreListVideoModel<VideoListModel> result) {
		Logger.info("dev.log", (new StringBuilder())
				.append("OnComplete mRequestTag is ").append(owner.owner.requestTag).append(" tag is ").append(requestTag)
				.toString());
		// A different tag means a later request has replaced this one, so this reply is reported
		// as failed.
		if (owner.owner.requestTag.equals(requestTag)
				&& result != null && result.getStatus()== 200) {
			owner.owner.totalCount = result.getData().getTotal();
			callback.onDataObtained(pageNumber, result.getData().getList());
			if (pageNumber == 1) {
				owner.owner.list.setSelection(0, true);
			}
		} else {
			Logger.error("dev.log", "getChannelVideosAsync OnComplete return null");
			callback.onDataObtainedFailed(pageNumber);
		}
		owner.owner.pager.slideIn();
	}
}
