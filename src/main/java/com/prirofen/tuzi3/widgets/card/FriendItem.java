/*
 * Friend card with the same sizes and shadow as the actor card, plus a badge in the avatar's
 * corner. bindFriend requests the avatar at its plain URL, shows the nickname or else the uuid,
 * and sets the badge from a uid comparison; onLoadComplete shows a reply only when its URL equals
 * the current avatar. P() restores stock drawables and rebinds the stored model, and onSwipeEnd
 * restores the drawables after the base reset.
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
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;

public class FriendItem extends BaseMediaItem implements ImageLoadListener {

	//需要加载图片的imageWidget
	private com.badlogic.gdx.a.a.b.Image coverImage;
	private com.badlogic.gdx.a.a.b.Image shadowImage;
	private com.badlogic.gdx.a.a.b.Image avatarImage;
	private com.badlogic.gdx.a.a.b.Image officialBadge;//官方认证

	//文字label
	private com.badlogic.gdx.a.a.b.Label subtitleLabel;
	private com.badlogic.gdx.a.a.b.Label nameLabel;
	

	private VoFriendListItemModel model;
	
	private PixmapTextureLoader avatarLoader;
	
	//大小初始化
	
	private float itemWidth = 166;
	private float itemHeight = 205;
	
	private float avatarWidth = 166;
	private float avatarHeight = 165;
	
	private float coverWidth = 166;
	private float coverHeight = 71;
	
	private float labelWidth = 166;
	private float labelHeight = 60;

	private float bodyWidth = 222;
	private float shadowOffset = 262;
	private float bodyHeight = 94;
	private float headHeight = 64;

	public FriendItem(BasePage2 page) {
		super(page);
		setupLayout();
		createChildren();
	}

	private void createChildren() {
		shadowImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.usercenter_friend_shadow);
		shadowImage.c_(202, 221);
		shadowImage.a_((avatarWidth - shadowImage.getWidth()) / 2, (avatarHeight - shadowImage.getHeight()) / 2);
		addTitleActor(shadowImage);
		
		avatarImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_list_default);
		avatarImage.c_(avatarWidth, avatarHeight);
		addTitleActor(avatarImage);

		coverImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.user_list_cover);
		coverImage.c_(coverWidth, coverHeight);
		addInfoActor(coverImage);

		// 官方认证
		officialBadge = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_offical);
		officialBadge.c_(48, 48);
		// With the 48 × 48 size set above, the offsets come to (166 - 48, 165 - 48) = (118, 117),
		// flush with the avatar's far edges.
		officialBadge.a_(avatarWidth-officialBadge.getWidth(), avatarHeight-officialBadge.getHeight());
		// Starts false; only bindFriend can pass it true.
		officialBadge.a_(false);
		addTitleActor(officialBadge);
		// 添加名字
		nameLabel = ViewFactory.createColoredTextActor(getResources(), "",
				0xffa6a8aa);
		nameLabel.setAlignFlags(1);
		nameLabel.setFontSize(22);
		nameLabel.c_(labelWidth, labelHeight);
		addCaptionActor(nameLabel);
		avatarLoader = new PixmapTextureLoader(getResources());

		// 焦点时显示的名字
		subtitleLabel = new com.badlogic.gdx.a.a.b.Label(getResources(),false);
		subtitleLabel.setAlignFlags(1);
		subtitleLabel.setFontSize(24);
		subtitleLabel.setTextColor(-1);
		subtitleLabel.a_(0, 10);
		subtitleLabel.c_(coverWidth, 25);
		addInfoActor(subtitleLabel);
	}

	private void setupLayout() {
		c_(itemWidth, itemHeight);
		setTitleSize(avatarWidth, avatarHeight);
		setInfoSize(coverWidth, coverHeight);
		setCaptionSize(labelWidth, labelHeight);
		
		layoutTitle();
		setupImages(headHeight,bodyWidth, shadowOffset, bodyHeight,R.drawable.media_list_small_shadow_head,
				R.drawable.media_list_small_shadow_body, R.drawable.media_list_small_shadow_end);
	}

	/**
	 * Restores drawables and rebinds before super.P(), so onAttached runs last; a null model skips
	 * the bind.
	 */
	@Override
	public void P() {
		refreshImages();
		bindFriend(model);
		super.P();
	}

	/**
	 * A null argument is ignored. The earlier loader is cancelled before a new one asks for the
	 * avatar string exactly as stored, with no size suffix, which is what onLoadComplete compares
	 * against. An empty avatar leaves the placeholder.
	 */
	public void bindFriend(VoFriendListItemModel data) {
		if (data != null) {
			model = data;
			Utils.resetState(avatarImage);
			avatarImage.setResourceId(R.drawable.user_list_default);
			if (!TextUtils.isEmpty(model.getAvatar())) {
				if (avatarLoader != null) {
					avatarLoader.cancel();
				}
				avatarLoader = new PixmapTextureLoader(getResources());
				avatarLoader.load(model.getAvatar(),
						"user", this, null);
			}
			// A null or empty nickname falls back to the uuid on both labels.
			if(!TextUtils.isEmpty(model.getNickname())){
				nameLabel.setText((CharSequence) model.getNickname());
				subtitleLabel.setText((CharSequence) model.getNickname());
			}else{
				
				nameLabel.setText((CharSequence) model.getUuid());
				subtitleLabel.setText((CharSequence) model.getUuid());
			}
			// True only for that exact uid string; equals is called on the literal, so a null uid
			// gives false.
			officialBadge.a_("102785".equals(model.getUid()));
		}
	}

	/**
	 * Public here, unlike the actor card, and it also restores the badge's resource id.
	 */
	public void refreshImages() {
		setImageResources(R.drawable.media_list_small_shadow_head,
				R.drawable.media_list_small_shadow_body, R.drawable.media_list_small_shadow_end);
		avatarImage.setResourceId(R.drawable.user_list_default);
		coverImage.setResourceId(R.drawable.user_list_cover);
		officialBadge.setResourceId(R.drawable.usercenter_offical);
		shadowImage.setResourceId(R.drawable.usercenter_friend_shadow);
	}

	/**
	 * The base reset runs first and the drawables follow, the reverse of the actor card's order;
	 * both end with stock ids.
	 */
	@Override
	public void onSwipeEnd() {
		super.onSwipeEnd();
		refreshImages();
	}

	/**
	 * The focus-only subtitle scrolls while focused, and the base call then handles the animation.
	 */
	@Override
	public void c(boolean focused) {
		subtitleLabel.setScrolling(focused);
		super.c(focused);
	}

	/**
	 * TextUtils.equals accepts null on either side; no square crop is applied, unlike the actor
	 * card.
	 */
	@Override
	public void onLoadComplete(String url, TextureRegion texture, Object data) {
		super.onLoadComplete(url, texture, data);
		if (TextUtils.equals(model.getAvatar(), url)) {
			com.badlogic.gdx.a.a.a.AlphaAction fadeIn = com.badlogic.gdx.a.a.a.Actions.fadeIn(0.4f);
			avatarImage.addAction(fadeIn);
			avatarImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
		}
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
