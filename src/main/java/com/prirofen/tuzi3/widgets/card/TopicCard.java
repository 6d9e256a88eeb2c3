/*
 * Renders a wide topic card: a poster in the title area, a cover strip with the topic name in the
 * info area, and the same name as a grey caption below. bindModel stores the model, restores the
 * default poster and requests the cover by its bare URL. onLoadComplete applies the texture with a
 * fade-in only when the key equals that URL. onAttached rebinds the stored model after restoring
 * default images, and onSwipeEnd clears the name before the base class handles the swipe end.
 */
package com.prirofen.tuzi3.widgets.card;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.TopicMediaModel;

public class TopicCard extends BaseMediaItem implements ImageLoadListener {

	private com.badlogic.gdx.a.a.b.Image poster;
	private com.badlogic.gdx.a.a.b.Image coverFrame;
	private com.badlogic.gdx.a.a.b.Label nameLabel;
	private com.badlogic.gdx.a.a.b.Label titleLabel;

	private float cardWidth = 331f;
	private float cardHeight = 296f;

	/**
	 * The poster fills the card's full width; posterHeight plus the card's remaining 40 pixels
	 * gives cardHeight 296.
	 */
	private float posterWidth = 331f;
	private float posterHeight = 256f;

	private float coverWidth = 331f;
	private float coverHeight = 80f;

	private float titleWidth = 331f;
	private float titleHeight = 50f;

	/**
	 * The shadow fields are handed to setupImages together with the topic shadow drawables.
	 */
	private float shadowY = 393f;
	private float shadowWidth = 352f;
	private float shadowHeight = 200f;
	private float shadowX = 56f;

	private TopicMediaModel model;

	private PixmapTextureLoader imageLoader;

	public TopicCard(BasePage2 page) {
		super(page);
		setFocusable(true);
		initLayout();
		initViews();
	}

	private void initViews() {
		poster = ViewFactory.createResourceActor(getPage(), R.drawable.media_list_topic_default);
		poster.setSize(posterWidth, posterHeight);
		this.addTitleActor(poster);

		coverFrame = ViewFactory.createResourceActor(getPage(), R.drawable.media_list_topic_cover);
		coverFrame.setSize(coverWidth, coverHeight);
		this.addInfoActor(coverFrame);

		// The caption colour 0xffa6a8aa is an opaque grey in ARGB form.
		titleLabel = ViewFactory.createColoredTextActor(getPage(), "", 0xffa6a8aa);
		titleLabel.setAlignFlags(1);
		titleLabel.setSize(titleWidth, titleHeight);
		this.addCaptionActor(titleLabel);

		imageLoader = new PixmapTextureLoader(getPage());

		nameLabel = new com.badlogic.gdx.a.a.b.Label(getPage(), false);
		nameLabel.setAlignFlags(68);
		nameLabel.setSize(coverWidth, 26);
		// The name sits a quarter of the way up the cover strip, 80 / 4 = 20.
		nameLabel.setPosition(0, coverHeight / 4);
		nameLabel.setFontSize(26);
		nameLabel.setTextColor(-1);
		this.addInfoActor(nameLabel);

	}

	private void initLayout() {
		this.setSize(cardWidth, cardHeight);
		this.setTitleSize(posterWidth, posterHeight);
		this.setInfoSize(coverWidth, coverHeight);
		this.setCaptionSize(titleWidth, titleHeight);
		this.layoutTitle();

		this.setupImages(shadowX, shadowY, shadowWidth, shadowHeight, R.drawable.media_list_topic_shadow_head,
				R.drawable.media_list_topic_shadow_body, R.drawable.media_list_topic_shadow_end);
	}

	private void resetImages() {
		setImageResources(R.drawable.media_list_topic_shadow_head, R.drawable.media_list_topic_shadow_body,
				R.drawable.media_list_topic_shadow_end);
		poster.setResourceId(R.drawable.media_list_topic_default);
		coverFrame.setResourceId(R.drawable.media_list_topic_cover);
		
	}

	@Override
	public void onAttached() {
		resetImages();
		bindModel(model);
		super.onAttached();
	}

	/**
	 * A null model is ignored and the previous content stays.
	 */
	public void bindModel(TopicMediaModel model) {
		if (model != null) {
			clearActions();
			this.model = model;
			Utils.resetState(poster);
			poster.setResourceId(R.drawable.media_list_topic_default);

			// The earlier loader is cancelled and replaced before the new request.
			if (imageLoader != null)
				imageLoader.cancel();
			imageLoader = new PixmapTextureLoader(getPage());
			// The cover is requested without a size suffix, so onLoadComplete compares the key
			// against getCover() directly.
			imageLoader.load(model.getCover(), "category", this, null);
			nameLabel.setAlignFlags(1);
			nameLabel.setText(model.getName());
			// The name fills both the in-card label and the caption below the card, and also
			// becomes the actor name.
			titleLabel.setText(model.getName());
			setName(model.getName());

		}
	}

	@Override
	public void onSwipeEnd() {
		// The label is cleared and its scrolling stopped before the images are reset and the base
		// swipe-end runs.
		nameLabel.setText("");
		nameLabel.setScrolling(false);
		nameLabel.setAlignFlags(1);
		resetImages();
		super.onSwipeEnd();
		
	}

	@Override
	public void setFocused(boolean selected) {
		// The name scrolls only while the card holds focus.
		super.setFocused(selected);
		nameLabel.setScrolling(selected);
	}

	@Override
	public void onLoadComplete(String key, TextureRegion texture, Object state) {
		super.onLoadComplete(key, texture, state);
		// Only the texture for the current model's cover is applied, fading in over 0.4 s.
		if (key.equals(model.getCover())) {
			com.badlogic.gdx.a.a.a.AlphaAction fade = com.badlogic.gdx.a.a.a.Actions.fadeIn(0.4f);
			poster.addAction(fade);
			poster.setSize(posterWidth, posterHeight);
			poster.setDrawable(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
		}
	}

}
