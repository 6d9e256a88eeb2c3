/*
 * Runnable that calls a_(true) on firstImage before that image's fade when visibleTag names it.
 */
package com.prirofen.tuzi3.page.settings;

class ShowFirstImageTask implements Runnable {
	final WeatherBackgroundView page;
	
	ShowFirstImageTask(WeatherBackgroundView weatherbackgroundview){
		page=weatherbackgroundview;
	}
	public void run(){
		page.firstImage.a_(true);
	}

}
