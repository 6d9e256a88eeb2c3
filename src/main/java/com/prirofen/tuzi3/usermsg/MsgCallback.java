/*
 * Receives the list passed to MsgManager.notifyMessages, only when a callback is set.
 */
package com.prirofen.tuzi3.usermsg;

import java.util.ArrayList;

public interface MsgCallback {
	void onMessages(ArrayList<UserMsgModel> list);
}
