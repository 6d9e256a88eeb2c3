/*
 * A runnable that sets the friend-list header button visibility to the flag captured when the
 * loader posted it.
 */
package com.prirofen.tuzi3.page.friend.tab;

class FansStateUpdater implements Runnable {
	final FansLoader parent;
	private final boolean visible;

	FansStateUpdater(FansLoader fansloader,
			boolean flag) {
		parent = fansloader;
		visible = flag;
	}

	@Override
	public void run() {
		parent.parent.getUserCenterPage().setHeaderButtonVisible(visible);
	}
}
