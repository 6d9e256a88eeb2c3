/*
 * Runnable that calls a_(true) on secondImage before its fade-in when visibleTag names the first
 * image.
 */
package com.prirofen.tuzi3.page.settings;

class ShowSecondImageTask implements Runnable {
	final WeatherBackgroundView page;
	
	ShowSecondImageTask(WeatherBackgroundView weatherbackgroundview){
		page=weatherbackgroundview;
	}
	public void run(){
		page.secondImage.a_(true);
	}

}
