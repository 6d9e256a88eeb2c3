/*
 * Full-screen loading view that a player places into a host container while a video prepares,
 * showing a large spinner or a source logo, the video name, the source text and a live network
 * speed. showWindow empties the host, inserts this view and starts a Timer whose task posts the
 * speed text through mHandler every 500 ms. dismissAd, which is also reached when
 * onPlayProcessUpdate reports the prepared state, stops that timer, empties the host and notifies
 * the callback. updateLoadingInfo later decides whether the small title spinner is shown and
 * whether the large spinner is swapped for a logo loaded by the image loader.
 */
package com.prirofen.tvplayer.v320;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.I_Widget;
import com.prirofen.tvplayer.base.common.ShowCurrentSpeed;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.common.IPlayerLoading;
import com.prirofen.tvplayer.ui.LoadingWidget;

import java.util.Timer;
import java.util.TimerTask;

public class PlayerLoadingWindow extends RelativeLayout implements I_Widget,
		IPlayerLoading {
	/**
	 * Three stacked rows: a name row (small spinner plus title), then the source text, then the
	 * speed text; each row is as wide as the width passed in.
	 */
	final class TextInfoView extends RelativeLayout {

		LoadingWidget smallLoadingWidget;
		
		TextView mName;
		TextView mSource;
		TextView mSpeed;

		private final int width;
		private final int height;

		public TextInfoView(Context context,
				int width, int height) {
			super(context);
			this.width = width;
			this.height = height;

			layoutTextViews();
		}

		private void layoutTextViews() {
			// Each size is scaled by Size.$() from reference units, so the rows keep their
			// proportions on any screen.
			int name_H = Size.$().h(60);
			int source_H = Size.$().h(40);
			int speed_H = Size.$().h(40);
			int mSourceH = Size.$().w(34);

			LinearLayout nameLinear = new LinearLayout(getContext());
			// Id 1 is the anchor for the BELOW rule on the source text, and the source text's id 2
			// anchors the speed row; changing either id breaks the stacking.
			nameLinear.setId(1);
			nameLinear.setGravity(Gravity.CENTER);
			//视频缓冲的小提示进度条
			smallLoadingWidget = new LoadingWidget(getContext());
			smallLoadingWidget.setSmallViewSize(mSourceH, mSourceH);
			// Starts GONE so the title is centred alone until updateLoadingInfo makes the spinner
			// visible or invisible.
			smallLoadingWidget.setVisibility(RelativeLayout.GONE);

			mName = new TextView(getContext());
			mName.setTextSize(Size.$().t(26));
			mName.setTextColor(Color.WHITE);
			mName.setGravity(Gravity.CENTER);

			mName.setText("视频名称");

			LinearLayout.LayoutParams mName_Params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, name_H);
			
			LinearLayout.LayoutParams mProgress_Params = new LinearLayout.LayoutParams(
					mSourceH, mSourceH);
			mProgress_Params.rightMargin = Size.$().w(20);
			// Added before the title, so the spinner sits to its left with a 20-unit gap inside
			// the centred row.
			nameLinear.addView(smallLoadingWidget, mProgress_Params);

			nameLinear.addView(mName, mName_Params);
			
			RelativeLayout.LayoutParams nameLinear_Params = new RelativeLayout.LayoutParams(
					width, name_H);
			nameLinear_Params.addRule(CENTER_HORIZONTAL);
			this.addView(nameLinear, nameLinear_Params);

			mSource = new TextView(getContext());
			mSource.setTextSize(Size.$().t(26));
			mSource.setTextColor(Color.WHITE);
			mSource.setGravity(Gravity.CENTER);
			mSource.setId(2);

			mSource.setText("正在从云端获取数据");

			RelativeLayout.LayoutParams mSource_Params = new RelativeLayout.LayoutParams(
					width, source_H);
			mSource_Params.addRule(CENTER_HORIZONTAL);
			mSource_Params.addRule(BELOW, 1);
			this.addView(mSource, mSource_Params);

			mSpeed = new TextView(getContext());
			mSpeed.setTextSize(Size.$().t(26));
			mSpeed.setTextColor(Color.WHITE);
			mSpeed.setId(3);
			mSpeed.setGravity(Gravity.CENTER);

			// Placeholder only; showWindow's timer runs its first tick with no delay, which
			// replaces it with the measured speed.
			mSpeed.setText("1254/Kbs");

			RelativeLayout.LayoutParams sMpeed_Params = new RelativeLayout.LayoutParams(
					width, speed_H);
			sMpeed_Params.addRule(CENTER_HORIZONTAL);
			sMpeed_Params.addRule(BELOW, 2);

			this.addView(mSpeed, sMpeed_Params);
		}
	}

	/**
	 * Runs on the Timer's background thread, so the TextView change is posted to mHandler rather
	 * than made here; Android views may only be touched from the thread that owns them.
	 */
	class updateTask extends TimerTask {

		@Override
		public void run() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mTextInfoView != null) {
						mTextInfoView.mSpeed.setText(mShowCurrentSpeed.getNetSpeedStr());
					}
				}
			});
		}
	}

	IPlayerLoading.Callback mCallback;

	/**
	 * Host view; showWindow and dismissAd both call removeAllViews on it, so anything else placed
	 * in it is dropped.
	 */
	final RelativeLayout mContainer;

	/**
	 * True from showWindow until dismissAd; reported by isAdshown().
	 */
	boolean isAdshown = false;

	LoadingWidget mLoadingWidget;

	TextView menuPromptText;

	TextInfoView mTextInfoView;

	/**
	 * Bound to the looper of the thread that constructs this view, which is where updateTask's
	 * posts run.
	 */
	Handler mHandler = new Handler();

	ShowCurrentSpeed mShowCurrentSpeed;
	
	/**
	 * Replaced on every showWindow because a cancelled Timer cannot schedule again.
	 */
	Timer mTimer;
	
	/**来源图标*/
	ImageView sourceIcon;
	
	ImageLoader mImageLoader;
	DisplayImageOptions options;
	
	/**
	 * Sentinel compared against the logo argument of updateLoadingInfo; when it matches, the small
	 * spinner is hidden and no logo is loaded.
	 */
	public static final String DEFAULT_SOURCE_NAME = "DEFAULT_SOURCE_NAME";   //当获取来源名称和图标为空时,赋予的默认值..

	public PlayerLoadingWindow(Context context, RelativeLayout mContainer) {
		super(context);
		this.mContainer = mContainer;

		init();
		mShowCurrentSpeed = new ShowCurrentSpeed(getContext());
	}

	private void init() {
		mImageLoader = ImageLoader.getInstance();
		// Logos are cached in memory and on disk, and decoded as RGB_565, which takes 2 bytes per
		// pixel instead of 4 for ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		setBackgroundResource(R.drawable.bg1);

		mLoadingWidget = new LoadingWidget(getContext());

		// Only the width is used here: it becomes the width of the text panel's rows.
		int mLoadingWidget_W = Size.$().w(1280);
		int mLoadingWidget_H = Size.$().w(720);
		int mProgress_H = Size.$().h(178);
		// Large spinner: a scaled 178-unit square, centred horizontally, 221 units from the top.
		mLoadingWidget.setViewSize(mProgress_H, mProgress_H);
		RelativeLayout.LayoutParams mProgress_Params = new RelativeLayout.LayoutParams(
				mProgress_H, mProgress_H);
		mProgress_Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mProgress_Params.topMargin = Size.$().h(221);

		this.addView(mLoadingWidget, mProgress_Params);
		
		int mSource_LogoW = Size.$().w(407);
		int mSource_LogoH = Size.$().h(231);
		sourceIcon = new ImageView(getContext());
		// Occupies the same central area as the large spinner; kept hidden until updateLoadingInfo
		// receives a real logo.
		sourceIcon.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams mSourceIconParams = new RelativeLayout.LayoutParams(
				mSource_LogoW, mSource_LogoH);
		mSourceIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mSourceIconParams.topMargin = Size.$().h(195);
		this.addView(sourceIcon, mSourceIconParams);
		

		menuPromptText = new TextView(getContext());
		menuPromptText.setText(getResources().getString(
				R.string.player_prompt_title));
		menuPromptText.setTextSize(Size.$().t(26));
		menuPromptText.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams menuPromptText_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		menuPromptText_Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		menuPromptText_Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		menuPromptText_Params.bottomMargin = Size.$().h(15);

		this.addView(menuPromptText, menuPromptText_Params);

		layoutTextInfoView(mLoadingWidget_W, mLoadingWidget_H);
	}

	private void layoutTextInfoView(int width, int height) {
		int mTextDialog_H = Size.$().h(140);
		int top = Size.$().h(430);
		int bottom = Size.$().h(80);
		mTextInfoView = new TextInfoView(getContext(),
				width, mTextDialog_H);
		// Placement on screen comes from the LayoutParams below: full width, starting 430 scaled
		// units from the top.
		mTextInfoView.layout(0, top, 0, bottom);

		RelativeLayout.LayoutParams mTextInfoView_Params = new RelativeLayout.LayoutParams(
				width, mTextDialog_H);
		mTextInfoView_Params.leftMargin = 0;
		mTextInfoView_Params.topMargin = top;
		this.addView(mTextInfoView, mTextInfoView_Params);
	}

	@Override
	public void destory() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	@Override
	public void dismissAd() {
		this.isAdshown = false;
		if(mTimer != null){
			mTimer.cancel();
		}
		mContainer.removeAllViews();
		if (mCallback != null)
			mCallback.onAdDismissed(this);
	}

	@Override
	public boolean isAdshown() {
		return isAdshown;
	}

	@Override
	public void onPlayProcessUpdate(int state) {
		// The state code is compared with a string resource id; only the prepared state closes the
		// window, and every other state is ignored.
		if (state == R.string.state_playprocess_player_prepared) {
			dismissAd();
		}
	}

	@Override
	public void reset() {

	}

	@Override
	public void setAdCallback(IPlayerLoading.Callback adCallback) {
		mCallback = adCallback;
	}

	@Override
	public void showWindow(int packageid) {
		// Cancelling first keeps repeated calls from leaving two timers posting speed updates.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		// A delay of 0 and a period of 500 ms put the first speed value up at once and then
		// refresh it twice a second.
		mTimer.schedule(new updateTask(), 0, 500);
		this.isAdshown = true;

		// Clearing the host first also removes this view if it was already added, so addView does
		// not receive a child that still has a parent.
		mContainer.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mContainer.addView(this, params);
	}

	@Override
	public void updateLoadingInfo(String source,String sourceLogo){
		try {
			if(mTextInfoView != null){
				mTextInfoView.mSource.setText(source);
			}
			if(sourceLogo.equals(DEFAULT_SOURCE_NAME)){
				if(mTextInfoView.smallLoadingWidget != null){
					// INVISIBLE, not GONE, so the spinner keeps its slot and the title does not
					// shift.
					mTextInfoView.smallLoadingWidget.setVisibility(RelativeLayout.INVISIBLE);
				}
			}else{
				if(mTextInfoView.smallLoadingWidget != null){
					mTextInfoView.smallLoadingWidget.setVisibility(RelativeLayout.VISIBLE);
				}
				if(!TextUtils.isEmpty(sourceLogo) && sourceIcon != null){   //来源图标..
					mLoadingWidget.setVisibility(View.INVISIBLE);
					sourceIcon.setVisibility(View.VISIBLE);
					Logger.log("sam.log", "play view source icon......1:" + sourceIcon);
					Logger.log("sam.log", "play view source icon......2:" + mImageLoader);
					try {
						// Cancels any earlier load still pending for this ImageView so a slower
						// old request cannot overwrite the new logo; any failure here is ignored.
						mImageLoader.cancelDisplayTask(sourceIcon);
						Logger.log("sam.log", "play view source icon......2.1..");
					} catch (Exception e) {
					}
					Logger.log("sam.log", "play view source icon......3:" + sourceLogo);
					mImageLoader.displayImage(sourceLogo, sourceIcon,options);
					Logger.log("sam.log", "play view source icon......4:");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}


	public void updateName(CharSequence sequence) {
		// mTextInfoView is always built in the constructor, so it is never null here.
		mTextInfoView.mName.setText(sequence);
	}
	
	public void updateSource(CharSequence sequence) {
		mTextInfoView.mSource.setText(sequence);
	}

	public void updateSpeed(CharSequence sequence) {
		mTextInfoView.mSpeed.setText(sequence);
	}
	
	@Override
	public void updateSpeed(String sequence) {
		if (mTextInfoView != null) {
			mTextInfoView.mSpeed.setText(sequence);
		}
	}

	@Override
	public void updateTitle(String title) {
		if (mTextInfoView != null) {
			mTextInfoView.mName.setText(title);
		}
	}

}
