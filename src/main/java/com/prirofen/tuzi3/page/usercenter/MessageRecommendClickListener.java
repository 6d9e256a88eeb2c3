/*
 * Relays onChildFocus from the recommendation grid to MessagePage.recommendClickListener as
 * onItemClick(index, view). It does nothing while that listener is null and ignores parent.
 */
package com.prirofen.tuzi3.page.usercenter;

class MessageRecommendClickListener implements
		com.prirofen.lib.scroll.ChildFocusHandler {

	MessageRecommendClickListener(MessagePage messagePage) {
		super();
		this.owner = messagePage;
	}

	final MessagePage owner;

	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor view, int index,
			com.prirofen.lib.scroll.AbsListView2 parent) {
		if (owner.recommendClickListener != null) {
			owner.recommendClickListener.onItemClick(index, view);
		}
	}
}
