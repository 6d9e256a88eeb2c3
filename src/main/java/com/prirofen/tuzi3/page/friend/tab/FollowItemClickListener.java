/*
 * Opens the friend page for a tapped entry in the follow list, except in two cases that only show
 * a toast.
 */
package com.prirofen.tuzi3.page.friend.tab;

import android.os.Bundle;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.page.friend.FriendMainPage;
import com.prirofen.tuzi3.page.usercenter.favorite.ItemClickListener2;
import com.prirofen.tuzi3.util.AccountManager;

import java.util.List;

class FollowItemClickListener implements ItemClickListener2 {
	final FriendListPage parent;

	FollowItemClickListener(FriendListPage friendlistpage) {
		parent = friendlistpage;
	}

	@Override
	public void onItemClick(int position, com.badlogic.gdx.a.a.Actor itemView) {
		List<VoFriendListItemModel> list = parent.getUserCenterPage()
				.getFollowList().getDataList();
		// A null or empty list ignores the tap. The position must be below the list size, or get
		// throws.
		if (list != null && list.size() > 0) {
			VoFriendListItemModel vo = list.get(position);
			if (vo != null) {
				// One fixed uid gets a fixed toast instead of navigation.
				if ("102785".equals(vo.getUid())) {
					Utils.showToast("官方账号的功能暂未开通");
				} else if (AccountManager.getInstance().initDataStore().isLoggedIn()
						&& AccountManager.getInstance().initDataStore().getToken()
								.equals(vo.getUid())) {
					// When a user is logged in and the stored token equals the item's uid, the
					// your_page_msg toast replaces navigation.
					Utils.showToast(Tuzi3App.getResString(R.string.your_page_msg));
				} else {
					// Any other uid is passed to FriendMainPage under the "frienduuid" key.
					Bundle bundle = new Bundle();
					bundle.putString("frienduuid", vo.getUid());
					parent.context.startPageWithArgs(FriendMainPage.class,
							bundle);
				}
			}
		}
	}
}
