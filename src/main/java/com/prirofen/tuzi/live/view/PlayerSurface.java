package com.prirofen.tuzi.live.view;

import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prirofen.tuzi.live.core.LiveContext;

/**
 * The player's view in the activity: a frame that holds the current video surface, filling it.
 * A recreated player's surface takes the place of the old one.
 */
public class PlayerSurface extends FrameLayout {

	private SurfaceView surfaceView;

	public PlayerSurface(LiveContext host, SurfaceView surfaceView) {
		super(host.getContext());
		setFocusable(true);
		setSurfaceView(surfaceView);
	}

	public void setSurfaceView(SurfaceView surfaceView) {
		if (this.surfaceView != null) {
			removeView(this.surfaceView);
		}
		this.surfaceView = surfaceView;
		if (surfaceView != null) {
			addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
}
