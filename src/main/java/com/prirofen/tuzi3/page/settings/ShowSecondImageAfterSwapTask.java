/*
 * Runnable that calls a_(true) on secondImage before its fade in startCrossFade's else branch.
 */
package com.prirofen.tuzi3.page.settings;

class ShowSecondImageAfterSwapTask implements Runnable {
	final WeatherBackgroundView page;
	
	ShowSecondImageAfterSwapTask(WeatherBackgroundView weatherbackgroundview){
		page=weatherbackgroundview;
	}
	public void run(){
		page.secondImage.a_(true);	
	}

}
