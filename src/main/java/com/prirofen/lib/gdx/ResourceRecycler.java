/*
 * Collects pixmaps and textures registered by its owner and releases them together on dispose:
 * textures through free, pixmaps through dispose, skipping any already disposed, and then both
 * lists are emptied. Once isDisposed reports true, registering a resource disposes it at once
 * instead of keeping it.
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.prirofen.lib.log.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * 登记Pixmap和Texture，回收时统一释放
 */
public abstract class ResourceRecycler {
	
	public static final String TAG = ResourceRecycler.class.getSimpleName();
	
	List<Pixmap> pixmaps = new LinkedList<Pixmap>();
	
	List<Texture> textures = new LinkedList<Texture>();
	
	/**
	 * Set by dispose; subclasses can report a different flag by overriding isDisposed, as
	 * BasePage2 does.
	 */
	protected boolean disposed = false;
	
	private void clearPixmaps() {
		Logger.info(TAG, "clearPixmaps count is  " + pixmaps.size());
		int count = 0;
		for(Pixmap p : pixmaps) {
			if(!p.isDisposed()) {
				Logger.verbose(TAG, "clear undisposed Pixmap : " + p );
				count++;
				p.dispose();
			}
		}
		Logger.error(TAG, "clearPixmaps has done count is " + count );
		pixmaps.clear();
	}
	
	private void clearTextures() {	
		Logger.info(TAG, "clearTextures count is  " + textures.size());
		int count = 0;
		for(Texture t : textures) {
			if(!t.isDispose()) {
				Logger.verbose(TAG, "clear undisposed Texture : " + t + " tx usecount is " + t.getUseCount());
				count++;
				// Textures are freed here, whereas pixmaps and resources registered after dispose
				// are disposed.
				t.free();
			}
		}
		Logger.error(TAG, "clearTextures has done count is " + count );
		textures.clear();
	}
	
	public void registerPixmap(Pixmap p) {
		if(isDisposed() && !p.isDisposed()) {
			Logger.warn(TAG, "因为context已经被回收，直接将Pixmap回收 Pixmap is " + p  );
			p.dispose();
		} else {
			pixmaps.add(p);
		}
	}
	
	public void registerTexture(Texture t) {
		if(t.getTag() != null) {
			Logger.info(TAG, "registerTexture tag is " + t.getTag());
		}
		if(isDisposed() && !t.isDispose()) {
			Logger.warn(TAG, "因为context已经被回收，直接将纹理回收 texture is " + t  );
			t.dispose();
		} else {
			textures.add(t);
		}
	}
	
	public boolean isDisposed() {
		return disposed;
	}
	
	public void dispose() {
		// Set first, so any registration made while the lists are being cleared disposes the
		// resource at once instead of appending it.
		disposed = true;
		clearTextures();
		clearPixmaps();
	}
}
