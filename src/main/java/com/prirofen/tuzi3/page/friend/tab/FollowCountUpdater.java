/*
 * A posted runnable that writes the follow total into the list header, reaching the view through
 * the callback, its loader and the page; for example, a total of 8 gives "共8关注".
 */
package com.prirofen.tuzi3.page.friend.tab;

import com.prirofen.tuzi3.model.vo.VoFriendListModels;

class FollowCountUpdater implements Runnable {
	final FollowLoadCallback parent;
	private final VoFriendListModels models;

	FollowCountUpdater(FollowLoadCallback followloadcallback,
			VoFriendListModels vofriendlistmodels) {
		parent = followloadcallback;
		models = vofriendlistmodels;
	}

	@Override
	public void run() {
		parent.loader.parent.getUserCenterPage().setHeaderCount(0, "共" + models.getData().getTotal()
				+ "关注");
	}
}
