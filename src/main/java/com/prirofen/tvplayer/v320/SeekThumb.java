/*
 * Seek thumb: a background drawable with one single-line time label pinned to its top, 168 by 50
 * scaled units, starting at "00:00:00". getSeekTime hands that TextView to callers, who update it
 * directly.
 */
package com.prirofen.tvplayer.v320;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;

public class SeekThumb extends RelativeLayout{
	
	TextView seekTime;
	public SeekThumb(Context context){
		super(context);

		this.setBackgroundResource(R.drawable.seek_thumb_bg);
		seekTime = new TextView(getContext());
		seekTime.setSingleLine();
		seekTime.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		seekTime.setHeight(Size.$().h(50));
		// confingTextView sets Gravity.CENTER afterwards, which replaces the TOP|CENTER_HORIZONTAL
		// gravity set above.
		confingTextView(seekTime);
		RelativeLayout.LayoutParams time_params = new RelativeLayout.LayoutParams(Size.$()
				.w(168), Size.$().h(50));
		time_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		this.addView(seekTime,time_params);
	}
	
	
	private void confingTextView(TextView t){
		t.setTextSize(Size.$().t(22));
		t.setTextColor(Color.WHITE);
		t.setGravity(Gravity.CENTER);
		t.setText("00:00:00");
	}
	
	public TextView getSeekTime() {
		return seekTime;
	}

	public void setImageDrawable(Drawable normalDrawable){
	}
}
