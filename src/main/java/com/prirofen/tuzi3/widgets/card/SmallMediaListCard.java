/*
 * Card that shows a MediaListModel with a tall cover and an HD or SD tag or a new icon on the
 * cover. It also has a clipped info area with the name and a status line, a caption, and a delete
 * button. initLayout sizes the areas and the shadow before initViews places the actors at fixed
 * positions. bind stores the model and, for a non-empty vid, restarts the cover load. It then
 * picks the texts, tags and name position from the model's exception flag, update flag, category,
 * vtype, power and like count. onLoadComplete applies a texture whose URL matches the current
 * model, and onAttached and reset restore the drawables through resetImages.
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

/**
 * 小图的专辑卡
 * 
 * 
 */
public class SmallMediaListCard extends BaseMediaItem implements ImageLoadListener {

	private com.badlogic.gdx.a.a.b.Image coverImage, frameImage, deleteButton, hdTag, newIcon;
	private ClipGroup container;
	private com.badlogic.gdx.a.a.b.Label titleLabel, nameLabel, statusLabel;
	private MediaListModel listModel;
	private PixmapTextureLoader coverLoader;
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

	/**
	 * Read by bind, on the non-exception path only, and by setFocused.
	 */
	private boolean deletable;

	public SmallMediaListCard(BasePage2 context) {
		super(context);
		initLayout();
		initViews();
	}

	private void initViews() {
		coverImage = ViewFactory.createResourceActor(getResources(), R.drawable.media_list_small_default);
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

		coverLoader = new PixmapTextureLoader(getResources());

		hdTag = ViewFactory.createResourceActor(getResources(), R.drawable.media_tag_hd);
		hdTag.c_(73, 43);
		// Pinned to the cover's upper-right corner: (166 - 73, 238 - 43) = (93, 195).
		hdTag.a_(coverWidth - hdTag.getWidth(), coverHeight - hdTag.getHeight());
		hdTag.a_(false);
		addTitleActor(hdTag);

		newIcon = ViewFactory.createResourceActor(getResources(), R.drawable.media_item_icon_new);
		newIcon.c_(52, 40);
		// Overhangs that corner by 6 and 4: (166 - 52 + 6, 238 - 40 + 4) = (120, 202).
		newIcon.a_(coverWidth - newIcon.getWidth() + 6, coverHeight - newIcon.getHeight() + 4);
		newIcon.a_(false);
		addTitleActor(newIcon);

		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		nameLabel.setAlignFlags(68);
		nameLabel.c_(frameWidth - 16, 24);
		// The default name y is 92 / 2 - 10 = 36, above the status line; bind moves it to 92 / 4 =
		// 23 whenever the status stays off.
		nameLabel.a_(0, frameHeight / 2 - 10);
		nameLabel.setFontSize(24);
		nameLabel.a_(false);
		nameLabel.setTextColor(-1);

		statusLabel = ViewFactory.createTextActor(getResources(), "");
		statusLabel.c_(frameWidth - 16, 24);
		statusLabel.setTextColor(-1);
		statusLabel.setFontSize(22);
		statusLabel.setAlpha(0.4f);
		statusLabel.a_(false);
		statusLabel.setAlignFlags(64);
		// With a height of 24 this gives 23 - 12 - 2 = 9, below the name.
		statusLabel.a_(0, frameHeight / 4 - statusLabel.getHeight() / 2 - 2);

		container = new ClipGroup(getResources());
		// 150 x 92 at x 8, with a culling rectangle of the same size around the name and the
		// status.
		container.c_(frameWidth - 16, frameHeight);
		container.a_(8, 0);
		container.setCullingArea(new Rectangle(0, 0, frameWidth - 16, frameHeight));
		container.c(nameLabel);
		container.c(statusLabel);
		addInfoActor(container);

		deleteButton = ViewFactory.createResourceActor(getResources(), R.drawable.user_edit_delete_normal);
		deleteButton.c_(80, 80);
		deleteButton.a_(false);
		deleteButton.a_(coverWidth / 2 - 40, coverHeight / 2 - 40);
		addTitleActor(deleteButton);

	}

	private void initLayout() {
		c_(cardWidth, cardHeight);
		setTitleSize(coverWidth, coverHeight);
		setInfoSize(frameWidth, frameHeight);
		setCaptionSize(titleWidth, titleHeight);
		layoutTitle();

		setupImages(shadowX, shadowY, shadowWidth, shadowHeight, R.drawable.media_list_small_shadow_head,
				R.drawable.media_list_small_shadow_body, R.drawable.media_list_small_shadow_end);
	}

	/**
	 * 重置所有的资源
	 */
	private void resetImages() {
		setImageResources(R.drawable.media_list_small_shadow_head, R.drawable.media_list_small_shadow_body,
				R.drawable.media_list_small_shadow_end);
		// The HD drawable is restored because bind may have switched the tag to SD.
		hdTag.setResourceId(R.drawable.media_tag_hd);
		this.coverImage.setResourceId(R.drawable.media_list_small_default);
		frameImage.setResourceId(R.drawable.media_list_small_cover);
		deleteButton.setResourceId(R.drawable.user_edit_delete_normal);
		newIcon.setResourceId(R.drawable.media_item_icon_new);
	}

	@Override
	public void onAttached() {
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

			coverImage.setResourceId(R.drawable.media_list_small_default);
			// The tag starts off on each bind; only the non-exception path without the update flag
			// turns it back on.
			hdTag.a_(false);
			if (coverLoader != null) {
				coverLoader.cancel();
			}
			coverLoader = new PixmapTextureLoader(getResources());
			// The URL ends in "!166X238" from the int-cast cover size; the tag is the model's
			// name.
			coverLoader.load(listModel.getCover() + "!" + (int) coverWidth + "X" + (int) coverHeight,
					"category", this, listModel.getName());
			titleLabel.setText((CharSequence) listModel.getName());
			nameLabel.a_(false);
			statusLabel.a_(false);
			// The name returns to y 36 before the branches; every branch that leaves the status
			// off moves it back to 23.
			nameLabel.a_(0, frameHeight / 2 - 10);
			// Exception models get the fixed text in the caption and the name, with no status,
			// tag, new icon or setName. The delete button is left as it was on this path.
			if (listModel.isException()) {
				titleLabel.setText((CharSequence) "视频已下线");
				newIcon.a_(false);
				nameLabel.setText((CharSequence) "视频已下线");
				nameLabel.a_(0, frameHeight / 4);
				nameLabel.a_(true);
			} else {

				nameLabel.setText((CharSequence) listModel.getName());
				nameLabel.a_(true);
				titleLabel.setText((CharSequence) listModel.getName());
				setName(listModel.getName());
				String haveUpdate = listModel.getHaveUpdate();
				// Only a haveUpdate of exactly "1" shows the new icon. Any other value, including
				// null or empty, falls through to the tag, and isHd is checked before isSd, so a
				// model with both shows HD.
				if (TextUtils.isEmpty(haveUpdate) || !"1".equals(haveUpdate)) {
					newIcon.a_(false);
					if (listModel.isHd()) {
						hdTag.a_(true);
						hdTag.setResourceId(R.drawable.media_tag_hd);
					} else if (listModel.isSd()) {
						hdTag.a_(true);
						hdTag.setResourceId(R.drawable.media_tag_sd);
					} else {
						hdTag.a_(false);
					}
				} else {
					newIcon.a_(true);
				}

				String category = listModel.getCategory();
				// For category "3", "4" or "6": isend "1" shows the completed text. Otherwise a
				// non-zero unum shows the episode count (12 gives "更新到12集"), and zero hides the
				// status and lowers the name.
				if ("3".equals(category) || "4".equals(category) || "6".equals(category)) {
					if ("1".equals(listModel.getIsend())) {
						statusLabel.setText((CharSequence) "已经完结");
						statusLabel.a_(true);
					} else {
						if (listModel.getUnum() != 0) {
							statusLabel.setText((CharSequence) ("更新到" + listModel.getUnum() + "集"));
							statusLabel.a_(true);
						} else {
							statusLabel.a_(false);
							nameLabel.a_(0, frameHeight / 4);
						}
					}
				} else {
					// For any other category: vtype "3" with power "0" shows no status. vtype "3"
					// with any other power, and vtype "4", show the like count when
					// getCountCommend is non-empty. Every other vtype shows no status.
					if ("3".equals(listModel.getVtype())) {
						if ("0".equals(listModel.getPower())) {
							statusLabel.a_(false);
							nameLabel.a_(0, frameHeight / 4);
						} else {

							if (!TextUtils.isEmpty(listModel.getCountCommend())) {
								statusLabel.setText((CharSequence) ("赞" + listModel.getCountCommend() + "次"));
								statusLabel.a_(true);
							} else {
								statusLabel.a_(false);
								nameLabel.a_(0, frameHeight / 4);
							}
						}
					} else if ("4".equals(listModel.getVtype())) {
						if (!TextUtils.isEmpty(listModel.getCountCommend())) {
							statusLabel.setText((CharSequence) ("赞" + listModel.getCountCommend() + "次"));
							statusLabel.a_(true);
						} else {
							statusLabel.a_(false);
							nameLabel.a_(0, frameHeight / 4);
						}
					} else {

						statusLabel.a_(false);
						nameLabel.a_(0, frameHeight / 4);
					}
				}

				// The delete button's a_ flag follows the deletable value current at bind time.
				deleteButton.a_(deletable);
			}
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
			nameLabel.setAlignFlags(68);
		}
		// The status line is cleared too, and both labels get back the align flags from initViews
		// (68 and 64).
		if (statusLabel != null) {
			statusLabel.setText((CharSequence) "");
			statusLabel.setScrolling(false);
			statusLabel.setAlignFlags(64);
		}
	}

	@Override
	public void setFocused(boolean focused) {
		// 控制nameLabel滚动
		nameLabel.setScrolling(focused);
		// Only the name scrolls on focus; the status line does not.
		if (deletable) {
			deleteButton.a_(true);
			if (focused) {
				deleteButton.setResourceId(R.drawable.user_edit_delete_focused);
			} else {
				deleteButton.setResourceId(R.drawable.user_edit_delete_normal);
			}
		} else {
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
		// Matches the same "!166X238" URL built in bind, so a result for a replaced model is
		// dropped.
		if (listModel != null && url.equals(listModel.getCover() + "!" + (int) coverWidth + "X" + (int) coverHeight)) {
			coverImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
		}
	}

}
