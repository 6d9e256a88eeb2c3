/*
 * Builds a friend row for sharing: an avatar over a default drawable, a light image, a LoadingView
 * and a success icon for share status, and a name label clipped inside clickArea. setFriend fills
 * these from a VoFriendListItemModel and starts an avatar load with this row as listener; P
 * restores drawables and reruns setFriend. The row owns the loaded avatar texture in avatarTexture
 * and disposes it when setFriend gets a non-null friend or a newer avatar replaces it, while
 * results for other urls are disposed on arrival.
 */
package com.prirofen.tuzi3.page.detail.item;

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
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.page.detail.panel.LoadingView;

public class FriendItem extends com.badlogic.gdx.a.a.Group implements ImageLoadListener {
	private com.badlogic.gdx.a.a.b.Image avatarImage;

	private com.badlogic.gdx.a.a.b.Label nameLabel;
	private VoFriendListItemModel friend;
	private com.badlogic.gdx.a.a.Group container;
	private BasePage2 stage;
	private LoadingView shareIcon;
	private ClipGroup clickArea;
	private com.badlogic.gdx.a.a.b.Image shareLight;
	private com.badlogic.gdx.a.a.b.Image successIcon;
	private PixmapTextureLoader avatarLoader;
	/**
	 * Region from the last accepted avatar load, null while the default drawable shows; it is
	 * disposed only through releaseAvatarTexture.
	 */
	private TextureRegion avatarTexture;

	public FriendItem(BasePage2 stage) {
		super(stage);
		this.stage = stage;
		setFocusScale(0);
		initView();
	}

	private void initView() {
		setFocusable(true);

		c_(305, 99);

		container = new com.badlogic.gdx.a.a.Group(getResources());
		container.c_(305, 99);
		container.a_(0, 0);
		c(container);

		avatarImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_detail_share_default);
		avatarImage.c_(60, 60);
		avatarImage.a_(30, 20);
		container.c(avatarImage);

		shareLight = ViewFactory.createResourceActor(getResources(),
				R.drawable.media_detail_share_light);
		shareLight.c_(100, 100);
		shareLight.a_(10, 00);
		container.c(shareLight);

		shareIcon = new LoadingView(stage);
		shareIcon.c_(56, 56);
		shareIcon.a_(32, 22);
		shareIcon.a_(false);
		container.c(shareIcon);

		successIcon = ViewFactory.createResourceActor(stage,
				R.drawable.media_detail_share_success);
		successIcon.c_(56, 56);
		successIcon.a_(32, 22);
		successIcon.a_(false);
		container.c(successIcon);

		clickArea = new ClipGroup(getResources());
		clickArea.c_(150, 60);
		clickArea.setCullingArea(new Rectangle(0, 0, 150, 60));
		clickArea.a_(120, 20);
		container.c(clickArea);
		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		nameLabel.c_(150, 60);
		nameLabel.setAlignFlags(40);
		nameLabel.setWrapLines(1);
		nameLabel.setFontSize(20);
		clickArea.c(nameLabel);

	}

	@Override
	public void P() {
		if (shareLight != null) {
			shareLight.setResourceId(R.drawable.media_detail_share_light);
		}

		if (successIcon != null) {
			successIcon.setResourceId(R.drawable.media_detail_share_success);
		}

		setFriend(friend);
		super.P();
	}

	/**
	 * The field is assigned even for null, but only a non-null friend updates the row, so null
	 * leaves the old name, icons and avatar visible.
	 */
	public void setFriend(VoFriendListItemModel friend) {
		this.friend = friend;
		if (this.friend != null) {
			if (avatarImage != null) {
				// The default drawable goes back before the held texture is disposed, so
				// avatarImage is not left showing a released texture.
				avatarImage
						.setResourceId(R.drawable.media_detail_share_default);
				releaseAvatarTexture();
			}
			nameLabel.setAlignFlags(40);
			// Fallback order is nickname, then uuid, then a fixed placeholder string; a friend
			// with an empty nickname and uuid "u1" shows "u1".
			if (!TextUtils.isEmpty(this.friend.getNickname())) {
				nameLabel.setText((CharSequence) this.friend.getNickname());
			} else if (!TextUtils.isEmpty(this.friend.getUuid())) {
				nameLabel.setText((CharSequence) this.friend.getUuid());
			} else {
				nameLabel.setText((CharSequence) "未知用户名");
			}
			// 0: not shared, 1: sharing, 2: shared
			switch (this.friend.getShareStatus()) {

			case 0:
				shareIcon.a_(false);
				successIcon.a_(false);
				break;
			case 1:
				shareIcon.a_(true);
				successIcon.a_(false);
				break;
			case 2:
				shareIcon.a_(false);
				successIcon.a_(true);
				break;
			// Any other status, for example 3, hides both icons just like 0.
			default:
				shareIcon.a_(false);
				successIcon.a_(false);
				break;
			}
			if (!TextUtils.isEmpty(this.friend.getAvatar())) {
				if (avatarLoader != null) {
					avatarLoader.cancel();
				}
				avatarLoader = new PixmapTextureLoader(getResources());
				// The raw avatar url is requested with no suffix; onLoadComplete matches against
				// that same string.
				avatarLoader.loadScaled(this.friend.getAvatar(), "image",
						true, 8, avatarImage.getWidth(),
						avatarImage.getHeight(), this);
			}

		}
	}

	@Override
	public void c(boolean focused) {
		nameLabel.setScrolling(focused);
		if (!focused) {
			nameLabel.setAlignFlags(40);
		}
		super.c(focused);
	}

	/**
	 * These toggles bypass shareStatus; the next setFriend with a non-null friend, or P, sets the
	 * icons from the model again.
	 */
	public void setShareVisible(boolean visible) {
		if (shareIcon != null) {
			shareIcon.a_(visible);
		}
	}

	public void setSuccessVisible(boolean visible) {
		if (successIcon != null) {
			successIcon.a_(visible);
		}
	}

	@Override
	public void onLoadComplete(String url, TextureRegion texture, Object bitmap) {
		if (avatarImage != null && friend != null
				&& !TextUtils.isEmpty(url) && url.equals(friend.getAvatar())) {
			Utils.resetState(avatarImage);
			avatarImage
					.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
			releaseAvatarTexture();
			avatarTexture = texture;
		} else if (texture != null && texture.getTexture() != null) {
			texture.getTexture().dispose();
		}
	}

	/**
	 * Disposes the held texture if present and clears the field either way, so a second call does
	 * nothing.
	 */
	private void releaseAvatarTexture() {
		if (avatarTexture != null && avatarTexture.getTexture() != null) {
			avatarTexture.getTexture().dispose();
		}
		avatarTexture = null;
	}
}
