package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

class SwapTextureTask implements Runnable {
	private final TextureRegion region;
	final WeatherBackgroundView page;
	
	SwapTextureTask(WeatherBackgroundView weatherbackgroundview,TextureRegion textureregion) {
		page=weatherbackgroundview;
		region = textureregion;
	}
	
	/**
	 * Puts the region into the image whose getName() matches visibleTag, then points visibleTag at the
	 * other image, so loads alternate between the two.
	 */
	public void run(){
		if(page.visibleTag.equals(page.secondImage.getName())) {
			page.secondImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
			page.visibleTag = page.firstImage.getName();
		} else {
			page.firstImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
			page.visibleTag = page.secondImage.getName();
		}
	}

}
