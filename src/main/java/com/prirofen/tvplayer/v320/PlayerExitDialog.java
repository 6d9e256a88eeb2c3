/*
 * Shows a full-screen translucent exit prompt: a dimmed backdrop with a centered row holding an
 * exit button and an optional barrage button. onCreate builds the whole view tree once through
 * buildContent. barrageVisiable, set by updateBarrageButtonVisiable, takes effect only if set
 * before the dialog is first created. The listener setters touch buttons that exist only after
 * onCreate.
 */
package com.prirofen.tvplayer.v320;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.common.PlayerSave;

public class PlayerExitDialog extends AlertDialog {

	private ImageButton mBarrageButton;
	private RelativeLayout mParentView;
	private ImageButton mSubmitButton;
	private LinearLayout mButtonViews;
	private boolean barrageVisiable;
	public PlayerExitDialog(Context context) {
		
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		barrageVisiable = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutSelf();//显示所有的ui
	}

	void layoutSelf() {
		int screenWidth = Size.$().getScreenWidth();
		int screenHeight = Size.$().getScreenHeight();
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				screenWidth, screenHeight);
		addContentView(buildContent(), lp);
	}

	private View buildContent() {
		mParentView = new RelativeLayout(getContext());

		ImageView iv = new ImageView(getContext());
		iv.setFocusable(false);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		    // A black layer at 0.8 alpha dims the video behind the dialog; on versions before
		    // Honeycomb it stays fully opaque.
		    iv.setAlpha(0.8f);
		}
		iv.setBackgroundResource(R.color.black);
		RelativeLayout.LayoutParams lp_bg = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mParentView.addView(iv, lp_bg);
		mParentView
				.setBackgroundResource(R.drawable.tvplayer_transparent_bg);
		
		mButtonViews = new LinearLayout(getContext());
		mButtonViews.setGravity(Gravity.CENTER);
		mButtonViews.setOrientation(LinearLayout.HORIZONTAL);
		// 700 units wide holds the two 350-wide buttons; when the barrage button is GONE, centered
		// gravity leaves the exit button alone in the middle.
		RelativeLayout.LayoutParams lp_buttonviews = new RelativeLayout.LayoutParams(
				Size.$().w(700), Size.$().w(69));
		lp_buttonviews.addRule(RelativeLayout.CENTER_IN_PARENT); // 绝对居中
		mParentView.addView(mButtonViews, lp_buttonviews);
		
		mSubmitButton = new ImageButton(getContext());
		mSubmitButton.setBackgroundResource(R.drawable.player_exit_style);
		mBarrageButton = new ImageButton(getContext());
		// A saved value of 1 selects the close style; any other value selects the open style.
		if(PlayerSave.getSavedBarrage(getContext())==1){
			mBarrageButton.setBackgroundResource(R.drawable.player_barrage_close_style);
		}else{
			mBarrageButton.setBackgroundResource(R.drawable.player_barrage_open_style);
		}
		int barrageVisible = barrageVisiable ? View.VISIBLE : View.GONE;
		mBarrageButton.setVisibility(barrageVisible);
		LinearLayout.LayoutParams lp_sub = new LinearLayout.LayoutParams(
				Size.$().w(350), Size.$().h(69));
		mButtonViews.addView(mSubmitButton, lp_sub);
		mButtonViews.addView(mBarrageButton, lp_sub);
		mButtonViews.requestFocus();
		return mParentView;
	}
	/**
	 * A null listener is ignored; the button exists only after onCreate.
	 */
	public void setPositiveButtonClickListener(
			android.view.View.OnClickListener onPositiveButtonClickListener) {
		if (onPositiveButtonClickListener != null)
			mSubmitButton.setOnClickListener(onPositiveButtonClickListener);
	}

	public void setBarrageButtonClickListener(
			android.view.View.OnClickListener onNegativeButtonClickListener) {
		if (onNegativeButtonClickListener != null)
			mBarrageButton.setOnClickListener(onNegativeButtonClickListener);
	}
	/**
	 * Stores the flag only; a button already built by onCreate keeps its visibility.
	 */
	public void updateBarrageButtonVisiable(boolean isVisiable) {
		this.barrageVisiable = isVisiable;
	}
}
