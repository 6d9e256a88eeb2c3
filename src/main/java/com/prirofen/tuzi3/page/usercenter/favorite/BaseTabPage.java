package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.page.usercenter.detail.UserCenterPage2;

/**
 * Tracks focus, visibility and staleness. dirty starts as true, so the first refreshData loads
 * data.
 */
public abstract class BaseTabPage {

	protected UserCenterPage2 pageView;
	protected boolean focused = false;
	protected boolean dirty = true;
	protected boolean visible = false;

	public BaseTabPage(com.prirofen.lib.gdx.BasePage2 context) {
		
	}

	/**
	 * Shows or hides the view of this page.
	 * 
	 * @param visible
	 */
	public void onVisibilityChanged(boolean visible) {
		pageView.setVisible(visible);
		this.visible = visible;
	}


	/**
	 * Callback when this page acquires or loses the focus; marks the data
	 * stale and reloads it while the page is visible.
	 * 
	 * @param focused
	 */
	public void onFocusChanged(boolean focused) {
		// Only a real change of focus marks the data dirty. The refresh runs only while visible,
		// and a hidden page stays dirty until refreshData runs.
		if (this.focused != focused) {
			dirty = true;
			this.focused = focused;
			if (visible) {
				refreshData();
			}
		}
	}

	/**
	 * Force a data refresh for this page
	 */
	public abstract void refreshData();

	/**
	 * Marks the data of this page as stale so that the next refresh reloads it
	 */
	public void markDirty() {
		dirty = true;
	}

	public void b(boolean visible) {
		onVisibilityChanged(visible);
	}

	public void g_() {
		refreshData();
	}
}
