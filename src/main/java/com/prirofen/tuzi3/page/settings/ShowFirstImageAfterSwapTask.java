/*
 * Runnable that calls a_(true) on firstImage as the first step of startCrossFade's else branch.
 */
package com.prirofen.tuzi3.page.settings;

class ShowFirstImageAfterSwapTask implements Runnable {
	final WeatherBackgroundView page;
	
	ShowFirstImageAfterSwapTask(WeatherBackgroundView weatherbackgroundview){
		page=weatherbackgroundview;
	}
	public void run(){
		page.firstImage.a_(true);
	}

}
