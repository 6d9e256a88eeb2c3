/*
 * Adds a LoadingView when the page is created. The enter action waits 0.3 seconds before running
 * TalentPageRunner.
 */
package com.prirofen.tuzi3.page.tudan;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.LoadingView;

public class TalentPage extends BasePage {

	private TalentView talentView;
	LoadingView loadingWidget;

	/**
	 * Creates the TalentView, which sends its own data request from its constructor, and adds it
	 * to the stage.
	 */
	final void freeTextures() {
		talentView = new TalentView(this);
		addActorToStage(talentView);
	}

	@Override
	public void onCreatePage(Bundle arguments) {
		super.onCreatePage(arguments);
		loadingWidget = new LoadingView(this);
		addActorToStage(loadingWidget);
	}

	@Override
	public com.badlogic.gdx.a.a.Action getEnterAction() {
		return com.badlogic.gdx.a.a.a.Actions.sequence(com.badlogic.gdx.a.a.a.Actions.delay(0.3F),
				com.badlogic.gdx.a.a.a.Actions.run(new TalentPageRunner(this)));
	}
}
