package com.prirofen.lib.log;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.TextureData;
import com.prirofen.lib.gdx.ResourceRecycler;

/**
 * Texture data made from an Android bitmap, uploaded with GLUtils. The bitmap stays its owner's
 * (the loader and the memory cache), so it is not recycled here.
 */
public class BitmapData implements TextureData {
	private final ResourceRecycler recycler;
	private final Bitmap bitmap;
	private final boolean useMipMaps;
	private int width;
	private int height;

	public BitmapData(ResourceRecycler recycler, Bitmap bitmap, boolean useMipMaps) {
		this.recycler = recycler;
		this.bitmap = bitmap;
		this.useMipMaps = useMipMaps;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Custom;
	}

	@Override
	public boolean isPrepared() {
		return true;
	}

	@Override
	public void prepare() {
	}

	@Override
	public Pixmap consumePixmap() {
		throw new UnsupportedOperationException("BitmapData is uploaded with consumeCustomData");
	}

	@Override
	public boolean disposePixmap() {
		return false;
	}

	@Override
	public void consumeCustomData(int target) {
		if (bitmap.isRecycled() || recycler != null && recycler.isDisposed()) {
			return;
		}
		GLUtils.texImage2D(target, 0, bitmap, 0);
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public Format getFormat() {
		return Format.RGBA8888;
	}

	@Override
	public boolean useMipMaps() {
		return useMipMaps;
	}

	@Override
	public boolean isManaged() {
		return false;
	}
}
