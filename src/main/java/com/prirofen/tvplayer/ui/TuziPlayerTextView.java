/*
 * A TextView that uses the shared TvPlayerActivity.mTypeface when one is set, and otherwise the
 * default typeface, and centres its text vertically.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.prirofen.tvplayer.activity.TvPlayerActivity;

public class TuziPlayerTextView extends TextView{
	public TuziPlayerTextView(Context context) {
			super(context);
			Typeface typeface = TvPlayerActivity.mTypeface;
			if(null != typeface){
				setTypeface(typeface);
			}
			setGravity(Gravity.CENTER_VERTICAL);
	}
}
