/*
 * Builds the subject page content: a 1280x720 content group holding a background image loaded from
 * backurl, a horizontal video list, and a loading view. The constructor starts both the background
 * load and the video request. SubjectDataCallback and SubjectDataRunnable fill the list, and
 * SubjectScrollListener and SubjectItemClickListener react to it. These classes share the
 * package-private fields total, offset, lastIndex, videoList, imageWidget and loadingView. Loaded
 * images arrive in onLoadComplete, P and Q reload the background, and release frees the texture
 * held by imageWidget's drawable.
 */
package com.prirofen.tuzi3.page.subject;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.StringBuilder;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.ActorStateListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.Releasable;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.HorizontalListView;
import com.prirofen.lib.scroll.HorizontalListView2;
import com.prirofen.lib.scroll.OnActorClickListener;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.LoadingView;

public class SubjectView extends com.badlogic.gdx.a.a.Group implements ImageLoadListener,OnActorClickListener,Releasable,ActorSelectListener,ActorStateListener {
	private com.badlogic.gdx.a.a.Group contentGroup ;
	HorizontalListView2 videoList ;
	com.badlogic.gdx.a.a.b.Image imageWidget ;
	LoadingView loadingView ;
	private String mediaId ;
	private String backurl ;
	private String title;
	private BitmapLoaderBase mImageLoader ;
	private TextureRegion bgRegion ;
	private TuziApiClient listData ;
	/**
	 * Item total from the last response. It stays 0 until data arrives, which keeps
	 * SubjectScrollListener from moving the background.
	 */
	int total = 0;
	/**
	 * Background x position used by SubjectScrollListener. It starts at -10 and is reset to 0
	 * whenever it leaves [1280 - image width, 0].
	 */
	int offset = -10;
	/**
	 * Last selected index, compared by SubjectScrollListener to tell the scroll direction.
	 */
	int lastIndex = 0;
	public SubjectView(BasePage2 mPage,String mediaId,String backurl,String title) {
		super(mPage);
		this.mediaId = mediaId;
		this.backurl = backurl;
		this.title = title;
		
		contentGroup = new com.badlogic.gdx.a.a.Group(getResources());
		contentGroup.c_(1280.0F, 720.0F);
		c(contentGroup);
		
		//背景层
		imageWidget = new com.badlogic.gdx.a.a.b.Image(getResources());
		imageWidget.c_(1280.0F, 720.0F);
		imageWidget.a_(0.0F, 0.0F);
		contentGroup.c(imageWidget);
		
		if(!TextUtils.isEmpty(this.backurl)){
			if(mImageLoader != null){
				mImageLoader.cancel();
			}
			mImageLoader = new BitmapLoaderBase(getResources());
			Utils.resetState(imageWidget);
			// this is passed so that the loaded image reaches onLoadComplete.
			mImageLoader.load(this.backurl, "subject", this, null);
		}
		
		//数据层
		listData = new TuziApiClient();
		//数据、图片加载指示层
		loadingView = new LoadingView(getResources());
		
		//视频列表层
		videoList = new HorizontalListView2(getResources());
		videoList.c_(1280.0F, 620.0F);
		videoList.a_(0.0F, 100.0F);
		videoList.setLeftBound(100);
		videoList.setItemSpacing(6);
		videoList.setOnItemClickListener(new SubjectItemClickListener(this));
		videoList.setOnItemSelectListener(new SubjectScrollListener(this));
		// loadingView must already exist here, because requestVideos calls a_(true) on it.
		loadVideos();
		c(videoList);

		c(loadingView);
		// The page HUD stays hidden until SubjectDataRunnable calls setPageLoading(true).
		setPageLoading(false);
	}
	/**
	 * 加载视频数据
	 */
	public void loadVideos(){
		requestVideos();
	}
	/**
	 * 请求网络获取视频数据
	 */
	private void requestVideos() {
		loadingView.a_(true);
		// A new SubjectDataCallback per request routes the result back to this view.
		listData.getSubjectVideos(new SubjectDataCallback(this), mediaId, 1, 50, "");
	}
	
	/**
	 * Sets the title as tips text and a 1-based position over the total as info text; position 4
	 * of 50 gives 5/50 plus the suffix.
	 */
	protected void updatePageInfo(int position, int totalCount) {
		getSubjectPage().setTipsText(title);
		getSubjectPage().setInfoText(formatPageIndex(position, totalCount));
	}
	public BasePage getSubjectPage(){
		// The resources object must be a BasePage, or this cast throws.
		return (BasePage)getResources();
	}

	/**
	 * start is 0-based and shown 1-based; end is shown unchanged.
	 */
	private String formatPageIndex(int start, int end) {
		StringBuilder builder = new StringBuilder();
		builder.append(start+1).append("/").append(end)
		.append(Tuzi3App.getResString(R.string.ge));
		return builder.toString();
	}
	@Override
	public void onLoadComplete(String url, TextureRegion region,Object tag) {
		// With no widget or URL, the loaded texture is released immediately instead of being kept.
		if(imageWidget == null || url == null){
			getResources().releaseTexture(region.getTexture());
			return ;
		}
		// bgRegion is kept so that P can check whether its texture was disposed and needs
		// reloading.
		bgRegion = region;
		imageWidget.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
		// The widget takes the image's own size, and SubjectScrollListener scrolls within that
		// width.
		imageWidget.c_(region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public void P() {
		if(bgRegion != null){
			if(bgRegion.getTexture().isDispose() && !TextUtils.isEmpty(backurl)){
				if(mImageLoader != null){
					mImageLoader.cancel();
				}
				Utils.resetState(imageWidget);
				mImageLoader = new BitmapLoaderBase(getResources());
				mImageLoader.load(backurl, "subject", this, null);
			}
		}else{
			if(!TextUtils.isEmpty(backurl)){
				if(mImageLoader != null){
					mImageLoader.cancel();
				}
				Utils.resetState(imageWidget);
				mImageLoader = new BitmapLoaderBase(getResources());
				mImageLoader.load(backurl, "subject", this, null);
			}
		}
			
		super.P();
	}
	
	@Override
	public void Q() {
		super.Q();
		if(!TextUtils.isEmpty(backurl)){
			if(mImageLoader != null){
				mImageLoader.cancel();
			}
			mImageLoader = new BitmapLoaderBase(getResources());
			mImageLoader.load(backurl, "subject", this, null);
		}
	}

	@Override
	public void onActorClick(com.badlogic.gdx.a.a.Actor actor, int position,HorizontalListView view) {
	}

	@Override
	public void onActorSelected(com.badlogic.gdx.a.a.Actor view) {
	}

	@Override
	public void release() {
		refreshBackground();
	}

	@Override
	public void onActorStateChanged(com.badlogic.gdx.a.a.Actor actor, boolean focus) {
		
	}
	/**
	 * 释放背景图
	 */
	private void refreshBackground() {
		if(imageWidget == null){
			return;
		}
		com.badlogic.gdx.ui.actor.drawable.Drawable2 drawable = imageWidget.getDrawable();
		// Only a TextureRegionDrawable has a texture to release; a null or other drawable is left
		// alone.
		if (drawable instanceof com.badlogic.gdx.a.a.c.TextureRegionDrawable) {
			com.badlogic.gdx.a.a.c.TextureRegionDrawable drawable2 = (com.badlogic.gdx.a.a.c.TextureRegionDrawable)drawable;
			TextureRegion region = drawable2.getRegion();
			
			getResources().releaseTexture(region.getTexture());
		}
	}
	
	/**
	 * Shows or hides the owning BasePage's HUD: false during construction, true once the list is
	 * filled.
	 */
	public void setPageLoading(boolean loading){
		((BasePage)getResources()).setHudVisible(loading);
	}
}
