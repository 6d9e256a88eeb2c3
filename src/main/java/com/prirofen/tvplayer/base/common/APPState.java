package com.prirofen.tvplayer.base.common;

/**
 * State flags of the player screen: whether the url parser is ready and whether the activity is
 * paused.
 */
public class APPState {

	private boolean isResolverReady = false;

	private boolean isActivityPasue = false;

	public boolean isResolverReady() {
		return isResolverReady;
	}

	public void setResolverReady(boolean isResolverReady) {
		this.isResolverReady = isResolverReady;
	}

	public boolean isActivityPasue() {
		return isActivityPasue;
	}

	public void setActivityPasue(boolean isActivityPasue) {
		this.isActivityPasue = isActivityPasue;
	}
}
