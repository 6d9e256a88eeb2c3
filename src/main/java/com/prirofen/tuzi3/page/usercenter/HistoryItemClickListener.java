/*
 * Passes the grid's onChildFocus callback to HistoryPage.itemClickListener as onItemClick(index,
 * view), and does nothing while no listener is set; the parent argument is ignored.
 */
package com.prirofen.tuzi3.page.usercenter;

class HistoryItemClickListener implements
		com.prirofen.lib.scroll.ChildFocusHandler {

	HistoryItemClickListener(HistoryPage historyPage) {
		super();
		this.owner = historyPage;
	}

	final HistoryPage owner;

	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor view, int index,
			com.prirofen.lib.scroll.AbsListView2 parent) {
		if (owner.itemClickListener != null) {
			owner.itemClickListener.onItemClick(index, view);
		}
	}
}
