/*
 * On a true navigation flag it reselects MessagePage.recommendList at recommendIndex and returns
 * true; a false flag returns false and leaves the grid alone.
 */
package com.prirofen.tuzi3.page.usercenter;

class MessageRecommendCheckListener implements
		com.prirofen.lib.scroll.NavigateHandler {

	MessageRecommendCheckListener(MessagePage messagePage) {
		super();
		this.owner = messagePage;
	}

	final MessagePage owner;

	@Override
	public boolean onNavigate(boolean navValue) {
		boolean nav = true;
		if (navValue) {
			owner.recommendList.setSelection(owner.recommendIndex,
					true);
		} else {
			nav = false;
		}
		return nav;
	}
}
