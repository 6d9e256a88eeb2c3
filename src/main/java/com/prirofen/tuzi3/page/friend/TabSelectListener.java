/*
 * Callback FriendMenu uses to report a newly focused entry as a tab index from 0 to 4.
 */
package com.prirofen.tuzi3.page.friend;

public interface TabSelectListener {
	void onTabSelected(int tab);
}
