/*
 * Saves each reported index as MessagePage.feedIndex, then passes the index and actor to the
 * shared indexChangeListener if one is set.
 */
package com.prirofen.tuzi3.page.usercenter;

class MessageFeedIndexListener implements
		com.prirofen.lib.scroll.ChildAddListener {

	MessageFeedIndexListener(MessagePage messagePage) {
		super();
		this.owner = messagePage;
	}

	final MessagePage owner;

	@Override
	public void onChildAdded(int index, com.badlogic.gdx.a.a.Actor actor) {
		owner.feedIndex = index;
		if (owner.indexChangeListener != null) {
			owner.indexChangeListener.onIndexChanged(index,
					actor);
		}
	}
}
