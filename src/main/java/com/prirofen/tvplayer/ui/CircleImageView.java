/*
 * Supplies a bitmap the size of the view, with a black, anti-aliased filled oval inscribed in it
 * and transparent corners.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends BaseImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static Bitmap getBitmap(int w, int h) {
		// ARGB_8888 keeps an alpha channel, so everything outside the oval stays transparent; a
		// 100 by 60 bitmap gets an ellipse that touches all four edges.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);

		canvas.drawOval(new RectF(0, 0, w, h), paint);
		return bmp;
	}

	@Override
	public Bitmap getBitmap() {
		// Uses the current width and height; at zero size, before layout, Bitmap.createBitmap
		// throws.
		return getBitmap(getWidth(), getHeight());
	}


}
