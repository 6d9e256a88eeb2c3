/*
 * Paging data factory for RelativeActorsMediaView. It requests 50 videos per page for the view's
 * actor and hands the reply to a VideoPageCallback.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class ActorVideoLoader implements PagingDataFactory<MediaListModel> {
	
	final RelativeActorsMediaView owner;

	ActorVideoLoader(RelativeActorsMediaView mediaView) {
		owner = mediaView;
	}

	public void requestPage(int pageNumber, int pageSize,
			DataCallback<MediaListModel> pagingData) {
		Logger.debug("dev.log", "obtainData page is " + pageNumber
				+ " pageSize is " + pageSize);
		try {
			owner.dataService.getActorVideosAsync(owner.actorName, pageNumber, 50,
					new VideoPageCallback(this, pagingData, pageNumber), "");
		} catch (Exception e) {
			// A request that throws is reported to the view's select listener as a failure, if a
			// listener is set.
			if (owner.selectListener != null) {
				owner.selectListener.onFailed();
			}
		}
	}

	public void showLoading(boolean bShow) {
	}
}
