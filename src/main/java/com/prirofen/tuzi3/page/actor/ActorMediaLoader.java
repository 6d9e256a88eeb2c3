/*
 * Paging data factory for ActorMediaPage. Each page request writes a new request tag onto the
 * page, then asks the API client for that actor's videos and hands the reply to an
 * ActorMediaLoadCallback.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.MediaListModel;

class ActorMediaLoader implements PagingDataFactory<MediaListModel> {
	
	final ActorMediaPage owner;

	ActorMediaLoader(ActorMediaPage mediaFromActorPage) {
		owner = mediaFromActorPage;
	}

	public void requestPage(int pageNumber, int pageSize,
			DataCallback<MediaListModel> pagingData) {
		ActorMediaPage actorMediaPage = owner;
		// Appends the page number to the current tag, so only the latest request matches. With a
		// tag of "A", page 1 gives "A1" and a later page 2 gives "A12".
		actorMediaPage.requestTag = (new StringBuilder()).append(owner.requestTag).append(pageNumber).toString();
		Logger.debug("dev.log", "obtainData page is " + pageNumber
				+ " pageSize is " + pageSize);
		try {
			owner.dataSource.getActorVideosAsync(owner.actorName, pageNumber, owner.pageSize,
					new ActorMediaLoadCallback(this, pagingData, pageNumber),
					owner.requestTag);
		} catch (Exception e) {
		}
	}

	public void showLoading(boolean bShow) {
		Logger.info(ActorMediaPage.TAG, (new StringBuilder()).append("是否显示loading  ").append(bShow).toString());
		owner.setLoading(bShow);
	}
}
