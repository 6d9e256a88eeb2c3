/*
 * Last step of startCrossFade's else branch; calls showNextWeatherImage to load the next URL and
 * reschedule rotation.
 */
package com.prirofen.tuzi3.page.settings;

class RestartRotationAfterSwapTask implements Runnable {
	final WeatherBackgroundView page;
	
	RestartRotationAfterSwapTask(WeatherBackgroundView weatherbackgroundview){
		page=weatherbackgroundview;
	}
	public void run(){
		page.showNextWeatherImage();
	}

}
