/*
 * Time label widget: one single-line TuziPlayerTextView fills this layout and starts at
 * "00:00:00". setText replaces what it shows.
 */
package com.prirofen.tvplayer.v320;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.tvplayer.base.common.I_Widget;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.ui.TuziPlayerTextView;

public class SeekTime extends RelativeLayout implements I_Widget{
	
	TextView seekTime;
	public SeekTime(Context context){
		super(context);
		
		init();
	}
	
	private void confingTextView(TextView t){
		t.setTextSize(Size.$().t(22));
		t.setTextColor(Color.WHITE);
		t.setGravity(Gravity.CENTER);
		t.setText("00:00:00");
	}
	
	private void init(){
		seekTime = new TuziPlayerTextView(getContext());
		seekTime.setSingleLine();
		confingTextView(seekTime);
		// 160 is in raw pixels, not scaled by Size, and setWidth fixes both the minimum and the
		// maximum width of the text view.
		seekTime.setWidth(160);
		RelativeLayout.LayoutParams time_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(seekTime,time_params);
	}
	
	public void setText(String msg){
		seekTime.setText(msg);
	}
}
