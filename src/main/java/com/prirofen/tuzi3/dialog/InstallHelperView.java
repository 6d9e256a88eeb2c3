/*
 * Shows an install progress panel: a background image centred in this layout, with a progress bar
 * and a small indicator image sharing a container at a fixed offset inside it. setProgress maps a
 * progress value onto a pixel position in the container, sets the bar and sends that position to a
 * ProgressHandler, which moves and reveals the indicator. maxProgress is shared by
 * setProgressBarMax and setProgress, so the bar's scale and the position math follow the same
 * maximum.
 */
package com.prirofen.tuzi3.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;

public class InstallHelperView extends RelativeLayout {

	RelativeLayout backgroundLayout;
	RelativeLayout progressContainer;
	public ProgressBar progressBar;
	ImageView indicatorImage;
	RelativeLayout.LayoutParams rootParams;
	RelativeLayout.LayoutParams progressParams;
	RelativeLayout.LayoutParams indicatorParams;
	RelativeLayout.LayoutParams containerParams;
	/**
	 * Defaults to 100; setProgressBarMax changes it together with the bar's own max.
	 */
	int maxProgress=100;
	int lastProgress=0;

	Handler progressHandler;

	public InstallHelperView(Context context) {
		super(context);
		// Created before the views and bound to the constructing thread's Looper, so indicator
		// layout changes run on that thread.
		progressHandler=new ProgressHandler(this);
		initLayoutParams();
		buildViews();
	} 

	private void buildViews() {
		backgroundLayout = new RelativeLayout(getContext());
		backgroundLayout
				.setBackgroundResource(R.drawable.install_helper_bg);

		progressContainer = new RelativeLayout(getContext());
		progressBar = (ProgressBar) LayoutInflater.from(getContext()).inflate(R.layout.progressbar_layout, null);
		indicatorImage = new ImageView(getContext());
		indicatorImage.setBackgroundResource(R.drawable.install_helper_progressbar_right_img);
		indicatorImage.setVisibility(View.INVISIBLE);

		progressContainer.addView(progressBar, progressParams);
		progressContainer.addView(indicatorImage, indicatorParams);

		backgroundLayout.addView(progressContainer,containerParams);
		addView(backgroundLayout, rootParams);
	}

	private void initLayoutParams() {
		rootParams = new RelativeLayout.LayoutParams(
				Size.$().w(585),
				Size.$().h(361));
		rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		containerParams = new RelativeLayout.LayoutParams(
				Size.$().w(233),
				Size.$().h(27));
		containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		containerParams.topMargin=Size.$().h(199);
		
		progressParams =  new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		indicatorParams= new RelativeLayout.LayoutParams(
				Size.$().w(14),
				Size.$().h(27));
		indicatorParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Starting left margin only; ProgressHandler overwrites it with each computed position.
		indicatorParams.leftMargin=Size.$().w(14);
	}
	
	public void setProgress(int progress){
		int rightMargin=Size.$().w(14);
		int containerWidth=Size.$().w(233);
		// Progress value at which the filled part of the bar is as wide as the indicator margin;
		// e.g. if the widths come out as 14 and 233 with max 100, it is 14/233*100 ≈ 6.01, so
		// progress 0 to 6 keeps the indicator hidden.
		float leftHalfWidth=(float)rightMargin/(float)containerWidth*maxProgress;
		Logger.d("jack.log", "HelperInstall setProgress ->leftHalfWidth:" + leftHalfWidth);
		if(progress<leftHalfWidth){//If the speed of installation setup is not enough , don't display the little right image.
			// Below the threshold the bar is forced to 0 rather than to progress, and lastProgress
			// is left unchanged.
			progressBar.setProgress(0);
			indicatorImage.setVisibility(View.INVISIBLE);
		}else{
			// Converts progress to a pixel offset in the container; with max 100, width 233 and
			// progress 50 that is 50/100*233+1 = 117.5.
			float rightimageLayout=(float)progress/(float)maxProgress*containerWidth+1;//The added Pixel is used for correcting the displacement.
			// Offsets at or past containerWidth-rightMargin (219 in that example) are clamped in
			// the else branch, so the indicator stays inside the container.
			if(rightimageLayout<containerWidth-rightMargin){
				this.lastProgress=progress;
				progressBar.setProgress(progress);
			}else{
				rightimageLayout=containerWidth-rightMargin;
				// Only the indicator is pinned; the bar still shows the current progress.
				this.lastProgress=progress;
				progressBar.setProgress(progress);
			}
			Message msg=new Message();
			// The cast truncates the float offset (117.5 becomes 117), and the boxed Integer is
			// what ProgressHandler unboxes.
			msg.obj=(int)rightimageLayout;
			progressHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Call this with the real total before reporting progress, since both the threshold and the
	 * offset formulas divide by maxProgress.
	 */
	public void setProgressBarMax(int maxNum){
		Logger.d("jack.log", "HelperInstall setProgressBarMax ->maxNum:" + maxNum);
		maxProgress=maxNum;
		progressBar.setMax(maxProgress);
	}
	
}
