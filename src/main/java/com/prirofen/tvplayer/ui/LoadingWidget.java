/*
 * A loading indicator that centers an inflated progress layout at a square size, 80 by 80 by
 * default. The standard form has a background drawable; the small form removes it and uses a
 * separate layout. Each resize clears the children and inflates the chosen layout again.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.R;

public class LoadingWidget extends RelativeLayout {
	int width = 80;
	int height = 80;

	public LoadingWidget(Context context) {
		super(context);
		initialize();
	}

	public LoadingWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public LoadingWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	private void addProgressBar() {
		View loading = View.inflate(getContext(),
				R.layout.progressbar_for_loading, null);
		RelativeLayout.LayoutParams lyParams = new RelativeLayout.LayoutParams(
				width, height);
		lyParams.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		addView(loading, lyParams);
	}

	/**
	 * 视图容器加进度熊
	 * */
	public void addSmallPlayBar() {
		// Passing null clears the background set in initialize, so the area behind the small bar
		// shows through.
		setBackgroundDrawable(null);
		removeAllViews();
		View loading = View.inflate(getContext(),
				R.layout.progressbar_loading_for_play_small, null);
		RelativeLayout.LayoutParams lyParams = new RelativeLayout.LayoutParams(
				width, height);
		lyParams.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		addView(loading, lyParams);
	}

	public void initialize() {
		addProgressBar();
		setBackgroundResource(R.drawable.loading_back);
	}

	public void setSmallViewSize(int width, int height) {
		this.width = width;
		this.height = height;
		// The width is forced to equal the height, so the indicator is always square: a call with
		// 120 and 80 gives 80 by 80.
		if (width != height) {
			this.width = height;
		}
		removeAllViews();
		addSmallPlayBar();
	}

	public void setViewSize(int width, int height) {
		this.width = width;
		this.height = height;
		if (width != height) {
			this.width = height;
		}
		removeAllViews();
		addProgressBar();
	}
}
