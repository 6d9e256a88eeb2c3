/*
 * Renders a poster card for a media list item: a poster in the title area and, below it, a clipped
 * info panel with the name, either a like count or a star score, a quality tag and a year. The
 * constructor sizes the card areas through the base class, then creates child actors that are
 * reused whenever the card is rebound. bindModel restores the default poster, starts an
 * asynchronous cover load keyed by a size-suffixed URL and chooses which info rows show.
 * onLoadComplete swaps in the texture only when its key matches the current model's cover key,
 * onAttached rebinds the stored model, and onSwipeEnd restores default images and clears the name.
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
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.StarRatingView;

public class MediaListBigCard extends BaseMediaItem implements
		ImageLoadListener {

	private com.badlogic.gdx.a.a.b.Image qualityTag;
	private com.badlogic.gdx.a.a.b.Image coverFrame;
	private com.badlogic.gdx.a.a.b.Image poster;

	private StarRatingView scoreView;
	private com.badlogic.gdx.a.a.b.Label nameLabel;
	private com.badlogic.gdx.a.a.b.Label yearLabel;
	private com.badlogic.gdx.a.a.b.Label likeLabel;
	private ClipGroup infoPanel;
	private float cardWidth = 179f;
	private float cardHeight = 296f;

	/**
	 * posterWidth and posterHeight also build the cover request suffix, for example "!179X256",
	 * and the key that onLoadComplete compares against, so changing them changes both.
	 */
	private float posterWidth = 179f;
	private float posterHeight = 256f;

	private float coverWidth = 179f;
	/**
	 * yearY is passed as the info area height in initLayout, and the year label sits at yearY - 24
	 * - 10 = 296.
	 */
	private float yearY = 330f;
	private float infoHeight = 98f;

	/**
	 * originX and originY are passed to setCaptionSize as its width and height.
	 */
	private float originX = 179f;

	private float originY = 50f;

	/**
	 * The shadow fields are handed to setupImages together with the three shadow drawables.
	 */
	private float shadowY = 219f;
	private float shadowWidth = 352f;
	private float shadowHeight = 200f;
	private float shadowX = 56f;

	private MediaListModel model;

	private PixmapTextureLoader imageLoader;

	/**
	 * initLayout runs first, so the card and area sizes are set before initViews adds actors to
	 * those areas.
	 */
	public MediaListBigCard(BasePage2 page) {
		super(page);
		initLayout();
		initViews();
	}

	private void initViews() {
		poster = ViewFactory.createResourceActor(getPage(),
				R.drawable.media_list_big_default);
		poster.setSize(posterWidth, posterHeight);
		this.addTitleActor(poster);

		coverFrame = ViewFactory.createResourceActor(getPage(),
				R.drawable.media_list_big_cover);
		coverFrame.setSize(coverWidth, infoHeight);
		this.addInfoActor(coverFrame);
		imageLoader = new PixmapTextureLoader(getPage());
		// The panel is inset 5 pixels on each side (x = 5, width 179 - 10 = 169) and clips its
		// children to that rectangle.
		infoPanel = new ClipGroup(getPage());
		infoPanel.setPosition(5, 0);
		infoPanel.setSize(coverWidth-10, infoHeight);
		infoPanel.setClipArea(new Rectangle(0,0,coverWidth-10,infoHeight));
		this.addInfoActor(infoPanel);

		nameLabel = new com.badlogic.gdx.a.a.b.Label(getPage(), false);
		nameLabel.setAlignFlags(68);
		nameLabel.setSize(coverWidth - 10, 26);
		// The name starts at half the info height (98 / 2 = 49); bindModel lowers it to 98 / 4 +
		// 10 = 34.5 when neither a like count nor a score shows.
		nameLabel.setPosition(0, infoHeight / 2);
		nameLabel.setFontSize(26);
		nameLabel.setTextColor(-1);
		infoPanel.addActor(nameLabel);

		likeLabel = ViewFactory.createTextActor(getPage(), "");
		likeLabel.setSize(coverWidth - 10, 24);
		likeLabel.setTextColor(-1);
		likeLabel.setFontSize(22);
		likeLabel.setAlpha(0.4f);
		likeLabel.setAlignFlags(64);
		// The like row is centred on the quarter line, 98 / 4 - 24 / 2 - 2 = 10.5, the same row
		// the score uses.
		likeLabel.setPosition(0, infoHeight / 4 - likeLabel.getHeight() / 2 - 2);
		infoPanel.addActor(likeLabel);

		qualityTag = ViewFactory.createResourceActor(getPage(),
				R.drawable.media_tag_hd);
		qualityTag.setSize(74, 43);
		// Pinned to the poster's top-right corner at (179 - 74, 256 - 43) = (105, 213), and hidden
		// until bindModel picks HD or SD.
		qualityTag.setPosition(posterWidth - qualityTag.getWidth(), posterHeight
				- qualityTag.getHeight());
		qualityTag.setVisible(false);
		this.addTitleActor(qualityTag);

		scoreView = new StarRatingView(getPage());
		// Centred horizontally on the cover and vertically on the quarter line; for any bound
		// model at most one of the score and the like label ends up visible.
		scoreView.setPosition(coverWidth / 2 - scoreView.getWidth() / 2,
				infoHeight / 4 - scoreView.getHeight() / 2);
		this.addInfoActor(scoreView);

		yearLabel = ViewFactory.createTextActor(getPage(), "");
		yearLabel.setSize(coverWidth - 10, 30);
		yearLabel.setTextColor(-1);
		yearLabel.setFontSize(22);
		yearLabel.setAlignFlags(8);
		yearLabel.setPosition(0, yearY - 24 - 10);
		this.addInfoActor(yearLabel);
		
	}

	private void initLayout() {
		this.setSize(cardWidth, cardHeight);
		this.setTitleSize(posterWidth, posterHeight);
		this.setInfoSize(coverWidth, yearY);
		this.setCaptionSize(originX, originY);
		this.layoutTitle();
		this.setupImages(shadowX, shadowY, shadowWidth, shadowHeight,
				R.drawable.media_list_big_shadow_head,
				R.drawable.media_list_big_shadow_body,
				R.drawable.media_list_big_shadow_end);
	}

	/**
	 * Restores every resource-backed drawable to its default; called on attach and at swipe end.
	 */
	private void resetImages() {
		setImageResources(R.drawable.media_list_big_shadow_head,
				R.drawable.media_list_big_shadow_body,
				R.drawable.media_list_big_shadow_end);

		qualityTag.setResourceId(R.drawable.media_tag_hd);
		poster.setResourceId(R.drawable.media_list_big_default);
		coverFrame.setResourceId(R.drawable.media_list_big_cover);

	}

	@Override
	public void onAttached() {
		// Defaults are restored before rebinding; while no model has been bound, bindModel ignores
		// the null and the defaults stay.
		resetImages();
		bindModel(model);
		super.onAttached();
	}

	public void bindModel(MediaListModel model) {
	
		// A null model is ignored, leaving the previous content in place.
		if (model != null) {
			clearActions();
			this.model = model;
			Utils.resetState(poster);
			qualityTag.setVisible(false);
			poster.setResourceId(R.drawable.media_list_big_default);
			// The previous loader is cancelled and replaced, so each bind issues exactly one new
			// cover request.
			if (imageLoader != null) {
				imageLoader.cancel();
				imageLoader.cancel();

			}
			imageLoader = new PixmapTextureLoader(getPage());

			// the cover url is requested scaled to the poster size
			imageLoader.load(
					model.getCover() + "!" + (int) posterWidth + "X"
							+ (int) posterHeight, "category", this,
					model.getName());

			// The score and like rows start hidden and the name starts at its upper position; the
			// branches below show one row or lower the name.
			nameLabel.setText(model.getName());
			scoreView.setVisible(false);
			likeLabel.setVisible(false);
			scoreView.setVisible(false);
			nameLabel.setPosition(0, infoHeight / 2);
			
			// HD takes priority when both the HD and SD flags are set.
			if (model.isHd()) {
				qualityTag.setVisible(true);
				qualityTag.setResourceId(R.drawable.media_tag_hd);
			} else if (model.isSd()) {
				qualityTag.setVisible(true);
				qualityTag.setResourceId(R.drawable.media_tag_sd);
			} else {
				qualityTag.setVisible(false);
			}

			// A vtype of "3" shows the like caption built from getCountCommend instead of the
			// score; all other types take the score path.
			if ("3".equals(model.getVtype())) {
				scoreView.setVisible(false);
				if (!TextUtils.isEmpty(model.getCountCommend())) {
					likeLabel.setText("有" + model.getCountCommend() + "人赞");
					likeLabel.setVisible(true);
				}else {
					likeLabel.setVisible(false);
					nameLabel.setPosition(0, infoHeight / 4 + 10);
				}
			} else {
				String dbscore = model.getDbscore();
				if (scoreView != null) {
					// A score that is null, empty, "0" or "-1" counts as absent: "7.5" shows the
					// stars, while "0" hides them and lowers the name.
					if (dbscore != null && !dbscore.equals("0") && !dbscore.equals("-1") && !dbscore.equals("")) {
						scoreView.setVisible(true);
						scoreView.setScore(dbscore);
					}else {
						scoreView.setVisible(false);
						scoreView.setScore(dbscore);
						nameLabel.setPosition(0, infoHeight / 4 + 10);
					}
				}
			}
			
			// An empty year or "0" leaves the year label blank.
			if (!TextUtils.isEmpty(model.getYear()) && !"0".equals(model.getYear())) {
				yearLabel.setText(model.getYear());
			}else {
				yearLabel.setText("");
			}

		}
	}

	@Override
	public void onSwipeEnd() {
		super.onSwipeEnd();
		resetImages();
		nameLabel.setText("");
		nameLabel.setScrolling(false);
		nameLabel.setAlignFlags(1);

	}

	@Override
	public void setFocused(boolean selected) {
		super.setFocused(selected);
		nameLabel.setScrolling(selected);
	}

	@Override
	public void onLoadComplete(String key, TextureRegion texture, Object state) {
		super.onLoadComplete(key, texture, state);
		if (key.equals(model.getCover() + "!" + (int) posterWidth + "X"
				+ (int) posterHeight)) {
			// The poster drops to 0.3 alpha and fades in over 0.5 s while the new texture is
			// applied.
			poster.setAlpha(0.3f);
			com.badlogic.gdx.a.a.a.AlphaAction fade = com.badlogic.gdx.a.a.a.Actions.fadeIn(0.5f);
			poster.addAction(fade);
			poster.setSize(posterWidth, posterHeight);
			poster.setDrawable(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
		}
	}

}
