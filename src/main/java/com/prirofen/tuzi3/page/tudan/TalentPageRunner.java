/*
 * Posts a TalentPageFinisher through Gdx.app.postRunnable, so the finishing work runs on the
 * libGDX render thread whatever thread calls run.
 */
package com.prirofen.tuzi3.page.tudan;

class TalentPageRunner implements Runnable {
	final TalentPage talentPage;

	TalentPageRunner(TalentPage page) {
		this.talentPage = page;
	}

	@Override
	public void run() {
		com.badlogic.gdx.Gdx.app.postRunnable(new TalentPageFinisher(this));
	}
}
