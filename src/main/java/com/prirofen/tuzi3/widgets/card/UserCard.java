/*
 * Card that shows a VoUserInfo as an avatar over a centred shadow, a frame with a scrolling name,
 * a caption with the same name, and an icon on the avatar corner that depends on the uid. bind
 * keeps a non-null user and resets the avatar to its default. It starts a load when the avatar URL
 * is non-empty and fills both labels with the nickname, or the uuid if the nickname is empty.
 * onLoadComplete fades in the texture when its URL equals the current avatar URL. onAttached and
 * reset restore the drawables through resetImages, and isVerified reads back the icon's
 * visibility.
 */
package com.prirofen.tuzi3.widgets.card;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.VoUserInfo;

/**
 * Demo_主播Card
 */
public class UserCard extends BaseMediaItem implements ImageLoadListener {

	private com.badlogic.gdx.a.a.b.Image shadowImage, avatarImage, frameImage, verifiedIcon;
	private com.badlogic.gdx.a.a.b.Label nameLabel, subNameLabel;
	private VoUserInfo userInfo;
	private PixmapTextureLoader avatarLoader;
	private float cardWidth = 166;
	private float cardHeight = 205;
	private float coverWidth = 166;
	private float coverHeight = 165;
	private float frameWidth = 166;
	private float frameHeight = 71;
	private float titleWidth = 166;
	private float titleHeight = 60;
	private float shadowY = 222;
	private float shadowWidth = 262;
	private float shadowHeight = 94;
	private float shadowX = 64;

	public UserCard(BasePage2 context) {
		super(context);
		initLayout();
		initViews();
	}

	private void initViews() {
		shadowImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.usercenter_friend_shadow);
		shadowImage.c_(202, 221);
		// The 202 x 221 shadow is larger than the 166 x 165 avatar and centred on it: ((166 - 202)
		// / 2, (165 - 221) / 2) = (-18, -28).
		shadowImage.a_((coverWidth - shadowImage.getWidth()) / 2,
				(coverHeight - shadowImage.getHeight()) / 2);
		addTitleActor(shadowImage);

		avatarImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_list_default);
		avatarImage.c_(coverWidth, coverHeight);
		addTitleActor(avatarImage);

		frameImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_list_cover);
		frameImage.c_(frameWidth, frameHeight);
		addInfoActor(frameImage);

		verifiedIcon = ViewFactory.createResourceActor(getResources(),
				R.drawable.usercenter_offical);
		verifiedIcon.c_(48, 48);
		// The 48 x 48 icon sits in the avatar's corner at (166 - 48, 165 - 48) = (118, 117).
		verifiedIcon.a_(coverWidth - verifiedIcon.getWidth(),
				coverHeight - verifiedIcon.getHeight());
		verifiedIcon.a_(false);
		addTitleActor(verifiedIcon);

		nameLabel = ViewFactory.createColoredTextActor(getResources(), "", -5855062);
		nameLabel.setAlignFlags(1);
		nameLabel.setFontSize(22);
		nameLabel.c_(titleWidth, titleHeight);
		addCaptionActor(nameLabel);
		
		// Created here so that bind always has a loader to cancel before it replaces it.
		avatarLoader = new PixmapTextureLoader(getResources());

		subNameLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		subNameLabel.setAlignFlags(1);
		subNameLabel.setFontSize(24);
		subNameLabel.setTextColor(-1);
		// The name inside the 71-high frame spans the full 166 width at y 10.
		subNameLabel.a_(0, 10);
		subNameLabel.c_(frameWidth, 25);
		addInfoActor(subNameLabel);
	}

	private void initLayout() {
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
		resetImages();
		bind(userInfo);
		super.onAttached();
	}

	/**
	 * 绑定对象
	 * 
	 * @param userInfo
	 */
	public void bind(VoUserInfo userInfo) {
		// A null argument is ignored and the previous user stays stored, so onAttached rebinds the
		// last non-null user.
		if (userInfo != null) {
			this.userInfo = userInfo;
			Utils.resetState(avatarImage);
			avatarImage.setResourceId(R.drawable.user_list_default);
			// With an empty avatar URL no load starts and the default drawable set above stays.
			if (!TextUtils.isEmpty(userInfo.getAvatar())) {
				if (avatarLoader != null) {
					avatarLoader.cancel();
				}
				avatarLoader = new PixmapTextureLoader(getResources());
				avatarLoader.load(userInfo.getAvatar(), "user", this, null);
			}
			nameLabel.setAlignFlags(1);
			subNameLabel.setAlignFlags(1);
			// Both labels show the same text; for example, an empty nickname with uuid "u1" shows
			// "u1" in both.
			if (!TextUtils.isEmpty(userInfo.getNickname())) {
				nameLabel.setText((CharSequence) userInfo.getNickname());
				subNameLabel.setText((CharSequence) userInfo.getNickname());
			} else {
				nameLabel.setText((CharSequence) userInfo.getUuid());
				subNameLabel.setText((CharSequence) userInfo.getUuid());
			}
			// The icon's a_ flag is true only when the uid equals "102785" exactly.
			verifiedIcon.a_("102785".equals(userInfo.getUid()));
		}
	}

	public boolean isVerified() {
		return verifiedIcon.isVisible();
	}

	/**
	 * Restores every drawable id, including the shadow and the icon, for both onAttached and
	 * reset.
	 */
	public void resetImages() {
		setImageResources(R.drawable.media_list_small_shadow_head,
				R.drawable.media_list_small_shadow_body,
				R.drawable.media_list_small_shadow_end);
		this.avatarImage.setResourceId(R.drawable.user_list_default);
		frameImage.setResourceId(R.drawable.user_list_cover);
		verifiedIcon.setResourceId(R.drawable.usercenter_offical);
		shadowImage.setResourceId(R.drawable.usercenter_friend_shadow);
	}

	@Override
	public void reset() {
		super.reset();
		resetImages();

	}

	@Override
	public void setFocused(boolean focused) {
		// 控制subNameLabel滚动
		subNameLabel.setScrolling(focused);
		super.setFocused(focused);
	}

	@Override
	public void onLoadComplete(String url, TextureRegion region, Object tag) {
		super.onLoadComplete(url, region, tag);
		// TextUtils.equals also matches two null strings; a texture for an earlier user's avatar
		// URL is dropped.
		if (TextUtils.equals(userInfo.getAvatar(), url)) {
			// The avatar fades in over 0.4 while the loaded region becomes its drawable.
			float r = 0.4f;
			com.badlogic.gdx.a.a.a.AlphaAction bd = com.badlogic.gdx.a.a.a.Actions.fadeIn(r);
			avatarImage.addAction(bd);
			avatarImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
		}
	}

	@Override
	public String toString() {
		// Returns the parent's string unchanged.
		return super.toString();
	}
}
