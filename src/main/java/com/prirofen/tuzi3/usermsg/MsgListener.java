/*
 * Gets the collectUpdateCount string that MsgReceiver reads from each matching broadcast.
 */
package com.prirofen.tuzi3.usermsg;

public interface MsgListener {
	// 收到收藏更新数量
	void onCountUpdated(String collectUpdateCount);
}
