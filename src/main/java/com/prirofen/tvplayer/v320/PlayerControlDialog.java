/*
 * Builds a full-screen translucent playback overlay in code and exposes methods the player calls
 * to update it. onCreate stacks two full-screen layers. The big layer holds the title, network
 * speed, a clock, a bottom progress bar, and a centered prev/play/next row beside an image panel
 * loaded through ImageLoader. The small layer holds only a pause icon and starts hidden. The MENU
 * key swaps to the small layer and notifies the registered menu interface, and showBigPlayView
 * swaps back. The view fields are filled only by onCreate, which Dialog runs on first show or
 * create, so the click-listener setters and showPlayBtn must run after that.
 */
package com.prirofen.tvplayer.v320;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.ShowCurrentSpeed;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.base.playcontrol.BackGroudTask;
import com.prirofen.tvplayer.ui.ShowTimeView;
import com.prirofen.tvplayer.ui.TuziPlayerTextView;

public class PlayerControlDialog extends Dialog implements ImageLoadListener{
	TuziPlayerTextView mTitle;
	TuziPlayerTextView mSpeed;
	ImageView mImageViewQRBack;//扫一扫背景
	
	ShowCurrentSpeed mShowCurrentSpeed;
	private BackGroudTask mBackGroudTask;//后台任务
	
	ShowTimeView mTime;
	RelativeLayout bigPlayLayout;
	RelativeLayout smallPlayLayout;
	ImageView smallBtnPlay;//小播放器的暂停按钮
	ImageButton mBtnPlay;
	ImageButton mBtnPrev;
	/**
	 * Remembered play-button state, so updatePlayBtnState may be called before onCreate and
	 * onCreate reapplies it once the button exists.
	 */
	boolean isPlayBtnPause = false;
	ImageButton mBtnNext;
	LinearLayout mControllBtns;
	RelativeLayout mControllQr;
	LinearLayout mControllBtn;
	
	PixmapTextureLoader imageLoader;
	public PlayerControlDialog(Context context) {
		this(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}
	public PlayerControlDialog(Context context, int theme) {
		super(context, theme);
	}

	
	@Override
	public void onLoadComplete(String key, TextureRegion textureRegion,
			Object paramT) {
	}
	/**
	 * true shows the pause drawable and false the play drawable; the flag is stored even when the
	 * button does not exist yet.
	 */
	public void updatePlayBtnState(boolean isBtnPause){
		if(isBtnPause){
			isPlayBtnPause =true;
			if(mBtnPlay!=null){
				mBtnPlay.setBackgroundResource(R.drawable.player_pause_style_4);
			}
		}else{
			isPlayBtnPause =false;
			if(mBtnPlay!=null){
				mBtnPlay.setBackgroundResource(R.drawable.player_play_style_4);
			}
		}
	}

	@Override
	public void dismiss() {
		if(mTime!=null)
		{
			mTime.dismissTime();
		}	
		super.dismiss();
	}
	public void updateMediaInfo(String indo){
		if(indo!=null&&mTitle!=null){
			mTitle.setText(indo);
		}	
	}
	/**
	 * INVISIBLE rather than GONE keeps prev and next taking up space, so the play button stays in
	 * the same spot in the centered row; does nothing until both buttons exist.
	 */
	public void updateNextVisiable(boolean isVisiable){
		if(mBtnNext!=null&&mBtnPrev!=null){
			int visiable = isVisiable?View.VISIBLE:View.INVISIBLE;
			mBtnPrev.setVisibility(visiable);
			mBtnNext.setVisibility(visiable);
		}
		
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Both layers get the same screen-sized params, so they overlap fully, and the small
		// layer, added second, is drawn above the big one.
		RelativeLayout rl = new RelativeLayout(getContext());
		bigPlayLayout = new RelativeLayout(getContext());
		smallPlayLayout = new RelativeLayout(getContext());
		rl.setBackgroundResource(R.drawable.tvplayer_transparent_bg);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				Size.$().getScreenWidth(),
				Size.$().getScreenHeight());
		addContentView(rl, rlp);
		rl.addView(bigPlayLayout, rlp);
		rl.addView(smallPlayLayout, rlp);
		// Translucent black strip five scaled units high along the bottom of the screen, drawn
		// behind the progress bar added next.
		ImageView iv = new ImageView(getContext());
		iv.setBackgroundColor(getContext().getResources().getColor(R.color.black));
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		    iv.setAlpha(0.4f);
		}
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				Size.$().getScreenWidth(), Size.$().h(5));
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		iv.setLayoutParams(lp);
		bigPlayLayout.addView(iv, lp);
		
		mView = new ImageView(getContext());
		mView.setBackgroundColor(getContext().getResources().getColor(R.color.player_jindu));
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		    mView.setAlpha(0.7f);
		}
		// The bar starts at zero width; the params object is kept in a field so setProgress can
		// change its width in place.
		mProgressLayoutParams =new RelativeLayout.LayoutParams(0, Size.$().h(5));
		mProgressLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mView.setLayoutParams(mProgressLayoutParams);
		bigPlayLayout.addView(mView, mProgressLayoutParams);
		
		mTitle = new TuziPlayerTextView(getContext());
		mTitle.setTextSize(Size.$().t(32));
		mTitle.setTextColor(Color.GRAY);
		// Id 50 lets the speed text be placed BELOW the title.
		mTitle.setId(50);
		mTitle.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		int textPadding = Size.$().w(20);
		mTitle.setPadding(textPadding, textPadding, textPadding, 7);
		mTitle.setSingleLine();
		mSpeed = new TuziPlayerTextView(getContext());
		mSpeed.setTextSize(Size.$().t(24));
		mSpeed.setTextColor(Color.GRAY);
		mSpeed.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		mSpeed.setPadding(textPadding, 0, textPadding, 0);
		mSpeed.setSingleLine();
		// Placeholder until the clock's loop callback replaces it with the measured speed.
		mSpeed.setText("0KB/s");
		mShowCurrentSpeed = new ShowCurrentSpeed(getContext());
		
		RelativeLayout.LayoutParams mTitlelp = new RelativeLayout.LayoutParams(
				Size.$().w(1000), RelativeLayout.LayoutParams.WRAP_CONTENT);
		mTitlelp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mTitlelp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		bigPlayLayout.addView(mTitle, mTitlelp);
		
		RelativeLayout.LayoutParams mSpeedlp = new RelativeLayout.LayoutParams(
				Size.$().w(1000), RelativeLayout.LayoutParams.WRAP_CONTENT);
		mSpeedlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mSpeedlp.addRule(RelativeLayout.BELOW, 50);
		bigPlayLayout.addView(mSpeed, mSpeedlp);
		
		mTime = new ShowTimeView(getContext());
		mTime.setTextSize(Size.$().t(32));
		mTime.setTextColor(Color.GRAY);
		mTime.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		mTime.setPadding(Size.$().w(20),
				Size.$().w(20),
				Size.$().w(20), 0);
		mTime.setSingleLine();
		mTime.setText("00:00");
		RelativeLayout.LayoutParams mTimelp = new RelativeLayout.LayoutParams(
				Size.$().w(280), RelativeLayout.LayoutParams.WRAP_CONTENT);
		mTimelp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bigPlayLayout.addView(mTime, mTimelp);
		// refresh the network speed on every clock tick
		mTime.setLoopCallback(new Runnable() {
			
			@Override
			public void run() {
			    mSpeed.setText(mShowCurrentSpeed.getNetSpeedStr());	
			}
		});
		
		// The outer row is 1280 units wide and is split into two 640-wide halves: the button row
		// on the left and the image panel on the right.
		mControllBtns = new LinearLayout(getContext().getApplicationContext());
		mControllBtns.setGravity(Gravity.CENTER);
		mControllBtns.setOrientation(LinearLayout.HORIZONTAL);
		mControllBtn = new LinearLayout(getContext().getApplicationContext());
		mControllBtn.setGravity(Gravity.CENTER);
		mControllBtn.setOrientation(LinearLayout.HORIZONTAL);
		
		mBtnPlay = (ImageButton)View.inflate(getContext(), R.layout.btn_play_4, null);
		mBtnPlay.setFocusable(true);
		mBtnPrev = (ImageButton)View.inflate(getContext(), R.layout.btn_prev_4, null);
		mBtnPrev.setFocusable(true);
		mBtnNext = (ImageButton)View.inflate(getContext(), R.layout.btn_next_4, null);
		mBtnNext.setFocusable(true);
		RelativeLayout.LayoutParams lp_controll_btns = new RelativeLayout.LayoutParams(
				Size.$().w(1280), Size.$().h(720));
		//绝对居中
		lp_controll_btns.addRule(RelativeLayout.CENTER_IN_PARENT);
		//绝对居中
		RelativeLayout.LayoutParams lp_controll_btn = new RelativeLayout.LayoutParams(
				Size.$().w(640), Size.$().h(720));
		lp_controll_btn.addRule(RelativeLayout.CENTER_IN_PARENT); 
		bigPlayLayout.addView(mControllBtns, lp_controll_btns);
		// These inflations replace the instances created just above; these are the ones added to
		// mControllBtn, kept in the fields and wired by the listener setters.
		mBtnPlay = (ImageButton)View.inflate(getContext(), R.layout.btn_play_4, null);
		// Applies any state set through updatePlayBtnState before the dialog was created.
		updatePlayBtnState(isPlayBtnPause);
		mBtnPrev = (ImageButton)View.inflate(getContext(), R.layout.btn_prev_4, null);
		mBtnNext = (ImageButton)View.inflate(getContext(), R.layout.btn_next_4, null);
		
		// Prev and next share the 150x245 params; with the 225-wide play button the row totals
		// 525, which fits inside its 640-wide half.
		LinearLayout.LayoutParams lp_prev = new LinearLayout.LayoutParams(
				Size.$().w(150), Size.$().h(245));
		LinearLayout.LayoutParams lp_palyer = new LinearLayout.LayoutParams(
				Size.$().w(225), Size.$().h(245));
		mControllBtn.addView(mBtnPrev, lp_prev);
		mControllBtn.addView(mBtnPlay, lp_palyer);
		mControllBtn.addView(mBtnNext, lp_prev);
		
		mControllBtns.addView(mControllBtn, lp_controll_btn);
		
		/*
		 *扫一扫块布局
		 */
		mControllQr = new RelativeLayout(getContext().getApplicationContext());
		LinearLayout.LayoutParams lp_controllqr = new LinearLayout.LayoutParams(
				Size.$().w(640), Size.$().h(720));

		mControllBtns.addView(mControllQr, lp_controllqr);
		
		/*
		 * 扫一扫背景图
		 */
		mImageViewQRBack = new ImageView(getContext().getApplicationContext());

		// Appending the current time gives a different URL on each onCreate, so an image cached
		// under an earlier URL is not reused.
		String url = "http://static.example/upload/cms/adlogo/adlogo_01.png?"+System.currentTimeMillis();
		// The bundled drawable is shown both while loading and if the download fails, so the panel
		// shows an image in either case.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.player_control_qr_back)
				.showImageOnFail(R.drawable.player_control_qr_back)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		ImageLoader.getInstance().displayImage(url, mImageViewQRBack, options);
		RelativeLayout.LayoutParams lp_qr = new RelativeLayout.LayoutParams(
				Size.$().w(640), Size.$().h(720));
		lp_qr.addRule(RelativeLayout.ALIGN_LEFT);
		mControllQr.addView(mImageViewQRBack, lp_qr);
		
		// Gives D-pad focus to the play button; show and showBigPlayView do the same.
		mBtnPlay.requestFocus();
		
		// Small layer: a pause icon inset 15 units from the bottom-left corner, hidden until MENU
		// is pressed.
		smallBtnPlay = new ImageView(getContext());
		smallBtnPlay.setBackgroundResource(R.drawable.player_pause_press);
		RelativeLayout.LayoutParams smallBtnPlayLp =new RelativeLayout.LayoutParams(
				Size.$().w(112),Size.$().h(122));
		smallBtnPlayLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		smallBtnPlayLp.leftMargin = Size.$().w(15);
		smallBtnPlayLp.bottomMargin = Size.$().h(15);
		smallPlayLayout.addView(smallBtnPlay, smallBtnPlayLp);
		smallPlayLayout.setVisibility(View.GONE);
	}
	ImageView mView;
	RelativeLayout.LayoutParams mProgressLayoutParams ;
	/**
	 * The width is the screen width times the fraction, truncated to int. On a 1920-wide screen,
	 * 0.25 gives 480 pixels and 1 fills the width. Before onCreate the params are null and nothing
	 * happens.
	 */
	public void setProgress(float progress){
		if(mProgressLayoutParams!=null){
			int current = (int) (Size.$().getScreenWidth()*progress);
			Logger.info("test", "current is "+current+" rate is "+progress);
			mProgressLayoutParams.width=current;		
			mView.setLayoutParams(mProgressLayoutParams);
		}		
		
	}
	
	/**
	 * Optional; onKeyDown skips the callback when it is unset.
	 */
	PlayerControlMenuViewInterface mPlayerControlMenuViewInterface;
	
	public void setPlayerControlMenuViewInterface(
			PlayerControlMenuViewInterface menuViewInterface) {
		this.mPlayerControlMenuViewInterface = menuViewInterface;
	}


	@Override
	public void show() {
		super.show();	
		mTime.showTime();
		mBtnPlay.requestFocus();
	}
	/**
	 * GONE removes the play slot, so prev and next close up in the centered row; onCreate must
	 * have run first.
	 */
	public void showPlayBtn(boolean isShow){
		mBtnPlay.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.debug("dev.log", "PlayerControlDialog...onKeyDown..:"+keyCode+"-->"+KeyEvent.KEYCODE_MENU);
		if(keyCode == KeyEvent.KEYCODE_MENU){
			smallPlayLayout.setVisibility(View.VISIBLE);
			bigPlayLayout.setVisibility(View.INVISIBLE);
			if(mPlayerControlMenuViewInterface!=null){
				mPlayerControlMenuViewInterface.playerControlShowMenuView(true);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Reverses the MENU switch; the null checks let it be called before onCreate without effect.
	 */
	public void showBigPlayView(){
		if(smallPlayLayout!=null){
			smallPlayLayout.setVisibility(View.GONE);
		}
		if(bigPlayLayout!=null){
			bigPlayLayout.setVisibility(View.VISIBLE);
		}
		if(mBtnPlay!=null){
			mBtnPlay.requestFocus();
		}
	}

	/**
	 * A null listener is ignored, leaving any earlier one in place; the button must already exist.
	 */
	public void setPrevButtonClickListener(
			android.view.View.OnClickListener onPrevButtonClickListener) {
		if (onPrevButtonClickListener != null)
			mBtnPrev.setOnClickListener(onPrevButtonClickListener);
	}

	public void setPlayButtonClickListener(
			android.view.View.OnClickListener onPlayButtonClickListener) {
		if (onPlayButtonClickListener != null)
			mBtnPlay.setOnClickListener(onPlayButtonClickListener);
	}

	public void setNextButtonClickListener(
			android.view.View.OnClickListener onNextButtonClickListener) {
		if (onNextButtonClickListener != null)
			mBtnNext.setOnClickListener(onNextButtonClickListener);
	}

	public void updateQRVisiable(boolean isVisiable) {
	}
	public void updateQr(String url) {
	}
	/**
	 * Receives true when MENU switches the overlay to the small layer.
	 */
	public interface PlayerControlMenuViewInterface{
		void playerControlShowMenuView(boolean isSmallShow);
	}


}
