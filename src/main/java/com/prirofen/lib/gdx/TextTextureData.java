/*
 * Turns the string in path into a texture by drawing it with TextRenderer using the configured
 * font size, colors, shadow, scale and canvas. The setters must run before prepare, which renders
 * the Bitmap and records its size. The bitmap is then uploaded once, by consumeCustomData or
 * uploadToGl; both recycle it, so a later upload call returns early until prepare runs again.
 */
package com.prirofen.lib.gdx;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.TextureData.TextureDataType;
import com.prirofen.lib.log.TextRenderer;

/**
 * Text rendered to an Android Bitmap and uploaded directly. It is reported as Custom so upload
 * goes through consumeCustomData. It is not managed, so the recycled bitmap is not needed
 * again.
 */
public class TextTextureData implements TextureData {

	/**
	 * Above 1 selects canvas-based rendering with this factor; 1 or less renders with no canvas or
	 * scale.
	 */
	private int scale = 1;
	private int textureWidth;
	private int textureHeight;

	private int fillColor = Color.WHITE;
	private float fontSize = 26;
	private int canvasWidth;
	private int canvasHeight;
	private boolean prepared = false;
	private float shadowRadius;
	private float shadowDx;
	private float shadowDy;
	private int shadowColor = Color.WHITE;
	private String path;
	private Bitmap bitmap;
	/**
	 * Set from the same bitmap as textureWidth and textureHeight in prepare and uploadToGl, so
	 * they hold the same values.
	 */
	private int drawWidth = 0;
	private int drawHeight = 0;

	private Bitmap renderBitmap() {
		if (this.scale > 1) {
			// With a scale above 1 and no positive canvas size, this falls through to return null,
			// and prepare leaves prepared false.
			if (canvasWidth > 0 && canvasHeight > 0)
				if (shadowRadius > 0 && shadowDx > 0 && shadowDy > 0)
					return TextRenderer.renderWithShadow(path, canvasWidth, canvasHeight, scale, fontSize, fillColor, shadowRadius, shadowDx, shadowDy, shadowColor);
				else
					return TextRenderer.render(path, canvasWidth, canvasHeight, scale, fontSize, fillColor);
		} else {
			// The shadow is drawn only when radius, dx and dy are all positive; e.g. setShadow(3,
			// 2, 0, c) renders without one because dy is 0.
			if (shadowRadius > 0 && shadowDx > 0 && shadowDy > 0)
				return TextRenderer.renderWithShadow(path, fontSize, fillColor, shadowRadius, shadowDx, shadowDy, shadowColor);
			else
				return TextRenderer.render(path, fontSize, fillColor);
		}

		return null;
	}

	public int getDrawWidth() {
		return drawWidth;
	}
	
	public TextTextureData() {
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}
	
	public void setShadow(float radius, float dx, float dy, int color) {
		this.shadowRadius = radius;
		this.shadowDx = dx;
		this.shadowDy = dy;
		this.shadowColor = color;
	}
	
	public void setScale(int scale) {
		this.scale = scale;
	}
	
	public void setCanvasSize(int width, int height) {
		this.canvasWidth = width;
		this.canvasHeight = height;
	}
	
	public void uploadToGl() {
		if (bitmap == null || bitmap.isRecycled())
			return;
		prepared = true;
		this.textureWidth = bitmap.getWidth();
		drawWidth = bitmap.getWidth();
		this.textureHeight = bitmap.getHeight();
		drawHeight = bitmap.getHeight();
		// The GL format and type come from the bitmap itself, not from getFormat, which always
		// reports RGBA8888.
		final int glFormat = GLUtils.getInternalFormat(bitmap);
        final int glType = GLUtils.getType(bitmap);

        Gdx.gl.glDisable(GLES20.GL_BLEND);
        // A null data pointer only allocates storage of the bitmap's size, which texSubImage2D
        // then fills. Both act on the texture currently bound to GL_TEXTURE_2D, so the caller must
        // bind it first on the GL thread.
        Gdx.gl.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, glFormat, bitmap.getWidth(),
                bitmap.getHeight(), 0, glFormat, glType, null);
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap, glFormat,
                glType);
        // Unbinds so later GL calls do not change this texture.
        Gdx.gl.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        bitmap.recycle();
	}
	

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}
	

	@Override
	public void consumeCustomData(int target) {
		if (bitmap == null || bitmap.isRecycled())
			return;
		// texImage2D takes the size and format from the bitmap.
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		this.textureWidth = bitmap.getWidth();
		this.textureHeight = bitmap.getHeight();
		bitmap.recycle();
	}

	@Override
	public Pixmap consumePixmap() {
		return null;
	}

	@Override
	public boolean disposePixmap() {
		return false;
	}

	@Override
	public Format getFormat() {
		return Format.RGBA8888;
	}

	@Override
	public int getHeight() {
		return this.textureHeight;
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Custom;
	}

	@Override
	public int getWidth() {
		return this.textureWidth;
	}

	@Override
	public boolean isManaged() {
		return false;
	}

	@Override
	public boolean isPrepared() {
		return this.prepared;
	}

	@Override
	public void prepare() {
		bitmap = renderBitmap();
		if (bitmap != null) {
			this.drawWidth = bitmap.getWidth();
			this.drawHeight = bitmap.getHeight();
			this.textureWidth = bitmap.getWidth();
			this.textureHeight = bitmap.getHeight();
		} 
		// Tracks whether rendering produced a bitmap; a null result leaves the earlier sizes
		// unchanged.
		this.prepared = bitmap != null;
	}

	@Override
	public boolean useMipMaps() {
		return false;
	}

	@Override
	public boolean dispose() {
		if (bitmap != null)
			bitmap.recycle();
		return false;
	}

}
