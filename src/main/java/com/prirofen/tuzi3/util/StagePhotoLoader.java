package com.prirofen.tuzi3.util;

import android.graphics.Bitmap;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.HttpBitmapLoader;

/**
 * 位图加载类<br>
 * 剧照（stagephoto）使用单独的加载方式
 */
public class StagePhotoLoader extends BitmapLoaderBase{

	public StagePhotoLoader(BasePage2 v) {
		super(v);
	}
	
	@Override
	protected ImageResult<Bitmap> loadBitmap(ImageCallback<Bitmap> ic) {
		// Every cache name loads the same way: the memory and disk caches first, then the URL.
		if("stagephoto".equals(cacheName))
			return App.getCache(cacheName).load(
					new HttpBitmapLoader(getResources(), getUrl(), tone, color, width, height,
							scaled), ic);
		return App.getCache(cacheName).load(
				new HttpBitmapLoader(getResources(), getUrl(),
						tone, color, width, height, scaled), ic);
	}

	
}
