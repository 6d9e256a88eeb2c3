/*
 * Resolves a Bitmap through two cache levels before fetching: the in-memory TexturePool, then the
 * byte store from App.getResourceLoader(), and only then the subclass's readBytes. Fresh bytes are
 * processed when tone is on and are then written to both levels under one key. That key joins the
 * URL with every option, so one URL loaded with different options is cached separately.
 */
package com.prirofen.lib.texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prirofen.lib.concurrent.Job;
import com.prirofen.lib.concurrent.JobContext;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.pool.BytesBuffer;
import com.prirofen.lib.pool.BytesBufferPool;
import com.prirofen.lib.util.BitmapUtils;

public abstract class CachedBitmapLoader implements Job {
	private static final BytesBufferPool bufferPool = new BytesBufferPool(4, 200 << 10);
	private float mAlphaScale = 0;
	private float mAlphaMax = 0;
	private String mUrl;

	private boolean mTone;

	private int mColor;

	private boolean withAlpha;

	public CachedBitmapLoader(String url, boolean tone, int color,
			float f_alphaScale,float alphaMax,boolean alpha) {
		mUrl = url;
		mTone = tone;
		mColor = color;
		mAlphaScale = f_alphaScale;
		mAlphaMax = alphaMax;
		withAlpha = alpha;
	}

	public Bitmap loadBitmap(JobContext context) {
		TextureLoader resourceLoader = App.getResourceLoader();
		TexturePool pool = App.getMemoryPool();
		BytesBuffer buffer = bufferPool.get();
		Bitmap bitmap = null;
		// Key example: url "a", tone true, color -1, both scales 0 and withAlpha false give
		// "atrue-10.00.0false". A recycled bitmap found in the pool is removed, so the lookup
		// below can rebuild it.
		if(pool.get(mUrl+mTone+mColor+mAlphaScale+mAlphaMax+withAlpha) != null){
			bitmap = pool.get(mUrl+mTone+mColor+mAlphaScale+mAlphaMax+withAlpha);
			if(!bitmap.isRecycled()){
				return bitmap;
			}else{
				pool.remove(mUrl+mTone+mColor+mAlphaScale+mAlphaMax+withAlpha);
			}
		}
		
		try {
			boolean found = resourceLoader.lookup(mUrl+mTone+mColor+mAlphaScale+mAlphaMax+withAlpha, buffer);
			if (context.isCancelled())
				return null;
			// Stored bytes are decoded as they are, without process, because when tone is on the
			// stored bytes already hold the processed image.
			if (found) {
				byte[] data = buffer.data;
				int start = buffer.offset;
				int length = buffer.length;
				bitmap = BitmapFactory.decodeByteArray(data, start,length);
				return bitmap;
			}
		} finally {
			// The buffer goes back to the pool on every exit, including the early returns above;
			// decoding has finished by then.
			bufferPool.recycle(buffer);
		}

		byte[] bytes = readBytes(context, mUrl);
		if (bytes == null)
			return null;

		if (context.isCancelled())
			return null;
    // With tone on, the processed bitmap is encoded again, so the store keeps the processed image
    // and not the raw download.
    if (mTone){
    	bitmap = process(bytes, mColor, mAlphaScale, mAlphaMax, withAlpha);
        bytes = BitmapUtils.toBytes(bitmap);
      } else{
      	bitmap = BitmapUtils.decode(bytes);
      }

		if (context.isCancelled())
			return null;
		resourceLoader.insert(mUrl+mTone+mColor+mAlphaScale+mAlphaMax+withAlpha, bytes);
		pool.put(mUrl+mTone+mColor+mAlphaScale+mAlphaMax+withAlpha, bitmap);
		return bitmap;
	}

	/** The image in bytes, decoded and processed as the options say (tone, tint, alpha). */
	static Bitmap process(byte[] bytes, int mColor, float mAlphaScale, float mAlphaMax, boolean withAlpha) {
		Bitmap bitmap;
    	// With color -1, only the case with withAlpha set and a nonzero scale goes through
    	// centerCrop and roundCorners; every other -1 case is just converted to ARGB_8888. For
    	// another color, say 5 with scale 0.5 and withAlpha false, the image goes through
    	// scaleToSize and then roundCorners with 5.
    	if(mColor == -1){
    		if(withAlpha){
    				if(mAlphaScale != 0){
        			bitmap = BitmapUtils.roundCorners(BitmapUtils.centerCrop(BitmapUtils.decode(bytes),mAlphaScale,mAlphaMax),mColor);
        		}else{
        			bitmap = BitmapUtils.toArgb8888(BitmapUtils.decode(bytes));
        		}	
    		}else{
      			bitmap = BitmapUtils.toArgb8888(BitmapUtils.decode(bytes));
    		}
      		
      	}else{
      			if(mAlphaScale != 0){
      				if(withAlpha){
      					bitmap = BitmapUtils.roundCorners(BitmapUtils.centerCrop(BitmapUtils.decode(bytes),mAlphaScale,mAlphaMax),mColor);
      				}else{
      					bitmap = BitmapUtils.roundCorners(BitmapUtils.scaleToSize(BitmapUtils.decode(bytes),mAlphaScale,mAlphaMax),mColor);
      				}
      			}else{
      				bitmap = BitmapUtils.roundCorners(BitmapUtils.decode(bytes),mColor);
      			}
      		}
		return bitmap;
	}

	public abstract byte[] readBytes(JobContext context, String url);

	@Override
	public Object run(JobContext context) {
		return loadBitmap(context);
	}
}
