package com.prirofen.tvplayer.base.common;

/**
 * Base of the player's parts that keep the player screen's AppContext.
 */
public class ContextWrapper {

	private final AppContext mContext;

	public ContextWrapper(AppContext context) {
		mContext = context;
	}

	public AppContext getContext() {
		return mContext;
	}
}
