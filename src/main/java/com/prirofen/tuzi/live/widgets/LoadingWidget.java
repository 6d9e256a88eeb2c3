/*
 * RelativeLayout that, from either constructor, inflates progressbar_for_loading, adds it centred
 * in an 80 by 80 box and sets the loading_back background.
 */
package com.prirofen.tuzi.live.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.R;

public class LoadingWidget extends RelativeLayout {
	
	
	public LoadingWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoadingWidget(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	
	/**
	 * Field initializers run after super() and before init(), so 80 is in place when the progress
	 * bar is added. These are pixel sizes in the layout params. Changing the fields later does not
	 * resize the added view.
	 */
	int width = 80;
	int height = 80;
	
	private void addProgressBar(){
		View progressbarlayout = View.inflate(getContext(),
				R.layout.progressbar_for_loading, null);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(progressbarlayout,params);
	}
	
	
	
	public void init(){
		addProgressBar();
		setBackgroundResource(R.drawable.loading_back);
	}
}
