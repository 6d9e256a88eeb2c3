/*
 * Wraps a single centered TextView that shows subtitle lines; a caller adds getTextView() to its
 * layout and pushes each line through setText.
 */
package com.prirofen.tvplayer.base.subtitle;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.prirofen.tvplayer.activity.TvPlayerActivity;
import com.prirofen.tvplayer.base.common.Size;

/**
 * 播放器的字幕view
 **/
public class PlayerSubTitleView {
	private TextView mTextView;
	private Context mContext;

	public PlayerSubTitleView(Context context) {
		this.mContext = context;
		mTextView = new TextView(mContext);

		// Uses the font held in the activity's static field when one is set; otherwise the
		// TextView keeps its default font.
		Typeface typeface = TvPlayerActivity.mTypeface;

		if (typeface != null) {
			mTextView.setTypeface(typeface);
		}

		mTextView.setGravity(Gravity.CENTER);

		mTextView.setTextSize(Size.$().t(42));
	}

	public TextView getTextView() {
		return mTextView;
	}

	public void setText(String text) {
		mTextView.setText(text);
	}
}
