/*
 * Stores the index from each onChildAdded callback in the owner's fansPosition, which
 * ConfigCheckListener later reselects.
 */
package com.prirofen.tuzi3.page.usercenter;

class ConfigIndexListener implements com.prirofen.lib.scroll.ChildAddListener {

	ConfigIndexListener(FriendListView friendListPage) {
		super();
		this.owner = friendListPage;
	}

	final FriendListView owner;

	@Override
	public void onChildAdded(int index, com.badlogic.gdx.a.a.Actor actor) {
		owner.fansPosition = index;
	}
}
