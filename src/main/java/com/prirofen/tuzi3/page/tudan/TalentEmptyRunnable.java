/*
 * Runs on the render thread after a failed or empty talent request. It calls a_(true) on
 * emptyLabel and a_(false) on the avatar, both profile labels, the loading widget and the list.
 */
package com.prirofen.tuzi3.page.tudan;

/**
 * 不成功
 */
class TalentEmptyRunnable implements Runnable{

	final TalentView view;

	TalentEmptyRunnable(TalentView talentView) {
		view = talentView;
	}

	@Override
	public void run() {
		view.nicknameLabel.a_(false);
        view.statsLabel.a_(false);
        view.loadingWidget.a_(false);
        view.emptyLabel.a_(true);
        view.videoList.a_(false);
        view.avatar.a_(false);
	}

}
