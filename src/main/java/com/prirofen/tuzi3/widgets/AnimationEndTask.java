/*
 * Final step of RecommendMsgView's avatar action sequence: clears avatarLight's endless rotation,
 * calls a_(false) on the view, then fires any listener's onShowEnd.
 */
package com.prirofen.tuzi3.widgets;

class AnimationEndTask implements Runnable {

	final RecommendMsgView recommendMsgView;

	AnimationEndTask(RecommendMsgView recommendMsgView) {
		this.recommendMsgView = recommendMsgView;
	}

	@Override
	public void run() {
		recommendMsgView.avatarLight.clearActions();
		recommendMsgView.a_(false);
		if (recommendMsgView.listener != null) {
			recommendMsgView.listener.onShowEnd();
		}
	}
}
