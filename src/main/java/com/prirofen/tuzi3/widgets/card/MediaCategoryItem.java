/*
 * Media card: a poster with an HD or SD tag in the title group, a name caption below it, and an
 * info strip with the name plus a like count or a star rating. bindMedia fills all of these from a
 * MediaListModel and requests the cover at the poster's size; onLoadComplete shows only the reply
 * for the current cover URL. Whether the second info line shows depends on vtype and the score,
 * and the name moves down when it is hidden. onSwipeEnd blanks the name so a reused card shows no
 * old text.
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

public class MediaCategoryItem extends BaseMediaItem implements ImageLoadListener {

	//需要加载图片的imageWidget
	private com.badlogic.gdx.a.a.b.Image defaultImage;
	private com.badlogic.gdx.a.a.b.Image coverImage;
	private com.badlogic.gdx.a.a.b.Image hdBadge;

	//文字label
	private com.badlogic.gdx.a.a.b.Label countLabel;
	private com.badlogic.gdx.a.a.b.Label nameLabel;
	private com.badlogic.gdx.a.a.b.Label titleLabel;

	private MediaListModel model;
	private StarRatingView scoreBadge;	
	private PixmapTextureLoader avatarLoader;
	private ClipGroup textGroup;
	
	//大小设置
	private float itemWidth = 179;
	private float itemHeight = 296;
	
	/**
	 * imageWidth and imageHeight also form the cover URL suffix "!179X256", used by both bindMedia
	 * and onLoadComplete.
	 */
	private float imageWidth = 179;
	private float imageHeight = 256;
	
	private float captionWidth = 179;
	private float captionHeight = 98;
	
	private float labelWidth = 179;
	private float labelHeight = 50;
	
	
	/**
	 * Shadow geometry for setupImages; 219 against a 179 item puts the pieces at x = 89.5 - 109.5
	 * = -20.
	 */
	private float bodyWidth = 219;
	private float shadowOffset = 352;
	private float bodyHeight = 200;
	private float headHeight = 56;

	

	public MediaCategoryItem(BasePage2 page) {
		super(page);
		setupLayout();
		createChildren();
	}

	private void createChildren() {
		// 专辑默认图片
		defaultImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_list_big_default);
		
		defaultImage.c_(imageWidth, imageHeight);
		addTitleActor(defaultImage);

		// 专辑背景图片
		coverImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_list_big_cover);
		coverImage.c_(captionWidth, captionHeight);
		addInfoActor(coverImage);

		// 添加名称
		titleLabel = ViewFactory.createColoredTextActor(getResources(), "",
				0xffa6a8aa);
		titleLabel.setAlignFlags(1);
		titleLabel.c_(labelWidth, labelHeight);
		addCaptionActor(titleLabel);
		avatarLoader = new PixmapTextureLoader(getResources());

		textGroup = new ClipGroup(getResources());
		// Inset 5 on each side: the width is 179 - 10 = 169, clipped to 169 × 98 so long names and
		// counts stay inside the strip.
		textGroup.a_(5, 0);
		textGroup.c_(captionWidth-10, captionHeight);
		textGroup.setClipBounds(new Rectangle(0, 0, captionWidth-10, captionHeight));
		addInfoActor(textGroup);
		
		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources(),false);
		nameLabel.setAlignFlags(68);
		nameLabel.c_(captionWidth-10, 26);
		// Half the strip height, 49; bindMedia drops it to 98 / 4 + 10 = 34.5 when no second line
		// is shown.
		nameLabel.a_(0, captionHeight / 2);
		nameLabel.setFontSize(26);
		nameLabel.setTextColor(-1);
		textGroup.c(nameLabel);

		// 点赞次数
		countLabel = ViewFactory.createTextActor(getResources(),"");
		countLabel.c_(captionWidth-10, 24);
		countLabel.setTextColor(-1);
		countLabel.setFontSize(22);
		countLabel.setAlpha(0.4f);
		countLabel.setAlignFlags(64);
		// 98 / 4 - 24 / 2 - 2 = 10.5, if getHeight() returns the 24 set above.
		countLabel.a_(0, captionHeight / 4-countLabel.getHeight()/2-2);
		textGroup.c(countLabel);

		hdBadge = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_tag_hd);
		hdBadge.c_(74, 43);
		// With the 74 × 43 size: (179 - 74, 256 - 43) = (105, 213), flush with the poster's far
		// edges.
		hdBadge.a_(imageWidth - hdBadge.getWidth(), imageHeight - hdBadge.getHeight());
		hdBadge.a_(false);
		addTitleActor(hdBadge);
		
		scoreBadge = new StarRatingView(getResources());
		// Centred across the strip and on its quarter-height line, 98 / 4 = 24.5.
		scoreBadge.a_(captionWidth/2 - scoreBadge.getWidth()/2, captionHeight/4-scoreBadge.getHeight()/2);
		addInfoActor(scoreBadge);
	}

	private void setupLayout() {
		c_(itemWidth, itemHeight);
		setTitleSize(imageWidth, imageHeight);
		setInfoSize(captionWidth, captionHeight);
		setCaptionSize(labelWidth, labelHeight);
		
		layoutTitle();
		setupImages(headHeight, bodyWidth, shadowOffset, bodyHeight,R.drawable.media_list_big_shadow_head,
				R.drawable.media_list_big_shadow_body, R.drawable.media_list_big_shadow_end);
	}

	
	private void refreshImages(){
		setImageResources(R.drawable.media_list_big_shadow_head,
				R.drawable.media_list_big_shadow_body, R.drawable.media_list_big_shadow_end);
		hdBadge.setResourceId(R.drawable.media_tag_hd);
		defaultImage.setResourceId(R.drawable.media_list_big_default);
		coverImage.setResourceId(R.drawable.media_list_big_cover);
	}
	
	@Override
	public void P() {
		refreshImages();
		bindMedia(model);
		super.P();
	}

	/**
	 * A null argument is ignored. The tag, rating and count are first passed false and the name
	 * put back at 49, so nothing from a previous model carries over. The cover "c.jpg" is
	 * requested as "c.jpg!179X256", with the name as the extra data.
	 */
	public void bindMedia(MediaListModel data) {
		if (data != null) {
			clearActions();
			model = data;
			Utils.resetState(defaultImage);
			hdBadge.a_(false);
			defaultImage.setResourceId(R.drawable.media_list_big_default);
			if (avatarLoader != null) {
				avatarLoader.cancel();
				avatarLoader.cancel();
			}
			avatarLoader = new PixmapTextureLoader(getResources());
			//按封面尺寸请求图片
			avatarLoader.load(model.getCover()+"!"+(int)imageWidth+"X"+(int)imageHeight,
					"category", this, model.getName());
			nameLabel.setText((CharSequence) model.getName());
			titleLabel.setText((CharSequence) "");
			titleLabel.setText((CharSequence) model.getName());
			
			scoreBadge.a_(false);
			countLabel.a_(false);
			scoreBadge.a_(false);
			nameLabel.a_(0, captionHeight / 2);
			// HD wins when both flags are set; with neither, the tag gets false.
			if (model.isHd()) {
				hdBadge.a_(true);
				hdBadge.setResourceId(R.drawable.media_tag_hd);
			} else if (model.isSd()) {
				hdBadge.a_(true);
				hdBadge.setResourceId(R.drawable.media_tag_sd);
			} else {
				hdBadge.a_(false);
			}
			// For vtype "3" the rating stays hidden; a non-empty countCommend shows the count
			// line, otherwise the name moves to 34.5.
			if("3".equals(model.getVtype())){
				scoreBadge.a_(false);
				if(!TextUtils.isEmpty(model.getCountCommend())){
					countLabel.setText((CharSequence) ("赞"+model.getCountCommend()+"次"));
					countLabel.a_(true);
				}else{
					
					countLabel.a_(false);
					nameLabel.a_(0, captionHeight / 4+10);
				}
			}else{
				
				String dbscore = model.getDbscore();
				if(scoreBadge != null) {
					// A score counts as missing when null, empty, "0" or "-1"; the null test comes
					// first so equals never runs on null. setScore still receives the missing
					// value.
					if (dbscore == null || dbscore.equals("0") || dbscore.equals("-1") || dbscore.equals("")) {
						scoreBadge.a_(false);
						scoreBadge.setScore(dbscore);
						nameLabel.a_(0, captionHeight / 4+10);
					} else {
						scoreBadge.a_(true);
						scoreBadge.setScore(dbscore);
					}
				}
			}
		}
	}
	
	/**
	 * Runs the base reset and restores drawables, then empties the name, stops its scroll and
	 * restores the 68 align flags from createChildren, so a recycled card shows no old name until
	 * bindMedia runs.
	 */
	@Override
	public void onSwipeEnd() {
		super.onSwipeEnd();
		refreshImages();
		nameLabel.setText((CharSequence) "");
		nameLabel.setScrolling(false);
		nameLabel.setAlignFlags(68);
	}

	@Override
	public void c(boolean focused) {
		super.c(focused);
		nameLabel.setScrolling(focused);
	}

	/**
	 * A reply must equal the URL built the same way in bindMedia. The poster is dimmed to 0.3 and
	 * faded in over 0.5 s, and its size is set again when the new drawable goes in.
	 */
	@Override
	public void onLoadComplete(String url, TextureRegion texture, Object data) {
		super.onLoadComplete(url, texture, data);
		if (url.equals(model.getCover()+"!"+(int)imageWidth+"X"+(int)imageHeight)) {
			defaultImage.setAlpha(0.3f);
			com.badlogic.gdx.a.a.a.AlphaAction fadeIn = com.badlogic.gdx.a.a.a.Actions.fadeIn(0.5f);
			defaultImage.addAction(fadeIn);
			defaultImage.c_(imageWidth, imageHeight);
			defaultImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
		}
	}

}
