/*
 * Handles the city popup closing. It stores the chosen area name in the settings page's
 * preferences and flags the page as selecting. It then raises the page's loading view and overlay
 * and starts a weather fetch that is handed the page and the preference key.
 */
package com.prirofen.tuzi3.page.settings;

import android.content.SharedPreferences;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.AreaModel;

class CityChoiceListener implements PopupListener{
	final WeatherSettingPage page;
	CityChoiceListener(WeatherSettingPage page){
		this.page = page;
	}
	@Override
	public void onShown(PopupView popup) {
	}

	@Override
	public void onHidden(PopupView popup, Object result) {
		// A null result means no city was picked, so nothing is saved or fetched.
		if(result != null){
			AreaModel areaModel = (AreaModel)result;
		    String currentCity = "";
		    // The preference key comes from matching CITY_1_KEY against three fixed names; if none
		    // match, it stays empty and that empty key is still written and passed to the fetch.
		    if (WeatherSettingPage.CITY_1_KEY.equals("CITY_1_NAME_LOCAL_KEY")){
		        currentCity = "CITY_1_NAME_LOCAL_KEY";
		    } else if (WeatherSettingPage.CITY_1_KEY.equals("CITY_2_NAME_LOCAL_KEY")){
		    	currentCity = "CITY_2_NAME_LOCAL_KEY";
		    } else if (WeatherSettingPage.CITY_1_KEY.equals("CITY_3_NAME_LOCAL_KEY")) {
		    	currentCity = "CITY_3_NAME_LOCAL_KEY";
		    }
		    Logger.log("dev.log", "choose city :"+areaModel.getAreaName());
		    SharedPreferences.Editor editor = page.prefs.edit();
		    editor.putString(currentCity, areaModel.getAreaName());
		    // commit writes synchronously, so the name is stored before the fetch starts.
		    editor.commit();
		    page.selecting = true;
		    
		    page.loadingView.a_(true);
		    page.overlay.a_(true);
		    page.overlay.toFront();
		    new TuziApiClient().fetchWeather(areaModel.getAreaName(), page, currentCity);
			
		}
	}
	
}
