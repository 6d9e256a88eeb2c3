/*
 * A posted runnable that writes the fans total into the list header, reaching the view through the
 * callback, its loader and the page; for example, a total of 25 gives "共25粉丝".
 */
package com.prirofen.tuzi3.page.friend.tab;

import com.prirofen.tuzi3.model.vo.VoFriendListModels;

class FansCountUpdater implements Runnable {
	final FansLoadCallback parent;
	private final VoFriendListModels models;

	FansCountUpdater(FansLoadCallback fansloadcallback,
			VoFriendListModels vofriendlistmodels) {
		this.parent = fansloadcallback;
		this.models = vofriendlistmodels;
	}

	@Override
	public void run() {
		parent.loader.parent.getUserCenterPage().setHeaderCount(0, "共" + models.getData().getTotal()
				+ "粉丝");
	}
}
