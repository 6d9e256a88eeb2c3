/*
 * ImageView that spins its image. The constructors set live_white_loading and post spinRunnable, a
 * LoadingTicker, which adds 10 degrees every 20 ms and invalidates. onDraw rotates the canvas
 * about the view centre before drawing. At that rate one turn takes 36 ticks, about 720 ms plus
 * frame delay. Visibility changes and window attach or detach start or stop the posting.
 */
package com.prirofen.tuzi.live.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.prirofen.tuzi3.R;

public class TuziLiveLoadingView extends ImageView {

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, normally the
	 * UI thread.
	 */
	Handler handler = new Handler();

	protected Runnable spinRunnable = new LoadingTicker(this);
	private float rotation = 0.0f;

	private Drawable drawable = null;

	public TuziLiveLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startSpin();
	}

	public TuziLiveLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		startSpin();
	}

	private void startSpin() {
		setImageResource(R.drawable.live_white_loading);
		handler.postDelayed(spinRunnable, 20);
	}

	/**
	 * The angle is kept within one turn so it keeps advancing however long the view spins.
	 */
	public void addRotation(float rot) {
		// Example: at 355 degrees, adding 10 gives 365 % 360 = 5.
		rotation = (rotation + rot) % 360f;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The drawable and its bounds are refreshed on every draw, so image or size changes show.
		if (getDrawable() != null) {
			drawable = getDrawable();
			drawable.setBounds(0, 0, getWidth(), getHeight());
		}
		canvas.save();
		canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
		drawable.draw(canvas);
		canvas.restore();
	}

	public void setLoadingImageResource(int resId) {
		setImageResource(resId);
	}

	@Override
	public void setVisibility(int visibility) {
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			handler.removeCallbacks(spinRunnable);
		} else {
			// Posting here without removing can queue a second chain, but each tick clears the
			// handler queue, so only one loop survives.
			handler.postDelayed(spinRunnable, 20);
		}
		super.setVisibility(visibility);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getVisibility() == View.VISIBLE) {
			// Removing before posting keeps a re-attach from stacking a second chain.
			handler.removeCallbacks(spinRunnable);
			handler.postDelayed(spinRunnable, 20);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the loop so a detached view is no longer reposted and invalidated.
		handler.removeCallbacks(spinRunnable);
		super.onDetachedFromWindow();
	}
}
