/*
 * On a true navigation flag it reselects MessagePage.feedList at feedIndex and returns true; on
 * false it returns false and leaves the grid alone.
 */
package com.prirofen.tuzi3.page.usercenter;

class MessageFeedCheckListener implements
		com.prirofen.lib.scroll.NavigateHandler {

	MessageFeedCheckListener(MessagePage messagePage) {
		super();
		this.owner = messagePage;
	}

	final MessagePage owner;

	@Override
	public boolean onNavigate(boolean navValue) {
		boolean nav = true;
		if (navValue) {
			owner.feedList.setSelection(owner.feedIndex, true);
		} else {
			nav = false;
		}
		return nav;
	}
}
