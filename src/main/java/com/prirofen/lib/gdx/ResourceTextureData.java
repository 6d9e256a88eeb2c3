/*
 * Texture data for an Android resource id. Its type is Pixmap, so libGDX calls prepare to read the
 * raw resource into a registered Pixmap, then takes it through consumePixmap and disposes it after
 * upload because disposePixmap returns true. isManaged returning true marks it for reloading after
 * a GL context loss. consumeCustomData is a second path that decodes the resource as a Bitmap and
 * uploads it with GLUtils.
 */
package com.prirofen.lib.gdx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.TextureData.TextureDataType;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceTextureData implements TextureData {
	
	private final ResourceRecycler target;
	private int resId;
	/**
	 * Left null to take the decoded Pixmap's format in prepare.
	 */
	Format format;
	private int width;
	private int height;
	private Bitmap bitmap;
	private boolean prepared = false;
	private Pixmap pixmap;
	private boolean pixmapType = false;
	private Object userData = null;

	public ResourceTextureData(ResourceRecycler target, int resId,
			boolean b, Format format) {
		this.target = target;
		this.resId = resId;
		// Set to true here, so getType reports Pixmap.
		pixmapType = true;
		this.format = format;
		if (!pixmapType)
			prepared = true;
	}

	@Override
	public boolean isPrepared() {
		return prepared;
	}
	
	/**
	 * Buffers the whole stream in memory before decoding; an IOException is only printed, so
	 * whatever bytes were copied are still decoded, and both streams are closed either way.
	 */
	private static Pixmap readPixmap(ResourceRecycler target, InputStream in) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			StreamUtils.copyStream(in, outStream);
			outStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		byte[] buffer = outStream.toByteArray();
		return PixmapFactory.createPixmap(target, buffer, 0, buffer.length);
	}

	@Override
	public void prepare() {
		pixmap = readPixmap(target, App.instance.getResources().openRawResource(resId));
		height = pixmap.getHeight();
		width = pixmap.getWidth();
		if (format == null)
			format = pixmap.getFormat();
		prepared = true;
	}

	@Override
	public Pixmap consumePixmap() {
		return pixmap;
	}

	@Override
	public boolean disposePixmap() {
		return true;
	}

	@Override
	public boolean useMipMaps() {
		return false;
	}

	@Override
	public boolean isManaged() {
		return true;
	}

	@Override
	public boolean dispose() {
		if (bitmap != null) {
			bitmap.recycle();
		}
		if (pixmap != null)
			if (!pixmap.isDisposed()) {
				pixmap.dispose();
				pixmap = null;
			}
		// Cleared so a later use calls prepare again and rereads the resource.
		prepared = false;
		return false;
	}

	@Override
	public Format getFormat() {
		return format;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public TextureDataType getType() {
		return pixmapType ? TextureDataType.Pixmap : TextureDataType.Custom;
	}

	@Override
	public int getWidth() {
		return width;
	}
	
	public int getResId() {
		return resId;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	@Override
	public void consumeCustomData(int target) {
		if (bitmap == null)
			bitmap = BitmapFactory.decodeResource(App.instance.getResources(), resId);
		if(bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
			// Above SDK 11 the bitmap is dropped after upload and decoded again next time;
			// otherwise it is kept until dispose recycles it.
			if (Build.VERSION.SDK_INT > 11) {
				bitmap.recycle();
				bitmap = null;
			}
		} else {
			// A resource that fails to decode leaves the size at 0 by 0.
			width = 0;
			height = 0;
		}
	}
	

}
