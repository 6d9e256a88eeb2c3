/*
 * A black player area that stacks full-size layers in the order they are added: the player
 * surface, a barrage layer, a subtitle layer and, once layoutQRView runs, a QR view on top. Each
 * proxy is handed one of these layers to put its own views into. The player proxy is kept so
 * clearContainer can later take its views out again.
 */
package com.prirofen.tvplayer.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirofen.tvplayer.base.barrage.IBarrageProxy;
import com.prirofen.tvplayer.base.common.AppContext;
import com.prirofen.tvplayer.base.subtitle.PlayerSubTitleProxy;
import com.prirofen.tvplayer.common.IPlayerProxy;

public class PlayerContentView extends RelativeLayout {
	IPlayerProxy mPlayerProxy;
	IBarrageProxy mBarrageProxy;
	private RelativeLayout mPlayerLayout;
	private RelativeLayout mBarrageLayout;
	private RelativeLayout mSubTitleLayout;
	private QRRotateView mQrRotateView;

	public PlayerContentView(AppContext mContext) {
		super(mContext.getAndroidContext());
		this.mContext = mContext;
		init();
	}

	private void init() {
		setBackgroundColor(Color.BLACK);
		// The field initializer for id runs before this constructor body, so the view gets 0xafafa
		// here.
		setId(id);
		mPlayerLayout = new RelativeLayout(getContext());
		addView(mPlayerLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		mBarrageLayout = new RelativeLayout(getContext());
		addView(mBarrageLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		
		mSubTitleLayout = new RelativeLayout(getContext());
		addView(mSubTitleLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * clear surface
	 */
	public void clearContainer(){
		// Does nothing until layoutSurfaceView(IPlayerProxy) has stored a proxy.
		if (mPlayerProxy != null) {
			mPlayerProxy.removeFromContainer(mPlayerLayout);
		}
		
	}
	
	public RelativeLayout getPlayerLayout(){
		return mPlayerLayout;
	}
	
	public void layoutQRView() {
		mQrRotateView  = new QRRotateView(getContext());
		LayoutParams mlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		addView(mQrRotateView,mlayoutParams);
		// The QR view starts hidden and is the topmost child.
		updateQrViewVisible(View.GONE);
	}
	public void layoutSubTitle(PlayerSubTitleProxy mPlayerSubTitleProxy) {
		mPlayerSubTitleProxy.layoutTextView(mSubTitleLayout);
	}
	public void layoutSurfaceView(IBarrageProxy mBarrageProxy) {
		this.mBarrageProxy=mBarrageProxy;
		// The barrage proxy draws into the middle layer, above the player and below the subtitles.
		mBarrageProxy.layoutSurfaceView(mBarrageLayout);

	}

	/** 播放内核显示的布局 **/
	public void layoutSurfaceView(IPlayerProxy playerProxy) {
		this.mPlayerProxy = playerProxy;
		mPlayerProxy.layoutSurfaceView(mPlayerLayout);
	}
	boolean isSurfaceViewAdded = false;
	int id = 0xafafa;
	AppContext mContext;

	public void updateQrViewVisible(int view_state) {
		// Needs layoutQRView to have run first; before that, mQrRotateView is null.
		mQrRotateView.setVisibility(view_state);
		
		
	}

}
