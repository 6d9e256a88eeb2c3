/*
 * A focusable card showing the current user's avatar, nickname and score. bindUser fills it from a
 * VoUserInfo and a string login flag, and starts an asynchronous avatar download whose result
 * arrives in onLoadComplete and is applied to defaultAvatar. setUserId passes whether the uid
 * equals OFFICIAL_UID to the badge's a_. The focus override spins the avatar frame and raises both
 * labels' alpha, and refreshImages reapplies the drawables using the same focus rule.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.VoUserInfo;

public class UserProfileCard extends Group implements ImageLoadListener{

	public Image avatarImage;
	/** Avatar picture; shows the default image until one has been loaded. */
	public Image defaultAvatar;
	private Image avatarCover;
	/** Badge shown for the official account. */
	private Image officialBadge;
	private ClipGroup listView;
	private Label nicknameLabel;
	private Label scoreLabel;
	/**
	 * Loader for the current avatar request; it is replaced on each bindUser call that has a
	 * non-empty avatar URL.
	 */
	private PixmapTextureLoader avatarLoader;
	/**
	 * The last uid bound; bindUser sets it, and it is cleared to null when the user is logged out.
	 */
	private String userId;
	/** Account id that gets the official badge. */
	private static final String OFFICIAL_UID = "102785";

	public UserProfileCard(BasePage2 screen) {
		super(screen);

		c_(236, 240);
		this.setFocusable(true);

		avatarImage = ViewFactory.createResourceActor(getResources(),
				R.drawable.usercenter_avatar_normal);
		float avatarWidth = 154;
		float avatarHeight = 154;
		avatarImage.c_(avatarWidth, avatarHeight);
		avatarImage.a_(33,150 - avatarImage.getHeight()/2);

		float avatarLogoWidth = 104;
		float avatarLogoHeight = 104;
		defaultAvatar = ViewFactory.createResourceActor(getResources(),
				R.drawable.usercenter_avatar_default);
		defaultAvatar.c_(avatarLogoWidth, avatarLogoHeight);
		// This y expression aligns the centre of defaultAvatar with the centre of avatarImage,
		// offset by 0.5. avatarCover below uses the same expression without the 0.5.
		defaultAvatar.a_(57.5f, avatarImage.getY() + avatarImage.getHeight()/2 - defaultAvatar.getHeight()/2+0.5f);
		this.c(defaultAvatar);
		
		avatarCover = ViewFactory.createResourceActor(getResources(),
				R.drawable.usercenter_avatar_cover);
		avatarCover.a_(57, avatarImage.getY() + avatarImage.getHeight()/2 - defaultAvatar.getHeight()/2);
		this.c(avatarCover);

		officialBadge = ViewFactory.createResourceActor(getResources(),
				R.drawable.usercenter_offical);
		officialBadge.a_(false);
		officialBadge.a_(130, 90);
		this.c(officialBadge);
		
		this.c(avatarImage);
		
		
		listView = new ClipGroup(getResources());
		listView.c_(210, getHeight());
        listView.setClipBounds(new Rectangle(0,0,210,getHeight()));
        listView.a_(5, 0);
        c(listView);
        
       
        nicknameLabel = new Label(getResources(), false);
        nicknameLabel.sizeBy(210, 30);
        nicknameLabel.a_(0, 40);
        nicknameLabel.setFontSize(20);
        nicknameLabel.setAlpha(0.4f);
        nicknameLabel.setAlignFlags(1);
        listView.c(nicknameLabel);
        

		scoreLabel = ViewFactory.createColoredTextActor(getResources(), "", -1);
		scoreLabel.sizeBy(210, 30);
		scoreLabel.a_(0, 10);
		scoreLabel.setFontSize(20);
        scoreLabel.setAlpha(0.4f);
		scoreLabel.setAlignFlags(1);
        listView.c(scoreLabel);
        scoreLabel.setText((CharSequence) "");
		
	
	}

	public void bindUser(VoUserInfo userInfo, String isLogged) {
		// Both labels are reset first, so no text from a previous bind survives an early return.
		nicknameLabel.setAlignFlags(1);
		nicknameLabel.setText((CharSequence) "");
		scoreLabel.setAlignFlags(1);
		scoreLabel.setText((CharSequence) "");
		// isLogged must be non-null. "0" means logged out, and any other value, including an empty
		// string, goes on to the user data.
		if(isLogged.equals("0"))//没有登录
		{
			defaultAvatar.setResourceId(R.drawable.usercenter_avatar_default);
			nicknameLabel.setText((CharSequence) "点击进行登录");
			// Clears userId, and because OFFICIAL_UID.equals(null) is false, the badge gets a
			// false flag.
			setUserId(null);
			scoreLabel.setText((CharSequence) "");
			return;
		}
		if(userInfo == null)
		{
			defaultAvatar.setResourceId(R.drawable.usercenter_avatar_default);
			nicknameLabel.setText((CharSequence) "获取用户信息失败");
			scoreLabel.setText((CharSequence) "");
			officialBadge.a_(false);
			return;
		}
		
		if(!TextUtils.isEmpty(userInfo.getAvatar())){
			if(avatarLoader != null)
			{
				// Any request still pending for an earlier bind is cancelled, so only the newest
				// loader stays referenced.
				avatarLoader.cancel();
			}
			avatarLoader = new PixmapTextureLoader(getResources());
			// This card is the listener, so completion arrives in onLoadComplete.
			avatarLoader.loadSimple(userInfo.getAvatar(), "user", true, -1, this);
		}
		
		if(!TextUtils.isEmpty(userInfo.getNickname())){
			nicknameLabel.setText((CharSequence) userInfo.getNickname());
		}else{
			// Falls back to the uuid when the nickname is null or empty.
			nicknameLabel.setText((CharSequence) userInfo.getUuid());
		}
		
		// An empty score leaves the label blank from the reset above.
		if(!TextUtils.isEmpty(userInfo.getScore())){
			scoreLabel.setText((CharSequence) ("积分： " + userInfo.getScore()));
		}
		
		userId = userInfo.getUid();
		setUserId(userId);
	}

	/**
	 * Reapplies every drawable. The avatar frame is chosen from isFocusedState(), the same way as in the focus
	 * handler.
	 */
	public void refreshImages() {
		if(isFocusedState()){
			avatarImage.setResourceId(R.drawable.usercenter_avatar_focus);
		}else{
			avatarImage.setResourceId(R.drawable.usercenter_avatar_normal);
		}
		defaultAvatar.setResourceId(
				R.drawable.usercenter_avatar_default);

		officialBadge.setResourceId(
				R.drawable.usercenter_offical);
		
		avatarCover.setResourceId(R.drawable.usercenter_avatar_cover);
	}


	@Override
	public void c(boolean focused) {
		if (focused) {
			// Clearing first stops repeated focus events from stacking a second rotation.
			avatarImage.clearActions();
			avatarImage.setResourceId(
					R.drawable.usercenter_avatar_focus);
			// rotateBy(-360, 1.0f) wrapped in forever turns the frame a full -360 degrees each
			// second until clearActions runs on blur.
			avatarImage.addAction(com.badlogic.gdx.a.a.a.Actions.forever(com.badlogic.gdx.a.a.a.Actions.rotateBy(
					-360, 1.0f)));
			avatarImage.e(77,77);
			scoreLabel.setAlpha(1.0f);
			nicknameLabel.setAlpha(1.0f);
		} else {
			avatarImage.clearActions();
			avatarImage.setResourceId(
					R.drawable.usercenter_avatar_normal);
			scoreLabel.setAlpha(0.4f);
			nicknameLabel.setAlpha(0.4f);
				
		}
		// The nickname scrolls only while focused.
		nicknameLabel.setScrolling(focused);
		super.c(focused);
	}

	public void setUserId(String userId) {
		this.userId = userId;
		officialBadge.a_(OFFICIAL_UID.equals(userId));
	}

	@Override
	public void onLoadComplete(String key, TextureRegion texture, Object result) {
		// A null texture leaves defaultAvatar unchanged.
		if(texture != null)
			defaultAvatar.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
	}
}
