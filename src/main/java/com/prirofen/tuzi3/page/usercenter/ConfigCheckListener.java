/*
 * Navigation handler for a FriendListView: when onNavigate gets true it reselects fansList at
 * fansPosition and returns true, and otherwise it returns false.
 */
package com.prirofen.tuzi3.page.usercenter;

class ConfigCheckListener implements
		com.prirofen.lib.scroll.NavigateHandler {

	ConfigCheckListener(FriendListView friendListPage) {
		super();
		this.owner = friendListPage;
	}

	final FriendListView owner;

	@Override
	public boolean onNavigate(boolean navValue) {
		boolean nav = true;
		if (navValue) {
			owner.fansList.setSelection(owner.fansPosition, true);
		} else {
			nav = false;
		}
		return nav;
	}

}
