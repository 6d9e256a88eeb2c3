/*
 * One 294 by 107 wheel row: a background chosen by index parity, plus an overlay image.
 * setImageUrl starts a PixmapTextureLoader load only when the URL is non-empty.
 * WheelItemTextureListener then gives the loaded texture to overlay, so an empty URL leaves the
 * overlay unset.
 */
package com.prirofen.tuzi3.page.award;

import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;

public class WheelItem extends com.badlogic.gdx.a.a.Group {
	private int index;
	private String imageUrl;
	private PixmapTextureLoader loader;
	com.badlogic.gdx.a.a.b.Image overlay;
	private com.badlogic.gdx.a.a.b.Image background;

	public WheelItem(BasePage2 resources, int index) {
		super(resources);
		c_(294.0F, 107.0F);
		this.index = index;
		background = new com.badlogic.gdx.a.a.b.Image(getResources());
		background.c_(294.0F, 107.0F);
		// Even indices use back1 and odd ones back2; AwardWheel numbers rows consecutively so the
		// two backgrounds alternate.
		if(index%2==0){
			background.setResourceId(R.drawable.award_detail_wheel_item_back1);
		}else{
			background.setResourceId(R.drawable.award_detail_wheel_item_back2);
		}
		c(background);
		overlay = new com.badlogic.gdx.a.a.b.Image(getResources());
		overlay.c_(294.0F, 107.0F);
		c(overlay);
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		if (!TextUtils.isEmpty(imageUrl)) {
			loader = new PixmapTextureLoader(getResources());
			loader.load(imageUrl, "event", new WheelItemTextureListener(this), "");
		}
	}
}
