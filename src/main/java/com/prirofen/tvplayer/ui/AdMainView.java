/*
 * Builds a loading screen with two parts: a WebLoading panel pinned to the right edge, and a
 * RelativeLayout, mAd, that fills the space to its left and holds views passed to
 * layoutServerAdView. WebLoading puts a container for a ControlWebView under a semi-transparent
 * overlay. The overlay centers a PageLoadingView with info text, a progress bar, a source image,
 * speed text and a percentage. The public methods of AdMainView forward to these nested views, and
 * loadPageUrl replaces the web view on every call after destroying the previous one. The
 * NumberFormat is created in the outer constructor and is read by PageLoadingView when it formats
 * the percentage.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.tuzi3.R;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.base.common.SourceImage;

import java.text.NumberFormat;

public class AdMainView extends RelativeLayout {
	/**
	 * Number format for the default locale, limited to two fraction digits; only
	 * PageLoadingView.updateProgress uses it, to render the percentage.
	 */
	NumberFormat mNumberFormat;
	RelativeLayout mAd;
	/**
	 * 监控WebView 的id
	 */
	int webId = 44543;
	WebLoading mWebLoading;

	public AdMainView(Context context) {
		super(context);
		config();
		mNumberFormat = NumberFormat.getInstance();
		mNumberFormat.setMaximumFractionDigits(2);
		// layoutWebLoading gives the panel the id webId, which the LEFT_OF rule in layoutAd points
		// at.
		layoutWebLoading();
		layoutAd();
	}

	private void config() {
		setBackgroundResource(R.drawable.playloading);
	}

	/**
	 * 根据影源名称获取影源图标id
	 * 
	 * @param sourceName
	 * @return
	 */
	private static int findResourceIdBySourceName(String sourceName) {
		return SourceImage.getWebImageRes(sourceName);
	}

	private void layoutAd() {
		mAd = setupAdView();
		// MATCH_PARENT width, bounded by ALIGN_PARENT_LEFT and LEFT_OF webId, makes mAd span from
		// the left edge of this layout to the left edge of the WebLoading panel.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 广告尺寸
		params.addRule(
				RelativeLayout.LEFT_OF,
				webId);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		this.addView(mAd, params);

	}

	private void layoutWebLoading() {
		mWebLoading = new WebLoading(getContext());
		mWebLoading.setId(
				webId
				);
		// The panel width is scaled by Size from 500, and its height follows the parent.
		int w = Size.$().w(500);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				w,
				LayoutParams.MATCH_PARENT);
		// mWebLoading进度尺寸
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.addView(mWebLoading, params);

	}

	private RelativeLayout setupAdView() {
		RelativeLayout view = new RelativeLayout(getContext());
		return view;
	}

	public void destory() {
		// Destroys only the current web view and empties its container; the loading overlay and
		// mAd stay in place.
		mWebLoading.desotryPage();
	}

	public int getProgressMax() {
		// Reads the max of the PageLoadingView progress bar; updateProgress divides by this same
		// value, so progress passed in should be on that scale.
		return mWebLoading.mPageLoadingView.mProgressBar.getMax();
	}

	public void layoutServerAdView(View view) {
		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Views are added, not replaced, so each call stacks another full-size child into mAd.
		mAd.addView(view, params);

	}

	public void loadPageUrl(String url) {
		// layoutControlWebView first destroys and removes any previous web view, so each load
		// starts with a new ControlWebView.
		mWebLoading.layoutControlWebView();
		mWebLoading.mControlWebView.loadPageUrl(url);

	}

	public void updateInfo(String info) {
		mWebLoading.mPageLoadingView.updateInfo(info);

	}

	public void updateProgress(int progress) {
		mWebLoading.mPageLoadingView.updateProgress(progress);
	}

	public void updateSourceImage(String sourceName) {
		int resId = findResourceIdBySourceName(sourceName);

		// Only a positive resource id is applied; otherwise the current source image stays
		// unchanged.
		if (resId > 0) {
			mWebLoading.mPageLoadingView.mSourceImage
					.setImageResource(resId);
		}
	}

	public void updateSpeed(String speed) {
		mWebLoading.mPageLoadingView.updateSpeed(speed);
	}

	/**
	 * @param speed
	 *            设置即时网速文本，不附带前缀
	 */
	public void updateSpeedSelf(String speed) {
		mWebLoading.mPageLoadingView.updateSpeedSelf(speed);
	}

	/**
	 * A fixed-size loading panel: mInfo at the top, then a progress bar row and a bottom row with
	 * the source image, speed text and percentage. Its fields are package-visible, so AdMainView
	 * reaches into them directly.
	 */
	public final class PageLoadingView extends RelativeLayout {
		void init() {

		}

		/**
		 * 底部
		 */
		LinearLayout mBottom;
		/**
		 * 视频信息
		 */
		TextView mInfo;
		/**
		 * 网速
		 */
		TextView mSpeed;
		/**
		 * 百分比
		 */
		TextView mRate;
		/**
		 * 影源图片
		 */
		ImageView mSourceImage;
		/**
		 * 进度条
		 */
		ProgressBar mProgressBar;
		/**
		 * Opaque white, shared by all three text views.
		 */
		int TEXTCOLOR = 0xffffffff;
		/**
		 * 视频信息的组件id
		 */
		int id_info = 0xafaff;
		/**
		 * 加载的影源图标组件id
		 */
		int id_image = id_info + 1;
		/**
		 * 百分比率
		 */
		int id_rate = id_info + 2;
		/**
		 * 进度条
		 */
		int id_progress = id_info + 3;
		/**
		 * 宽度
		 */
		int mWidth = 500;
		/**
		 * 高度
		 */
		int mHeight = 160;
		/**
		 * 视频信息控件的高度
		 */
		int height_info = 50;
		/**
		 * 影源图标控件的宽度
		 */
		int width_image = 146;

		/**
		 * w and h replace the 500 by 160 defaults before any layout step reads them. layoutBottom
		 * must run before layoutImage and layoutOther, because both add into mBottom, which is
		 * null until then.
		 */
		public PageLoadingView(Context context, int w, int h) {
			super(context);
			init();
			this.mWidth = w;
			this.mHeight = h;
			layoutInfo();
			layoutBottom();
			layoutImage(this);
			layoutOther(mBottom);
		}

		private void layoutBottom() {
			mBottom = new LinearLayout(getContext());

			// The weights in mBottom add up to 4: the speed text takes 2 and the percentage 1,
			// while the source image keeps its fixed width and has no weight.
			mBottom.setWeightSum(4);
			mBottom.setOrientation(LinearLayout.HORIZONTAL);
			mBottom.setGravity(Gravity.CENTER);
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lparams.weight = 1;

			LinearLayout ll = new LinearLayout(getContext());
			params = new LayoutParams(
					LayoutParams.MATCH_PARENT, 79);
			ll.setGravity(Gravity.CENTER_HORIZONTAL);

			ll.setGravity(Gravity.BOTTOM);

			// The same params (full width, 79 pixels tall, below mInfo) are used for the progress
			// row ll and for mBottom.
			params.addRule(RelativeLayout.BELOW, id_info);
			mProgressBar = new ProgressBar(getContext(), null,
					android.R.attr.progressBarStyleHorizontal);
			mProgressBar.setId(id_progress);
			ll.addView(mProgressBar, params);
			addView(ll, params);
			addView(mBottom, params);

		}

		private void layoutImage(RelativeLayout ll) {
			mSourceImage = new ImageView(getContext());
			mSourceImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			mSourceImage.setId(id_image);
			// The image width is scaled by Size from width_image, 146 by default.
			int w = Size.$().w(width_image);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					w, LayoutParams.MATCH_PARENT);
			mBottom.addView(mSourceImage, params);

		}

		private void layoutInfo() {
			mInfo = new TextView(getContext());
			mInfo.setId(id_info);
			mInfo.setTextSize(Size.$().t(23));
			mInfo.setTextColor(TEXTCOLOR);
			mInfo.setText("正在分析接入点...");
			mInfo.setGravity(Gravity.TOP);
			mInfo.setGravity(Gravity.CENTER_HORIZONTAL);
			int w = mWidth;
			// The info text height is a fifth of the panel height, for example 40 for a height of
			// 200, and it replaces the default height_info of 50.
			int h = (int) (mHeight / 5f);
			height_info = h;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					w, h);
			this.addView(mInfo, params);

		}

		private void layoutOther(LinearLayout layout) {
			mRate = new TextView(getContext());
			mRate.setTextSize(Size.$().t(22));
			mRate.setTextColor(TEXTCOLOR);
			mRate.setText("0%");
			mRate.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			mRate.setId(id_rate);
			int w = Size.$().w(25);
			int h = (int) ((mHeight - height_info) / 3f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.weight = 1.0f;
			mSpeed = new TextView(getContext());
			mSpeed.setTextSize(Size.$().t(20));
			mSpeed.setSingleLine(true);
			mSpeed.setTextColor(TEXTCOLOR);
			mSpeed.setText("即时网速：0KB/S");
			mSpeed.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params2.weight = 2.0f;

			// Because of this add order, the speed text sits left of the percentage inside
			// mBottom, after the source image.
			layout.addView(mSpeed, params2);
			layout.addView(mRate, params);
		}

		private void layoutPlay() {

		}

		public void updateInfo(String info) {
			mInfo.setText(info);
		}

		public void updateProgress(int prg) {
			mProgressBar.setProgress(prg);
			float maxPrg = mProgressBar.getMax();
			float rate = 0;
			// The math is done in float: with max 100 and prg 37 the text is "37%"; with max 300
			// and prg 100 the value 33.333… is cut to two fraction digits, giving "33.33%" in a
			// locale that uses a dot.
			rate = prg / maxPrg * 100f;
			String info = mNumberFormat.format(rate) + "%";
			mRate.setText(info);
		}

		public void updateSpeed(String speed) {

			// Prepends the fixed speed label, then passes the result to updateSpeedSelf, which
			// shows it as given.
			String info = "即时网速：" + speed;
			updateSpeedSelf(info);

		}

		public void updateSpeedSelf(String speed) {

			mSpeed.setText(speed);

		}

	}

	/**
	 * The right-hand panel: the web container is added first and the progress overlay after it, so
	 * the overlay is drawn above any loaded page.
	 */
	final class WebLoading extends RelativeLayout {
		/**
		 * 无内容的最底觉的View
		 */
		RelativeLayout mProgressContainer;
		/**
		 * WebView容器
		 */
		RelativeLayout mWebContainer;
		/**
		 * 监控的WebView
		 */
		ControlWebView mControlWebView;
		/**
		 * 监控WebView加载的Ui
		 */
		PageLoadingView mPageLoadingView;

		public WebLoading(Context context) {
			super(context);
			layoutWebContainer();
			layoutProgressContainer();

		}

		/**
		 * 加载的WebView
		 */
		final void layoutControlWebView() {
			// Clears the previous page first, so the container holds at most one ControlWebView.
			desotryPage();

			mControlWebView = new ControlWebView(getContext());
			// Color 0 is fully transparent.
			mControlWebView.setBackgroundColor(0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			mWebContainer.addView(mControlWebView, params);
		}

		private void layoutPageLoadingView(RelativeLayout ll) {
			int w = Size.$().w(500);
			// The overlay child is scaled by Size from 500 by 200 and centered. The same w and h
			// go to PageLoadingView, so its children are laid out for that size.
			int h = Size.$().h(200);
			// PageLoadingView进度条 尺寸
			mPageLoadingView = new PageLoadingView(getContext(), w, h);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					w, h);
			params.addRule(CENTER_IN_PARENT);
			mProgressContainer.addView(mPageLoadingView, params);

		}

		/**
		 * 进度条的根ViewGroup
		 */
		private void layoutProgressContainer() {
			mProgressContainer = new RelativeLayout(getContext());
			// 0xa0000000 is black at alpha 160 of 255, so whatever is behind it shows through
			// dimmed.
			mProgressContainer.setBackgroundColor(0xa0000000);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			this.addView(mProgressContainer, params);
			layoutPageLoadingView(mProgressContainer);

		}

		private void layoutWebContainer() {
			mWebContainer = new RelativeLayout(getContext());
			mWebContainer.setBackgroundColor(0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			this.addView(mWebContainer, params);

		}

		/**
		 * 清除WebLoading
		 */
		public void desotryPage() {

			// The null check covers calls made before the first layoutControlWebView;
			// mWebContainer is created in the constructor and is always present.
			if (mControlWebView != null) {
				mControlWebView.destoryPage();
			}
			mWebContainer.removeAllViews();

		}

	}
}
