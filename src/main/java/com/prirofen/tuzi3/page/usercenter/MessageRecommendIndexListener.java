/*
 * Saves each reported index as MessagePage.recommendIndex, then notifies indexChangeListener if it
 * is set; MessageFeedIndexListener uses the same listener.
 */
package com.prirofen.tuzi3.page.usercenter;

class MessageRecommendIndexListener implements
		com.prirofen.lib.scroll.ChildAddListener {

	MessageRecommendIndexListener(MessagePage messagePage) {
		super();
		this.owner = messagePage;
	}

	final MessagePage owner;

	@Override
	public void onChildAdded(int index, com.badlogic.gdx.a.a.Actor actor) {
		owner.recommendIndex = index;
		if (owner.indexChangeListener != null) {
			owner.indexChangeListener.onIndexChanged(index,
					actor);
		}
	}
}
