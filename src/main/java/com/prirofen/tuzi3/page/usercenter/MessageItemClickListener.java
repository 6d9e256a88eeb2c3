/*
 * Forwards onChildFocus from feedList to MessagePage.feedClickListener as onItemClick(index,
 * view). With no listener set the call is dropped, and parent is never used.
 */
package com.prirofen.tuzi3.page.usercenter;

class MessageItemClickListener implements
		com.prirofen.lib.scroll.ChildFocusHandler {

	MessageItemClickListener(MessagePage messagePage) {
		super();
		this.owner = messagePage;
	}

	final MessagePage owner;

	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor view, int index,
			com.prirofen.lib.scroll.AbsListView2 parent) {
		if (owner.feedClickListener != null) {
			owner.feedClickListener.onItemClick(index, view);
		}
	}
}
