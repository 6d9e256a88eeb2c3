package com.prirofen.tuzi3.page.settings;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.settings.pages.PlayerSettingsPage;
import com.prirofen.tuzi3.page.settings.prefs.PlayerSettingsBuilder;

/**
 * Hosts the view built by PlayerSettingsBuilder, which gets this page as its context. The built
 * view is added straight to the stage.
 */
public class TuziSettingPage extends BasePage {

	private PlayerSettingsBuilder settingsActor;

	private PlayerSettingsPage settingsView;

	@Override
	public void onCreatePage(Bundle args) {
		super.onCreatePage(args);
		settingsActor = new PlayerSettingsBuilder(this);
		settingsView = settingsActor.build();
		this.addActorToStage(settingsView);
	}
}
