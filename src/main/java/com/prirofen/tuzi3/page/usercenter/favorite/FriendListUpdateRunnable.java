/*
 * Applies a successful fans-list reply on the render thread. It writes the header total, zeroes
 * the new-friends counter, recomputes the badge sum and sets tab 1's check state.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;

class FriendListUpdateRunnable implements Runnable {
	final FriendListResponseHandler owner;
	private final int page;
	private final VoFriendListModels response;

	FriendListUpdateRunnable(FriendListResponseHandler friendListResponseHandler,
			int page, VoFriendListModels response) {
		owner = friendListResponseHandler;
		this.page = page;
		this.response = response;
	}

	@Override
	public void run() {
		if (page == 1) {
		    // Only page 1 sets the fans position, which is the total capped at 3, so a total of 2
		    // gives 2 and a total of 10 gives 3.
		    int height=3;
		    if(response.getData().getTotal()<=3){
		    	height=response.getData().getTotal();
		    }
			owner.loader.page.getView().setFansPosition(height);
		}
		owner.loader.page.getView().setHeaderCount(0, "共" + response.getData().getTotal() + "粉丝");
		
		CounterState.getInstance().setNewFriendsCount(0);
		
		owner.loader.page.refreshCounts();
		owner.loader.page.setTabFocus(1, CounterState
				.getInstance().getNewFriendsCount()!=0);
	}
}
