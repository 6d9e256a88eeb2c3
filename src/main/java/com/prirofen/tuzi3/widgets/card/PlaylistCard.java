/*
 * Card that shows a MediaListModel as a playlist. It has a cover image, a clipped info area with
 * the name over a like count, a caption, and a delete button on the cover. initLayout sizes the
 * areas and the shadow, then initViews creates the actors. bind stores the model and, for a
 * non-empty vid, resets the cover to its default, starts a new cover load and fills the labels.
 * onLoadComplete applies the texture only while its URL matches the model. The deletable flag from
 * setDeletable drives the delete button in bind and setFocused, and onAttached and reset both
 * restore the drawables through resetImages.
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

/**
 * 负责显示歌单的Card
 *
 */
public class PlaylistCard extends BaseMediaItem implements ImageLoadListener {
	private com.badlogic.gdx.a.a.b.Image coverImage, frameImage, deleteButton;
	private ClipGroup container;
	private com.badlogic.gdx.a.a.b.Label titleLabel, nameLabel, countLabel;
	private MediaListModel listModel;
	private PixmapTextureLoader coverLoader;
	private float cardWidth = 230;
	private float cardHeight = 156;
	private float coverWidth = 230;
	private float coverHeight = 126;
	private float frameWidth = 230;
	private float frameHeight = 100;
	private float titleWidth = 230;
	private float titleHeight = 50;
	private float shadowY = 270;
	private float shadowWidth = 215;
	private float shadowHeight = 85;
	private float shadowX = 50;
	/**
	 * Read only by bind and setFocused, so a change through setDeletable shows up on the next bind
	 * or focus change.
	 */
	private boolean deletable;

	public PlaylistCard(BasePage2 context) {
		super(context);
		initLayout();
		initViews();
	}

	private void initViews() {
		coverImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_list_tudan_default);
		coverImage.c_(coverWidth, coverHeight);
		addTitleActor(coverImage);

		frameImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_list_tudan_cover);
		frameImage.c_(frameWidth, frameHeight);
		addInfoActor(frameImage);

		titleLabel = ViewFactory.createColoredTextActor(getResources(), "", -5855062);
		titleLabel.setAlignFlags(1);
		titleLabel.c_(titleWidth, titleHeight);
		titleLabel.setFontSize(24);
		addCaptionActor(titleLabel);

		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		nameLabel.setAlignFlags(1);
		nameLabel.c_(frameWidth - 16, 24);
		// The name sits at y 26 and the count at y 0 inside the same container.
		nameLabel.a_(0, 26);
		nameLabel.setFontSize(24);
		nameLabel.a_(false);
		nameLabel.setTextColor(-1);

		countLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		countLabel.setAlignFlags(1);
		countLabel.c_(frameWidth - 16, 22);
		countLabel.a_(0, 0);

		countLabel.setFontSize(22);
		countLabel.a_(false);
		countLabel.setTextColor(-1);

		// 被裁剪的容器(显示两个信息,一个名称,一个点赞次数)
		container = new ClipGroup(getResources());
		// 214 x 86 (230 - 16, 100 - 14) at x 8, with a culling rectangle of the same size; it
		// holds both the name and the count.
		container.c_(frameWidth - 16, frameHeight - 14);
		container.a_(8, 0);
		container.setCullingArea(new Rectangle(0, 0, frameWidth - 16, frameHeight - 14));
		container.c(nameLabel);
		container.c(countLabel);
		addInfoActor(container);
		
		deleteButton=ViewFactory.createResourceActor(getResources(),
				R.drawable.user_edit_delete_normal);
		deleteButton.c_(80, 80);
		deleteButton.a_(false);
		// Centres the 80 x 80 button on the cover: (230 / 2 - 40, 126 / 2 - 40) = (75, 23).
		deleteButton.a_(coverWidth / 2 - 40, coverHeight / 2 - 40);
		addTitleActor(deleteButton);

	}

	private void initLayout() {
		c_(cardWidth, cardHeight);
		setTitleSize(coverWidth, coverHeight);
		setInfoSize(frameWidth, frameHeight);
		setCaptionSize(titleWidth, titleHeight);
		layoutTitle();
		setupImages(shadowX, shadowY, shadowWidth, shadowHeight,
				R.drawable.media_list_smalltudan_shadow_head,
				R.drawable.media_list_smalltudan_shadow_body,
				R.drawable.media_list_smalltudan_shadow_end);
	}

	/**
	 * 重置所有的资源
	 * */
	private void resetImages() {
		// Used by onAttached and reset; it also puts the delete button back to its normal drawable
		// after a focused state.
		setImageResources(R.drawable.media_list_smalltudan_shadow_head,
				R.drawable.media_list_smalltudan_shadow_body,
				R.drawable.media_list_smalltudan_shadow_end);
		this.coverImage.setResourceId(R.drawable.media_list_tudan_default);
		deleteButton
		.setResourceId(R.drawable.user_edit_delete_normal);
		frameImage.setResourceId(R.drawable.media_list_tudan_cover);
	}

	@Override
	public void onAttached() {
		// The ids are restored first, then bind restarts the cover load and text for the stored
		// model.
		resetImages();
		bind(listModel);
		super.onAttached();
	}

	/**
	 * 绑定对象
	 */
	public void bind(MediaListModel listModel) {
		this.listModel = listModel;
		if (listModel == null) {
			return;
		}
		if (!TextUtils.isEmpty(listModel.getVid())) {
			clearActions();
			Utils.resetState(coverImage);
			a_(true);

			// The cover shows the default drawable until onLoadComplete supplies the new texture.
			coverImage.setResourceId(R.drawable.media_list_tudan_default);
			if (coverLoader != null) {
				coverLoader.cancel();
			}
			coverLoader = new PixmapTextureLoader(getResources());
			// The suffix is the fixed "!100x137", not derived from the 230 x 126 cover size;
			// onLoadComplete compares against the same string. The tag is the model's name.
			coverLoader.load(listModel.getCover() + "!100x137", "category",
					this, listModel.getName());
			// The align flags are set again on each bind, with the same value reset uses for the
			// name.
			nameLabel.setAlignFlags(1);
			countLabel.setAlignFlags(1);
			titleLabel.setText((CharSequence) listModel.getName());

			nameLabel.a_(false);
			countLabel.a_(false);

			nameLabel.setText((CharSequence) listModel.getName());
			nameLabel.a_(true);
			// The count text wraps getCountCommend between fixed characters; for example, 12 gives
			// "赞12次".
			countLabel.setText((CharSequence) ("赞" + listModel.getCountCommend() + "次"));
			countLabel.a_(true);
			titleLabel.setText((CharSequence) listModel.getName());
			setName(listModel.getName());

			// The delete button's a_ flag follows the deletable value current at bind time.
			deleteButton.a_(deletable);
		} else {
			// With an empty vid the card itself gets a_(false), the opposite of the a_(true) on
			// the bound path.
			a_(false);
		}
	}

	public MediaListModel getModel() {
		return listModel;
	}

	@Override
	public void reset() {
		super.reset();
		resetImages();
		// 重置label名字滚动
		if (nameLabel != null) {
			nameLabel.setText((CharSequence) "");
			nameLabel.setScrolling(false);
			nameLabel.setAlignFlags(1);
		}
		
	}

	@Override
	public void setFocused(boolean focused) {
		
		// 控制nameLabel滚动
		nameLabel.setScrolling(focused);
		// When the card is deletable, focus switches the button between the focused and normal
		// drawables; otherwise the button gets a_(false) on every focus change.
		if (deletable) {
			deleteButton.a_(true);
			if (focused)
				deleteButton
						.setResourceId(R.drawable.user_edit_delete_focused);
			else
				deleteButton
						.setResourceId(R.drawable.user_edit_delete_normal);
		}else{
			deleteButton.a_(false);
		}
		super.setFocused(focused);

	}


	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}
	@Override
	public void onLoadComplete(String url, TextureRegion region, Object tag) {
		super.onLoadComplete(url, region, tag);
		// The texture is applied only when the URL equals the current cover plus "!100x137"; there
		// is no fade here.
		if (listModel != null && url.equals(listModel.getCover() + "!100x137"))
			coverImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
	}

}
