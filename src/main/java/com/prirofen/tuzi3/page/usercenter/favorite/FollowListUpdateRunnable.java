/*
 * Applies a successful follow-list reply on the render thread. It restores the selection when the
 * follow list is visible, writes the total into the header, zeroes the new-follow counter and then
 * refreshes the badge sum and tab 0's check state.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;

class FollowListUpdateRunnable implements Runnable {
	final FollowListResponseHandler owner;
	private final VoFriendListModels response;

	FollowListUpdateRunnable(FollowListResponseHandler followListResponseHandler,
			VoFriendListModels response) {
		owner = followListResponseHandler;
		this.response = response;
	}

	@Override
	public void run() {


		if (response.getData().getList().size() >= 0) {

			if (owner.loader.page.getView().getFollowList()
					.isVisible()) {
				// If the reply has fewer rows than selectedIndex, the last row is selected
				// instead, e.g. 4 rows and selectedIndex 6 select row 3. Otherwise selectedIndex
				// is reused when it is 0 or more, and -1 leaves the selection alone.
				if (response.getData().getList().size() > 0
						&& response.getData().getList().size() <= owner.loader.page.selectedIndex) {
					owner.loader.page.getView().getFollowList()
							.setSelection(response.getData().getList()
									.size() - 1, true);

				} else if (owner.loader.page.selectedIndex >= 0) {
					owner.loader.page.getView().getFollowList()
							.setSelection(owner.loader.page.selectedIndex, true);

				}
			}
			owner.loader.page.getView().setHeaderCount(0, "共" + response.getData().getTotal() + "关注");
			CounterState.getInstance().setNewFocusCount(0);
			owner.loader.page.refreshCounts();
			owner.loader.page.setTabFocus(0, CounterState
					.getInstance().getNewFocusCount()==0?false:true);
		}
	}
}
