/*
 * Last step of startCrossFade when visibleTag names the first image; calls showNextWeatherImage to
 * load the next URL and reschedule.
 */
package com.prirofen.tuzi3.page.settings;

class RestartRotationTask implements Runnable {
	final WeatherBackgroundView page;
	
	RestartRotationTask(WeatherBackgroundView weatherbackgroundview){
		page=weatherbackgroundview;
	}
	public void run(){
		page.showNextWeatherImage();
	}

}
