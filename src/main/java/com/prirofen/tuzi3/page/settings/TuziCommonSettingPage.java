package com.prirofen.tuzi3.page.settings;

import android.os.Bundle;

import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.page.settings.pages.CommonSettingsPage;
import com.prirofen.tuzi3.page.settings.prefs.SettingsPrefsController;

/**
 * Hosts the view built by SettingsPrefsController, which gets this page as its context.
 * The built view is added straight to the stage.
 */
public class TuziCommonSettingPage extends BasePage {
	private SettingsPrefsController settingsActor;
	private CommonSettingsPage settingsView;
	
	@Override
	public void onCreatePage(Bundle args) {
		super.onCreatePage(args);
		settingsActor = new SettingsPrefsController(this);
		settingsView = settingsActor.getSettingsPage();
		this.addActorToStage(settingsView);
	}
}
