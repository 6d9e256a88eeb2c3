/*
 * Spins a scan image around the Y axis while the layout is visible, then hides it after three full
 * turns. setVisibility starts the loop by posting a DirectionUpdater. Each tick, updateDirection
 * adds 10 degrees and invalidates. The redraw in drawChild applies the 3D rotation and posts the
 * next tick after 16 ms, so the animation is driven by drawing. After each full turn the loop
 * pauses for 3 seconds.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;

public class QRRotateView extends RelativeLayout{
	private Context context;
	/**
	 * View id assigned to this layout in initData.
	 */
	int id = 0xADADA;
	private ImageView  mImageViewScan;
	private int qrWidth = 136;
	private Camera camera;
	private Matrix matrix;
	private Handler handler;
	/**
	 * Completed full turns; at 3 the next tick hides the image and stops posting.
	 */
	private int count = 0;
	int type = 0;
	private int centerX;
	private int centerY;
	/**
	 * Current Y rotation in degrees, stepped by 10 and reset to 0 after passing 360.
	 */
	private int deltaX;
	private int deltaY;

	/**
	 * True only when the pending redraw was requested by updateDirection, so that drawChild
	 * rotates and reschedules.
	 */
	private boolean isFromHandler = false;
	
	Runnable update = new DirectionUpdater(this);
	public QRRotateView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		initData();
	}
		
	 public QRRotateView(Context context) {
			super(context);
			this.context = context;
			initData();
		}
	
	 final void updateDirection(){
			isFromHandler = false;
			 if(getVisibility()==VISIBLE){
				 // Each turn takes 37 ticks: 0, 10, ..., 360 are drawn, and 370 exceeds 360, which
				 // resets the angle and counts a turn.
				 deltaX += 10;
				 if(count == 3){
					 mImageViewScan.setVisibility(GONE);
					 return;
				 }else{
					 mImageViewScan.setVisibility(VISIBLE);
				 }
				 if(deltaX>360){
					 deltaX = 0;
					 count++;
					 // Drops every pending tick so that only the 3-second pause callback remains
					 // queued.
					 handler.removeCallbacksAndMessages(null);
			    	 handler.postDelayed(update, 3000);
				 }else {
					 isFromHandler = true;
					 invalidate();
					 
			    }
			 }
		}
	 
	 @Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if(isFromHandler){
			// save/restore keeps the camera unrotated between draws, so rotateY sets an absolute
			// angle instead of accumulating one.
			camera.save();
			centerX = Size.$().w(151);
			centerY = Size.$().w(614);
	 		camera.rotateY(deltaX);
	 		camera.getMatrix(matrix);
	 		camera.restore();
	 		// Shifting by minus the center before the rotation and back after it makes the
	 		// rotation pivot on the scaled point (151, 614) instead of the origin.
	 		matrix.preTranslate(-centerX, -centerY);
	 		matrix.postTranslate(centerX, centerY);
	 		canvas.setMatrix(matrix);
	 		// Scheduling the next tick from the draw means ticks stop if the view is not redrawn.
	 		handler.postDelayed(update, 16);
		}
		boolean result = super.drawChild(canvas, child, drawingTime);
		return result;
	}
	 
	 public void initData(){
		 setId(id);
		 mImageViewScan = new ImageView(getContext());
		 mImageViewScan.setImageResource(R.drawable.player_scan);
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Size.$().w(242), Size.$().w(112));
         params.addRule(ALIGN_PARENT_BOTTOM);
         params.addRule(ALIGN_PARENT_RIGHT);
         // Places the scaled 242x112 image at the bottom right, pushed left and up by scaled
         // margins.
         params.rightMargin = Size.$().w(1008);
         params.bottomMargin = Size.$().w(50);
         addView(mImageViewScan, params);
  		 matrix = new Matrix();
  		 camera = new Camera();
		// Created on the constructing thread, so updates run on that thread's Looper.
		handler = new Handler();
	 }
	 
	 @Override
	public void setVisibility(int visibility) {
		 // Acts only on a real change; it resets the turn count and angle and re-shows the image,
		 // so each show starts three new turns.
		 if(visibility != getVisibility()){
			 count = 0;
			 deltaX = 0;
			 mImageViewScan.setVisibility(VISIBLE);
			 if(visibility==VISIBLE){
				 handler.removeCallbacksAndMessages(null);
				 // The first tick comes 16 ms later, after super.setVisibility below has applied
				 // the new state that updateDirection checks.
				 handler.postDelayed(update, 16);
			 }else{
				 handler.removeCallbacksAndMessages(null);
			 }
 			 super.setVisibility(visibility);
		 }
		
	}

}
