/*
 * Shows the weather for the first saved city. onCreatePage builds a WeatherBackgroundView and a
 * WeatherInfoCard, then asks TuziApiClient for the city stored under CITY_1_NAME_LOCAL_KEY in the
 * private "weather" preferences. showWeather passes one WeatherModel to both views, and release
 * stops the background's rotation.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.WeatherModel;

public class WeatherScreenPage extends BasePage2 {
	private TuziApiClient weatherRepo;

	private WeatherBackgroundView weatherView;

	private WeatherInfoCard cityView;

	private SharedPreferences prefs = App.instance.getSharedPreferences(
			"weather", 0);

	@Override
	public void onCreatePage(Bundle args) {
		weatherView = new WeatherBackgroundView(this);
		addActorToStage(weatherView);
		cityView = new WeatherInfoCard(this);
		addActorToStage(cityView);
		weatherRepo = new TuziApiClient();
		String city = prefs.getString("CITY_1_NAME_LOCAL_KEY", "");
		// With no saved city, the request goes out with an empty name and WeatherScreenCallback. A
		// saved name uses WeatherScreenReloadCallback instead.
		if (TextUtils.isEmpty(city)) {
			weatherRepo.getWeather("", new WeatherScreenCallback(this), "");
		} else {
			weatherRepo.getWeather(city, new WeatherScreenReloadCallback(this),
					"");
		}
	}

	protected void showWeather(WeatherModel model) {
		cityView.setWeather(model);
		// model must be non-null, because both the card and the background read it.
		weatherView.setWeatherImages(model.getBackground());
	}

	@Override
	public void onBeforeRelease() {
		weatherView.stopRotation();
		super.onBeforeRelease();
	}

	@Override
	public boolean onBackKey(int keyCode) {
		// Every key code finishes the page and is reported as handled.
		finishPage();
		return true;
	}
}
