/*
 * Renders a talent-video card with a cover image in the poster area, a clipped panel of two
 * centred rows in the info area (the video name above, a play-and-like count line below) and the
 * name repeated as a grey caption. bindModel stores the model, shows the card only for a non-empty
 * vid, fills the labels and requests the cover with a fixed "!100x137" suffix. onLoadComplete
 * applies the texture when the key matches that URL, and onAttached rebinds the stored model after
 * restoring default images. getModel exposes the last bound model.
 */
package com.prirofen.tuzi3.widgets.card;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.TudanTalentVideoModel;

public class TudanTalentCard extends BaseMediaItem implements
		ImageLoadListener {

	private com.badlogic.gdx.a.a.b.Image coverFrame;
	private com.badlogic.gdx.a.a.b.Image posterImage;

	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private com.badlogic.gdx.a.a.b.Label clicksLabel;
	private com.badlogic.gdx.a.a.b.Label likeLabel;
	
	private ClipGroup infoPanel;

	/**
	 * Poster, cover strip and caption all share the card's 360-pixel width; poster 196 plus 40
	 * gives the card height 236.
	 */
	private float cardWidth = 360f;
	private float cardHeight = 236f;

	private float posterWidth = 360f;
	private float posterHeight = 196f;

	private float coverWidth = 360f;
	private float coverHeight = 100f;

	private float titleWidth = 360f;
	private float titleHeight = 50f;

	/**
	 * The shadow fields are handed to setupImages together with this card's shadow drawables.
	 */
	private float shadowY = 420f;
	private float shadowWidth = 296f;
	private float shadowHeight = 136f;
	private float shadowX = 60f;

	private TudanTalentVideoModel model;

	private PixmapTextureLoader imageLoader;

	public TudanTalentCard(BasePage2 page) {
		super(page);
		initLayout();
		initViews();
	}

	private void initViews() {
		posterImage = ViewFactory.createResourceActor(getPage(),
				R.drawable.media_list_tudan_default);
		posterImage.setSize(posterWidth, posterHeight);
		this.addTitleActor(posterImage);

		coverFrame = ViewFactory.createResourceActor(getPage(),
				R.drawable.media_list_tudan_cover);
		coverFrame.setSize(coverWidth, coverHeight);
		this.addInfoActor(coverFrame);

		titleLabel = ViewFactory.createColoredTextActor(getPage(), "", 0xffa6a8aa);
		titleLabel.setAlignFlags(1);
		titleLabel.setSize(titleWidth, titleHeight);
		titleLabel.setFontSize(24);
		this.addCaptionActor(titleLabel);

		imageLoader = new PixmapTextureLoader(getPage());
		
		// Upper row at y = 50 - 24 = 26 and 30 pixels tall; bindModel puts the video name here.
		likeLabel = new com.badlogic.gdx.a.a.b.Label(getPage(), false);
		likeLabel.setAlignFlags(1);
		likeLabel.setSize(coverWidth - 16, 30);
		likeLabel.setPosition(0, 50-24);
		likeLabel.setFontSize(24);
		likeLabel.setVisible(false);
		likeLabel.setTextColor(-1);
		
		// Lower row at y = 0; bindModel puts the combined play and like counts here.
		clicksLabel = new com.badlogic.gdx.a.a.b.Label(getPage(), false);
		clicksLabel.setAlignFlags(1);
		clicksLabel.setSize(coverWidth - 16, 26);
		clicksLabel.setPosition(0, 0);
		clicksLabel.setFontSize(22);
		clicksLabel.setVisible(false);
		clicksLabel.setTextColor(-1);
		
		// The panel is inset 8 pixels on each side (360 - 16 = 344 wide) and 86 tall, clipping
		// both rows.
		infoPanel=new ClipGroup(getPage());
		infoPanel.setSize(coverWidth-16, 50+36);
		infoPanel.setPosition(8, 0);
		infoPanel.setClipArea(new Rectangle(0,0,coverWidth-16,50+36));
		infoPanel.addActor(likeLabel);
		infoPanel.addActor(clicksLabel);
		this.addInfoActor(infoPanel);

	}

	private void initLayout() {
		this.setSize(cardWidth, cardHeight);
		this.setTitleSize(posterWidth, posterHeight);
		this.setInfoSize(coverWidth, coverHeight);
		this.setCaptionSize(titleWidth, titleHeight);
		this.layoutTitle();

		this.setupImages(shadowX, shadowY, shadowWidth, shadowHeight,
				R.drawable.media_list_tudantalnet_shadow_head,
				R.drawable.media_list_tudantalnet_shadow_body,
				R.drawable.media_list_tudantalnet_shadow_end);
	}

	private void resetImages() {
		setImageResources(R.drawable.media_list_tudantalnet_shadow_head,
				R.drawable.media_list_tudantalnet_shadow_body,
				R.drawable.media_list_tudantalnet_shadow_end);
		posterImage.setResourceId(R.drawable.media_list_tudan_default);
		coverFrame.setResourceId(R.drawable.media_list_tudan_cover);

	}

	@Override
	public void onAttached() {
		resetImages();
		bindModel(model);
		super.onAttached();
	}

	/**
	 * Binding null stores null and changes nothing else; onLoadComplete then ignores results.
	 */
	public void bindModel(TudanTalentVideoModel model) {
		this.model = model;
		if (this.model != null) {
			// An empty vid hides the card; the stored model is still replaced and stays reachable
			// through getModel.
			if (!TextUtils.isEmpty(model.getVid())) {
				clearActions();
				Utils.resetState(posterImage);
				this.setVisible(true);
				posterImage.setResourceId(R.drawable.media_list_tudan_default);
				if (imageLoader != null){
					imageLoader.cancel();
				}
				imageLoader = new PixmapTextureLoader(getPage());
				// The fixed suffix must stay in step with the literal matched in onLoadComplete.
				imageLoader.load(model.getCover() + "!100x137",
						"category", this, model.getName());

				likeLabel.setAlignFlags(1);
				clicksLabel.setAlignFlags(1);
				titleLabel.setText(model.getName());
				likeLabel.setVisible(false);
				clicksLabel.setVisible(false);
				likeLabel.setText(model.getName());
				likeLabel.setVisible(true);
				// A single line joins getClicks and getCountCommend into the play-and-like text.
				clicksLabel.setText("播放"+model.getClicks()+"次,赞"+model.getCountCommend()+"次");
				clicksLabel.setVisible(true);
				titleLabel.setText(model.getName());
				
				setName(model.getName());

			} else {
				this.setVisible(false);
			}
		}
	}
	
	/**
	 * Returns the last bound model, which may be null or one whose empty vid left the card hidden.
	 */
	public TudanTalentVideoModel getModel() {
		return model;
	}

	@Override
	public void onSwipeEnd() {
		super.onSwipeEnd();
		resetImages();
		// Only the upper, name row is cleared; the counts line keeps its text until the next bind.
		if (likeLabel !=null ) {
			likeLabel.setText("");
			likeLabel.setScrolling(false);
		}
	}

	@Override
	public void setFocused(boolean selected) {
		// Only the name row scrolls on focus, and it is updated before the base class.
		likeLabel.setScrolling(selected);
		super.setFocused(selected);
	}

	@Override
	public void onLoadComplete(String key, TextureRegion texture, Object state) {
		super.onLoadComplete(key, texture, state);
		// The texture is applied without a fade, and only for the current model's suffixed cover
		// URL.
		if (model != null && key.equals(model.getCover() + "!100x137")) {
			posterImage.setDrawable(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
		}
	}

}
