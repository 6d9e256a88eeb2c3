/*
 * Card that shows one MediaListModel as a cover image above a framed, scrolling name and a
 * caption, using BaseMediaItem's title, info and caption areas. The constructor sizes those areas
 * and the shadow in initLayout before initViews creates the actors. bind stores the model and,
 * when its vid is non-empty, cancels the previous cover load, starts a new one and fills the
 * labels. onLoadComplete then fades in the texture if its URL still matches the current model.
 * onAttached restores the drawable ids and rebinds the stored model, unless the owning BasePage
 * reports that its textures are not loaded.
 */
package com.prirofen.tuzi3.widgets.card;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.BasePage;

public class MiniMediaListCard extends BaseMediaItem implements ImageLoadListener {

	private com.badlogic.gdx.a.a.b.Image coverImage, frameImage;
	private MediaListModel listModel;
	private com.badlogic.gdx.a.a.b.Label nameLabel, titleLabel;
	private PixmapTextureLoader coverLoader;
	private ClipGroup container;
	/**
	 * Fixed layout sizes. coverWidth and coverHeight also build the cover URL suffix, so bind and
	 * onLoadComplete must read the same values to match.
	 */
	private float cardWidth = 166;
	private float cardHeight = 279;
	private float coverWidth = 166;
	private float coverHeight = 238;
	private float frameWidth = 166;
	private float frameHeight = 92;
	private float titleWidth = 166;
	private float titleHeight = 50;
	private float shadowY = 222;
	private float shadowWidth = 334;
	private float shadowHeight = 166;
	private float shadowX = 64;
	public MiniMediaListCard(BasePage2 context) {
		super(context);
		// The areas are sized and the shadow is set up before any actor is added to them.
		initLayout();
		initViews();
	}

	private void initViews() {
		coverImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_list_small_default);
		coverImage.c_(coverWidth, coverHeight);
		addTitleActor(coverImage);

		frameImage = ViewFactory.createResourceActor(getResources(), R.drawable.media_list_small_cover);
		frameImage.c_(frameWidth, frameHeight);
		addInfoActor(frameImage);

		titleLabel = ViewFactory.createColoredTextActor(getResources(), "", -5855062);
		titleLabel.setAlignFlags(1);
		titleLabel.c_(titleWidth, titleHeight);
		titleLabel.setFontSize(24);
		addCaptionActor(titleLabel);

		// Created here so that bind always has a loader to cancel; bind then replaces it with a
		// fresh instance for each model.
		coverLoader = new PixmapTextureLoader(getResources());

		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources(),false);
		nameLabel.setAlignFlags(68);
		nameLabel.c_(frameWidth - 16, 24);
		// The name sits at a quarter of the frame height: 92 / 4 = 23.
		nameLabel.a_(0, frameHeight / 4);
		nameLabel.setFontSize(24);
		nameLabel.a_(false);
		nameLabel.setTextColor(-1);

		// The container is 150 wide (166 - 16), placed at x 8, and its culling rectangle equals
		// its own 150 x 92 bounds.
		container = new ClipGroup(getResources());
		container.c_(frameWidth - 16, frameHeight);
		container.a_(8, 0);
		container.setCullingArea(new Rectangle(0, 0, frameWidth - 16, frameHeight));
		container.c(nameLabel);
		addInfoActor(container);
	}

	private void initLayout(){
		c_(cardWidth, cardHeight);
		setTitleSize(coverWidth, coverHeight);
		setInfoSize(frameWidth, frameHeight);
		setCaptionSize(titleWidth, titleHeight);
		layoutTitle();
		setupImages(shadowX, shadowY, shadowWidth, shadowHeight,
				 R.drawable.media_list_small_shadow_head,
				 R.drawable.media_list_small_shadow_body,
				 R.drawable.media_list_small_shadow_end);
	}
	
	@Override
	public void onAttached() {
		// If the page is a BasePage whose textures are not loaded, only the parent attach runs,
		// and the resource ids and rebinding are skipped.
		if(getResources() instanceof BasePage){
			if(!((BasePage)getResources()).isTexturesLoaded()){
				super.onAttached();
				return;
			}
		}
		setImageResources(R.drawable.media_list_small_shadow_head,
				R.drawable.media_list_small_shadow_body,
				R.drawable.media_list_small_shadow_end);
		this.coverImage.setResourceId(R.drawable.media_list_small_default);
		frameImage.setResourceId(R.drawable.media_list_small_cover);
		// Rebinds the stored model so a reattached card restarts its cover load; a null model
		// returns early inside bind.
		bind(listModel);
		super.onAttached();
	}

	/**
	 * 绑定对象
	 *
	 */
	public void bind(MediaListModel listModel) {
		// The model is stored even when it is null or has no vid, so getModel and onAttached see
		// the last value passed in.
		this.listModel = listModel;
		if(listModel == null){
			return;
		}
		// With an empty vid the actors keep whatever the previous bind left on them.
		if (!TextUtils.isEmpty(listModel.getVid())) {
			clearActions();
			a_(true);

			if (coverLoader != null) {
				coverLoader.cancel();
			}
			coverLoader = new PixmapTextureLoader(getResources());
			// The URL is the cover plus the int-cast cover size. For example, "c.jpg" becomes
			// "c.jpg!166X238". onLoadComplete rebuilds the same string to recognise the result.
			coverLoader.load(listModel.getCover() + "!" + (int)coverWidth + "X" + (int)coverHeight,
					"category", this, "");
			titleLabel.setText((CharSequence) listModel.getName());
			nameLabel.a_(false);
			nameLabel.setText((CharSequence) listModel.getName());
			nameLabel.a_(true);
			// The name position is set again to 23 on every bind.
			nameLabel.a_(0, frameHeight / 4);
			titleLabel.setText((CharSequence) listModel.getName());
			setName(listModel.getName());
		}
	}
	public MediaListModel getModel(){
		return listModel;
	}
	@Override
	public void reset() {
		super.reset();
		// 重置label名字滚动
		if(nameLabel != null){
			// Clears the text and scrolling and restores the align flags from initViews; drawable
			// ids are restored in onAttached, not here.
			nameLabel.setText((CharSequence) "");
			nameLabel.setScrolling(false);
			nameLabel.setAlignFlags(68);
		}
	}
	@Override
	public void setFocused(boolean focused) {
		// 控制nameLabel滚动
		nameLabel.setScrolling(focused);
		super.setFocused(focused);
	}

	@Override
	public void onLoadComplete(String url, TextureRegion region, Object tag) {
		super.onLoadComplete(url, region, tag);
		// A texture whose URL does not equal the current model's cover URL is ignored, so a result
		// for a replaced model leaves the cover unchanged.
		if(listModel != null && url.equals(listModel.getCover() + "!" + (int)coverWidth + "X" + (int)coverHeight)){
			// Clearing actions first stops any earlier fade before the 0.4 fade-in is added and
			// the new drawable is set.
			coverImage.clearActions();
			float r = 0.4f;
			com.badlogic.gdx.a.a.a.AlphaAction bd = com.badlogic.gdx.a.a.a.Actions.fadeIn(r);
			coverImage.addAction(bd);
			coverImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
		}
	}

}
