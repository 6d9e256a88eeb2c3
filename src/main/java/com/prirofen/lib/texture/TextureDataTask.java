package com.prirofen.lib.texture;

import com.prirofen.lib.gdx.ResourceTextureData;

class TextureDataTask implements Runnable {
	final TextureDataLoader loader;
	private final ResourceTextureData data;

	TextureDataTask(TextureDataLoader loader, ResourceTextureData data) {
		this.loader = loader;
		this.data = data;
	}

	public void run() {
		// If cancelled before upload, the data is disposed, the resId entry is removed and nothing
		// is dispatched.
		if (loader.isCancelled()) {
			data.dispose();
			loader.dataLoader.removeTexture(data.getResId());
			return;
		}
		loader.texture = loader.dataLoader.loadTexture(data, null);
		boolean cancelled = loader.isCancelled();
		if (!cancelled) {
			loader.dataLoader.cacheTexture(data.getResId(), loader.texture);
		}
		loader.dataLoader.removeTexture(data.getResId());

		// Cancellation is checked again because it can happen while the texture is being created.
		// The new texture and the data are then disposed instead of cached and dispatched.
		if (cancelled) {
			data.dispose();
			loader.texture.dispose();
			loader.texture = null;
		} else {
			TextureHandle th = new TextureHandle(loader.dataLoader, loader.texture,
					data.getResId());
			loader.dispatch(th);
		}
	}

}
