/*
 * Builds one barrage list row in code: a horizontal LinearLayout holding a default avatar image
 * and a text view, with sizes scaled from design pixels through Size. setMessage runs the text
 * through EmoticonSpanner, so emoticon markup in the message can appear as images. Each call
 * replaces the row's whole text, which lets BarrageAdapter reuse rows safely.
 */
package com.prirofen.tuzi3.barrage;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.expression.EmoticonSpanner;
import com.prirofen.tvplayer.base.common.Size;

/**
 * 弹幕ListView对应的Item
 */
public class BarrageItemView extends RelativeLayout {

	private LinearLayout container;
	private Context context;
	private ImageView avatarView;
	private TextView textView;

	public BarrageItemView(Context context) {
		super(context);
		this.context = context;
		initView();

	}

	public BarrageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() { 
		Size.$().activate(context);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// All four margins use the width scale, including top and bottom.
		layoutParams.setMargins(Size.$().w(30),
				Size.$().w(30),
				Size.$().w(30),
				Size.$().w(30));
		// A ListView row needs AbsListView.LayoutParams; it fills the list's width and its height
		// follows the content.
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		// ImageView View
		avatarView = new ImageView(context);
		avatarView.setImageResource(R.drawable.usercenter_avatar_default);
		// The right padding puts a gap between the avatar and the text.
		avatarView.setPadding(0, 0, Size.$().w(17), 0);
		LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
				Size.$().w(46), Size.$()
						.h(46));
		container.addView(avatarView, imageViewLayoutParams);
		// Text view
		textView = new TextView(context);
		// This size is in sp and is not scaled through Size, unlike the other dimensions here.
		textView.setTextSize(30);
		Typeface typeface = App.typeface;
		// App.typeface may be null; in that case the TextView keeps its default font.
		if (typeface != null)
			textView.setTypeface(typeface);
		LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		container.addView(textView, textViewLayoutParams);
		addView(container, layoutParams);
	}

	public void setMessage(String type, String msg) {
		SpannableString spannableString = EmoticonSpanner.buildSpannable(
				getContext(), msg);
		textView.setText(spannableString);
	}
}
