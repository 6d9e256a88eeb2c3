package com.prirofen.tuzi3.notice;

import com.prirofen.tuzi3.usermsg.MsgManager;

/**
 * Marks the notices of one message type as read by dropping them from MsgManager; type "1" is
 * the favourite-update notice that the service files.
 */
public class NoticeManager {

	private static NoticeManager instance;

	public static synchronized NoticeManager getInstance() {
		if (instance == null) {
			instance = new NoticeManager();
		}
		return instance;
	}

	public void update(String type) {
		MsgManager.getInstance().removeByAction(type);
	}
}
