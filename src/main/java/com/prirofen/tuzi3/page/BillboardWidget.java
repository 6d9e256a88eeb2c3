/*
 * Card for one user message in a swipe list: a poster, an avatar and a cover image at card size,
 * plus a group of two labels placed below the card. bindItem stores the item, sets clip flags and
 * texts, and starts image loads for the item's avatar and cover URLs with this widget as listener.
 * onLoadComplete matches each returned URL against the current item to choose which image gets the
 * texture. onSwipe passes its flag to animateShow and to the info group, and onSwipeEnd calls
 * resetContent.
 */
package com.prirofen.tuzi3.page;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.c.TextureRegionDrawable;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.scroll.SwipeListener;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.usermsg.UserMsgModel;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class BillboardWidget extends AnimatedPanel implements
		ImageLoadListener, SwipeListener {

	private Label titleLabel;
	private Label subtitleLabel;
	private Group infoGroup;
	private Image coverImage;
	private Image posterImage;
	private Image avatarImage;
	private BitmapLoaderBase posterLoader;
	private BitmapLoaderBase avatarLoader;
	private int position, total;
	private UserMsgModel item;
	private float width3 = 203;
	private float height3 = 291;
	float posX = 497;
	float posY = 591;
	private int defaultPoster = R.drawable.billboard_default1;
	private int coverRes = R.drawable.billboard_cover_1;
	private int shadowRes = R.drawable.billboard_shadow_1;

	public BillboardWidget(BasePage2 page) {
		super(page);
		buildViews();
	}

	private String getItemTitle(UserMsgModel data) {
		if (data == null)
			return "";
		return data.getName();
	}

	private void buildViews() {
		this.c_(width3, height3);
		resize(posX, posY);
		setOverlayColor(shadowRes);
		setShadowScale(10.0F);
		coverImage = new Image(getResources());
		coverImage.c_(width3, height3);
		coverImage.setResourceId(coverRes);

		posterImage = new Image(getResources());
		posterImage.setResourceId(defaultPoster);
		posterImage.c_(width3, height3);

		avatarImage = new Image(getResources());
		avatarImage.setResourceId(R.drawable.usercenter_avatar_default);
		avatarImage.c_(60.0F, 60.0F);
		// First argument: 203 - 12 - 60 = 131, which is width3 less a 12 margin and the 60 avatar
		// size.
		avatarImage.a_(width3 - 12 - 60, 12.0F);

		infoGroup = new Group(getResources());
		infoGroup.c_(width3, 60.0F);
		infoGroup.a_(false);
		// Second argument: height3 + 10 = 301, just past the card's 291 height.
		infoGroup.a_(0.0F, height3 + 10);
		addDirect(infoGroup);

		titleLabel = new Label(getResources());
		titleLabel.c_(width3, 30.0F);
		titleLabel.a_(0.0F, 30.0F);
		titleLabel.setFontSize(22);
		titleLabel.setAlpha(1f);
		infoGroup.c(titleLabel);

		subtitleLabel = new Label(getResources());
		subtitleLabel.c_(width3, 30.0F);
		subtitleLabel.a_(0.0F, 0.0F);
		subtitleLabel.setFontSize(20);
		subtitleLabel.setTextColor(-7148253);
		subtitleLabel.setAlpha(1f);
		infoGroup.c(subtitleLabel);
		c(posterImage);
		c(avatarImage);
		c(coverImage);
	}

	/**
	 * A msgType of "1" takes priority over every other field. Otherwise action "3" needs tag "3",
	 * and action "4" accepts tags "3", "1", "6" or "5"; each of these gives the username plus a
	 * fixed phrase. Null data or any other combination, such as action "4" with tag "2", gives an
	 * empty string.
	 */
	private String buildSubtitle(UserMsgModel data) {
		String subText = "";
		if (data == null) {

		} else if ("1".equals(data.getMsgType())) {
			subText = "您的收藏有更新";

		} else if ("3".equals(data.getAction())) {
			if ("3".equals(data.getMsgTag())) {
				subText = data.getUsername() + "创建一个片单";
				return subText;
			}

		} else if ("4".equals(data.getAction())) {
			if ("3".equals(data.getMsgTag())) {
				subText = data.getUsername() + "推荐一个片单";
				return subText;
			} else if ("1".equals(data.getMsgTag())) {
				subText = data.getUsername() + "推荐一个视频";
				return subText;

			} else if ("6".equals(data.getMsgTag())) {
				subText = data.getUsername() + "推荐一个演员";
				return subText;
			} else if ("5".equals(data.getMsgTag())) {
				subText = data.getUsername() + "推荐一个专题";
				return subText;
			}

		}
		return subText;
	}

	public void bindItem(UserMsgModel data, int position2, int total2) {
		this.position = position2;
		this.total = total2;
		this.item = data;
		// Null data is stored, but the views keep the previous item's content.
		if (data == null)
			return;
		// The last two flags mark the first and last positions; with total 5, only positions 0 and
		// 4 set one of them.
		computeClipRect(false, false, position2 == 0, position == total - 1);
		// Message type "1" shows a fixed icon and loads no avatar.
		if ("1".equals(data.getMsgType())) {
			avatarImage.setResourceId(R.drawable.menu_media_new);
		} else {
			avatarImage.setResourceId(R.drawable.usercenter_avatar_default);
			if (!TextUtils.isEmpty(data.getAvatar())) {
				// posterLoader fetches the avatar URL, and its earlier request is cancelled first;
				// avatarLoader below does the same for the cover URL.
				if (posterLoader != null) {
					posterLoader.cancel();
				}
				posterLoader = new BitmapLoaderBase(getResources());
				posterLoader.load(data.getAvatar(),
						"menu", true, -1, this);
			}
		}
		// The poster goes back to the default, so a reused card doesn't show the previous cover
		// while the new one loads.
		posterImage.setResourceId(defaultPoster);
		titleLabel.setAlignFlags(1);
		// The title label gets the buildSubtitle caption, and the subtitle label gets the item
		// name.
		titleLabel.setText((CharSequence) buildSubtitle(data));
		subtitleLabel.setAlignFlags(1);
		subtitleLabel.setText((CharSequence) getItemTitle(data));
		if (!TextUtils.isEmpty(data.getCover())) {
			if (avatarLoader != null) {
				avatarLoader.cancel();
			}
			avatarLoader = new BitmapLoaderBase(getResources());
			avatarLoader.load(data.getCover(), "menu",
					false, -1, this);
		}
	}

	@Override
	public void onSwipe(boolean shown) {
		animateShow(shown);
		infoGroup.a_(shown);
	}

	public UserMsgModel getItem() {
		return this.item;
	}

	@Override
	public void onSwipeEnd() {
		resetContent();
	}

	@Override
	public void onLoadComplete(String url, TextureRegion texture, Object args) {
		if (texture == null)
			return;
		// Textures from both loaders arrive here; while the focus container is a PopupView that
		// isn't shown, each texture is disposed without being used.
		if (getFocusContainer() instanceof PopupView) {
			if (!((PopupView) getFocusContainer()).isShown()) {
				texture.getTexture().dispose();
				return;
			}
		}

		if (item != null) {
			if (texture != null && (!texture.getTexture().isDispose())) {

				// The avatar URL is checked first, so when the avatar and cover URLs are equal the
				// avatar image gets the texture. A URL that matches neither, such as one from a
				// load started for an item bound earlier, is disposed.
				if (url.equals(item.getAvatar())) {

					avatarImage
							.a(new TextureRegionDrawable(texture));

				} else if (url.equals(item.getCover())) {
					posterImage
							.a(new TextureRegionDrawable(texture));

				} else {
					texture.getTexture().dispose();
				}
			}

		} else {
			texture.getTexture().dispose();
		}
	}

}
