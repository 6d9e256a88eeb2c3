/*
 * Builds a status screen from three counts passed in the launch bundle, and forwards resume events
 * to its status view.
 */
package com.prirofen.tuzi3.page.status;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;

public class FriendsStatusPage extends BasePage{

	private int cinemaCount;
	private int friendsCount;
	private int recommendCount;
	private FriendsStatusView statusView;
	@Override
	public void  onCreate(Bundle params) {
		super.onCreate(params);
		// Bundle.getInt yields 0 for a missing key, so an absent count shows as zero.
		cinemaCount = params.getInt("cinema");
		friendsCount = params.getInt("friends");
		recommendCount = params.getInt("recommend");
		statusView = new FriendsStatusView(this, cinemaCount, friendsCount, recommendCount);
		addView(statusView);
	}

	/**
	 * 重新进入到该页面时，通知状态视图
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The null check covers a resume that arrives before onCreate has built the view.
		if(statusView != null) statusView.onResume();
	}
}
