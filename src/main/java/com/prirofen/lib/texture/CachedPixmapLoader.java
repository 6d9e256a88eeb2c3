package com.prirofen.lib.texture;

import android.graphics.Bitmap;

import com.badlogic.gdx.graphics.Pixmap;
import com.prirofen.lib.concurrent.Job;
import com.prirofen.lib.concurrent.JobContext;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.ResourceHolder;
import com.prirofen.lib.gdx.ResourceRecycler;
import com.prirofen.lib.pool.BytesBuffer;
import com.prirofen.lib.pool.BytesBufferPool;
import com.prirofen.lib.util.BitmapUtils;

/**
 * Gives a pixmap for a URL and its options, like CachedBitmapLoader: the disk cache first, else
 * readBytes, processed as the options say and stored on disk under the URL and options. The
 * pixmap is registered with the recycler, so it is freed with the page if nobody takes it.
 */
public abstract class CachedPixmapLoader extends ResourceHolder implements Job<Pixmap> {
	private static final BytesBufferPool bufferPool = new BytesBufferPool(4, 200 << 10);
	private final String mUrl;
	private final boolean mTone;
	private final int mColor;
	private final float mAlphaScale;
	private final float mAlphaMax;
	private final boolean withAlpha;

	public CachedPixmapLoader(ResourceRecycler recycler, String url, boolean tone, int color,
			float f_alphaScale, float alphaMax, boolean alpha) {
		super(recycler);
		mUrl = url;
		mTone = tone;
		mColor = color;
		mAlphaScale = f_alphaScale;
		mAlphaMax = alphaMax;
		withAlpha = alpha;
	}

	public abstract byte[] readBytes(JobContext context, String url);

	public Pixmap loadPixmap(JobContext context) {
		String key = mUrl + mTone + mColor + mAlphaScale + mAlphaMax + withAlpha;
		TextureLoader resourceLoader = App.getResourceLoader();
		BytesBuffer buffer = bufferPool.get();
		try {
			boolean found = resourceLoader.lookup(key, buffer);
			if (context.isCancelled())
				return null;
			if (found)
				return toPixmap(buffer.data, buffer.offset, buffer.length);
		} finally {
			bufferPool.recycle(buffer);
		}

		byte[] bytes = readBytes(context, mUrl);
		if (bytes == null || context.isCancelled())
			return null;
		if (mTone) {
			Bitmap bitmap = CachedBitmapLoader.process(bytes, mColor, mAlphaScale, mAlphaMax, withAlpha);
			if (bitmap == null)
				return null;
			bytes = BitmapUtils.toBytes(bitmap);
			bitmap.recycle();
		}
		if (context.isCancelled())
			return null;
		resourceLoader.insert(key, bytes);
		return toPixmap(bytes, 0, bytes.length);
	}

	private Pixmap toPixmap(byte[] data, int offset, int length) {
		Pixmap pixmap;
		try {
			pixmap = new Pixmap(data, offset, length);
		} catch (RuntimeException e) {
			return null;
		}
		ResourceRecycler recycler = getResources();
		if (recycler != null) {
			synchronized (recycler) {
				recycler.registerPixmap(pixmap);
			}
		}
		return pixmap;
	}

	@Override
	public Pixmap run(JobContext context) {
		return loadPixmap(context);
	}
}
