/*
 * A list row for a Fenji entry: a fixed-size cell that centers a text view of at most two lines.
 * The title is converted from full-width to half-width characters before it is shown. setData
 * switches the row background between a checked drawable and transparent.
 */
package com.prirofen.tvplayer.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.base.model.Fenji;

@SuppressLint("ResourceAsColor")
public class FenjiItem extends RelativeLayout {

	TuziPlayerTextView mTextView;

	public FenjiItem(Context context) {
		super(context);
		init();
	}

	/**
	 * Maps Unicode full-width forms to ASCII: U+3000 (12288) becomes a space, and 65281 to 65374
	 * move down by 65248, so '１' (65297) becomes '1' (49); other characters pass through.
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	private void init() {
		RelativeLayout rlItem = new RelativeLayout(this.getContext());

		LayoutParams layoutParam = new LayoutParams(
				Size.$().w(250),
				LayoutParams.WRAP_CONTENT);

		layoutParam.addRule(CENTER_IN_PARENT);

		mTextView = newTextView();
		mTextView.setMaxWidth(Size.$().w(250));

		LayoutParams mTvParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mTvParams.addRule(CENTER_IN_PARENT);
		rlItem.addView(mTextView, mTvParams);

		this.addView(rlItem, layoutParam);

		// The row sets its own AbsListView params, which is the type a ListView expects for its
		// rows, scaled by Size to 350 by 66.
		setLayoutParams(new AbsListView.LayoutParams(
				Size.$().w(350),
				Size.$().h(66)));

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private TuziPlayerTextView newTextView() {
		TuziPlayerTextView mTextView = new TuziPlayerTextView(getContext());

		mTextView.setTextSize(Size.$().t(24));

		mTextView.setTextColor(getResources()
				.getColorStateList(R.color.fenji_color));
		mTextView.setMaxLines(2);
		// setAlpha exists only from API 11, so older devices keep the text fully opaque.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			mTextView.setAlpha(0.5f);
		}
		return mTextView;
	}

	public TuziPlayerTextView getTextView() {
		return mTextView;
	}

	public void setData(Fenji fenji, boolean isChecked) {
		if (isChecked) {
			setBackgroundResource(R.drawable.fenji_item_bg_checked);
		} else {
			setBackgroundColor(android.graphics.Color.TRANSPARENT);
		}
		String title = ToDBC(fenji.getTv_name());
		mTextView.setText(title);
	}
}
