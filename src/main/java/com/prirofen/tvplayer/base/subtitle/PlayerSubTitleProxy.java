package com.prirofen.tvplayer.base.subtitle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.prirofen.tvplayer.base.common.IPlayManager;
import com.prirofen.tvplayer.base.common.Size;
import com.prirofen.tvplayer.base.subtitle.loader.PlayerSubTitleLoader;
import com.prirofen.tvplayer.base.subtitle.model.TuziSubTitleInfoTreeMap;

/**
 * 字幕层: loads a subtitle file, keeps its cues and shows the cue of the play position.
 */
public class PlayerSubTitleProxy implements PlayerSubTitleLoader.LoaderSubTitleListener {
	private final PlayerSubTitleView mSubTitleView;
	private final PlayerSubTitleLoader mLoader;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private TuziSubTitleInfoTreeMap mSubTitles;

	public PlayerSubTitleProxy(Context context, IPlayManager playManager) {
		mSubTitleView = new PlayerSubTitleView(context);
		mLoader = new PlayerSubTitleLoader(context);
		mLoader.setLoaderSubTitleListener(this);
	}

	public void layoutTextView(RelativeLayout layout) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.bottomMargin = Size.$().h(60);
		layout.addView(mSubTitleView.getTextView(), params);
	}

	public void loaderSubTitle(String url) {
		mLoader.loadSubTitle(url);
	}

	public void clearSubTitle() {
		mSubTitles = null;
		mLoader.clear();
		mSubTitleView.setText("");
	}

	public void updatCurrentSubTitle(int positionMs) {
		TuziSubTitleInfoTreeMap subTitles = mSubTitles;
		if (subTitles != null) {
			String text = subTitles.getText(positionMs);
			mSubTitleView.setText(text == null ? "" : text);
		}
	}

	// 加载回调在下载线程上，切回主线程
	@Override
	public void onLoadSuccess(final TuziSubTitleInfoTreeMap infoTreeMap) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mSubTitles = infoTreeMap;
			}
		});
	}

	@Override
	public void onLoadFail() {
	}
}
