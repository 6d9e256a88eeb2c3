/*
 * On success, sets hasLoaded and tries loadMediaIfReady; on failure, calls loadActorInfo again.
 */
package com.prirofen.tuzi3.page.actor;

class ReloadCallback implements PageCallback {
	
	final ActorDetailView owner;

	ReloadCallback(ActorDetailView actorDetailView) {
		owner = actorDetailView;
	}

	public void onLoaded() {
		owner.hasLoaded = true;
		owner.loadMediaIfReady();
	}

	public void onFailed() {
		owner.loadActorInfo();
	}
}
