/*
 * Builds one row of a ratio list: a centered, single-line, half-transparent text view. setData
 * sets its text and picks the checked or normal color depending on whether the row is the current
 * choice. getTitle returns the last text given to setData.
 */
package com.prirofen.tvplayer.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;

@SuppressLint("ResourceAsColor")
public class RatioItem extends RelativeLayout{
	/**
	 * Null until setData is called.
	 */
	private String title;
	private TuziPlayerTextView mTextView;
	public RatioItem(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutParams params=new LayoutParams(Size.$().w(184),Size.$().h(66));
		mTextView=newTextView();
		params.addRule(CENTER_IN_PARENT);
		addView(mTextView,params);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private TuziPlayerTextView newTextView(){
		TuziPlayerTextView view = new TuziPlayerTextView(getContext());
		view.setTextSize(Size.$().t(24));
		// View.setAlpha exists only from API 11, so older devices keep full opacity.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			view.setAlpha(0.5f);
		}
		view.setGravity(Gravity.CENTER);
		view.setMaxLines(1);
		return view;
	}

	public TuziPlayerTextView getTextView() {
		return mTextView;
	}

	public String getTitle() {
		return title;
	}

	public void setData(String text,boolean isCurrentSource) {
		// The color is set on every call, so a reused row switches cleanly between the checked and
		// normal look.
		int textColor=isCurrentSource?getResources().getColor(R.color.fenji_check):getResources().getColor(R.color.fenji_normal);
		title=text;
		mTextView.setText(text);
		mTextView.setTextColor(textColor);
	}
}
