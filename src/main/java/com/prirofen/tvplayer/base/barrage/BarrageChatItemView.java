/*
 * Builds one chat row in code: a horizontal strip with a circular avatar on the left, a cover
 * image laid over it, and a text label on the right, all sized through the Size scale helper.
 * Either constructor runs initView once to create the views and the image display options. update
 * is called on every bind; it sets the text with emoticon spans and loads the avatar from a URL
 * into the avatar view.
 */
package com.prirofen.tvplayer.base.barrage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.prirofen.tvplayer.ui.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BarrageChatItemView extends RelativeLayout { 

	private RelativeLayout mRelativeLayout;
	private RelativeLayout mRelativeLayoutImage;
	private LinearLayout mLinearLayout;
	private DisplayImageOptions options;
	private CircleImageView mImageView;
    private ImageView mImageCover;
	private TextView mTextView;
	private Context context;
	public BarrageChatItemView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public BarrageChatItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		// Activated with this context before the w, h and t calls below, which size every part of
		// this row.
		Size.$().activate(context);
		mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout.setPadding(0, 0, Size.$().w(30), 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The row is handed to a ListView by an adapter, so it needs AbsListView.LayoutParams; it
		// spans the list's width and wraps its content's height.
		this.setLayoutParams(new  AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		mRelativeLayoutImage = new RelativeLayout(context);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(Size.$().w(46), RelativeLayout.LayoutParams.MATCH_PARENT);
		mImageView = new CircleImageView(context);
		mImageView.setImageResource(R.drawable.usercenter_avatar_default);
		mRelativeLayoutImage.addView(mImageView, rp);
        
        // The cover goes into the same RelativeLayout as the avatar, with the same params and
        // after it, so it is drawn on top of the avatar at the same size.
        mImageCover = new CircleImageView(context);
        mImageCover.setImageResource(R.drawable.barrage_chat_cover);
        mRelativeLayoutImage.addView(mImageCover, rp);
		// The image box is 46 by 46 scaled units, with a top margin taken from the width scale so
		// the avatar sits below the row's top edge.
		LinearLayout.LayoutParams rpLeft = new LinearLayout.LayoutParams(Size.$().w(46), Size.$().h(46));
		rpLeft.setMargins(0, Size.$().w(20), 0, 0);
		mLinearLayout.addView(mRelativeLayoutImage, rpLeft);

		mRelativeLayout = new RelativeLayout(context);
		mRelativeLayout.setPadding(0, Size.$().w(30), 0, Size.$().w(30));
		RelativeLayout.LayoutParams rpr = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mTextView = new TextView(context);
		mTextView.setTextSize(Size.$().t(26));
		// App.typeface may be null, and in that case the TextView keeps its default typeface.
		Typeface typeface = App.typeface;
		if (typeface != null) {
			mTextView.setTypeface(typeface);
		}
		mRelativeLayout.addView(mTextView, rpr);
		LinearLayout.LayoutParams rpRight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rpRight.setMargins(Size.$().w(20), 0, 0, 0);
		mLinearLayout.addView(mRelativeLayout, rpRight);
		this.addView(mLinearLayout, lp);
		
		// 头像显示配置：内存、磁盘缓存，RGB_565
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * The text goes through EmoticonSpanner before display. Rows are recycled, so any pending load
	 * into this avatar view is cancelled and the default avatar restored first; this stops an
	 * earlier row's picture from landing here. A new load starts only when coverStr is non-empty;
	 * otherwise the default avatar stays.
	 */
	public void update(String coverStr, String txtStr) {
		SpannableString ss = EmoticonSpanner.buildSpannable(
				getContext(), txtStr);
		mTextView.setText(ss);
		ImageLoader.getInstance().cancelDisplayTask(mImageView);
		mImageView.setImageResource(R.drawable.usercenter_avatar_default);
		if(!TextUtils.isEmpty(coverStr)){
			ImageLoader.getInstance().displayImage(coverStr, mImageView, options);
		}
	}
}
