package com.prirofen.tuzi3.util;

import android.graphics.Bitmap;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.image.ImageCallback;
import com.prirofen.lib.image.ImageResult;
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
		// Only the "stagephoto" cache goes through loadDirect and honours the caller's useCache
		// flag. Every other cache uses load with caching forced on.
		if("stagephoto".equals(cacheName))
			return App.getCache(cacheName).loadDirect(
					new HttpBitmapLoader(getUrl(), tag, useCache, width, height, scale,
							priority), ic);
		return App.getCache(cacheName).load(
				new HttpBitmapLoader(getUrl(), tag,
						true, width, height, scale, priority), ic);
	}

	
}
