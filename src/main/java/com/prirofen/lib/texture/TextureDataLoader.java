/*
 * Builds a ResourceTextureData off the render thread on the given cache, then posts a
 * TextureDataTask to the render thread, which uploads the texture through the TextureManager,
 * caches it and passes a TextureHandle to each registered listener. Cancellation is checked before
 * and after prepare, and data prepared for a cancelled load is disposed.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.prirofen.lib.gdx.ResourceRecycler;
import com.prirofen.lib.gdx.ResourceTextureData;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.cache.Cache;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.concurrent.JobContext;

import java.util.ArrayList;

public class TextureDataLoader extends TextureDataLoadTask {
	ArrayList<TextureReadyListener> listeners;
	TextureManager dataLoader;

	private ResourceRecycler context;
	private ResourceTextureData textureData;
	Cache pool;
	Texture texture;
	private int maxSize;
	private boolean work;
	
	@Override
	public ImageResult<TextureData> createTask(
			ImageCallback<TextureData> callback) {
		return pool.submit(this, callback);
	}	

	public ResourceTextureData createData(JobContext jc) {
		if (isCancelled()) {
			return null;
		}
		textureData = new ResourceTextureData(context, maxSize, work, null);
		textureData.setUserData(maxSize);
		textureData.prepare();
		// prepare may take a while, so cancellation is checked again and the prepared data
		// disposed rather than returned.
		if (isCancelled()) {
			textureData.dispose();
			return null;
		}
		return textureData;
	}

	public void dispatch(TextureHandle handle) {
		for (TextureReadyListener l : listeners) {
			l.onTextureReady(handle);
		}
	}

	/**
	 * 在loader线程中，图片加载完毕之后，回调该方法，接着将纹理的生成并在GL线程中完成
	 */
	@Override
	public void onFutureDone(ImageResult<TextureData> result) {
		ResourceTextureData data = (ResourceTextureData) result.get();
		// A null result, as from a cancelled job, posts nothing, so listeners are not notified.
		if (result.get() != null) {
			Gdx.app.postRunnable(new TextureDataTask(this, data));
		}
	}

	/**
	 * 加载纹理数据
	 */
	@Override
	public TextureData run(JobContext jc) {
		return createData(jc);
	}
}
