package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is cut to a shape: subclasses give the mask (opaque where the
 * picture shows) through getBitmap(). The mask is made again when the view's size changes.
 */
public abstract class BaseImageView extends ImageView {

	private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private Bitmap mMask;

	public BaseImageView(Context context) {
		super(context);
		init();
	}

	public BaseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	/**
	 * 形状遮罩，大小与控件相同
	 */
	public abstract Bitmap getBitmap();

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mMask = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		if (w <= 0 || h <= 0 || getDrawable() == null) {
			super.onDraw(canvas);
			return;
		}
		int layer = canvas.saveLayer(0, 0, w, h, null);
		super.onDraw(canvas);
		if (mMask == null) {
			mMask = getBitmap();
		}
		canvas.drawBitmap(mMask, 0, 0, mMaskPaint);
		canvas.restoreToCount(layer);
	}
}
