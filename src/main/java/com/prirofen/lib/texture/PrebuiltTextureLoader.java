/*
 * Prepares a caller-supplied TextTextureData on the given cache and passes the prepared data to
 * onComplete. Cancellation is checked before preparation on the worker and again after completion,
 * and in either case the data is disposed instead of delivered.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.graphics.TextureData;
import com.prirofen.lib.gdx.TextTextureData;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.cache.Cache;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.concurrent.JobContext;

/**
 * 文本纹理任务
 */
public class PrebuiltTextureLoader extends TextureDataLoadTask {
	// 由外部提供
	TextTextureData textureData;
	Cache executor;
	TextureManager loadCallback;
	TextureDataListener onComplete;

	public PrebuiltTextureLoader(TextTextureData textureData,
			Cache executor, TextureManager loadCallback,
			TextureDataListener onComplete) {
		this.textureData = textureData;
		this.executor = executor;
		this.loadCallback = loadCallback;
		this.onComplete = onComplete;
	}

	public TextureData prepareData(JobContext jc) {

		if (isCancelled()) {
			Logger.debug("TextureLoader", "Label canceled");
			// A job cancelled before it starts disposes the data and returns null without
			// preparing it.
			textureData.dispose();
			return null;
		}

		textureData.prepare();
		return textureData;
	}

	@Override
	public ImageResult<TextureData> createTask(
			ImageCallback<TextureData> callback) {
		return executor.submit(this, callback);
	}

	@Override
	public void onFutureDone(ImageResult<TextureData> result) {
		super.onFutureDone(result);
		
		if (isCancelled()) {
			Logger.error("TextureLoader", "Label canceled");
			if (result.get() != null) {
				result.get().dispose();
			}
			return;
		}

		if (onComplete != null) {
			onComplete.onTextureDataReady(result.get());
		}
	}

	@Override
	public TextureData run(JobContext jc) {
		return prepareData(jc);
	}
}
