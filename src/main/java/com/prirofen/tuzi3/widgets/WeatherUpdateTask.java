/*
 * Applies a fetched WeatherModel to TuziNetWorkView. It stores the model on the view and fills the
 * city label, the weather text (weather, a space, then temperature) and the PM count. With a null
 * model the placeholder gets the view's default text, but only while the weather text is still
 * empty.
 */
package com.prirofen.tuzi3.widgets;

import android.text.TextUtils;

import com.prirofen.tuzi3.model.WeatherModel;

class WeatherUpdateTask implements Runnable {

	final TuziNetWorkView netWorkView;

	private final WeatherModel weatherModel;

	WeatherUpdateTask(TuziNetWorkView netWorkView, WeatherModel weatherModel) {
		this.netWorkView = netWorkView;
		this.weatherModel = weatherModel;
	}

	@Override
	public void run() {
		if (weatherModel == null) {
			if (TextUtils.isEmpty(netWorkView.weatherText.getText()
					.toString())) {
				netWorkView.placeholderLabel
						.setText((CharSequence) netWorkView.defaultText);
			}
		} else {
			// LOCATION_CITY is saved from the model only while no first-slot city name is stored.
			if (TextUtils.isEmpty(netWorkView.prefs
					.getString("CITY_1_NAME_LOCAL_KEY", ""))) {
				netWorkView.prefs
						.edit()
						.putString("LOCATION_CITY",
								weatherModel.getCity()).commit();
			}

			netWorkView.weatherModel = weatherModel;
			netWorkView.cityLabel.setText((CharSequence) netWorkView.weatherModel
					.getCity());
			netWorkView.weatherText
					.setText((CharSequence) (netWorkView.weatherModel
							.getWeather()
							+ " "
							+ netWorkView.weatherModel
									.getTemp()));

			netWorkView.pmHeader.setCount(netWorkView.weatherModel
					.getPm());

		}
	}
}
