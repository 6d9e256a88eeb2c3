/*
 * Builds one row of a source list: centered single-line text and a small definition badge at the
 * right edge. setData stores the SourceModel, shows its name in the checked or normal color, and
 * picks the badge image from its definition value. getSourceModel then returns the model behind
 * the row, for example when it is chosen.
 */
package com.prirofen.tvplayer.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.base.model.SourceModel;
import com.prirofen.tvplayer.v320.SourceDataModel.Definition;

@SuppressLint("ResourceAsColor")
public class SourceItem extends RelativeLayout {
	/**
	 * Null until setData is called.
	 */
	private SourceModel sourModel;
	
	private TuziPlayerTextView mTextView;
	
	private ImageView definisionImg;
	
	public SourceItem(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		definisionImg = new ImageView(getContext());
		definisionImg.setBackgroundResource(R.drawable.definision_high);
		definisionImg.setFocusable(false);
		// Stays hidden until setData sees a definition value that has a badge.
		definisionImg.setVisibility(View.INVISIBLE);
		
		RelativeLayout.LayoutParams definisionImgParam = new RelativeLayout.LayoutParams(Size.$().w(32), Size.$().h(32));
		definisionImgParam.addRule(ALIGN_PARENT_RIGHT);
		definisionImgParam.addRule(CENTER_VERTICAL);
		definisionImgParam.rightMargin = Size.$().w(21);
		
		RelativeLayout.LayoutParams textViewParam = new RelativeLayout.LayoutParams(Size.$().w(184), Size.$().h(66));
		
		mTextView = newTextView();
		textViewParam.addRule(CENTER_IN_PARENT);
		addView(mTextView, textViewParam);
		// Added after the text, so the badge is drawn over the text where they overlap at the
		// right edge.
		addView(definisionImg, definisionImgParam);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private TuziPlayerTextView newTextView() {
		TuziPlayerTextView view = new TuziPlayerTextView(getContext());
		view.setTextSize(Size.$().t(24));
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			view.setAlpha(0.5f);
		}
		// setData later replaces this color state list with a single color from its checked or
		// normal choice.
		view.setTextColor(getResources().getColorStateList(R.color.fenji_color));
		view.setGravity(Gravity.CENTER);
		view.setMaxLines(1);
		return view;
	}

	public SourceModel getSourceModel() {
		return sourModel;
	}
	
	public TuziPlayerTextView getTextView() {
		return mTextView;
	}
	
	public void setData(SourceModel sourModel,boolean isCurrentSource) {
		this.sourModel = sourModel;
		
		int textColor=isCurrentSource?getResources().getColor(R.color.fenji_check):getResources().getColor(R.color.fenji_normal);
		String mSourceName = sourModel.getSourceName();
		mTextView.setText(mSourceName);
		mTextView.setTextColor(textColor);
		
		String mDefinisionName = sourModel.getSourceDefinision();
		// A null definition leaves the badge as it was, including any state from an earlier
		// setData on this row.
		if(mDefinisionName!=null){
			// Ultraclear shows the super badge, HD the high badge, and any other value hides it.
			if(mDefinisionName.equals(Definition.Ultraclear)){
				definisionImg.setBackgroundResource(R.drawable.definision_super);
				definisionImg.setVisibility(View.VISIBLE);
			}else if(mDefinisionName.equals(Definition.HD)){
				definisionImg.setBackgroundResource(R.drawable.definision_high);
				definisionImg.setVisibility(View.VISIBLE);
			}else{
				definisionImg.setVisibility(View.INVISIBLE);
			}
		}
	}
}
