/*
 * Stores each reported index as HistoryPage.selectedIndex, then passes the index and actor to
 * indexChangeListener when one is set; a null listener skips that step.
 */
package com.prirofen.tuzi3.page.usercenter;

class HistoryIndexListener implements com.prirofen.lib.scroll.ChildAddListener {

	HistoryIndexListener(HistoryPage historyPage) {
		super();
		this.owner = historyPage;
	}

	final HistoryPage owner;

	@Override
	public void onChildAdded(int index, com.badlogic.gdx.a.a.Actor actor) {
		owner.selectedIndex = index;
		if (owner.indexChangeListener != null) {
			owner.indexChangeListener.onIndexChanged(index,
					actor);
		}
	}
}
