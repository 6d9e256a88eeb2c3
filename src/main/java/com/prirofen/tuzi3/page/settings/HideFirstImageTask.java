/*
 * Runnable that calls a_(false) on the view's firstImage, as the last step of that image's 1.5 s
 * fade in startCrossFade.
 */
package com.prirofen.tuzi3.page.settings;

class HideFirstImageTask implements Runnable {
	final WeatherBackgroundView page;
	
	HideFirstImageTask(WeatherBackgroundView weatherbackgroundview){
		page=weatherbackgroundview;
	}
	public void run(){
		page.firstImage.a_(false);
	}

}
