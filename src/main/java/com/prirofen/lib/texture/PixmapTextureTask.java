/*
 * Runs on the render thread to turn a decoded Pixmap into a texture for its PixmapTextureLoader,
 * checking the page before and after creation so that nothing is kept once the page is released.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.log.Logger;

class PixmapTextureTask implements Runnable {
	final PixmapTextureLoader loader;
	private final Pixmap pixmap;

	PixmapTextureTask(PixmapTextureLoader loader, Pixmap pixmap) {
		this.loader = loader;
		this.pixmap = pixmap;
	}

	public void run() {
		try {
			Logger.debug("ImageLoader", "创建纹理前 isPageDisposed is " + loader.isPageDisposed()+" imagetag is "+loader.imageTag);
			if (loader.isPageDisposed()) {
				loader.disposePixmap(pixmap);
				return;
			}
			// If creation throws while the page is still live, the exception leaves through the
			// finally block after its check.
			loader.texture = loader.page.createTextureFromPixmap(pixmap, "图片:"+loader.imageTag);
		} finally {
			Logger.error("ImageLoader", "创建纹理后 isPageDisposed is " + loader.isPageDisposed()+" imagetag is "+loader.imageTag);
			// 页面已释放时丢弃异常并释放资源
			if (loader.isPageDisposed()) {
				loader.disposePixmap(pixmap);
				if (loader.texture != null) {
					loader.texture.dispose();
				}
				return;
			}
		}
		loader.texture.setType(2);
		loader.texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loader.disposePixmap(pixmap);
		TextureRegion textureRegion = new TextureRegion(loader.texture);
		if (loader.listener != null) {
			loader.listener.onLoadComplete(loader.path, textureRegion,
					loader.imageTag);
		} else {
			// Without a listener nobody takes the texture, so it is handed back to the page.
			loader.page.releaseTexture(loader.texture);
			Logger.error("ImageLoader",
					loader.path
							+ "\n textureRegion load complete,but there is no listener to receive textureRegion.");
		}
		// The page is checked again after the listener, so a page released during the callback
		// still gets its texture back.
		if (loader.isPageDisposed() &&loader.texture!=null) {
			loader.page.releaseTexture(loader.texture);
			return;
		}
	}
}
