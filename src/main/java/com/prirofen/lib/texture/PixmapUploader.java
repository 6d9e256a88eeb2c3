/*
 * Runs on the render thread to turn a loaded pixmap into a linear-filtered texture region. It then
 * disposes the pixmap and gives the region to the icon task's listener.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.TextureFactory;

class PixmapUploader implements Runnable {
	private final Pixmap pixmap;
	final IconPixmapTask owner;

	PixmapUploader(IconPixmapTask task, Pixmap pixmap) {
		this.owner = task;
		this.pixmap = pixmap;
	}

	@Override
	public void run() {
		final Pixmap source = this.pixmap;
		Texture texture = TextureFactory.createTexture(owner.getResources(),
				source);
		texture.setType(2);
		owner.disposePixmap(source);
		texture.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		TextureRegion region = new TextureRegion(texture);
		// With no listener, or once the owning page is released, the texture is disposed.
		if (owner.listener != null)
			owner.listener.onRegionLoaded(owner.packageName,owner.activityName,region);
		else
			texture.dispose();
		if ((owner.isOwnerDisposed()) && (texture != null))
			texture.dispose();
	}
}
