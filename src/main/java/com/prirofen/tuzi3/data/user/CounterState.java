/*
 * Holds six in-memory integer counters behind a lazily created singleton, all starting at 0. Each
 * counter has a plain setter and getter with no bounds check, so a negative value is stored as
 * given. reset sets all six back to 0 at once. Only getInstance is synchronized; the counters are
 * read and written without locking. Nothing here persists the counters, so they last only as long
 * as the process.
 */
package com.prirofen.tuzi3.data.user;

public class CounterState {
	private static CounterState instance = null;

	private int messageCount = 0;
	private int friendCount = 0;
	private int newFansCount = 0;
	private int newRecommendCount = 0;
	private int newFriendsCount = 0;
	private int newFocusCount = 0;

	public synchronized static CounterState getInstance() {
		if (instance == null) {
			instance = new CounterState();
		}
		return instance;
	};

	public void setMessageCount(int count) {
		this.messageCount = count;
	}

	public int getMessageCount() {
		return messageCount;
	}

	public void setFriendCount(int count) {
		this.friendCount = count;
	}

	public int getFriendCount() {
		return friendCount;
	}

	public void setNewFansCount(int count) {
		this.newFansCount = count;
	}

	public int getNewFansCount() {
		return newFansCount;
	}

	public void setNewRecommendCount(int count) {
		this.newRecommendCount = count;
	}

	public int getNewRecommendCount() {
		return newRecommendCount;
	}

	public void setNewFriendsCount(int count) {
		this.newFriendsCount = count;
	}

	public int getNewFriendsCount() {
		return newFriendsCount;
	}

	public void setNewFocusCount(int count) {
		this.newFocusCount = count;
	}

	public int getNewFocusCount() {
		return newFocusCount;
	}

	public void reset() {
		messageCount = 0;
		friendCount = 0;
		newFansCount = 0;
		newRecommendCount = 0;
		newFriendsCount = 0;
		newFocusCount = 0;

	}
}
