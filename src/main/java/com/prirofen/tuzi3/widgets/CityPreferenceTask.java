/*
 * Asks TuziApiClient for the first city slot, passing the stored slot name (empty when none) plus
 * this view and the slot key.
 */
package com.prirofen.tuzi3.widgets;

import android.text.TextUtils;

import com.prirofen.tuzi3.data.TuziApiClient;

class CityPreferenceTask implements Runnable {

	final TuziNetWorkView netWorkView;

	CityPreferenceTask(TuziNetWorkView netWorkView) {
		this.netWorkView = netWorkView;
	}

	@Override
	public void run() {
		// Without a saved LOCATION_CITY the slot name is cleared first, so the request goes out
		// with an empty city.
		if (TextUtils.isEmpty(netWorkView.prefs
				.getString("LOCATION_CITY", ""))) {
			netWorkView.prefs.edit()
					.putString("CITY_1_NAME_LOCAL_KEY", "").commit();
		}
		String city = netWorkView.prefs.getString("CITY_1_NAME_LOCAL_KEY", "");
		if (TextUtils.isEmpty(city)) {
			new TuziApiClient().requestCity("", netWorkView,
					"CITY_1_NAME_LOCAL_KEY");
		} else {
			new TuziApiClient().requestCity(city, netWorkView,
					"CITY_1_NAME_LOCAL_KEY");
		}

	}
}
