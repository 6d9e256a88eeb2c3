/*
 * When a user card in friendList gains focus, this opens that user's FriendMainPage. Verified
 * cards, null users and the signed-in user's own entry are handled with a toast or an early return
 * instead.
 */
package com.prirofen.tuzi3.page.search;

import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.VoUserInfo;
import com.prirofen.tuzi3.page.friend.FriendMainPage;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.widgets.card.UserCard;

import java.util.List;

class UserItemClickListener implements ChildFocusHandler {
	final SearchPage2 parent;

	UserItemClickListener(final SearchPage2 parent) {
		this.parent = parent;
	}

	@Override
	public void onChildFocus(Actor child, int itemIndex,
			AbsListView2 viewGroup) {
		// An empty or missing data list means nothing is opened.
		List<VoUserInfo> mList = parent.friendList
				.getDataList();
		if (mList == null)
			return;
		if (mList.size() <= 0)
			return;
		// Cast assumes each child is a UserCard.
		UserCard card = (UserCard) child;
		// Verified accounts only get a toast, before the data list is even indexed.
		if (card.isVerified()) {
			Utils.showToast("官方账号的功能暂未开通");
			return;
		}
		// itemIndex is used directly as an index into the data list, so it must be within range.
		VoUserInfo user = mList.get(itemIndex);
		if (user == null) {
			return;
		}
		// If the stored token equals the user's uid, a toast is shown instead of opening the page;
		// this check only applies when logged in.
		if (AccountManager.getInstance().initDataStore().isLoggedIn()
				&& AccountManager.getInstance().initDataStore().getToken()
						.equals(user.getUid())) {
			Utils.showToast(Tuzi3App
					.getResString(R.string.your_page_msg));
			return;
		}
		Bundle state = new Bundle();
		// FriendMainPage reads the uid under "frienduuid".
		state.putString("frienduuid", user.getUid());
		parent
				.getPage()
				.startPageWithArgs(FriendMainPage.class, state);
	}
}
