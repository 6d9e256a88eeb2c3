/*
 * Notified by RecommendMsgView when a message show starts and after its animation ends.
 */
package com.prirofen.tuzi3.widgets;

public interface RecommendListener {
	public void onShowStart();

	public void onShowEnd();
}
