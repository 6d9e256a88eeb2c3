/*
 * Sends a praise request for one actor id on its own thread. Any exception is printed and turned
 * into a failure toast instead of being rethrown, and success gives no feedback.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.data.TuziApiClient;

class ActorLikeThread extends Thread {
	final ActorPage owner;
	private String actorId;

	public ActorLikeThread(ActorPage owner, String actorId) {
		super();
		this.owner = owner;
		this.actorId = actorId;
	}

	@Override
	public void run() {
		try {
			new TuziApiClient().praiseActor(this.actorId);
		} catch (Exception e) {
			e.printStackTrace();
			Utils.showToast("赞失败！");
		}

	}

}
