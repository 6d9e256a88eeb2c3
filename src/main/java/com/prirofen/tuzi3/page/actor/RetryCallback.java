package com.prirofen.tuzi3.page.actor;

class RetryCallback implements MenuSelectionListener {
	
	final ActorDetailView owner;

	RetryCallback(ActorDetailView actorDetailView) {
		owner = actorDetailView;
	}
	
	/**
	 * onLoaded marks the view visible and then tries the media load. onFailed reloads the actor
	 * info.
	 */
	public void onLoaded() {
		owner.isVisibleNow = true;
		owner.loadMediaIfReady();
	}

	public void onFailed() {
		owner.loadActorInfo();
	}
}
