/*
 * Builds a TV playback seek control: a SeekBar along the bottom with elapsed and total time labels
 * at either end, plus a thin marker image and a floating time label that show only while the bar
 * has focus. D-pad left and right move the marker by a pixel offset that speeds up while a key is
 * held. The offset is turned into a millisecond progress, shown in the floating label and as
 * secondary progress. Enter or centre, a click, or the end of a touch drag commits a position
 * through Callback.onSeekConfirm. Callers supply a width through setWidth and a duration through
 * updateTimeInfo so that pixel and time values can be converted.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.Constant;
import com.prirofen.tvplayer.base.common.I_Widget;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.v320.SeekTime;

public class TimeSeekBar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, I_Widget{

	public static final float UNIT_RATE = 50F;
	private static final String TAG = "TimeSeekBar";
	static final int THRESHOLD_TIME = 200;
	int speedControl = 0;
	/**
	 * Starts in design units; layoutThumb converts both paddings to pixels in place, so running it
	 * a second time would scale the already converted values again.
	 */
	int THUMB_PADDING_LEFT = 19;
	int THUMB_PADDING_RIGHT = 19;

	ImageView mThumb;
	/**
	 * Pixel offset of the marker measured from the left padding.
	 */
	int mThumbPast = 0;  //[0, getSeekBarTotalLenth()]
	/**
	 * Width given by setWidth; used for step size and label clamping, and as the fallback whenever
	 * the view has not been measured yet.
	 */
	private int mWidth = 0;
	Callback mCallback;
	Handler mEventHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	TuziPlayerTextView past;
	TuziPlayerTextView total;
	public SeekBar seek;
	SeekTime seekTime;
	LayoutParams thumbLayoutParams;
	LayoutParams seekTimeLayoutParams;
	
	/**
	 * onSeekConfirm receives a position in the SeekBar's millisecond progress scale; onSeek is
	 * told the direction on every marker step, before the marker moves.
	 */
	public static interface Callback{
		void onSeekConfirm(int millis);
		void onSeek(boolean right);
	}

	public TimeSeekBar(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		layoutChildren();
		// The marker and floating label follow the SeekBar's focus, so they are visible only while
		// it is focused.
		seek.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					mThumb.setVisibility(View.VISIBLE);
					seekTime.setVisibility(View.VISIBLE);
					Constant.AREA_RESULT = 7;
				}else{
					mThumb.setVisibility(View.GONE);
					seekTime.setVisibility(View.GONE);
				}
			}
		});
		seek.setOnSeekBarChangeListener(this);
		// A click confirms the SeekBar's current progress, not the marker position that enter or
		// centre use.
		seek.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.onSeekConfirm(seek.getProgress());
			}
		});
	}
	
	
	private void confingTextView(TextView v){
		v.setTextSize(Size.$().t(22));
		v.setTextColor(Color.WHITE);
		v.setGravity(Gravity.CENTER);
		v.setText("00:00:00");
	}

	
	private void layoutChildren(){
		past = new TuziPlayerTextView(getContext());
		total = new TuziPlayerTextView(getContext());
		confingTextView(past);
		confingTextView(total);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		// The SeekBar is added before the two labels and the marker, so those later children draw
		// on top of it.
		seek = (SeekBar) View.inflate(getContext(), R.layout.player_seekbar, null);
		int h = Size.$().h(46);
		RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,h);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		RelativeLayout.LayoutParams pastParams = new RelativeLayout.LayoutParams(Size.$().w(108),h);
		pastParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		pastParams.leftMargin = Size.$().w(20);
		RelativeLayout.LayoutParams totalParams = new RelativeLayout.LayoutParams(Size.$().w(108),h);
		totalParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		totalParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		totalParams.rightMargin = Size.$().w(20);
		addView(seek, params);
		addView(past, pastParams);
		addView(total, totalParams);
		
		layoutThumb();
	}
	private void layoutThumb(){
		mThumb = new ImageView(getContext());
		mThumb.setVisibility(View.GONE);
		mThumb.setId(250);
		mThumb.setImageDrawable(getThumbDrawable());
		THUMB_PADDING_LEFT = Size.$().w(THUMB_PADDING_LEFT);
		THUMB_PADDING_RIGHT = Size.$().w(THUMB_PADDING_RIGHT);
		int w = Size.$().w(4);
		int h = Size.$().h(50);
		int seekTimeTopDP = Size.$().h(17);
		thumbLayoutParams = new LayoutParams(w,h);
		thumbLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
		addView(mThumb,thumbLayoutParams);
		

		seekTime = new SeekTime(getContext());
		seekTime.setVisibility(View.GONE);
		seekTime.setBackgroundResource(R.drawable.seek_thumb_bg);
		seekTime.setPadding(Size.$().w(20), 0, Size.$().w(20), 0);
		seekTimeLayoutParams = new LayoutParams(Size.$().w(160),83);
		addView(seekTime, seekTimeLayoutParams);
		updateThumbPostion();
	}
	
	private Drawable getThumbDrawable(){
		Drawable drawable;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seekbar_thumb);
		// A density of 0 (Bitmap.DENSITY_NONE) stops the drawable from rescaling the bitmap by
		// screen density, leaving the explicit 4 by 52 scaling below in control.
		bitmap.setDensity(0);
		int w = Size.$().w(4);
		int h = Size.$().h(52);
		drawable = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, w, h, true));
		return drawable;
	}

	/**
	 * Separates fresh taps from held-key repeats by comparing the key code and down time with the
	 * previous event; both branches return true.
	 */
	private boolean handleKeyevent(KeyEvent event){
		boolean ret = false;
		int key = event.getKeyCode();
		long time = event.getDownTime();
		if(key!=lastKeyCode ){ // new, single
			lastDownTime = time;
			lastKeyCode = event.getKeyCode();
			ret = onSingleTap(event);
		}else{ // continuous
			long t = time - lastDownTime;
			// Repeats less than 300 ms apart add their gap to downTime, which makes each step
			// longer.
			if(t<300){ // long
				// If repeats report the same down time as the previous event, the gap is 0, and 50
				// ms is counted instead so the step still grows.
				t= t<=0?50:t;
				onLongKey(event, key, t);
				lastDownTime = time;
				lastKeyCode  =event.getKeyCode();
				ret = true;
			}else{
				lastDownTime = time;
				lastKeyCode  =event.getKeyCode();
				// A gap of 300 ms or more counts as a new tap and resets the acceleration.
				ret = onSingleTap(event);
			}
		}
		return ret;
	}

	 /**
	  * Key state shared across events: the previous down time and key code, and downTime, the time
	  * in milliseconds collected during the current hold.
	  */
	 long lastDownTime = 0;
	 int lastKeyCode = -1;
	 int downTime = 0;
	private boolean onSingleTap(KeyEvent event) {
		downTime = 0;
		if(event.getKeyCode() ==KeyEvent.KEYCODE_DPAD_LEFT){
			onSeekThumb(false,downTime);
		}else if(event.getKeyCode() ==KeyEvent.KEYCODE_DPAD_RIGHT){
			onSeekThumb(true,downTime);
		}
		return true;
	}
	
	private void onLongKey(KeyEvent event, int key, long l) {
		downTime += l;
	    if(key ==KeyEvent.KEYCODE_DPAD_LEFT){
			onSeekThumb(false,downTime);
		}else if(key ==KeyEvent.KEYCODE_DPAD_RIGHT){
			onSeekThumb(true,downTime);
		}
		
	}

	/**
	 * Commits the marker position instead of the SeekBar's own progress, writing it back as the
	 * primary progress before notifying the callback.
	 */
	private boolean onSeekConfirm() {
		int progress = past2Progress();
		progress = clampProgress(progress);
		seek.setProgress(progress);
		if(mCallback!=null){
			mCallback.onSeekConfirm(progress);
		}
		
		return true;
	}

	 /**
     *  小于0时取0，超过 max 时回退为 max-1000
     * @param progress
     * @return
     */
    private int clampProgress(int progress) {
    	int max = seek.getMax();
        if (progress < 0) {
            return 0;
        } else if (progress > max) {
            return (max - 1000);
        } else {
            return progress;
        }
    }
	
	private boolean onSeekThumb(boolean isRight, long downtime) {
		if(mCallback!=null)
			mCallback.onSeek(isRight);
		
		// Step size is based on mWidth, not on the measured width that getSeekBarTotalLenth
		// prefers.
		float rate = computeUnitLength(mWidth - THUMB_PADDING_LEFT-THUMB_PADDING_RIGHT);
		float temp = computeMoveLenght(rate, downtime);
		// A step never drops below one pixel, so a very long duration still lets the marker move.
		if(temp<1) temp = 1;
		if(isRight){
			// The compound assignment truncates to int, so a 1.39 px step adds 1 px.
			mThumbPast += temp;
		}else{
			mThumbPast -=temp;
		}
		updateThumbPostion();
		int progress = past2Progress();
		String sp = formatTime(progress);
		// Only the secondary progress previews the new position; primary progress changes on
		// confirm.
		seek.setSecondaryProgress(progress);
		seekTime.setText(sp);
		return true;
	}
	
	
	/**
	 * 计算移动的长度
	 * @param unitLength
	 * @param time
	 * @return
	 */
	private float computeMoveLenght(float unitLength, long time){
		// 如果微小的时间
		if(time<250)
			return unitLength;
		
		// Below 250 ms one unit is used; otherwise the step is time/100 units, truncated. For
		// example, 500 ms at 1.39 px per unit gives (int) 6.95 = 6 px.
		return (int) (time/100F*unitLength);
	}
	
	
	/*
	 * 计算单次移动的像素长度：每秒对应的像素数乘以 1~5 的倍率
	 */
	private float computeUnitLength(int represent){
		// Pixels per second times a 1 to 5 multiplier, so one tap moves that many seconds. For
		// example, 1000 px over 3600 s is 0.278 px/s; times 5 this gives 1.39 px.
		float maxTime = seek.getMax()/1000F;  // 总时长（秒）
		float rate = clampUnitSecond(maxTime) * (represent/maxTime);
		return rate;
	}
	
	private int clampUnitSecond(float max) {
		// One multiplier step per 100 s of duration, limited to 1 to 5. For example, 300 s gives 3
		// and 3600 s gives 5.
		int t = (int) (max/100);
		if(t>5) return 5;
		if(t<1)t= 1;
		return t;
	}

	/*
	 * 计算每单位进度对应的像素长度
	 * @return
	 */
	private float computeUnitProgressLenth(){
		int maxTime = seek.getMax();
		// A max of 0 or less, such as after reset, makes progress2Past return 0.
		if(maxTime<=0) return 0;
		return getSeekBarTotalLenth()/(float)maxTime;
	}
	
	private int getSeekBarTotalLenth(){
		// The measured width is used once layout has run; before that, mWidth is used.
		if(getWidth()>0)
			return getWidth()-THUMB_PADDING_LEFT-THUMB_PADDING_RIGHT;
		else
			return mWidth-THUMB_PADDING_LEFT-THUMB_PADDING_RIGHT;
	}
	
	
	private int past2Progress(){
		int max = seek.getMax();
		int len = getSeekBarTotalLenth();
		float r = max/(float)len;
		// Adding 0.5 rounds to the nearest millisecond. For example, max 600000 over 1000 px gives
		// 600 per px, so offset 250 gives 150000.
		return (int) (mThumbPast*r+0.5F);
	}
	
	private int progress2Past(){
		float length = computeUnitProgressLenth();
		// Truncates, so converting back and forth can lose up to a pixel.
		return (int) (seek.getProgress()*length);
	}
	
	
	private void updateThumbPostion(){
		checkEdge();
		int left = THUMB_PADDING_LEFT+mThumbPast;
		thumbLayoutParams.leftMargin = left;
		int halfSeekTimeMeasureWidth = Size.$().w(80);
		// The 160-wide label is centred on the marker, except that it is pinned to the left edge
		// or right edge when centring would push it past either side.
		if(left<Size.$().w(80)){
			seekTimeLayoutParams.leftMargin = 0;
		}else if(left>=mWidth-Size.$().w(80)){
			seekTimeLayoutParams.leftMargin = mWidth-Size.$().w(160);
		}else{
			seekTimeLayoutParams.leftMargin=left-halfSeekTimeMeasureWidth;
		}
		mThumb.setLayoutParams(thumbLayoutParams);
		seekTime.setLayoutParams(seekTimeLayoutParams);
		String text = formatTime(past2Progress());
		seekTime.setText(text);
	}
	
	private void checkEdge() {
		// Keeps mThumbPast within [0, bar length] before the layout params are updated.
		int bTW = getSeekBarTotalLenth();
		if(mThumbPast<0){
			mThumbPast = 0;
		}else if(mThumbPast>bTW){
			mThumbPast = bTW;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down for left, right, enter and centre is intercepted. Confirmation consumes
        // enter and centre, so they do not reach super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean handled = false;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                	handled = handleKeyevent(event);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                	handled = handleKeyevent(event);
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                	handled = onSeekConfirm();
                    break;
            }
            // Left and right handling always returns true, so those key-downs never reach super.
            if (handled){
                return true;
            }
        }
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Without a callback, a finished drag leaves the secondary progress unchanged and reports
		// nothing.
		if(mCallback!=null){
			seek.setSecondaryProgress(seek.getProgress());
			mCallback.onSeekConfirm(seek.getProgress());
		}
	}
	public void setCallback(Callback c){
		this.mCallback = c;
	}
	public static String formatTime(int time){
		// Milliseconds are converted to H:M:S, with hours allowed to exceed 24. For example,
		// 3723000 gives 3723 s, which is 1 hour, 2 minutes and 3 seconds, so "01:02:03".
		time = time/1000;
		int minute = time / 60;
		int hour = minute / 60;
		int second = time % 60;
		minute %= 60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}
	public TextView getTotal(){
		return total;
	}
	public TextView getPast(){
		return past;
	}
	public SeekBar getSeekBar(){
		return seek;
	}
	public void setWidth(int w){
		mWidth = w;
	}
	public void reset() {
		seek.setProgress(0);
		seek.setSecondaryProgress(0);
		// A max of 0 makes progress-to-pixel conversion return 0 until updateTimeInfo sets a new
		// duration.
		seek.setMax(0);
		seekTimeLayoutParams.leftMargin = THUMB_PADDING_LEFT;
	}
	public void updateSeek2CorrentPosition(){// 滑块位置换算为进度
		// Commits the marker position as both the primary and the secondary progress.
		int p2progress = past2Progress();
		seek.setSecondaryProgress(p2progress);
		seek.setProgress(p2progress);
	}
	public void updateThumb2CorrectPosition(){ // 进度换算为滑块位置
		// Moves the marker to match the current primary progress, then clamps and repositions it
		// and its label.
		mThumbPast = progress2Past();
		updateThumbPostion();
	}
  
	public void updateTimeInfo(int progress,int secProgress, int max){
        // Max must be set before progress, since SeekBar clamps progress to the current max.
        this.seek.setMax(max ); //最后一个参数 是总时间
        this.seek.setProgress(progress);

        this.past.setText(formatTime(progress));//当前进度比如 00:01:34
        this.total.setText(formatTime(max));// 00:30:00；
	}
	 
}
