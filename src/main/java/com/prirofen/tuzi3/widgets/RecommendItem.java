/*
 * Pairs an avatar key with the number of messages that share it, as built and merged by
 * RecommendMsgView.buildMessages.
 */
package com.prirofen.tuzi3.widgets;

class RecommendItem {
	private int count;
	private String message;

	public RecommendItem() {
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count2) {
		count = count2;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
