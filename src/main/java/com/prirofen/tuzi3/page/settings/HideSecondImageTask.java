/*
 * Runnable that calls a_(false) on the view's secondImage, as the last step of that image's 1.5 s
 * fade in startCrossFade.
 */
package com.prirofen.tuzi3.page.settings;

class HideSecondImageTask implements Runnable {
	final WeatherBackgroundView page;
	
	HideSecondImageTask(WeatherBackgroundView weatherbackgroundview){
		page=weatherbackgroundview;
	}
	public void run(){
		page.secondImage.a_(false);
	}

}
