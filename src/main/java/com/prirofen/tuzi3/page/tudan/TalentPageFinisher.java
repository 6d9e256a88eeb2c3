/*
 * Calls the loading widget's a_ with false and then calls freeTextures on the runner's page, after
 * TalentPageRunner posts it.
 */
package com.prirofen.tuzi3.page.tudan;

class TalentPageFinisher implements Runnable {
	final TalentPageRunner runner;

	TalentPageFinisher(TalentPageRunner runner) {
		this.runner = runner;
	}

	@Override
	public void run() {
		runner.talentPage.loadingWidget.a_(false);
		runner.talentPage.freeTextures();
	}
}
