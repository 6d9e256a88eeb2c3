package com.prirofen.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

/**
 * The image steps of the cached loaders. Their options read as: tone = process the image, color =
 * corner radius in pixels (-1 or 0: square corners), the two floats = the size to draw it at, and
 * the last flag = crop to that size instead of stretching.
 */
public class BitmapUtils {

	public static Bitmap decode(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * An ARGB_8888 copy, so the processed image keeps transparency when stored again.
	 */
	public static Bitmap toArgb8888(Bitmap bitmap) {
		if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
			return bitmap;
		}
		Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		bitmap.recycle();
		return out;
	}

	/**
	 * Rounds the corners with the given radius; a radius of 0 or less leaves the image as it is.
	 */
	public static Bitmap roundCorners(Bitmap bitmap, int radius) {
		if (bitmap == null || radius <= 0) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		bitmap.recycle();
		return out;
	}

	/**
	 * Crops the middle of the image to the aspect of width x height and scales it to that size.
	 */
	public static Bitmap centerCrop(Bitmap bitmap, float width, float height) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Rect src;
		if (w * height > h * width) {
			int cw = (int) (h * width / height);
			src = new Rect((w - cw) / 2, 0, (w - cw) / 2 + cw, h);
		} else {
			int ch = (int) (w * height / width);
			src = new Rect(0, (h - ch) / 2, w, (h - ch) / 2 + ch);
		}
		Bitmap out = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
		new Canvas(out).drawBitmap(bitmap, src, new Rect(0, 0, (int) width, (int) height),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		bitmap.recycle();
		return out;
	}

	/**
	 * Scales the whole image to width x height.
	 */
	public static Bitmap scaleToSize(Bitmap bitmap, float width, float height) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		Bitmap out = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
		if (out != bitmap) {
			bitmap.recycle();
		}
		return out;
	}

	public static byte[] toBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
