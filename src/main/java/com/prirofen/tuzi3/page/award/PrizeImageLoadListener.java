package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.texture.ImageLoadListener;

class PrizeImageLoadListener implements ImageLoadListener {
	final PrizeImagePage page;
	private final String imageName;

	PrizeImageLoadListener(PrizeImagePage page,String prizeKey) {
		this.page = page;
		this.imageName = prizeKey;
	}

	@Override
	public void onLoadComplete(String url,
			TextureRegion region, Object tag) {
		if (this.page.isShown()) {
			// The key is compared with the URL this listener was created with and with the page's
			// current prizeUrl. Any other key, and any result while the page is not shown, is disposed.
			if (imageName.equals(url) && url.equals(this.page.prizeUrl)){
				page.loadingWidget.a_(false);
				page.prizeImage.a_(true);
				this.page.prizeImage.setRegion(region);
			}else{
				region.getTexture().dispose();
			}
		} else {
			region.getTexture().dispose();
		}
		
	}
}
