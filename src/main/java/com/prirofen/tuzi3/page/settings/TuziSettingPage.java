package com.prirofen.tuzi3.page.settings;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.settings.pages.PlayerSettingsPage;
import com.prirofen.tuzi3.page.settings.prefs.PlayerSettingsPrefsController;

/**
 * Hosts the view built by PlayerSettingsPrefsController, which gets this page as its context.
 * The built view is added straight to the stage.
 */
public class TuziSettingPage extends BasePage {

	private PlayerSettingsPrefsController settingsActor;

	private PlayerSettingsPage settingsView;

	@Override
	public void onCreatePage(Bundle args) {
		super.onCreatePage(args);
		settingsActor = new PlayerSettingsPrefsController(this);
		settingsView = settingsActor.getPlayerSettingsPage();
		this.addActorToStage(settingsView);
	}
}
