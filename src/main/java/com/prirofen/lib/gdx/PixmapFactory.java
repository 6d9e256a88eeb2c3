/*
 * Builds Pixmaps, either blank from a size and format or decoded from encoded image bytes, and
 * registers each one with a ResourceRecycler before returning it.
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;

public class PixmapFactory {

	public static Pixmap createPixmap(ResourceRecycler target, int width, int height, Format format) {
		Pixmap pixmap = new Pixmap(width, height, format);
		target.registerPixmap(pixmap);
		return pixmap;
	}
	
	public static Pixmap createPixmap(ResourceRecycler target, byte[] encodedData, int offset, int len) {
		Pixmap pixmap = new Pixmap(encodedData, offset, len);
		target.registerPixmap(pixmap);
		return pixmap;
	}
}
