/*
 * Callback that MainMenuView invokes with the position and non-null message model of a focused
 * bottom-panel entry.
 */
package com.prirofen.tuzi3.page;

import com.prirofen.tuzi3.usermsg.UserMsgModel;

public interface MainMenuItemSelectListener {

	public void onItemSelected(int position, UserMsgModel msgModel);
}
