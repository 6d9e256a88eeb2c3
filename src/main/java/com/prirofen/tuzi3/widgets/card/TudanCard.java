/*
 * Renders a small list card with a cover image in the poster area and a clipped panel of two
 * centred rows in the info area: the name above and a like-count line below. bindModel stores the
 * model, shows the card only when its vid is non-empty and otherwise hides it. A shown model fills
 * the caption and both rows, sets the actor name and requests the cover with a fixed "!100x137"
 * suffix. onLoadComplete applies the texture when the key matches that suffixed URL, onAttached
 * rebinds the stored model after restoring default images, and focus scrolls the upper row, which
 * swipe end clears.
 */
package com.prirofen.tuzi3.widgets.card;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaListModel;

public class TudanCard extends BaseMediaItem implements
		ImageLoadListener {

	private com.badlogic.gdx.a.a.b.Image coverFrame;
	private com.badlogic.gdx.a.a.b.Image posterImage;

	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private com.badlogic.gdx.a.a.b.Label countLabel;
	private com.badlogic.gdx.a.a.b.Label nameLabel;
	private ClipGroup infoPanel;
	
	

	/**
	 * Poster, cover strip and caption all share the card's 264-pixel width.
	 */
	private float cardWidth = 264f;
	private float cardHeight = 175f;

	private float posterWidth = 264f;
	private float posterHeight = 145f;

	private float coverWidth = 264f;
	private float coverHeight = 100f;

	private float titleWidth = 264f;
	private float titleHeight = 50f;

	/**
	 * The shadow fields are handed to setupImages together with the tudan shadow drawables.
	 */
	private float shadowY = 324f;
	private float shadowWidth = 235f;
	private float shadowHeight = 105f;
	private float shadowX = 50f;

	private MediaListModel model;

	private PixmapTextureLoader imageLoader;

	public TudanCard(BasePage2 page) {
		super(page);
		initLayout();
		createViews();
		
	}

	private void createViews() {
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
		
		// Upper row at y = 50 - 24 = 26; bindModel puts the model's name here.
		countLabel = new com.badlogic.gdx.a.a.b.Label(getPage(), false);
		countLabel.setAlignFlags(1);
		countLabel.setSize(coverWidth - 16, 24);
		countLabel.setPosition(0, 50-24);
		countLabel.setFontSize(24);
		countLabel.setVisible(false);
		countLabel.setTextColor(-1);
		
		// Lower row at y = 0; bindModel puts the like-count text here.
		nameLabel = new com.badlogic.gdx.a.a.b.Label(getPage(), false);
		nameLabel.setAlignFlags(1);
		nameLabel.setSize(coverWidth - 16, 22);
		nameLabel.setPosition(0, 0);
		nameLabel.setFontSize(22);
		nameLabel.setVisible(false);
		nameLabel.setTextColor(-1);
		
		// The panel is inset 8 pixels on each side (264 - 16 = 248 wide) and 50 + 36 = 86 tall,
		// clipping both rows to that area.
		infoPanel=new ClipGroup(getPage());
		infoPanel.setSize(coverWidth-16, 50+36);
		infoPanel.setPosition(8, 0);
		infoPanel.setClipArea(new Rectangle(0,0,coverWidth-16,50+36));
		infoPanel.addActor(countLabel);
		infoPanel.addActor(nameLabel);
		this.addInfoActor(infoPanel);
		
	}

	private void initLayout() {
		this.setSize(cardWidth, cardHeight);
		this.setTitleSize(posterWidth, posterHeight);
		this.setInfoSize(coverWidth, coverHeight);
		this.setCaptionSize(titleWidth, titleHeight);
		this.layoutTitle();

		this.setupImages(shadowX, shadowY, shadowWidth, shadowHeight,
				R.drawable.media_list_tudan_shadow_head,
				R.drawable.media_list_tudan_shadow_body,
				R.drawable.media_list_tudan_shadow_end);
	}

	private void resetImages() {
		setImageResources(R.drawable.media_list_tudan_shadow_head,
				R.drawable.media_list_tudan_shadow_body,
				R.drawable.media_list_tudan_shadow_end);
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
	 * The field is assigned before the null check, so binding null clears the stored model;
	 * onLoadComplete then ignores later results.
	 */
	public void bindModel(MediaListModel model) {
		this.model = model;
		if (this.model != null) {
			// An empty vid hides the whole card instead of showing default content.
			if (!TextUtils.isEmpty(model.getVid())) {
				clearActions();
				Utils.resetState(posterImage);
				this.setVisible(true);
				posterImage.setResourceId(R.drawable.media_list_tudan_default);
				if (imageLoader != null)
					imageLoader.cancel();
				imageLoader = new PixmapTextureLoader(getPage());
				// The suffix is fixed rather than built from posterWidth and posterHeight;
				// onLoadComplete matches the same literal, so the two must change together.
				imageLoader.load(model.getCover() + "!100x137",
						"category", this, model.getName());

				titleLabel.setText(model.getName());
				countLabel.setAlignFlags(1);
				nameLabel.setAlignFlags(1);
				titleLabel.setText(model.getName());
				// Both rows are hidden, their text is set, and then they are shown again.
				countLabel.setVisible(false);
				nameLabel.setVisible(false);
				countLabel.setText(model.getName());
				countLabel.setVisible(true);
				// The like line wraps getCountCommend in fixed text, with no empty-value check as
				// in MediaListBigCard.
				nameLabel.setText("赞"+model.getCountCommend() + "次");
				nameLabel.setVisible(true);
				
				setName(model.getName());

			} else {
				this.setVisible(false);
			}
		}
	}

	@Override
	public void onSwipeEnd() {
		// The base swipe-end runs first, then the images are reset and only the upper row is
		// cleared; the like line keeps its text until the next bind.
		super.onSwipeEnd();
		resetImages();
		if (countLabel !=null ) {
			countLabel.setText("");
			countLabel.setScrolling(false);
			countLabel.setAlignFlags(1);
		}
		
	}

	@Override
	public void setFocused(boolean selected) {
		// Only the upper, name row scrolls on focus.
		countLabel.setScrolling(selected);
		super.setFocused(selected);
	}

	@Override
	public void onLoadComplete(String key, TextureRegion texture, Object state) {
		super.onLoadComplete(key, texture, state);
		// The model null check covers results that arrive after null was bound.
		if (model != null && key.equals(model.getCover() + "!100x137")) {
			posterImage.setDrawable(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
		}
	}

}
